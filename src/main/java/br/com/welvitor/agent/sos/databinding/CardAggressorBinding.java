/*
 * Wraps the aggressor card layout, whose root is a MaterialCardView, and exposes its image, name
 * and the two title/value text pairs for protection type and violence type. Both inflate overloads
 * end in bind. bind resolves the six children in a fixed order and either returns a holder with
 * all of them or throws, naming the first missing id.
 */
package br.com.welvitor.agent.sos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.sos.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class CardAggressorBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView protectionType;

  @NonNull
  public final TextView protectionTypeTitle;

  @NonNull
  public final TextView violenceType;

  @NonNull
  public final TextView violenceTypeTitle;

  private CardAggressorBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView image, @NonNull TextView name,
      @NonNull TextView protectionType, @NonNull TextView protectionTypeTitle,
      @NonNull TextView violenceType, @NonNull TextView violenceTypeTitle) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.protectionType = protectionType;
    this.protectionTypeTitle = protectionTypeTitle;
    this.violenceType = violenceType;
    this.violenceTypeTitle = violenceTypeTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAggressorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the card has no parent layout params until something adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAggressorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the card root. Attaching is done by hand below so
    // that bind always receives the card and never the parent. With attachToParent true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.card_aggressor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAggressorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup leaves the block with id set to that view's id. For example, if name
    // and violence_type are both absent, the message names only name, because it is checked first.
    missingId: {
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.protection_type;
      TextView protectionType = ViewBindings.findChildViewById(rootView, id);
      if (protectionType == null) {
        break missingId;
      }

      id = R.id.protection_type_title;
      TextView protectionTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (protectionTypeTitle == null) {
        break missingId;
      }

      id = R.id.violence_type;
      TextView violenceType = ViewBindings.findChildViewById(rootView, id);
      if (violenceType == null) {
        break missingId;
      }

      id = R.id.violence_type_title;
      TextView violenceTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (violenceTypeTitle == null) {
        break missingId;
      }

      // The root must itself be a MaterialCardView, or this cast throws ClassCastException.
      return new CardAggressorBinding((MaterialCardView) rootView, image, name, protectionType,
          protectionTypeTitle, violenceType, violenceTypeTitle);
    }
    // Converts the recorded int id to its full resource name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
