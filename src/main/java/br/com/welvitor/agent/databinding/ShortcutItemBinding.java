/*
 * Binds the shortcut_item layout to typed fields for its card, check box, icon and text. Both
 * inflate overloads create the root without attaching it, optionally add it to the given parent,
 * and finish in bind. bind resolves the four children in order and wraps them with the root. The
 * binding holds no other state: its fields are final and set once by the private constructor, so a
 * caller gets either all four views or an exception.
 */
package br.com.welvitor.agent.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.R;

import com.google.android.material.card.MaterialCardView;

@SuppressWarnings("unused")
@SuppressLint({"NonConstantResourceId", "UnknownNullness"})
public final class ShortcutItemBinding implements ViewBinding {
  // Kept private and exposed through getRoot, which returns it typed as ConstraintLayout.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView shortcutButton;

  @NonNull
  public final CheckBox shortcutCheckbox;

  @NonNull
  public final ImageView shortcutIcon;

  @NonNull
  public final TextView shortcutText;

  private ShortcutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView shortcutButton, @NonNull CheckBox shortcutCheckbox,
      @NonNull ImageView shortcutIcon, @NonNull TextView shortcutText) {
    this.rootView = rootView;
    this.shortcutButton = shortcutButton;
    this.shortcutCheckbox = shortcutCheckbox;
    this.shortcutIcon = shortcutIcon;
    this.shortcutText = shortcutText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortcutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortcutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand afterward, so bind always receives the inflated root, not the
    // parent.
    View root = inflater.inflate(R.layout.shortcut_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortcutItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in field order; the first view not found stops the block, and its id goes into
    // the error message.
    missingId: {
      // If the card is missing, nothing else is looked up, and the error names shortcut_button
      // even if later views are also missing.
      id = R.id.shortcut_button;
      MaterialCardView shortcutButton = ViewBindings.findChildViewById(rootView, id);
      if (shortcutButton == null) {
        break missingId;
      }

      id = R.id.shortcut_checkbox;
      CheckBox shortcutCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (shortcutCheckbox == null) {
        break missingId;
      }

      id = R.id.shortcut_icon;
      ImageView shortcutIcon = ViewBindings.findChildViewById(rootView, id);
      if (shortcutIcon == null) {
        break missingId;
      }

      id = R.id.shortcut_text;
      TextView shortcutText = ViewBindings.findChildViewById(rootView, id);
      if (shortcutText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ShortcutItemBinding((ConstraintLayout) rootView, shortcutButton, shortcutCheckbox,
          shortcutIcon, shortcutText);
    }
    // getResourceName gives the package-qualified name of the id, so the message identifies the
    // layout entry that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
