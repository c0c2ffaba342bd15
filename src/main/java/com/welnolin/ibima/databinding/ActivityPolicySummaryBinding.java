/*
 * Holds typed references to the views of the policy summary layout, so callers reach them without
 * repeated ID lookups. Both inflate overloads build the view tree from
 * R.layout.activity_policy_summary and pass its top view to bind. bind finds each child by ID,
 * casts the top view to ConstraintLayout and returns one instance; it can also be called directly
 * on a tree inflated elsewhere. If a required view is missing, bind throws instead of returning a
 * partial object, so every public field of a returned instance is non-null and never reassigned.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Implements ViewBinding so generic code can reach the inflated top view through getRoot without
 * knowing this class.
 */
public final class ActivityPolicySummaryBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final MaterialTextView commission;

  @NonNull
  public final LinearLayout commissionLayout;

  @NonNull
  public final MaterialTextView email;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final TextInputEditText msisdnET;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final MaterialTextView period;

  @NonNull
  public final MaterialTextView premium;

  @NonNull
  public final MaterialTextView product;

  @NonNull
  public final MaterialTextView registrationNumber;

  @NonNull
  public final MaterialTextView seatingCapacity;

  @NonNull
  public final LinearLayout seatingCapacityLayout;

  @NonNull
  public final MaterialTextView startDate;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView tonnage;

  @NonNull
  public final LinearLayout tonnageLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor itself only stores references and checks nothing.
   */
  private ActivityPolicySummaryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull MaterialTextView commission, @NonNull LinearLayout commissionLayout,
      @NonNull MaterialTextView email, @NonNull RelativeLayout loadingView,
      @NonNull TextInputEditText msisdnET, @NonNull MaterialTextView name,
      @NonNull MaterialButton next, @NonNull MaterialTextView period,
      @NonNull MaterialTextView premium, @NonNull MaterialTextView product,
      @NonNull MaterialTextView registrationNumber, @NonNull MaterialTextView seatingCapacity,
      @NonNull LinearLayout seatingCapacityLayout, @NonNull MaterialTextView startDate,
      @NonNull MaterialTextView title, @NonNull MaterialTextView tonnage,
      @NonNull LinearLayout tonnageLayout) {
    this.rootView = rootView;
    this.back = back;
    this.commission = commission;
    this.commissionLayout = commissionLayout;
    this.email = email;
    this.loadingView = loadingView;
    this.msisdnET = msisdnET;
    this.name = name;
    this.next = next;
    this.period = period;
    this.premium = premium;
    this.product = product;
    this.registrationNumber = registrationNumber;
    this.seatingCapacity = seatingCapacity;
    this.seatingCapacityLayout = seatingCapacityLayout;
    this.startDate = startDate;
    this.title = title;
    this.tonnage = tonnage;
    this.tonnageLayout = tonnageLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view bind received, which is the view to attach to a window or parent.
    return rootView;
  }

  @NonNull
  public static ActivityPolicySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes and leaves the tree
    // detached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToRoot false lets the inflater build layout params against parent
    // while still returning the inflated root rather than parent, which bind needs because it
    // casts that view to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_policy_summary, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // because attaching happens before bind, the view stays added to parent even if bind then
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicySummaryBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, and that order decides which
      // view is reported: if commission and tonnage were both absent, the message names
      // commission, because the walk stops at the second lookup and never reaches tonnage.
      id = R.id.back;
      // findChildViewById searches only beneath rootView, so an ID carried by the root itself
      // would not match; a view of the wrong class under this ID fails with ClassCastException on
      // assignment, not with the missing-view message.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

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

      id = R.id.email;
      MaterialTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.msisdnET;
      TextInputEditText msisdnET = ViewBindings.findChildViewById(rootView, id);
      if (msisdnET == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.period;
      MaterialTextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.premium;
      MaterialTextView premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.product;
      MaterialTextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      id = R.id.registrationNumber;
      MaterialTextView registrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumber == null) {
        break missingId;
      }

      id = R.id.seatingCapacity;
      MaterialTextView seatingCapacity = ViewBindings.findChildViewById(rootView, id);
      if (seatingCapacity == null) {
        break missingId;
      }

      id = R.id.seatingCapacityLayout;
      LinearLayout seatingCapacityLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatingCapacityLayout == null) {
        break missingId;
      }

      id = R.id.startDate;
      MaterialTextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tonnage;
      MaterialTextView tonnage = ViewBindings.findChildViewById(rootView, id);
      if (tonnage == null) {
        break missingId;
      }

      id = R.id.tonnageLayout;
      LinearLayout tonnageLayout = ViewBindings.findChildViewById(rootView, id);
      if (tonnageLayout == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast assumes the layout's top view is
      // a ConstraintLayout, and any other root type throws ClassCastException here even when every
      // child is present.
      return new ActivityPolicySummaryBinding((ConstraintLayout) rootView, back, commission,
          commissionLayout, email, loadingView, msisdnET, name, next, period, premium, product,
          registrationNumber, seatingCapacity, seatingCapacityLayout, startDate, title, tonnage,
          tonnageLayout);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null;
    // getResourceName turns it into the package:type/entry string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no caller ever holds an instance with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
