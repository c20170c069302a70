/*
 * Binds the two_factor_option layout, a MaterialCardView holding a radio button and two text
 * views, to typed fields. Both inflate overloads end in bind. bind looks up radio, text and title
 * in that order and throws a NullPointerException naming the first id not found.
 */
package br.com.welvitor.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.lib.R;

import com.google.android.material.card.MaterialCardView;

public final class TwoFactorOptionBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root is a MaterialCardView, and getRoot returns
   * it with that type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private TwoFactorOptionBinding(@NonNull MaterialCardView rootView, @NonNull RadioButton radio,
      @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.radio = radio;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoFactorOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoFactorOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the card receive layout params suited to
    // that parent; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.two_factor_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoFactorOptionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null, breaking to the error path with id left on that view's id.
    missingId: {
      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a MaterialCardView, even after all three
      // children were found.
      return new TwoFactorOptionBinding((MaterialCardView) rootView, radio, text, title);
    }
    // getResourceName turns the failed id into its full name so the message identifies which of
    // radio, text or title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
