/*
 * Binds fragment_bottom_sheet_add_widget, which holds a close icon and a RecyclerView under a
 * LinearLayout root. inflate inflates it detached, attaches it on request and calls bind. bind
 * either returns all views or throws, naming the first missing id.
 */
package br.com.welvitor.agent.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.R;

@SuppressWarnings("unused")
@SuppressLint({"NonConstantResourceId", "UnknownNullness"})
public final class FragmentBottomSheetAddWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final RecyclerView recyclerView;

  // Private, so every instance holds the two views bind has already found.
  private FragmentBottomSheetAddWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconClose, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetAddWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so attachToParent is false and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetAddWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the layout root for bind to use.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_add_widget, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetAddWidgetBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in field order; the first view not found stops the block, and its id goes into
    // the error message.
    missingId: {
      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentBottomSheetAddWidgetBinding((LinearLayout) rootView, iconClose,
          recyclerView);
    }
    // Example: if icon_close is found and recycler_view is missing, the message names
    // recycler_view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
