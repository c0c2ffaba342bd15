/*
 * Turns an inflated pop_up_period view tree into one object whose final fields point at its seven
 * named child views. Both inflate overloads end in bind, which looks the children up in a fixed
 * order and calls the private constructor only after every lookup succeeds, so a live instance
 * never holds a null view. Nothing is cached or shared between instances. Each binding belongs to
 * the one tree it was built from, and getRoot hands back that tree's top view for setContentView
 * or a dialog.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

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
 * Holds the period pop-up views. The tonnage and seating views are bound even while the layout
 * keeps them hidden.
 */
public final class PopUpPeriodBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it. It is private, so callers reach
   * it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final Spinner periodSpinner;

  @NonNull
  public final TextInputEditText seatingCapacity;

  @NonNull
  public final MaterialTextView seatingCapacityTV;

  @NonNull
  public final Spinner tonnageSpinner;

  @NonNull
  public final MaterialTextView tonnageTV;

  /**
   * Private, so the only way to get an instance is through bind, after all seven views have been
   * found.
   */
  private PopUpPeriodBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull MaterialButton continueBtn, @NonNull Spinner periodSpinner,
      @NonNull TextInputEditText seatingCapacity, @NonNull MaterialTextView seatingCapacityTV,
      @NonNull Spinner tonnageSpinner, @NonNull MaterialTextView tonnageTV) {
    this.rootView = rootView;
    this.close = close;
    this.continueBtn = continueBtn;
    this.periodSpinner = periodSpinner;
    this.seatingCapacity = seatingCapacity;
    this.seatingCapacityTV = seatingCapacityTV;
    this.tonnageSpinner = tonnageSpinner;
    this.tonnageTV = tonnageTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout params from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true the view is added
    // here instead, which needs a non-null parent. Either way bind gets the layout's own root, not
    // the parent.
    View root = inflater.inflate(R.layout.pop_up_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpPeriodBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.close;
      // findChildViewById searches the views beneath rootView, not rootView itself, so every id
      // must belong to a descendant.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.periodSpinner;
      Spinner periodSpinner = ViewBindings.findChildViewById(rootView, id);
      if (periodSpinner == null) {
        break missingId;
      }

      id = R.id.seatingCapacity;
      TextInputEditText seatingCapacity = ViewBindings.findChildViewById(rootView, id);
      if (seatingCapacity == null) {
        break missingId;
      }

      id = R.id.seatingCapacityTV;
      MaterialTextView seatingCapacityTV = ViewBindings.findChildViewById(rootView, id);
      if (seatingCapacityTV == null) {
        break missingId;
      }

      id = R.id.tonnageSpinner;
      Spinner tonnageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tonnageSpinner == null) {
        break missingId;
      }

      id = R.id.tonnageTV;
      MaterialTextView tonnageTV = ViewBindings.findChildViewById(rootView, id);
      if (tonnageTV == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new PopUpPeriodBinding((ConstraintLayout) rootView, close, continueBtn, periodSpinner,
          seatingCapacity, seatingCapacityTV, tonnageSpinner, tonnageTV);
    }
    // getResourceName gives the package:type/name form of the id, so the message names exactly
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
