/*
 * Turns the sign-up layout into a typed holder of its inputs, toggles and buttons. Callers use one
 * of the two inflate overloads or hand an already inflated tree to bind. Either way, bind runs
 * twelve id lookups in sequence and builds the object only when all of them succeed. Every lookup
 * shares one id variable and one labelled block, so a failure anywhere ends at the same throw,
 * naming the id that failed. Fields are final and set once in the private constructor, so a
 * binding never changes which views it points to.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.welnolin.ibima.R;

/**
 * Holds the sign-up screen views: seven text inputs, three images, the sign-up button and the
 * terms link. Every field is non-null once bound.
 */
public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextInputEditText confirmPasswordET;

  /**
   * The binding sets no listener on either toggle, so any show or hide behaviour for the password
   * fields has to be attached by the caller.
   */
  @NonNull
  public final ImageView confirmPasswordToggle;

  @NonNull
  public final TextInputEditText emailET;

  @NonNull
  public final TextInputEditText idNumberET;

  @NonNull
  public final TextInputEditText nameET;

  @NonNull
  public final TextInputEditText passwordET;

  @NonNull
  public final ImageView passwordToggle;

  @NonNull
  public final TextInputEditText phoneNumberET;

  /**
   * Required like every other field: a layout without this id makes bind throw rather than leave
   * the field null.
   */
  @NonNull
  public final TextInputEditText referralCodeET;

  @NonNull
  public final MaterialButton signUp;

  @NonNull
  public final MaterialTextView termsAndConditions;

  private ActivitySignUpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextInputEditText confirmPasswordET, @NonNull ImageView confirmPasswordToggle,
      @NonNull TextInputEditText emailET, @NonNull TextInputEditText idNumberET,
      @NonNull TextInputEditText nameET, @NonNull TextInputEditText passwordET,
      @NonNull ImageView passwordToggle, @NonNull TextInputEditText phoneNumberET,
      @NonNull TextInputEditText referralCodeET, @NonNull MaterialButton signUp,
      @NonNull MaterialTextView termsAndConditions) {
    this.rootView = rootView;
    this.back = back;
    this.confirmPasswordET = confirmPasswordET;
    this.confirmPasswordToggle = confirmPasswordToggle;
    this.emailET = emailET;
    this.idNumberET = idNumberET;
    this.nameET = nameET;
    this.passwordET = passwordET;
    this.passwordToggle = passwordToggle;
    this.phoneNumberET = phoneNumberET;
    this.referralCodeET = referralCodeET;
    this.signUp = signUp;
    this.termsAndConditions = termsAndConditions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params, and the attach step
    // below is done by hand.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // Ids are checked in name order; the first missing one breaks out to the error below.
    int id;
    // Example: if emailET is absent, the first three lookups succeed, id is left as R.id.emailET,
    // and the remaining eight lookups never run.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.confirmPasswordET;
      TextInputEditText confirmPasswordET = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordET == null) {
        break missingId;
      }

      id = R.id.confirmPasswordToggle;
      ImageView confirmPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordToggle == null) {
        break missingId;
      }

      id = R.id.emailET;
      TextInputEditText emailET = ViewBindings.findChildViewById(rootView, id);
      if (emailET == null) {
        break missingId;
      }

      id = R.id.idNumberET;
      TextInputEditText idNumberET = ViewBindings.findChildViewById(rootView, id);
      if (idNumberET == null) {
        break missingId;
      }

      id = R.id.nameET;
      TextInputEditText nameET = ViewBindings.findChildViewById(rootView, id);
      if (nameET == null) {
        break missingId;
      }

      id = R.id.passwordET;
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

      id = R.id.referralCodeET;
      TextInputEditText referralCodeET = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeET == null) {
        break missingId;
      }

      id = R.id.signUp;
      // The result is cast to the assigned type, so a view with this id that is not a
      // MaterialButton fails with ClassCastException, not with the missing-view error.
      MaterialButton signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.termsAndConditions;
      MaterialTextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivitySignUpBinding((ConstraintLayout) rootView, back, confirmPasswordET,
          confirmPasswordToggle, emailET, idNumberET, nameET, passwordET, passwordToggle,
          phoneNumberET, referralCodeET, signUp, termsAndConditions);
    }
    // Only reached through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout missing any of the twelve ids fails at bind time rather than
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
