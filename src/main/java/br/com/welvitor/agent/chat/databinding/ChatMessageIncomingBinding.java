/*
 * Binds the incoming chat message layout: a ConstraintLayout holding a background view, a tail
 * view, a time label and a LinearLayout body. inflate() builds the tree from
 * R.layout.chat_message_incoming, optionally attaches it and always delegates to bind(). bind()
 * resolves the four children in a fixed order and stops at the first one that is missing, so a
 * returned binding has all four fields non-null.
 */
package br.com.welvitor.agent.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.chat.R;

public final class ChatMessageIncomingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View messageBg;

  /**
   * Typed as LinearLayout, so the layout must declare message_body with that class or a subclass.
   * Otherwise the assignment in bind() throws ClassCastException.
   */
  @NonNull
  public final LinearLayout messageBody;

  @NonNull
  public final View messageTail;

  @NonNull
  public final TextView messageTime;

  private ChatMessageIncomingBinding(@NonNull ConstraintLayout rootView, @NonNull View messageBg,
      @NonNull LinearLayout messageBody, @NonNull View messageTail,
      @NonNull TextView messageTime) {
    this.rootView = rootView;
    this.messageBg = messageBg;
    this.messageBody = messageBody;
    this.messageTail = messageTail;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attachToParent decides, and when it is true a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.chat_message_incoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageIncomingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in the order bg, body, tail, time, and the first null stops the chain. For
      // example, a layout lacking both message_tail and message_time reports message_tail.
      id = R.id.message_bg;
      View messageBg = ViewBindings.findChildViewById(rootView, id);
      if (messageBg == null) {
        break missingId;
      }

      id = R.id.message_body;
      LinearLayout messageBody = ViewBindings.findChildViewById(rootView, id);
      if (messageBody == null) {
        break missingId;
      }

      id = R.id.message_tail;
      View messageTail = ViewBindings.findChildViewById(rootView, id);
      if (messageTail == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      // Constructed only after all four lookups return non-null. Casting the root to
      // ConstraintLayout throws ClassCastException for any other root type.
      return new ChatMessageIncomingBinding((ConstraintLayout) rootView, messageBg, messageBody,
          messageTail, messageTime);
    }
    // id holds the last id assigned before the break, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
