/*
 * Gives typed access to the activity_main layout: an app icon, a fragment container, a title, an
 * included toolbar and a version text inside a ConstraintLayout root. inflate creates the view
 * tree and calls bind, which can also be called directly on an inflated view. bind resolves the
 * children in a fixed order, wraps the included toolbar in a ToolbarBinding, and throws on the
 * first missing id, so a returned binding always has all five children.
 */
package br.com.welvitor.agent.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.R;

@SuppressWarnings("unused")
@SuppressLint({"NonConstantResourceId", "UnknownNullness"})
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final FragmentContainerView mainNavHost;

  @NonNull
  public final TextView title;

  // Holds the nested binding for the included toolbar, so toolbar views are reached through it.
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView versionName;

  // Private, so construction happens only in bind after every lookup has succeeded.
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
      @NonNull FragmentContainerView mainNavHost, @NonNull TextView title,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TextView versionName) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.mainNavHost = mainNavHost;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps the inflater build layout params but is never attached during inflation.
    // Attaching happens below and fails on a null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The order of lookups decides which id is reported when several are missing. With both title
    // and version_name absent, the error names title, because the block is left at the first null.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.main_nav_host;
      FragmentContainerView mainNavHost = ViewBindings.findChildViewById(rootView, id);
      if (mainNavHost == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is bound before version_name is checked, so ToolbarBinding.bind runs even for
      // a layout that will still fail on version_name.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // The cast happens only after every child and the toolbar binding succeed, and a root of
      // another type throws ClassCastException here.
      return new ActivityMainBinding((ConstraintLayout) rootView, appIcon, mainNavHost, title,
          binding_toolbarLayout, versionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
