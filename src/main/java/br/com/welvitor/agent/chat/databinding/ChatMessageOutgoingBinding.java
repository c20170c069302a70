/*
 * Binds the outgoing chat message layout, which has the same views as the incoming one plus a
 * pending indicator image. inflate() creates the tree from R.layout.chat_message_outgoing,
 * optionally adds it to a parent and passes it to bind(). bind() looks up the background, body,
 * pending icon, tail and time in that order, and builds the binding only when all five exist. Any
 * gap ends in a NullPointerException naming the first absent id.
 */
package br.com.welvitor.agent.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.chat.R;

public final class ChatMessageOutgoingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View messageBg;

  @NonNull
  public final LinearLayout messageBody;

  /**
   * An AppCompatImageView, so the layout must declare message_pending as that type or a subclass,
   * or the assignment in bind() throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView messagePending;

  @NonNull
  public final View messageTail;

  @NonNull
  public final TextView messageTime;

  private ChatMessageOutgoingBinding(@NonNull ConstraintLayout rootView, @NonNull View messageBg,
      @NonNull LinearLayout messageBody, @NonNull AppCompatImageView messagePending,
      @NonNull View messageTail, @NonNull TextView messageTime) {
    this.rootView = rootView;
    this.messageBg = messageBg;
    this.messageBody = messageBody;
    this.messagePending = messagePending;
    this.messageTail = messageTail;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so addView below is the only attachment point. It
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_message_outgoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageOutgoingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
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

      // Looked up after message_body and before message_tail, so a layout lacking both
      // message_pending and message_time reports message_pending.
      id = R.id.message_pending;
      AppCompatImageView messagePending = ViewBindings.findChildViewById(rootView, id);
      if (messagePending == null) {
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

      // All five children were found. The root must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new ChatMessageOutgoingBinding((ConstraintLayout) rootView, messageBg, messageBody,
          messagePending, messageTail, messageTime);
    }
    // Resolves the numeric id to its package:type/entry name, so the message points at the exact
    // view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
