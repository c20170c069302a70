/*
 * Binds the chat screen layout so callers get direct typed references to its message list, text
 * input, buttons and the other views they drive. Inflation goes through inflate, which delegates
 * to bind; bind can also wrap a root inflated elsewhere. bind resolves ten required views by id
 * one after another and aborts at the first missing one by throwing NullPointerException with that
 * id's resource name. A returned binding therefore always has every field set, and since the
 * fields are public and final, callers read views straight from it.
 */
package br.com.welvitor.agent.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.chat.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A view binding object class for the layout file fragment_chat.xml.
 */
public final class FragmentChatBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the view it wraps to be a ConstraintLayout and casts it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chronometer audioChronometer;

  @NonNull
  public final EditText chatMessageInput;

  @NonNull
  public final AppCompatImageView deleteBtn;

  @NonNull
  public final TextView lostConnection;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for
   * rec.
   */
  @NonNull
  public final View messageInputOverlay;

  @NonNull
  public final RecyclerView messages;

  @NonNull
  public final AppCompatImageView micIcon;

  @NonNull
  public final View rec;

  @NonNull
  public final FloatingActionButton sendBtn;

  @NonNull
  public final TextView title;

  /**
   * Private, so the only caller is bind, after all ten lookups have succeeded.
   */
  private FragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chronometer audioChronometer, @NonNull EditText chatMessageInput,
      @NonNull AppCompatImageView deleteBtn, @NonNull TextView lostConnection,
      @NonNull View messageInputOverlay, @NonNull RecyclerView messages,
      @NonNull AppCompatImageView micIcon, @NonNull View rec,
      @NonNull FloatingActionButton sendBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.audioChronometer = audioChronometer;
    this.chatMessageInput = chatMessageInput;
    this.deleteBtn = deleteBtn;
    this.lostConnection = lostConnection;
    this.messageInputOverlay = messageInputOverlay;
    this.messages = messages;
    this.micIcon = micIcon;
    this.rec = rec;
    this.sendBtn = sendBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches afterwards with addView, so bind always sees the layout's root;
    // when attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Carries the id under lookup out of the labeled block so the error message can name it.
    int id;
    // Any missing view breaks out here, skipping the rest of the lookups and the return.
    missingId: {
      id = R.id.audio_chronometer;
      Chronometer audioChronometer = ViewBindings.findChildViewById(rootView, id);
      if (audioChronometer == null) {
        break missingId;
      }

      id = R.id.chat_message_input;
      EditText chatMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageInput == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      AppCompatImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.lost_connection;
      TextView lostConnection = ViewBindings.findChildViewById(rootView, id);
      if (lostConnection == null) {
        break missingId;
      }

      id = R.id.message_input_overlay;
      // findChildViewById is generic, so for typed lookups such as the RecyclerView one, a view of
      // another class at that id would fail the assignment with ClassCastException.
      View messageInputOverlay = ViewBindings.findChildViewById(rootView, id);
      if (messageInputOverlay == null) {
        break missingId;
      }

      id = R.id.messages;
      RecyclerView messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      id = R.id.mic_icon;
      AppCompatImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = R.id.rec;
      View rec = ViewBindings.findChildViewById(rootView, id);
      if (rec == null) {
        break missingId;
      }

      id = R.id.send_btn;
      FloatingActionButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentChatBinding((ConstraintLayout) rootView, audioChronometer,
          chatMessageInput, deleteBtn, lostConnection, messageInputOverlay, messages, micIcon, rec,
          sendBtn, title);
    }
    // Reached only through a break; getResourceName gives a readable package:id/entry name for the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
