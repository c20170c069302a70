/*
 * Gives typed access to the view_fab layout: a floating action button and a hint text inside a
 * ConstraintLayout root. inflate creates the view tree and always ends in bind. bind resolves fab
 * and then fab_hint by id, and either returns a complete binding or throws naming the missing id,
 * so callers never see a half-filled binding.
 */
package br.com.welvitor.agent.core.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.core.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

@SuppressWarnings("unused")
@SuppressLint({"NonConstantResourceId", "UnknownNullness"})
public final class ViewFabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView fabHint;

  // Private, so instances come only from bind with both views already resolved.
  private ViewFabBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull TextView fabHint) {
    this.rootView = rootView;
    this.fab = fab;
    this.fabHint = fabHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFabBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build matching layout params
    // without adding the view. Adding happens only on request, and that step needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFabBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The lookups run in order, fab before fab_hint, and the first null breaks out with id still
    // holding that view's id. For example, a layout lacking fab_hint passes the fab step and then
    // reports fab_hint.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fab_hint;
      TextView fabHint = ViewBindings.findChildViewById(rootView, id);
      if (fabHint == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // were found.
      return new ViewFabBinding((ConstraintLayout) rootView, fab, fabHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
