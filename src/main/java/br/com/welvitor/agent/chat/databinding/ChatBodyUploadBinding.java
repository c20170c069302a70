/*
 * Binds the chat upload body layout, a ConstraintLayout holding a circular progress indicator and
 * a text view. inflate() creates the tree from R.layout.chat_body_upload, optionally adds it to a
 * parent and hands it to bind(). bind() resolves progress first and text second; the first one
 * that is absent stops the lookup and is reported by resource name in a NullPointerException.
 */
package br.com.welvitor.agent.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.chat.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ChatBodyUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView text;

  private ChatBodyUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator progress, @NonNull TextView text) {
    this.rootView = rootView;
    this.progress = progress;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBodyUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBodyUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. A non-null parent only supplies layout params, and
    // addView below attaches the view only when asked to.
    View root = inflater.inflate(R.layout.chat_body_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBodyUploadBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.progress;
      // Checked first, so if both children are missing the error names progress.
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Both required children were found. The root must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new ChatBodyUploadBinding((ConstraintLayout) rootView, progress, text);
    }
    // getResourceName returns the package:type/entry form of id, which is used to say which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
