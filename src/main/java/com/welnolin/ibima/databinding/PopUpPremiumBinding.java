/*
 * Turns an inflated pop_up_premium tree into one object exposing its five child views as typed
 * final fields. Both inflate overloads end in bind, which checks the children in declaration order
 * and builds the binding only once all are present. The binding stores no state of its own beyond
 * these references and the root returned by getRoot.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.welnolin.ibima.R;

/**
 * Binding for pop_up_premium: the premium, its description and the commission row, which is
 * bound whether or not it is shown.
 */
public final class PopUpPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView commission;

  /**
   * The container of the commission row, typed as LinearLayout. Having it as its own field lets
   * the row as a whole be handled apart from the commission text inside it.
   */
  @NonNull
  public final LinearLayout commissionLayout;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final MaterialTextView desc;

  @NonNull
  public final MaterialTextView premium;

  /**
   * Private: an instance exists only after bind has found all five views.
   */
  private PopUpPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView commission, @NonNull LinearLayout commissionLayout,
      @NonNull MaterialButton continueBtn, @NonNull MaterialTextView desc,
      @NonNull MaterialTextView premium) {
    this.rootView = rootView;
    this.commission = commission;
    this.commissionLayout = commissionLayout;
    this.continueBtn = continueBtn;
    this.desc = desc;
    this.premium = premium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and, if asked, added to the parent afterwards.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_up_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpPremiumBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // commission is checked first, so a layout missing several views reports the commission id
      // before the others.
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

      id = R.id.continueBtn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.desc;
      MaterialTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.premium;
      MaterialTextView premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new PopUpPremiumBinding((ConstraintLayout) rootView, commission, commissionLayout,
          continueBtn, desc, premium);
    }
    // id still holds the failed lookup, so the message names the missing view in its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
