/*
 * Gives typed access to the activity_agent layout, whose root is a DrawerLayout holding a bottom
 * navigation bar, a footer image, a fragment container, a navigation drawer and an included
 * toolbar. The inflate overloads inflate the layout and call bind. bind resolves each child by id
 * in a fixed order, and it turns the included toolbar into its own ToolbarBinding. The first
 * missing id causes a NullPointerException that names it, so every field of a returned binding is
 * set.
 */
package br.com.welvitor.agent.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

@SuppressWarnings("unused")
@SuppressLint({"NonConstantResourceId", "UnknownNullness"})
public final class ActivityAgentBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  // Points to the same object as rootView, because the drawer is the layout root itself.
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView footerImageView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final NavigationView navigationView;

  // Holds the binding of the included toolbar layout, not a plain View, so its children are
  // reached through this nested binding.
  @NonNull
  public final ToolbarBinding toolbarLayout;

  // Private, so instances exist only after bind has resolved every view, including the nested
  // toolbar binding.
  private ActivityAgentBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView footerImageView, @NonNull FragmentContainerView navHostFragment,
      @NonNull NavigationView navigationView, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.drawerLayout = drawerLayout;
    this.footerImageView = footerImageView;
    this.navHostFragment = navHostFragment;
    this.navigationView = navigationView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is a separate addView call that needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each id is stored before its lookup, so breaking out on a null leaves the failing id for the
    // message below. If nav_host_fragment is absent, navigation_view and toolbar_layout are never
    // searched and the error names nav_host_fragment.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // The root is cast directly and not looked up, because findChildViewById searches only the
      // root's children, never the root itself. A root that is not a DrawerLayout throws
      // ClassCastException at this point, after bottom_navigation was found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.footer_image_view;
      ImageView footerImageView = ViewBindings.findChildViewById(rootView, id);
      if (footerImageView == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The included toolbar is first found as a plain View, and only a non-null result is handed
      // on for nested binding.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested bind runs before the outer binding exists, so any failure inside
      // ToolbarBinding.bind stops this bind as well.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The same root object is passed twice, once as rootView and once as drawerLayout.
      return new ActivityAgentBinding((DrawerLayout) rootView, bottomNavigation, drawerLayout,
          footerImageView, navHostFragment, navigationView, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
