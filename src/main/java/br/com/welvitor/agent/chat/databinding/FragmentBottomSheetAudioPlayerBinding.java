/*
 * Holds typed references to the views of the audio player bottom sheet layout so callers reach
 * them without repeated lookups. Both inflate methods end in bind, and bind can also wrap a root
 * that was inflated elsewhere. bind looks up the ten required children by id in a fixed order and
 * stops at the first one that is absent, throwing with that id's resource name. Only when every
 * view is found does it build the object, so a returned binding never has a null field.
 */
package br.com.welvitor.agent.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.chat.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * A view binding object class for the layout file fragment_bottom_sheet_audio_player.xml.
 */
public final class FragmentBottomSheetAudioPlayerBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind fills it by casting the passed view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final FloatingActionButton playBtn;

  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final SeekBar playerProgress;

  @NonNull
  public final MaterialButton retryBtn;

  @NonNull
  public final TextView totalTime;

  /**
   * Private, so the only caller is bind, which reaches it only after every view has been found.
   */
  private FragmentBottomSheetAudioPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentTime, @NonNull ConstraintLayout errorLayout,
      @NonNull TextView errorText, @NonNull CircularProgressIndicator loading,
      @NonNull ConstraintLayout loadingLayout, @NonNull FloatingActionButton playBtn,
      @NonNull ConstraintLayout playerLayout, @NonNull SeekBar playerProgress,
      @NonNull MaterialButton retryBtn, @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.currentTime = currentTime;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.loading = loading;
    this.loadingLayout = loadingLayout;
    this.playBtn = playBtn;
    this.playerLayout = playerLayout;
    this.playerProgress = playerProgress;
    this.retryBtn = retryBtn;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand afterwards, while parent still supplies
    // layout params; when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetAudioPlayerBinding bind(@NonNull View rootView) {
    // Keeps the id currently being looked up so the code after the labeled block can report which
    // one was absent.
    int id;
    // Every lookup breaks out of this block on the first missing view, which skips the remaining
    // lookups and the return.
    missingId: {
      id = R.id.current_time;
      // findChildViewById searches the root's descendants and yields null when no view carries the
      // id; it is generic, so a view of another class at that id fails the assignment with
      // ClassCastException.
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.error_layout;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.play_btn;
      FloatingActionButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.player_layout;
      ConstraintLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.player_progress;
      SeekBar playerProgress = ViewBindings.findChildViewById(rootView, id);
      if (playerProgress == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      MaterialButton retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new FragmentBottomSheetAudioPlayerBinding((ConstraintLayout) rootView, currentTime,
          errorLayout, errorText, loading, loadingLayout, playBtn, playerLayout, playerProgress,
          retryBtn, totalTime);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name of
    // the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
