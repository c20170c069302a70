/*
 * Wraps the widget container layout and keeps typed references to its five required child views,
 * so callers read fields instead of looking views up by id. Both inflate overloads end in bind.
 * bind looks up each child in turn and either builds the holder or throws, naming the first id it
 * could not find. The root is cast to ConstraintLayout, so bind expects a root of that type.
 */
package br.com.welvitor.agent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.R;

public final class WidgetContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout checkboxArea;

  @NonNull
  public final ConstraintLayout controlsContainer;

  @NonNull
  public final FrameLayout draggableArea;

  @NonNull
  public final ImageView icDelete;

  @NonNull
  public final LinearLayout widgetContainer;

  private WidgetContainerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout checkboxArea, @NonNull ConstraintLayout controlsContainer,
      @NonNull FrameLayout draggableArea, @NonNull ImageView icDelete,
      @NonNull LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.checkboxArea = checkboxArea;
    this.controlsContainer = controlsContainer;
    this.draggableArea = draggableArea;
    this.icDelete = icDelete;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the call returns the inflated root
    // itself and not the parent. The parent is still used to build the root's layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.widget_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetContainerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, with id still
    // holding the failing id. Lookups run in field order, so if both draggable_area and ic_delete
    // are absent, only draggable_area is reported.
    missingId: {
      id = R.id.checkbox_area;
      ConstraintLayout checkboxArea = ViewBindings.findChildViewById(rootView, id);
      if (checkboxArea == null) {
        break missingId;
      }

      id = R.id.controls_container;
      ConstraintLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.draggable_area;
      FrameLayout draggableArea = ViewBindings.findChildViewById(rootView, id);
      if (draggableArea == null) {
        break missingId;
      }

      id = R.id.ic_delete;
      ImageView icDelete = ViewBindings.findChildViewById(rootView, id);
      if (icDelete == null) {
        break missingId;
      }

      id = R.id.widget_container;
      LinearLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new WidgetContainerLayoutBinding((ConstraintLayout) rootView, checkboxArea,
          controlsContainer, draggableArea, icDelete, widgetContainer);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
