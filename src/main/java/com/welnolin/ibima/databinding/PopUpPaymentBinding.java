/*
 * Inflates the payment pop-up and holds its status and description texts, image and continue
 * button as final fields for the caller to fill. bind finds them in the order continueBtn, desc,
 * img, statusTV. It returns a complete binding or throws with the name of the first id not found.
 * No text, image or listener is set here, so the outcome shown depends entirely on the caller.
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

/**
 * Binding for pop_up_payment: the status and description texts, the outcome image and the
 * continue button.
 */
public final class PopUpPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueBtn;

  /**
   * desc and statusTV share a type, so only their ids tell them apart. Swapping them in the
   * constructor call would compile and bind each to the other's view.
   */
  @NonNull
  public final MaterialTextView desc;

  /**
   * Shows whatever drawable the layout or the caller sets; the binding itself changes nothing on
   * it.
   */
  @NonNull
  public final ImageView img;

  @NonNull
  public final MaterialTextView statusTV;

  private PopUpPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueBtn, @NonNull MaterialTextView desc, @NonNull ImageView img,
      @NonNull MaterialTextView statusTV) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.desc = desc;
    this.img = img;
    this.statusTV = statusTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_up_payment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpPaymentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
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

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.statusTV;
      MaterialTextView statusTV = ViewBindings.findChildViewById(rootView, id);
      if (statusTV == null) {
        break missingId;
      }

      // Throws ClassCastException if the pop-up's top view is not a ConstraintLayout.
      return new PopUpPaymentBinding((ConstraintLayout) rootView, continueBtn, desc, img, statusTV);
    }
    // Only reached by a break, so id names the failed lookup; if all but statusTV are found, the
    // message names R.id.statusTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
