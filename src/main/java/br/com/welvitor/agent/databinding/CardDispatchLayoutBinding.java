/*
 * Inflates card_dispatch_layout, optionally adds it to a parent, and hands the root to bind. bind
 * looks up the six required children by id, in field order. It returns a binding that holds all of
 * them, or throws NullPointerException naming the first id it could not find.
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

@SuppressWarnings("unused")
@SuppressLint({"NonConstantResourceId", "UnknownNullness"})
public final class CardDispatchLayoutBinding implements ViewBinding {
  // Private and typed as LinearLayout, so getRoot returns the card root without a cast by the
  // caller.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dashboardDispatchHeader;

  @NonNull
  public final TextView dispatchCheckbook;

  @NonNull
  public final TextView dispatchElapsedTime;

  @NonNull
  public final LinearLayout dispatchInfoContainer;

  @NonNull
  public final TextView dispatchNature;

  @NonNull
  public final TextView dispatchStart;

  // Private, so each instance comes from bind after every lookup has succeeded.
  private CardDispatchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dashboardDispatchHeader, @NonNull TextView dispatchCheckbook,
      @NonNull TextView dispatchElapsedTime, @NonNull LinearLayout dispatchInfoContainer,
      @NonNull TextView dispatchNature, @NonNull TextView dispatchStart) {
    this.rootView = rootView;
    this.dashboardDispatchHeader = dashboardDispatchHeader;
    this.dispatchCheckbook = dispatchCheckbook;
    this.dispatchElapsedTime = dispatchElapsedTime;
    this.dispatchInfoContainer = dispatchInfoContainer;
    this.dispatchNature = dispatchNature;
    this.dispatchStart = dispatchStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDispatchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDispatchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so inflate returns the layout's own root, which bind needs. The
    // view is attached on the next line instead.
    View root = inflater.inflate(R.layout.card_dispatch_layout, parent, false);
    if (attachToParent) {
      // With the one-argument overload parent is null, so passing attachToParent true with a null
      // parent would throw here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDispatchLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in field order; the first view not found stops the block, and its id goes into
    // the error message.
    missingId: {
      id = R.id.dashboard_dispatch_header;
      // The search covers the views under rootView. An id that exists only on the root is not
      // found.
      LinearLayout dashboardDispatchHeader = ViewBindings.findChildViewById(rootView, id);
      if (dashboardDispatchHeader == null) {
        break missingId;
      }

      id = R.id.dispatch_checkbook;
      TextView dispatchCheckbook = ViewBindings.findChildViewById(rootView, id);
      if (dispatchCheckbook == null) {
        break missingId;
      }

      id = R.id.dispatch_elapsed_time;
      TextView dispatchElapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (dispatchElapsedTime == null) {
        break missingId;
      }

      id = R.id.dispatch_info_container;
      LinearLayout dispatchInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (dispatchInfoContainer == null) {
        break missingId;
      }

      id = R.id.dispatch_nature;
      TextView dispatchNature = ViewBindings.findChildViewById(rootView, id);
      if (dispatchNature == null) {
        break missingId;
      }

      id = R.id.dispatch_start;
      TextView dispatchStart = ViewBindings.findChildViewById(rootView, id);
      if (dispatchStart == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CardDispatchLayoutBinding((LinearLayout) rootView, dashboardDispatchHeader,
          dispatchCheckbook, dispatchElapsedTime, dispatchInfoContainer, dispatchNature,
          dispatchStart);
    }
    // Reached only through a break. Example: if dispatch_nature is absent, the header, checkbook,
    // elapsed time and info container lookups succeed, and the message names dispatch_nature's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
