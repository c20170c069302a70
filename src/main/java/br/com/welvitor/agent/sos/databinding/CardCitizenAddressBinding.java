/*
 * Wraps the citizen address card layout, whose root is a MaterialCardView, and exposes its image,
 * name, text and the "more information" label with its icon. Both inflate overloads end in bind.
 * bind checks the five children in order and either builds the holder or throws for the first id
 * it cannot find.
 */
package br.com.welvitor.agent.sos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.sos.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class CardCitizenAddressBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView icMoreInformation;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView moreInformation;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView text;

  private CardCitizenAddressBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView icMoreInformation, @NonNull ShapeableImageView image,
      @NonNull TextView moreInformation, @NonNull TextView name, @NonNull TextView text) {
    this.rootView = rootView;
    this.icMoreInformation = icMoreInformation;
    this.image = image;
    this.moreInformation = moreInformation;
    this.name = name;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCitizenAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated card is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCitizenAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the card root, not the parent, because attaching is left to the addView call below.
    // A true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.card_citizen_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCitizenAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup sets id before searching, so a break leaves id naming exactly the child that
    // was not found. Later children are not checked once one fails.
    missingId: {
      id = R.id.ic_more_information;
      ImageView icMoreInformation = ViewBindings.findChildViewById(rootView, id);
      if (icMoreInformation == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.more_information;
      TextView moreInformation = ViewBindings.findChildViewById(rootView, id);
      if (moreInformation == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // All five children were found. The cast requires the root to be a MaterialCardView.
      return new CardCitizenAddressBinding((MaterialCardView) rootView, icMoreInformation, image,
          moreInformation, name, text);
    }
    // Builds the message from the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
