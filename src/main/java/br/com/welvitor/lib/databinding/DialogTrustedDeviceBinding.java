/*
 * Binds the dialog_trusted_device layout's icon and text to typed fields on a ConstraintLayout
 * root. Callers inflate it through either inflate overload or pass an existing view tree to bind.
 * bind requires both views and throws a NullPointerException naming the first missing id.
 */
package br.com.welvitor.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.lib.R;

public final class DialogTrustedDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView trustedDeviceIcon;

  @NonNull
  public final TextView trustedDeviceText;

  private DialogTrustedDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView trustedDeviceIcon, @NonNull TextView trustedDeviceText) {
    this.rootView = rootView;
    this.trustedDeviceIcon = trustedDeviceIcon;
    this.trustedDeviceText = trustedDeviceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrustedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent supplies layout params, so the caller must attach getRoot
    // wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrustedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_trusted_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrustedDeviceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // trusted_device_icon is checked before trusted_device_text, so if both are missing the
    // exception names the icon.
    missingId: {
      id = R.id.trusted_device_icon;
      ImageView trustedDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (trustedDeviceIcon == null) {
        break missingId;
      }

      id = R.id.trusted_device_text;
      TextView trustedDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (trustedDeviceText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the tree passed to bind is not rooted at a
      // ConstraintLayout.
      return new DialogTrustedDeviceBinding((ConstraintLayout) rootView, trustedDeviceIcon,
          trustedDeviceText);
    }
    // id still holds the failed lookup's id, which getResourceName expands into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
