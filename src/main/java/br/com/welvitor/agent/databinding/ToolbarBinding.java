/*
 * Binds the toolbar layout, rooted at an AppBarLayout, to its logo, its PanicSwipe view and its
 * Toolbar. Inflation creates the root unattached, adds it to the parent on request, then calls
 * bind. bind finds the three children in that order and builds the binding only when all exist. A
 * missing child ends bind with an exception naming it.
 */
package br.com.welvitor.agent.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.R;
import br.com.welvitor.presentation.components.panic.PanicSwipe;

import com.google.android.material.appbar.AppBarLayout;

@SuppressWarnings("unused")
@SuppressLint({"NonConstantResourceId", "UnknownNullness"})
public final class ToolbarBinding implements ViewBinding {
  // Held privately; getRoot returns it typed as AppBarLayout, so callers need no cast.
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final PanicSwipe panicSwipe;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarBinding(@NonNull AppBarLayout rootView, @NonNull ImageView logo,
      @NonNull PanicSwipe panicSwipe, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.logo = logo;
    this.panicSwipe = panicSwipe;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root equal to the inflated AppBarLayout. With true, the inflater would
    // return the parent, and the cast in bind would apply to the parent instead.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in field order; the first view not found stops the block, and its id goes into
    // the error message.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The lookup is generic, so if the view under this id is not a PanicSwipe, the assignment
      // fails with ClassCastException.
      id = R.id.panic_swipe;
      PanicSwipe panicSwipe = ViewBindings.findChildViewById(rootView, id);
      if (panicSwipe == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be an AppBarLayout, or this cast throws ClassCastException.
      return new ToolbarBinding((AppBarLayout) rootView, logo, panicSwipe, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
