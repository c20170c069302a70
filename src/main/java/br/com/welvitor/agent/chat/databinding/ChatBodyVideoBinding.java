/*
 * Binds the chat video body layout, whose only required child is the play icon on a
 * ConstraintLayout root. Inflation goes through bind(), which returns a binding when the icon is
 * found and otherwise throws a NullPointerException carrying the icon's resource name.
 */
package br.com.welvitor.agent.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.chat.R;

public final class ChatBodyVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView playIcon;

  private ChatBodyVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView playIcon) {
    this.rootView = rootView;
    this.playIcon = playIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBodyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBodyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With attachToParent true the caller must pass a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.chat_body_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBodyVideoBinding bind(@NonNull View rootView) {
    // Look up the required child; a missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.play_icon;
      AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ChatBodyVideoBinding((ConstraintLayout) rootView, playIcon);
    }
    // Reached only when the play icon is missing, so id is R.id.play_icon at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
