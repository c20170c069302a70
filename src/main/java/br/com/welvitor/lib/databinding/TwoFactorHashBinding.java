/*
 * Binds the two_factor_hash layout to sixteen typed view fields on a ConstraintLayout root.
 * ActivityTwoFactorAuthenticationBinding obtains it by passing its hash child to bind, and it can
 * also be inflated alone. bind looks up destination, the six digit views, error, hash, login, the
 * retry button, icon and text, title, trust_device and trust_device_hint in that order, stopping
 * at the first absent id.
 */
package br.com.welvitor.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.lib.R;

import com.google.android.material.button.MaterialButton;

public final class TwoFactorHashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView destination;

  /**
   * The six digit fields are plain TextViews bound to ids digit_1 through digit_6; the only
   * EditText in this binding is hash.
   */
  @NonNull
  public final TextView digit1;

  @NonNull
  public final TextView digit2;

  @NonNull
  public final TextView digit3;

  @NonNull
  public final TextView digit4;

  @NonNull
  public final TextView digit5;

  @NonNull
  public final TextView digit6;

  @NonNull
  public final TextView error;

  /**
   * Shares the id R.id.hash with the view that ActivityTwoFactorAuthenticationBinding passes to
   * bind here. The lookup in bind searches only beneath that root view, so it resolves to the
   * EditText inside this layout.
   */
  @NonNull
  public final EditText hash;

  @NonNull
  public final MaterialButton login;

  @NonNull
  public final MaterialButton retryBtn;

  @NonNull
  public final ImageView retryIcon;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final TextView title;

  @NonNull
  public final CheckBox trustDevice;

  @NonNull
  public final TextView trustDeviceHint;

  /**
   * Called only from bind once all sixteen lookups succeed. Many parameters share the type
   * TextView, so swapping two of them in the call would still compile and bind fields to the wrong
   * views.
   */
  private TwoFactorHashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView destination,
      @NonNull TextView digit1, @NonNull TextView digit2, @NonNull TextView digit3,
      @NonNull TextView digit4, @NonNull TextView digit5, @NonNull TextView digit6,
      @NonNull TextView error, @NonNull EditText hash, @NonNull MaterialButton login,
      @NonNull MaterialButton retryBtn, @NonNull ImageView retryIcon, @NonNull TextView retryText,
      @NonNull TextView title, @NonNull CheckBox trustDevice, @NonNull TextView trustDeviceHint) {
    this.rootView = rootView;
    this.destination = destination;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.digit5 = digit5;
    this.digit6 = digit6;
    this.error = error;
    this.hash = hash;
    this.login = login;
    this.retryBtn = retryBtn;
    this.retryIcon = retryIcon;
    this.retryText = retryText;
    this.title = title;
    this.trustDevice = trustDevice;
    this.trustDeviceHint = trustDeviceHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoFactorHashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoFactorHashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent;
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.two_factor_hash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoFactorHashBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each null result breaks to the error path with id holding that lookup's id, so the exception
    // names the first missing view in this order.
    missingId: {
      id = R.id.destination;
      TextView destination = ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      id = R.id.digit_1;
      TextView digit1 = ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit_2;
      TextView digit2 = ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit_3;
      TextView digit3 = ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.digit_4;
      TextView digit4 = ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.digit_5;
      TextView digit5 = ViewBindings.findChildViewById(rootView, id);
      if (digit5 == null) {
        break missingId;
      }

      id = R.id.digit_6;
      TextView digit6 = ViewBindings.findChildViewById(rootView, id);
      if (digit6 == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.hash;
      EditText hash = ViewBindings.findChildViewById(rootView, id);
      if (hash == null) {
        break missingId;
      }

      id = R.id.login;
      MaterialButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      MaterialButton retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retry_icon;
      ImageView retryIcon = ViewBindings.findChildViewById(rootView, id);
      if (retryIcon == null) {
        break missingId;
      }

      id = R.id.retry_text;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // trust_device must be a CheckBox or subclass; a view of another class here fails with
      // ClassCastException rather than the missing-view message.
      id = R.id.trust_device;
      CheckBox trustDevice = ViewBindings.findChildViewById(rootView, id);
      if (trustDevice == null) {
        break missingId;
      }

      id = R.id.trust_device_hint;
      TextView trustDeviceHint = ViewBindings.findChildViewById(rootView, id);
      if (trustDeviceHint == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, after every child was
      // found.
      return new TwoFactorHashBinding((ConstraintLayout) rootView, destination, digit1, digit2,
          digit3, digit4, digit5, digit6, error, hash, login, retryBtn, retryIcon, retryText, title,
          trustDevice, trustDeviceHint);
    }
    // The failure is raised as a NullPointerException naming the full resource, so no partly
    // filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
