/*
 * Gives typed access to the loading, error and retry views of the video player bottom sheet
 * layout. The inflate methods inflate that layout and hand its root to bind. bind resolves five
 * required children by id in order and fails on the first absent one with a NullPointerException
 * naming it. A returned binding therefore has all five views set.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * A view binding object class for the layout file fragment_bottom_sheet_video_player.xml.
 */
public final class FragmentBottomSheetVideoPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the passed view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final MaterialButton retryBtn;

  /**
   * Private, so instances exist only through bind, once all five views have been found.
   */
  private FragmentBottomSheetVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorLayout, @NonNull TextView errorText,
      @NonNull CircularProgressIndicator loading, @NonNull ConstraintLayout loadingLayout,
      @NonNull MaterialButton retryBtn) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.loading = loading;
    this.loadingLayout = loadingLayout;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached tree whose root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens after inflation through addView rather than in the inflater, so bind
    // always receives the layout's own root; with a null parent and attachToParent true, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means id still holds the id whose lookup returned null.
    missingId: {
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

      id = R.id.retry_btn;
      MaterialButton retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; a root that is not a ConstraintLayout fails the
      // cast with ClassCastException.
      return new FragmentBottomSheetVideoPlayerBinding((ConstraintLayout) rootView, errorLayout,
          errorText, loading, loadingLayout, retryBtn);
    }
    // Converts the failing id to its resource entry name for the message; the failure surfaces as
    // a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
