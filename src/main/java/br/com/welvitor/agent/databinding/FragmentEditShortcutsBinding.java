/*
 * Binds fragment_edit_shortcuts, which has two RecyclerViews, a back icon and a save button under
 * a ConstraintLayout root. inflate produces a detached root, adds it to the parent when asked, and
 * passes it to bind. bind checks the four ids in field order and returns the binding, or throws
 * NullPointerException for the first missing one.
 */
package br.com.welvitor.agent.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

@SuppressWarnings("unused")
@SuppressLint({"NonConstantResourceId", "UnknownNullness"})
public final class FragmentEditShortcutsBinding implements ViewBinding {
  // Private root, exposed as ConstraintLayout through getRoot.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fullListRecyclerView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton saveFab;

  // The two RecyclerView parameters are distinct views found under different ids,
  // full_list_recycler_view and recycler_view.
  private FragmentEditShortcutsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fullListRecyclerView, @NonNull ImageView icBack,
      @NonNull RecyclerView recyclerView, @NonNull FloatingActionButton saveFab) {
    this.rootView = rootView;
    this.fullListRecyclerView = fullListRecyclerView;
    this.icBack = icBack;
    this.recyclerView = recyclerView;
    this.saveFab = saveFab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditShortcutsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no attaching and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditShortcutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the fragment's root view, not the parent.
    View root = inflater.inflate(R.layout.fragment_edit_shortcuts, parent, false);
    if (attachToParent) {
      // Attaching here requires a non-null parent. Otherwise addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditShortcutsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in field order; the first view not found stops the block, and its id goes into
    // the error message.
    missingId: {
      id = R.id.full_list_recycler_view;
      RecyclerView fullListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fullListRecyclerView == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // This id is looked up on its own. Finding full_list_recycler_view earlier does not satisfy
      // it.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save_fab;
      FloatingActionButton saveFab = ViewBindings.findChildViewById(rootView, id);
      if (saveFab == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentEditShortcutsBinding((ConstraintLayout) rootView, fullListRecyclerView,
          icBack, recyclerView, saveFab);
    }
    // Example: with full_list_recycler_view, ic_back and recycler_view present but save_fab
    // absent, the message names save_fab's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
