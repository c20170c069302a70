/*
 * Binds fragment_update, a LinearLayout holding offline and retry buttons, a linear progress
 * indicator with a percentage text, and a status text. inflate inflates it detached, attaches it
 * if asked and calls bind. bind checks the five ids in field order and returns the binding, or
 * throws NullPointerException naming the first id not found.
 */
package br.com.welvitor.agent.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

@SuppressWarnings("unused")
@SuppressLint({"NonConstantResourceId", "UnknownNullness"})
public final class FragmentUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton offlineBtn;

  // Bound from id progress, separate from the progressPercentage text bound from
  // progress_percentage.
  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final TextView progressPercentage;

  @NonNull
  public final MaterialButton retryBtn;

  @NonNull
  public final TextView statusText;

  // Private, so a binding exists only after bind has found all five views.
  private FragmentUpdateBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton offlineBtn,
      @NonNull LinearProgressIndicator progress, @NonNull TextView progressPercentage,
      @NonNull MaterialButton retryBtn, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.offlineBtn = offlineBtn;
    this.progress = progress;
    this.progressPercentage = progressPercentage;
    this.retryBtn = retryBtn;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, not a parent.
    View root = inflater.inflate(R.layout.fragment_update, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in field order; the first view not found stops the block, and its id goes into
    // the error message.
    missingId: {
      id = R.id.offline_btn;
      MaterialButton offlineBtn = ViewBindings.findChildViewById(rootView, id);
      if (offlineBtn == null) {
        break missingId;
      }

      id = R.id.progress;
      // A view with this id must be a LinearProgressIndicator to fit the typed variable.
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_percentage;
      TextView progressPercentage = ViewBindings.findChildViewById(rootView, id);
      if (progressPercentage == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      MaterialButton retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentUpdateBinding((LinearLayout) rootView, offlineBtn, progress,
          progressPercentage, retryBtn, statusText);
    }
    // Example: if offline_btn, progress and progress_percentage are found but retry_btn is
    // missing, status_text is not looked up and the message names retry_btn's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
