/*
 * Connects the views of the activity_enable_app layout to typed fields so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, which looks up each required child
 * by id in a fixed order and stops at the first one absent. The resulting object is immutable:
 * every field is final and set once by the private constructor. The nested toolbar is held as its
 * own ToolbarBinding rather than as a raw view.
 */
package br.com.welvitor.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.lib.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, since the constructor is private, so every field of an existing
 * instance refers to a view that was found.
 */
public final class ActivityEnableAppBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than the plain View that ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton btnCode;

  @NonNull
  public final MaterialButton btnNumber;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final ConstraintLayout codeLayout;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final EditText digit1;

  @NonNull
  public final EditText digit2;

  @NonNull
  public final EditText digit3;

  @NonNull
  public final EditText digit4;

  @NonNull
  public final TextView enableAppErrorText;

  @NonNull
  public final TextView firstStep;

  @NonNull
  public final View firstStepLine;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextView secondStep;

  @NonNull
  public final View secondStepLine;

  /**
   * Holds a binding for the included toolbar rather than its root view, so the toolbar's own
   * children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only bind calls this, after every lookup has succeeded; it stores each argument in the field
   * of the same name.
   */
  private ActivityEnableAppBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton btnCode, @NonNull MaterialButton btnNumber,
      @NonNull MaterialButton btnRetry, @NonNull ConstraintLayout codeLayout,
      @NonNull TextView codeTv, @NonNull EditText digit1, @NonNull EditText digit2,
      @NonNull EditText digit3, @NonNull EditText digit4, @NonNull TextView enableAppErrorText,
      @NonNull TextView firstStep, @NonNull View firstStepLine, @NonNull TextView header,
      @NonNull TextView message, @NonNull TextInputEditText phone,
      @NonNull TextInputLayout phoneLayout, @NonNull TextView secondStep,
      @NonNull View secondStepLine, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnCode = btnCode;
    this.btnNumber = btnNumber;
    this.btnRetry = btnRetry;
    this.codeLayout = codeLayout;
    this.codeTv = codeTv;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.enableAppErrorText = enableAppErrorText;
    this.firstStep = firstStep;
    this.firstStepLine = firstStepLine;
    this.header = header;
    this.message = message;
    this.phone = phone;
    this.phoneLayout = phoneLayout;
    this.secondStep = secondStep;
    this.secondStepLine = secondStepLine;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnableAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere, so
    // the caller must place getRoot itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnableAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent but returns the layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_enable_app, parent, false);
    // Attaching happens here instead of inside inflate; parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnableAppBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below with id still
    // holding the id not found. Lookups run in this fixed order, so when several views are absent
    // only the first is named. Reaching the return inside means all twenty views were found.
    missingId: {
      id = R.id.barrier;
      // findChildViewById returns null rather than throwing when no view has the id; its result is
      // cast to the variable's type, so a view of another class under this id fails with
      // ClassCastException instead of the missing-view message.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_code;
      MaterialButton btnCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.btn_number;
      MaterialButton btnNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.code_layout;
      ConstraintLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.code_tv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      // These four ids are digit1 to digit4 with no underscore, unlike the digit ids that
      // TwoFactorHashBinding looks up.
      id = R.id.digit1;
      EditText digit1 = ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit2;
      EditText digit2 = ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit3;
      EditText digit3 = ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.digit4;
      EditText digit4 = ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.enable_app_error_text;
      TextView enableAppErrorText = ViewBindings.findChildViewById(rootView, id);
      if (enableAppErrorText == null) {
        break missingId;
      }

      id = R.id.first_step;
      TextView firstStep = ViewBindings.findChildViewById(rootView, id);
      if (firstStep == null) {
        break missingId;
      }

      id = R.id.first_step_line;
      View firstStepLine = ViewBindings.findChildViewById(rootView, id);
      if (firstStepLine == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.second_step;
      TextView secondStep = ViewBindings.findChildViewById(rootView, id);
      if (secondStep == null) {
        break missingId;
      }

      id = R.id.second_step_line;
      View secondStepLine = ViewBindings.findChildViewById(rootView, id);
      if (secondStepLine == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Anything ToolbarBinding.bind throws propagates out of this method unchanged, and the
      // lookups after it are never reached.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast assumes the layout root is a ConstraintLayout; any other root throws
      // ClassCastException here, after all child lookups have passed.
      return new ActivityEnableAppBinding((ConstraintLayout) rootView, barrier, btnCode, btnNumber,
          btnRetry, codeLayout, codeTv, digit1, digit2, digit3, digit4, enableAppErrorText,
          firstStep, firstStepLine, header, message, phone, phoneLayout, secondStep,
          secondStepLine, binding_toolbarLayout);
    }
    // Reached only through a break; getResourceName expands the failed id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
