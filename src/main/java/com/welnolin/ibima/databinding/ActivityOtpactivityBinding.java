/*
 * Binds the OTP screen layout to typed references for its views. These include the OtpTextView
 * from the in.aabhasjindal.otptextview library and two MaterialButtons. Callers inflate through
 * either inflate method or pass an existing root to bind. bind looks up each id in order and
 * builds the binding only when all are present; otherwise it throws with the first missing id's
 * name.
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
import com.google.android.material.textview.MaterialTextView;
import com.welnolin.ibima.R;

import in.aabhasjindal.otptextview.OtpTextView;

public final class ActivityOtpactivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final MaterialTextView desc;

  /**
   * Typed as the library's OtpTextView, so the layout must declare that class under this id for
   * the lookup in bind to succeed.
   */
  @NonNull
  public final OtpTextView otpET;

  @NonNull
  public final MaterialButton resendOtp;

  @NonNull
  public final MaterialTextView resetPassword;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialButton verifyBtn;

  /**
   * Assigns the checked views. resendOtp and verifyBtn share a type, as do desc, resetPassword and
   * title, so argument order in bind decides which field gets which view.
   */
  private ActivityOtpactivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull MaterialTextView desc, @NonNull OtpTextView otpET, @NonNull MaterialButton resendOtp,
      @NonNull MaterialTextView resetPassword, @NonNull MaterialTextView title,
      @NonNull MaterialButton verifyBtn) {
    this.rootView = rootView;
    this.back = back;
    this.desc = desc;
    this.otpET = otpET;
    this.resendOtp = resendOtp;
    this.resetPassword = resetPassword;
    this.title = title;
    this.verifyBtn = verifyBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false during inflation so the root can be added separately. attachToParent
   * true requires a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityOtpactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_otpactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpactivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found. For
    // example, a missing resendOtp stops the search before resetPassword, title and verifyBtn.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.desc;
      MaterialTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.otpET;
      OtpTextView otpET = ViewBindings.findChildViewById(rootView, id);
      if (otpET == null) {
        break missingId;
      }

      id = R.id.resendOtp;
      MaterialButton resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      id = R.id.resetPassword;
      MaterialTextView resetPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verifyBtn;
      MaterialButton verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      // Runs only when every required view was found; the root must be a ConstraintLayout for this
      // cast.
      return new ActivityOtpactivityBinding((ConstraintLayout) rootView, back, desc, otpET,
          resendOtp, resetPassword, title, verifyBtn);
    }
    // Builds a readable id name for the exception message; this line is reached only through a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
