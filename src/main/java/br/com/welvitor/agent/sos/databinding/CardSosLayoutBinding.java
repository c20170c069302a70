/*
 * Wraps the SOS alert card layout, whose root is a MaterialCardView, and exposes eleven views: the
 * header, text fields for description, date and time, entity type, identifier, victim name and
 * more information, plus an image, an icon and a tint view. Both inflate overloads end in bind.
 * bind finds the children in a fixed order and either builds the holder or throws, naming the
 * first missing id. victimCard and the root field refer to the same card object.
 */
package br.com.welvitor.agent.sos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.sos.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class CardSosLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView alertDescription;

  @NonNull
  public final ConstraintLayout cardHeader;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView entityType;

  @NonNull
  public final ImageView icMoreInformation;

  @NonNull
  public final TextView identifier;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView moreInformation;

  /**
   * Typed as plain View, so any widget carrying the tint_view id satisfies the lookup.
   */
  @NonNull
  public final View tintView;

  /**
   * Set to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final MaterialCardView victimCard;

  @NonNull
  public final TextView victimName;

  private CardSosLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView alertDescription, @NonNull ConstraintLayout cardHeader,
      @NonNull TextView dateTime, @NonNull TextView entityType,
      @NonNull ImageView icMoreInformation, @NonNull TextView identifier,
      @NonNull ShapeableImageView image, @NonNull TextView moreInformation,
      @NonNull View tintView, @NonNull MaterialCardView victimCard,
      @NonNull TextView victimName) {
    this.rootView = rootView;
    this.alertDescription = alertDescription;
    this.cardHeader = cardHeader;
    this.dateTime = dateTime;
    this.entityType = entityType;
    this.icMoreInformation = icMoreInformation;
    this.identifier = identifier;
    this.image = image;
    this.moreInformation = moreInformation;
    this.tintView = tintView;
    this.victimCard = victimCard;
    this.victimName = victimName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSosLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The card is inflated detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSosLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the card root. Attachment happens by hand below,
    // and a null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.card_sos_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSosLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Ten child lookups happen in this block. Each sets id first, so the first null one breaks out
    // with id naming that view, and any later ones are never checked.
    missingId: {
      id = R.id.alert_description;
      TextView alertDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertDescription == null) {
        break missingId;
      }

      id = R.id.card_header;
      ConstraintLayout cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.entity_type;
      TextView entityType = ViewBindings.findChildViewById(rootView, id);
      if (entityType == null) {
        break missingId;
      }

      id = R.id.ic_more_information;
      ImageView icMoreInformation = ViewBindings.findChildViewById(rootView, id);
      if (icMoreInformation == null) {
        break missingId;
      }

      id = R.id.identifier;
      TextView identifier = ViewBindings.findChildViewById(rootView, id);
      if (identifier == null) {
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

      id = R.id.tint_view;
      // Searches as a generic View, so no cast narrows what the matched widget must be.
      View tintView = ViewBindings.findChildViewById(rootView, id);
      if (tintView == null) {
        break missingId;
      }

      // The victim card is the root view itself.
      MaterialCardView victimCard = (MaterialCardView) rootView;

      // id is not updated for victimCard above, so a failure here reports victim_name and never
      // the card.
      id = R.id.victim_name;
      TextView victimName = ViewBindings.findChildViewById(rootView, id);
      if (victimName == null) {
        break missingId;
      }

      // Both root and victimCard come from the same cast, so the root must be a MaterialCardView
      // or ClassCastException is thrown.
      return new CardSosLayoutBinding((MaterialCardView) rootView, alertDescription, cardHeader,
          dateTime, entityType, icMoreInformation, identifier, image, moreInformation, tintView,
          victimCard, victimName);
    }
    // Resolves the failing int id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
