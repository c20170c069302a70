/*
 * Binds loading_dialog_layout's circular progress indicator and title text to typed fields on a
 * ConstraintLayout root. Both inflate overloads finish in bind. bind finds the progress indicator
 * and then the title, throwing a NullPointerException that names the first id missing.
 */
package br.com.welvitor.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.lib.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LoadingDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Material CircularProgressIndicator, so the id loading_dialog_progress_bar must
   * point at that class or a subclass for bind's cast to succeed.
   */
  @NonNull
  public final CircularProgressIndicator loadingDialogProgressBar;

  @NonNull
  public final TextView loadingDialogTitle;

  private LoadingDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator loadingDialogProgressBar,
      @NonNull TextView loadingDialogTitle) {
    this.rootView = rootView;
    this.loadingDialogProgressBar = loadingDialogProgressBar;
    this.loadingDialogTitle = loadingDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_dialog_layout, parent, false);
    // parent is dereferenced only when attachToParent is true, so null with false is allowed, as
    // the one-argument overload passes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and lands on the error path with id set to the
    // lookup that came back null.
    missingId: {
      id = R.id.loading_dialog_progress_bar;
      CircularProgressIndicator loadingDialogProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingDialogProgressBar == null) {
        break missingId;
      }

      id = R.id.loading_dialog_title;
      TextView loadingDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingDialogTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so binding a tree with another root type throws
      // ClassCastException.
      return new LoadingDialogLayoutBinding((ConstraintLayout) rootView,
          loadingDialogProgressBar, loadingDialogTitle);
    }
    // Converting id to its resource name makes the exception say which view the layout lacks
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
