/*
 * Gives typed access to the views of the fragment_user layout. The inflate overloads inflate the
 * layout, add it to the parent only when asked, and pass the root to bind. bind looks up the menu
 * layout, user image and user name and stores them with the root. An instance is built only after
 * all three lookups succeed; otherwise bind throws and no binding exists.
 */
package br.com.welvitor.agent.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.R;

@SuppressWarnings("unused")
@SuppressLint({"NonConstantResourceId", "UnknownNullness"})
public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  // Private, so instances come only from bind, after each view has been found non-null.
  private FragmentUserBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout menuLayout,
      @NonNull ImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.menuLayout = menuLayout;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is left to the next step. That
    // way root is the inflated view itself, not the parent that inflating with attach would
    // return.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    // A true flag needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in field order; the first view not found stops the block, and its id goes into
    // the error message.
    missingId: {
      id = R.id.menu_layout;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new FragmentUserBinding((NestedScrollView) rootView, menuLayout, userImage, userName);
    }
    // For example, if user_image is absent, id still holds R.id.user_image, and the name resolved
    // here is that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
