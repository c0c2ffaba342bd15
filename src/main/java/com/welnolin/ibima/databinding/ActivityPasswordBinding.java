/*
 * Binds the password screen layout to typed references for its views. These include two text
 * fields, each with its own RelativeLayout container and toggle image. The inflate methods create
 * the layout and pass it to bind. bind finds every view by id in a fixed order and builds the
 * binding only when all are present. Otherwise it throws an exception naming the first absent id,
 * so a binding never holds a null field.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.welnolin.ibima.R;

public final class ActivityPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Separate view from newPasswordET although both are TextInputEditText. Code reading the two
   * fields must not mix them up, since the types give no protection.
   */
  @NonNull
  public final TextInputEditText confirmPasswordET;

  /**
   * Typed as RelativeLayout, so changing this container's class in the layout without changing the
   * field makes the lookup in bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout confirmPasswordLayout;

  @NonNull
  public final ImageView confirmToggle;

  @NonNull
  public final MaterialTextView createPassword;

  @NonNull
  public final TextInputEditText newPasswordET;

  @NonNull
  public final RelativeLayout newPasswordLayout;

  @NonNull
  public final ImageView newPasswordToggle;

  @NonNull
  public final MaterialTextView passTxt;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final MaterialTextView title;

  /**
   * Stores the views bind found. The two TextInputEditText, two RelativeLayout and two toggle
   * ImageView parameters each come in same-typed pairs, so a swapped argument in bind would
   * compile but attach the wrong view.
   */
  private ActivityPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextInputEditText confirmPasswordET,
      @NonNull RelativeLayout confirmPasswordLayout, @NonNull ImageView confirmToggle,
      @NonNull MaterialTextView createPassword, @NonNull TextInputEditText newPasswordET,
      @NonNull RelativeLayout newPasswordLayout, @NonNull ImageView newPasswordToggle,
      @NonNull MaterialTextView passTxt, @NonNull MaterialButton submitBtn,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.confirmPasswordET = confirmPasswordET;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.confirmToggle = confirmToggle;
    this.createPassword = createPassword;
    this.newPasswordET = newPasswordET;
    this.newPasswordLayout = newPasswordLayout;
    this.newPasswordToggle = newPasswordToggle;
    this.passTxt = passTxt;
    this.submitBtn = submitBtn;
    this.title = title;
  }

  /**
   * Returns the root given to bind, as a ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form: inflation uses no parent layout parameters, and the root is left unattached.
   */
  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the root manually when requested.
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as any root passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id set to that view's id, so only the first absent view
    // is reported. If confirmToggle and title are both missing, the message names confirmToggle,
    // because it is looked up earlier.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.confirmPasswordET;
      // A view carrying this id but not assignable to TextInputEditText throws ClassCastException
      // here rather than returning null.
      TextInputEditText confirmPasswordET = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordET == null) {
        break missingId;
      }

      id = R.id.confirmPasswordLayout;
      RelativeLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.confirmToggle;
      ImageView confirmToggle = ViewBindings.findChildViewById(rootView, id);
      if (confirmToggle == null) {
        break missingId;
      }

      id = R.id.createPassword;
      MaterialTextView createPassword = ViewBindings.findChildViewById(rootView, id);
      if (createPassword == null) {
        break missingId;
      }

      id = R.id.newPasswordET;
      TextInputEditText newPasswordET = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordET == null) {
        break missingId;
      }

      id = R.id.newPasswordLayout;
      RelativeLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = R.id.newPasswordToggle;
      ImageView newPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordToggle == null) {
        break missingId;
      }

      id = R.id.passTxt;
      MaterialTextView passTxt = ViewBindings.findChildViewById(rootView, id);
      if (passTxt == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root must be a ConstraintLayout for
      // this cast to pass.
      return new ActivityPasswordBinding((ConstraintLayout) rootView, back, confirmPasswordET,
          confirmPasswordLayout, confirmToggle, createPassword, newPasswordET, newPasswordLayout,
          newPasswordToggle, passTxt, submitBtn, title);
    }
    // getResourceName converts the failed numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, so a layout missing any required view is caught before the activity
    // touches a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
