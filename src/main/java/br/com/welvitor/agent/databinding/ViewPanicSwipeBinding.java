/*
 * Binds the panic swipe layout to typed fields: a RelativeLayout root holding an ImageView
 * panic_btn and a TextView panic_text. bind looks the children up in that order and stops at the
 * first one that is missing, naming it in a NullPointerException. Both inflate overloads end in
 * bind.
 */
package br.com.welvitor.agent.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.R;

@SuppressWarnings("unused")
@SuppressLint({"NonConstantResourceId", "UnknownNullness"})
public final class ViewPanicSwipeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView panicBtn;

  @NonNull
  public final TextView panicText;

  private ViewPanicSwipeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView panicBtn,
      @NonNull TextView panicText) {
    this.rootView = rootView;
    this.panicBtn = panicBtn;
    this.panicText = panicText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPanicSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPanicSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView gives bind the layout root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_panic_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPanicSwipeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.panic_btn;
      ImageView panicBtn = ViewBindings.findChildViewById(rootView, id);
      if (panicBtn == null) {
        break missingId;
      }

      // id changes only after panic_btn has been found, so when both views are missing the error
      // names panic_btn.
      id = R.id.panic_text;
      TextView panicText = ViewBindings.findChildViewById(rootView, id);
      if (panicText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewPanicSwipeBinding((RelativeLayout) rootView, panicBtn, panicText);
    }
    // id holds whichever lookup failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
