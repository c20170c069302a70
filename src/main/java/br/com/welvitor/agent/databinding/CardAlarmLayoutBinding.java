/*
 * Gives typed access to the card_alarm_layout views: an image inside a card, date and plate texts,
 * an alarm icon with a separate background view, an unread count, an info text and a tint overlay
 * view, all under a MaterialCardView root. inflate creates the card and then calls bind. bind
 * resolves the nine children by id in a fixed order and throws on the first missing one, so a
 * returned binding has every field set.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.R;

import com.google.android.material.card.MaterialCardView;

@SuppressWarnings("unused")
@SuppressLint({"NonConstantResourceId", "UnknownNullness"})
public final class CardAlarmLayoutBinding implements ViewBinding {
  // The root is a MaterialCardView, so the binding's root is the card itself, not a layout
  // container.
  @NonNull
  private final MaterialCardView rootView;

  // A card nested inside the root card, resolved separately from passageImage.
  @NonNull
  public final CardView cardPassageImage;

  @NonNull
  public final TextView dataTime;

  @NonNull
  public final ImageView icAlarm;

  // Typed as a plain View, so the binding assumes nothing about its class beyond View.
  @NonNull
  public final View icAlarmBackground;

  @NonNull
  public final TextView notReadCount;

  @NonNull
  public final ImageView passageImage;

  @NonNull
  public final TextView plate;

  @NonNull
  public final TextView textInfo;

  // Also a plain View, so only View methods are available without a cast.
  @NonNull
  public final View tintView;

  // Private, so instances come only from bind, after all nine lookups have succeeded.
  private CardAlarmLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull CardView cardPassageImage, @NonNull TextView dataTime, @NonNull ImageView icAlarm,
      @NonNull View icAlarmBackground, @NonNull TextView notReadCount,
      @NonNull ImageView passageImage, @NonNull TextView plate, @NonNull TextView textInfo,
      @NonNull View tintView) {
    this.rootView = rootView;
    this.cardPassageImage = cardPassageImage;
    this.dataTime = dataTime;
    this.icAlarm = icAlarm;
    this.icAlarmBackground = icAlarmBackground;
    this.notReadCount = notReadCount;
    this.passageImage = passageImage;
    this.plate = plate;
    this.textInfo = textInfo;
    this.tintView = tintView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, and the card is added only by the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.card_alarm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAlarmLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups follow a fixed order, card_passage_image first and tint_view last, and the first
    // null exits with id holding that view's id. For example, if not_read_count is missing, the
    // four earlier views are found, the last four are never searched, and the message names
    // not_read_count.
    missingId: {
      id = R.id.card_passage_image;
      CardView cardPassageImage = ViewBindings.findChildViewById(rootView, id);
      if (cardPassageImage == null) {
        break missingId;
      }

      id = R.id.data_time;
      TextView dataTime = ViewBindings.findChildViewById(rootView, id);
      if (dataTime == null) {
        break missingId;
      }

      id = R.id.ic_alarm;
      ImageView icAlarm = ViewBindings.findChildViewById(rootView, id);
      if (icAlarm == null) {
        break missingId;
      }

      id = R.id.ic_alarm_background;
      View icAlarmBackground = ViewBindings.findChildViewById(rootView, id);
      if (icAlarmBackground == null) {
        break missingId;
      }

      id = R.id.not_read_count;
      TextView notReadCount = ViewBindings.findChildViewById(rootView, id);
      if (notReadCount == null) {
        break missingId;
      }

      id = R.id.passage_image;
      ImageView passageImage = ViewBindings.findChildViewById(rootView, id);
      if (passageImage == null) {
        break missingId;
      }

      id = R.id.plate;
      TextView plate = ViewBindings.findChildViewById(rootView, id);
      if (plate == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      // tint_view is the last check, so every other view has been found by the time it is reported
      // missing.
      id = R.id.tint_view;
      View tintView = ViewBindings.findChildViewById(rootView, id);
      if (tintView == null) {
        break missingId;
      }

      // The cast runs only after all children are found, and a root that is not a MaterialCardView
      // throws ClassCastException here.
      return new CardAlarmLayoutBinding((MaterialCardView) rootView, cardPassageImage, dataTime,
          icAlarm, icAlarmBackground, notReadCount, passageImage, plate, textInfo, tintView);
    }
    // The message is built from whichever id the block stopped at.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
