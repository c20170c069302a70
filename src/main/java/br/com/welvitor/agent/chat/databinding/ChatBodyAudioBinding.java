/*
 * Binds the chat audio body layout to typed fields. inflate() builds the view tree from
 * R.layout.chat_body_audio and always goes through bind(), which finds the play and sound-wave
 * icons under a ConstraintLayout root. A layout missing either icon fails fast with a
 * NullPointerException naming the resource, rather than yielding a binding with null fields.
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

public final class ChatBodyAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final AppCompatImageView soundWaveIcon;

  private ChatBodyAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView playIcon, @NonNull AppCompatImageView soundWaveIcon) {
    this.rootView = rootView;
    this.playIcon = playIcon;
    this.soundWaveIcon = soundWaveIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBodyAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBodyAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so attachToParent alone decides whether addView runs.
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.chat_body_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBodyAudioBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.play_icon;
      AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.sound_wave_icon;
      AppCompatImageView soundWaveIcon = ViewBindings.findChildViewById(rootView, id);
      if (soundWaveIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and a root of any other type throws
      // ClassCastException.
      return new ChatBodyAudioBinding((ConstraintLayout) rootView, playIcon, soundWaveIcon);
    }
    // Example: if play_icon is found but sound_wave_icon is not, id still holds
    // R.id.sound_wave_icon, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
