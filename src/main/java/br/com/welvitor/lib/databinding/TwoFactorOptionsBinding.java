/*
 * Binds the views of the two_factor_options layout to typed public fields so callers avoid
 * repeated lookups. Both inflate overloads build the view tree and hand it to bind, which looks up
 * each required child by id. bind either returns a binding holding every view or throws, naming
 * the first id it could not find.
 */
package br.com.welvitor.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.lib.R;
import br.com.welvitor.lib.login.ui.view.TwoFactorOption;

import com.google.android.material.button.MaterialButton;

public final class TwoFactorOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton advance;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView noOptions;

  @NonNull
  public final TwoFactorOption optionEmail;

  @NonNull
  public final TwoFactorOption optionSms;

  @NonNull
  public final TwoFactorOption optionTotp;

  @NonNull
  public final ScrollView optionsScroll;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field is ever null.
   */
  private TwoFactorOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton advance,
      @NonNull TextView error, @NonNull TextView noOptions, @NonNull TwoFactorOption optionEmail,
      @NonNull TwoFactorOption optionSms, @NonNull TwoFactorOption optionTotp,
      @NonNull ScrollView optionsScroll) {
    this.rootView = rootView;
    this.advance = advance;
    this.error = error;
    this.noOptions = noOptions;
    this.optionEmail = optionEmail;
    this.optionSms = optionSms;
    this.optionTotp = optionTotp;
    this.optionsScroll = optionsScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoFactorOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoFactorOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // the parent; attaching is then done by hand. A null parent with attachToParent true reaches
    // addView on null.
    View root = inflater.inflate(R.layout.two_factor_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoFactorOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A labeled block: any break skips the return and falls through to the throw, with id still
    // holding the lookup that failed. For example, if option_sms is absent, id equals
    // R.id.option_sms when the block exits.
    missingId: {
      id = R.id.advance;
      MaterialButton advance = ViewBindings.findChildViewById(rootView, id);
      if (advance == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.no_options;
      TextView noOptions = ViewBindings.findChildViewById(rootView, id);
      if (noOptions == null) {
        break missingId;
      }

      id = R.id.option_email;
      TwoFactorOption optionEmail = ViewBindings.findChildViewById(rootView, id);
      if (optionEmail == null) {
        break missingId;
      }

      id = R.id.option_sms;
      TwoFactorOption optionSms = ViewBindings.findChildViewById(rootView, id);
      if (optionSms == null) {
        break missingId;
      }

      id = R.id.option_totp;
      TwoFactorOption optionTotp = ViewBindings.findChildViewById(rootView, id);
      if (optionTotp == null) {
        break missingId;
      }

      id = R.id.options_scroll;
      ScrollView optionsScroll = ViewBindings.findChildViewById(rootView, id);
      if (optionsScroll == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new TwoFactorOptionsBinding((ConstraintLayout) rootView, advance, error, noOptions,
          optionEmail, optionSms, optionTotp, optionsScroll);
    }
    // The numeric id is turned into its resource name so the exception message identifies the
    // missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
