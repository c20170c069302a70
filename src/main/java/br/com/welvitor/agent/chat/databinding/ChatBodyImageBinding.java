/*
 * Gives typed access to the chat image body layout: an image view and a circular loading indicator
 * inside a ConstraintLayout. Both inflate overloads funnel into bind(), so both children are
 * checked before any binding is returned. A missing child ends in a NullPointerException naming
 * the absent id.
 */
package br.com.welvitor.agent.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.chat.R;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ChatBodyImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final CircularProgressIndicator loading;

  private ChatBodyImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView image, @NonNull CircularProgressIndicator loading) {
    this.rootView = rootView;
    this.image = image;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBodyImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBodyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent can supply layout params without the view being
    // added twice. The view is added only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.chat_body_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBodyImageBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.image;
      // The lookup searches below rootView, so image must be a descendant of the root, not the
      // root itself.
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new ChatBodyImageBinding((ConstraintLayout) rootView, image, loading);
    }
    // Reached only through a break, with id set to the lookup that failed; for example, it is
    // R.id.loading when the image was found but the indicator was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
