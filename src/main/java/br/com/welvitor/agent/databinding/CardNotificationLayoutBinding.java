/*
 * Builds a typed holder for card_notification_layout. Both inflate overloads inflate the layout
 * without attaching it and then call bind. bind checks the six child ids in turn and returns the
 * holder, or throws on the first missing id. The root is a MaterialCardView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.R;

import com.google.android.material.card.MaterialCardView;

@SuppressWarnings("unused")
@SuppressLint({"NonConstantResourceId", "UnknownNullness"})
public final class CardNotificationLayoutBinding implements ViewBinding {
  // The card root is kept private and reached through getRoot.
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView attachCount;

  @NonNull
  public final ImageView attachIcon;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView notReadCount;

  @NonNull
  public final TextView sender;

  @NonNull
  public final TextView subject;

  // Private constructor. Only bind creates instances, once every field's view has been found.
  private CardNotificationLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView attachCount, @NonNull ImageView attachIcon, @NonNull TextView content,
      @NonNull TextView notReadCount, @NonNull TextView sender, @NonNull TextView subject) {
    this.rootView = rootView;
    this.attachCount = attachCount;
    this.attachIcon = attachIcon;
    this.content = content;
    this.notReadCount = notReadCount;
    this.sender = sender;
    this.subject = subject;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which gives a detached card view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is false, so the returned view is the card itself and not the parent.
    View root = inflater.inflate(R.layout.card_notification_layout, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, and only when asked. A null parent with true
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardNotificationLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in field order; the first view not found stops the block, and its id goes into
    // the error message.
    missingId: {
      id = R.id.attach_count;
      TextView attachCount = ViewBindings.findChildViewById(rootView, id);
      if (attachCount == null) {
        break missingId;
      }

      id = R.id.attach_icon;
      // attach_icon is the only view here not typed as TextView. A view with that id but of
      // another type would fail the typed assignment.
      ImageView attachIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachIcon == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.not_read_count;
      TextView notReadCount = ViewBindings.findChildViewById(rootView, id);
      if (notReadCount == null) {
        break missingId;
      }

      id = R.id.sender;
      TextView sender = ViewBindings.findChildViewById(rootView, id);
      if (sender == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new CardNotificationLayoutBinding((MaterialCardView) rootView, attachCount, attachIcon,
          content, notReadCount, sender, subject);
    }
    // id still holds the lookup that failed. Example: if attach_count and attach_icon are found
    // but content is not, the message names content's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
