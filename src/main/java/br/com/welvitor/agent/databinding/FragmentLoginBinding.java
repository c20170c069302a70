/*
 * Binds fragment_login: login and password input fields with their surrounding layouts, login and
 * offline buttons, a progress bar and an error text, all under a LinearLayout. inflate inflates
 * detached, adds to a parent on request and calls bind. bind looks up the eight ids in field order
 * and either returns the binding or throws NullPointerException for the first id not found.
 */
package br.com.welvitor.agent.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.welvitor.agent.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings("unused")
@SuppressLint({"NonConstantResourceId", "UnknownNullness"})
public final class FragmentLoginBinding implements ViewBinding {
  // Private root, returned by getRoot as a LinearLayout.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorText;

  // The edit field bound from id login. loginLayout is its separate TextInputLayout container.
  @NonNull
  public final TextInputEditText login;

  @NonNull
  public final MaterialButton loginBtn;

  @NonNull
  public final TextInputLayout loginLayout;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final MaterialButton offlineBtn;

  // The edit field bound from id password. passwordLayout holds the container view.
  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  // Private. bind calls it only after all eight lookups return non-null views.
  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView errorText,
      @NonNull TextInputEditText login, @NonNull MaterialButton loginBtn,
      @NonNull TextInputLayout loginLayout, @NonNull ProgressBar loginProgress,
      @NonNull MaterialButton offlineBtn, @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordLayout) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.login = login;
    this.loginBtn = loginBtn;
    this.loginLayout = loginLayout;
    this.loginProgress = loginProgress;
    this.offlineBtn = offlineBtn;
    this.password = password;
    this.passwordLayout = passwordLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated and returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the login layout's root for bind.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // Needs a non-null parent. The one-argument overload never reaches this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in field order; the first view not found stops the block, and its id goes into
    // the error message.
    missingId: {
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.login;
      // A view with this id must be a TextInputEditText to fit the typed variable.
      TextInputEditText login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_btn;
      MaterialButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_layout;
      TextInputLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.login_progress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.offline_btn;
      MaterialButton offlineBtn = ViewBindings.findChildViewById(rootView, id);
      if (offlineBtn == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentLoginBinding((LinearLayout) rootView, errorText, login, loginBtn,
          loginLayout, loginProgress, offlineBtn, password, passwordLayout);
    }
    // Example: if the first seven views are found but password_layout is not, the message names
    // password_layout's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
