/*
 * Gives typed access to the views of the activity_image layout: a back button, an error text, a
 * zoomable image and a progress indicator, all under a ConstraintLayout root. Both inflate
 * overloads end in bind, and callers with an already inflated view can call bind directly. bind
 * looks up each child by id and throws on the first one it cannot find, so an instance exists only
 * when all four views were found.
 */
package br.com.welvitor.agent.core.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.core.R;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

@SuppressWarnings("unused")
@SuppressLint({"NonConstantResourceId", "UnknownNullness"})
public final class ActivityImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton backBtn;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final SubsamplingScaleImageView image;

  @NonNull
  public final CircularProgressIndicator loading;

  // Private, so every instance comes from bind after all four lookups have returned non-null
  // views.
  private ActivityImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton backBtn, @NonNull TextView errorText,
      @NonNull SubsamplingScaleImageView image, @NonNull CircularProgressIndicator loading) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.errorText = errorText;
    this.image = image;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by the separate addView below. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each step stores its id before searching, and a null result breaks out of this block to the
    // error code after it. For example, if error_text is absent, image and loading are never
    // looked up and the message names error_text.
    missingId: {
      id = R.id.back_btn;
      FloatingActionButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.image;
      SubsamplingScaleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityImageBinding((ConstraintLayout) rootView, backBtn, errorText, image,
          loading);
    }
    // getResourceName returns the full "package:type/entry" form, so the message names the layout
    // id exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
