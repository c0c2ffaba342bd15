/*
 * Inflates activity_commission and binds its eight required children (the amount input, back
 * image, commission texts and layout, msisdn and statement texts, the refresh container and the
 * withdraw button) into final typed fields. inflate always flows into bind, and bind is the only
 * caller of the private constructor, so a binding exists only when every child was found with the
 * expected class. Any gap stops binding with a NullPointerException naming the first missing id in
 * lookup order.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.welnolin.ibima.R;

/**
 * Holds the commission screen views, including the amount input used for withdrawals. All
 * fields are final and non-null once bound.
 */
public final class ActivityCommissionBinding implements ViewBinding {
  /**
   * The inflated ConstraintLayout root; private and exposed only through getRoot, and it is the
   * view the activity places on screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText amount;

  @NonNull
  public final ImageView back;

  @NonNull
  public final MaterialTextView commission;

  @NonNull
  public final LinearLayout commissionLayout;

  @NonNull
  public final MaterialTextView msisdn;

  @NonNull
  public final MaterialTextView statement;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialButton withdraw;

  private ActivityCommissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText amount, @NonNull ImageView back,
      @NonNull MaterialTextView commission, @NonNull LinearLayout commissionLayout,
      @NonNull MaterialTextView msisdn, @NonNull MaterialTextView statement,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MaterialButton withdraw) {
    this.rootView = rootView;
    this.amount = amount;
    this.back = back;
    this.commission = commission;
    this.commissionLayout = commissionLayout;
    this.msisdn = msisdn;
    this.statement = statement;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.withdraw = withdraw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are generated for the root and nothing is attached; the
    // caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root, not the parent, is bound.
    View root = inflater.inflate(R.layout.activity_commission, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException after the
    // layout was already inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommissionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one breaks out
    // with its ID kept in `id` for the error message.
    int id;
    missingId: {
      id = R.id.amount;
      // The declared type is checked by the cast inside this generic call: a plain EditText under
      // the amount id would raise ClassCastException instead of the missing-view error.
      TextInputEditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Lookup order decides which id the error reports: if both commission and msisdn are absent,
      // the message names commission because it is checked first.
      id = R.id.commission;
      MaterialTextView commission = ViewBindings.findChildViewById(rootView, id);
      if (commission == null) {
        break missingId;
      }

      id = R.id.commissionLayout;
      LinearLayout commissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (commissionLayout == null) {
        break missingId;
      }

      id = R.id.msisdn;
      MaterialTextView msisdn = ViewBindings.findChildViewById(rootView, id);
      if (msisdn == null) {
        break missingId;
      }

      id = R.id.statement;
      MaterialTextView statement = ViewBindings.findChildViewById(rootView, id);
      if (statement == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.withdraw;
      MaterialButton withdraw = ViewBindings.findChildViewById(rootView, id);
      if (withdraw == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityCommissionBinding((ConstraintLayout) rootView, amount, back, commission,
          commissionLayout, msisdn, statement, swipeRefreshLayout, withdraw);
    }
    // getResourceName turns the int id held at the break into its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
