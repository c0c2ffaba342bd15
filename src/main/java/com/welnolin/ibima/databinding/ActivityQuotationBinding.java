/*
 * Holds typed references to the sixteen views of the quotation layout, among them the spinners,
 * text inputs and calculate button. inflate builds the tree from R.layout.activity_quotation and
 * passes its top view to bind, which can also take a tree inflated elsewhere. bind resolves each
 * ID below that view, casts the top view to ConstraintLayout and returns one instance. If any view
 * is missing it throws, so every field of a returned instance is non-null and fixed.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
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

public final class ActivityQuotationBinding implements ViewBinding {
  /**
   * The inflated top view, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final MaterialButton calculate;

  @NonNull
  public final MaterialTextView classTV;

  /**
   * A Spinner, while coverTypeTV is a separate text view, so the layout must supply a Spinner
   * under this ID or bind throws ClassCastException.
   */
  @NonNull
  public final Spinner coverType;

  @NonNull
  public final MaterialTextView coverTypeTV;

  @NonNull
  public final TextInputEditText estimatedValue;

  @NonNull
  public final MaterialTextView estimatedValueTV;

  @NonNull
  public final MaterialTextView numberOfInstallmentsTV;

  @NonNull
  public final Spinner periodSpinner;

  @NonNull
  public final Spinner productSpinner;

  @NonNull
  public final ScrollView scrollView;

  /**
   * An editable TextInputEditText, whose matching text field is named sittingCapacityTV; bind
   * pairs them only by their own IDs, not by name.
   */
  @NonNull
  public final TextInputEditText seatingCapacity;

  @NonNull
  public final MaterialTextView sittingCapacityTV;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final Spinner tonnageSpinner;

  @NonNull
  public final MaterialTextView tonnageTV;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores
   * references and checks nothing.
   */
  private ActivityQuotationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull MaterialButton calculate, @NonNull MaterialTextView classTV,
      @NonNull Spinner coverType, @NonNull MaterialTextView coverTypeTV,
      @NonNull TextInputEditText estimatedValue, @NonNull MaterialTextView estimatedValueTV,
      @NonNull MaterialTextView numberOfInstallmentsTV, @NonNull Spinner periodSpinner,
      @NonNull Spinner productSpinner, @NonNull ScrollView scrollView,
      @NonNull TextInputEditText seatingCapacity, @NonNull MaterialTextView sittingCapacityTV,
      @NonNull MaterialTextView title, @NonNull Spinner tonnageSpinner,
      @NonNull MaterialTextView tonnageTV) {
    this.rootView = rootView;
    this.back = back;
    this.calculate = calculate;
    this.classTV = classTV;
    this.coverType = coverType;
    this.coverTypeTV = coverTypeTV;
    this.estimatedValue = estimatedValue;
    this.estimatedValueTV = estimatedValueTV;
    this.numberOfInstallmentsTV = numberOfInstallmentsTV;
    this.periodSpinner = periodSpinner;
    this.productSpinner = productSpinner;
    this.scrollView = scrollView;
    this.seatingCapacity = seatingCapacity;
    this.sittingCapacityTV = sittingCapacityTV;
    this.title = title;
    this.tonnageSpinner = tonnageSpinner;
    this.tonnageTV = tonnageTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, which the caller attaches to a window or parent.
    return rootView;
  }

  @NonNull
  public static ActivityQuotationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are ignored and the tree stays detached, so
    // the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own root and not parent,
    // which keeps the ConstraintLayout cast in bind valid.
    View root = inflater.inflate(R.layout.activity_quotation, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException;
    // attaching before bind leaves the view added even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuotationBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order, which fixes the reported ID: with both
      // periodSpinner and tonnageTV missing, the message names periodSpinner because the walk
      // stops at the ninth lookup.
      id = R.id.back;
      // findChildViewById searches only beneath rootView, so an ID set on the root itself is never
      // matched.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.calculate;
      MaterialButton calculate = ViewBindings.findChildViewById(rootView, id);
      if (calculate == null) {
        break missingId;
      }

      id = R.id.classTV;
      MaterialTextView classTV = ViewBindings.findChildViewById(rootView, id);
      if (classTV == null) {
        break missingId;
      }

      id = R.id.coverType;
      Spinner coverType = ViewBindings.findChildViewById(rootView, id);
      if (coverType == null) {
        break missingId;
      }

      id = R.id.coverTypeTV;
      MaterialTextView coverTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (coverTypeTV == null) {
        break missingId;
      }

      id = R.id.estimatedValue;
      TextInputEditText estimatedValue = ViewBindings.findChildViewById(rootView, id);
      if (estimatedValue == null) {
        break missingId;
      }

      id = R.id.estimatedValueTV;
      MaterialTextView estimatedValueTV = ViewBindings.findChildViewById(rootView, id);
      if (estimatedValueTV == null) {
        break missingId;
      }

      id = R.id.numberOfInstallmentsTV;
      MaterialTextView numberOfInstallmentsTV = ViewBindings.findChildViewById(rootView, id);
      if (numberOfInstallmentsTV == null) {
        break missingId;
      }

      id = R.id.periodSpinner;
      Spinner periodSpinner = ViewBindings.findChildViewById(rootView, id);
      if (periodSpinner == null) {
        break missingId;
      }

      id = R.id.productSpinner;
      Spinner productSpinner = ViewBindings.findChildViewById(rootView, id);
      if (productSpinner == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Found by a search under the root, so this ScrollView must be a descendant of the top view,
      // not the top view itself, which bind casts to ConstraintLayout.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seatingCapacity;
      TextInputEditText seatingCapacity = ViewBindings.findChildViewById(rootView, id);
      if (seatingCapacity == null) {
        break missingId;
      }

      id = R.id.sittingCapacityTV;
      MaterialTextView sittingCapacityTV = ViewBindings.findChildViewById(rootView, id);
      if (sittingCapacityTV == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // Reached only after all sixteen lookups succeed; if the layout's root is not a
      // ConstraintLayout, this cast throws ClassCastException even though every child was found.
      return new ActivityQuotationBinding((ConstraintLayout) rootView, back, calculate, classTV,
          coverType, coverTypeTV, estimatedValue, estimatedValueTV, numberOfInstallmentsTV,
          periodSpinner, productSpinner, scrollView, seatingCapacity, sittingCapacityTV, title,
          tonnageSpinner, tonnageTV);
    }
    // Reached only through a break, so id holds the ID that returned null, and getResourceName
    // renders it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning means a caller never receives an instance with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
