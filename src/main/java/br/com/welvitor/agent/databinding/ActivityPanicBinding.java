/*
 * Gives typed access to the activity_panic layout: four text views and a material button inside a
 * ConstraintLayout root. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds the five children by id in a fixed order and throws a NullPointerException that names the
 * first missing id. Because the constructor is private and called only from bind, every field of
 * an instance is a found view.
 */
package br.com.welvitor.agent.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.R;

import com.google.android.material.button.MaterialButton;

@SuppressWarnings("unused")
@SuppressLint({"NonConstantResourceId", "UnknownNullness"})
public final class ActivityPanicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView panicBtnText;

  @NonNull
  public final MaterialButton panicCancel;

  @NonNull
  public final TextView panicCounter;

  @NonNull
  public final TextView panicHeaderText;

  @NonNull
  public final TextView panicTextMessage;

  // Private, so the only path to an instance is through bind after all five lookups return
  // non-null views.
  private ActivityPanicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView panicBtnText,
      @NonNull MaterialButton panicCancel, @NonNull TextView panicCounter,
      @NonNull TextView panicHeaderText, @NonNull TextView panicTextMessage) {
    this.rootView = rootView;
    this.panicBtnText = panicBtnText;
    this.panicCancel = panicCancel;
    this.panicCounter = panicCounter;
    this.panicHeaderText = panicHeaderText;
    this.panicTextMessage = panicTextMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPanicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPanicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attachment is a separate step that requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_panic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPanicBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The id is updated before each search, so the id left after a break is that of the view that
    // was null. For example, with panic_counter missing, the block exits after panic_cancel
    // succeeds, and panic_header_text and panic_text_message are never searched.
    missingId: {
      id = R.id.panic_btn_text;
      TextView panicBtnText = ViewBindings.findChildViewById(rootView, id);
      if (panicBtnText == null) {
        break missingId;
      }

      id = R.id.panic_cancel;
      MaterialButton panicCancel = ViewBindings.findChildViewById(rootView, id);
      if (panicCancel == null) {
        break missingId;
      }

      id = R.id.panic_counter;
      TextView panicCounter = ViewBindings.findChildViewById(rootView, id);
      if (panicCounter == null) {
        break missingId;
      }

      id = R.id.panic_header_text;
      TextView panicHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (panicHeaderText == null) {
        break missingId;
      }

      id = R.id.panic_text_message;
      TextView panicTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (panicTextMessage == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after all five children are found.
      return new ActivityPanicBinding((ConstraintLayout) rootView, panicBtnText, panicCancel,
          panicCounter, panicHeaderText, panicTextMessage);
    }
    // getResourceName turns the int id into its "package:type/entry" name for the message. If id
    // matches no resource, this call itself throws instead of producing the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
