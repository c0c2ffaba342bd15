/*
 * Gives the login screen typed, non-null references to the eight views it uses from
 * R.layout.activity_login, among them two TextInputEditText fields, a Button and several text and
 * image views. inflate builds the tree and passes the root to bind. bind looks up each id in turn
 * and either constructs the binding from all eight or throws naming the first one missing.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.welnolin.ibima.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Top view of the layout, a ConstraintLayout, handed out only by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView cont;

  @NonNull
  public final MaterialTextView forgotPassword;

  @NonNull
  public final ImageView lock1;

  @NonNull
  public final Button login;

  @NonNull
  public final TextInputEditText passwordET;

  @NonNull
  public final ImageView passwordToggle;

  @NonNull
  public final TextInputEditText phoneNumberET;

  @NonNull
  public final MaterialTextView signUp;

  /**
   * Private; only bind calls it, after each view has passed its null check.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView cont,
      @NonNull MaterialTextView forgotPassword, @NonNull ImageView lock1, @NonNull Button login,
      @NonNull TextInputEditText passwordET, @NonNull ImageView passwordToggle,
      @NonNull TextInputEditText phoneNumberET, @NonNull MaterialTextView signUp) {
    this.rootView = rootView;
    this.cont = cont;
    this.forgotPassword = forgotPassword;
    this.lock1 = lock1;
    this.login = login;
    this.passwordET = passwordET;
    this.passwordToggle = passwordToggle;
    this.phoneNumberET = phoneNumberET;
    this.signUp = signUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root rather than the parent; the
    // optional attach follows and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below, with its id.
    int id;
    // With cont, forgotPassword and lock1 present but login missing, id equals R.id.login when the
    // break runs and the message reports that resource name.
    missingId: {
      id = R.id.cont;
      MaterialTextView cont = ViewBindings.findChildViewById(rootView, id);
      if (cont == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      MaterialTextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.lock1;
      ImageView lock1 = ViewBindings.findChildViewById(rootView, id);
      if (lock1 == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.passwordET;
      // passwordET and phoneNumberET are looked up as TextInputEditText; a view with either id but
      // of another class causes ClassCastException rather than the missing-view error.
      TextInputEditText passwordET = ViewBindings.findChildViewById(rootView, id);
      if (passwordET == null) {
        break missingId;
      }

      id = R.id.passwordToggle;
      ImageView passwordToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }

      id = R.id.phoneNumberET;
      TextInputEditText phoneNumberET = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberET == null) {
        break missingId;
      }

      id = R.id.signUp;
      MaterialTextView signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      // Needs the top view to be a ConstraintLayout, else the cast throws.
      return new ActivityLoginBinding((ConstraintLayout) rootView, cont, forgotPassword, lock1,
          login, passwordET, passwordToggle, phoneNumberET, signUp);
    }
    // getResourceName gives the package:type/name text of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
