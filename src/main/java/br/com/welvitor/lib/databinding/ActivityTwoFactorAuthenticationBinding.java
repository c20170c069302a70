/*
 * Binds the activity_two_factor_authentication layout, rooted at a ConstraintLayout, to typed
 * fields. Three of those fields are nested bindings for included sub-layouts rather than raw
 * views. Both inflate overloads end in bind, which resolves hash, loading, options, toolbar_layout
 * and two_factor_title in that order and throws on the first one absent.
 */
package br.com.welvitor.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.lib.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ActivityTwoFactorAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * hash and options each hold a whole sub-layout binding, so their inner views are reached as
   * hash.x or options.x rather than through fields of this class.
   */
  @NonNull
  public final TwoFactorHashBinding hash;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final TwoFactorOptionsBinding options;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView twoFactorTitle;

  private ActivityTwoFactorAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TwoFactorHashBinding hash, @NonNull CircularProgressIndicator loading,
      @NonNull TwoFactorOptionsBinding options, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView twoFactorTitle) {
    this.rootView = rootView;
    this.hash = hash;
    this.loading = loading;
    this.options = options;
    this.toolbarLayout = toolbarLayout;
    this.twoFactorTitle = twoFactorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwoFactorAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwoFactorAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper layout params. The addView
    // below does the attaching, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_two_factor_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwoFactorAuthenticationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the error path with id naming that view, so the message names the
    // first absent id in the order below.
    missingId: {
      id = R.id.hash;
      View hash = ViewBindings.findChildViewById(rootView, id);
      if (hash == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found. If TwoFactorHashBinding.bind
      // throws for one of its own views, that exception leaves this method before loading and the
      // later ids are checked.
      TwoFactorHashBinding binding_hash = TwoFactorHashBinding.bind(hash);

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.options;
      View options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }
      TwoFactorOptionsBinding binding_options = TwoFactorOptionsBinding.bind(options);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.two_factor_title;
      TextView twoFactorTitle = ViewBindings.findChildViewById(rootView, id);
      if (twoFactorTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException after every
      // lookup has passed.
      return new ActivityTwoFactorAuthenticationBinding((ConstraintLayout) rootView, binding_hash,
          loading, binding_options, binding_toolbarLayout, twoFactorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
