/*
 * Binds the new-policy screen's layout to typed view references, so callers reach each view
 * through a field instead of repeated lookups. Both inflate methods end in bind, and a caller that
 * already has an inflated root can call bind directly. bind resolves each required child by id in
 * a fixed order. Only when all of them are found does it hand them to the private constructor; the
 * first missing id aborts with an exception that names it. The object holds no other state, and
 * its fields never change after construction.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Holds one final reference per required view in the layout. Instances come only from bind,
 * because the constructor is private.
 */
public final class ActivityNewPolicyBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts the inflated root to ConstraintLayout, so a layout
   * with another top-level type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bioData;

  @NonNull
  public final ImageView bioDataCircle;

  @NonNull
  public final MaterialTextView bioDataTV;

  /**
   * The Spinner and the carMakeET text field are separate required views, so removing either from
   * the layout makes bind throw.
   */
  @NonNull
  public final Spinner carMake;

  @NonNull
  public final TextInputEditText carMakeET;

  @NonNull
  public final TextInputEditText carModelET;

  @NonNull
  public final TextInputEditText chassisNumberET;

  @NonNull
  public final TextInputEditText emailET;

  @NonNull
  public final TextInputEditText idNumberET;

  @NonNull
  public final TextInputEditText kraET;

  /**
   * Declared only as View, so a view of any class with this id satisfies the lookup in bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextInputEditText msisdnET;

  @NonNull
  public final TextInputEditText nameET;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final ImageView passwordCircle;

  @NonNull
  public final TextInputEditText periodET;

  @NonNull
  public final TextInputEditText productET;

  @NonNull
  public final TextInputEditText registrationNumberET;

  @NonNull
  public final TextInputEditText seatingCapacityET;

  @NonNull
  public final MaterialTextView seatingCapacityTV;

  @NonNull
  public final TextInputEditText startDateET;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final TextInputEditText tonnageET;

  @NonNull
  public final MaterialTextView tonnageTV;

  @NonNull
  public final LinearLayout vehicleDetailsLayout;

  @NonNull
  public final MaterialTextView vehicleDetailsTV;

  /**
   * Only stores references; it checks nothing, because bind rejects any null view before calling
   * it. Many parameters share the type TextInputEditText, so swapping two of them in the call from
   * bind would still compile and silently wire the wrong fields.
   */
  private ActivityNewPolicyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout bioData, @NonNull ImageView bioDataCircle,
      @NonNull MaterialTextView bioDataTV, @NonNull Spinner carMake,
      @NonNull TextInputEditText carMakeET, @NonNull TextInputEditText carModelET,
      @NonNull TextInputEditText chassisNumberET, @NonNull TextInputEditText emailET,
      @NonNull TextInputEditText idNumberET, @NonNull TextInputEditText kraET, @NonNull View line,
      @NonNull TextInputEditText msisdnET, @NonNull TextInputEditText nameET,
      @NonNull MaterialButton next, @NonNull ImageView passwordCircle,
      @NonNull TextInputEditText periodET, @NonNull TextInputEditText productET,
      @NonNull TextInputEditText registrationNumberET,
      @NonNull TextInputEditText seatingCapacityET,
      @NonNull MaterialTextView seatingCapacityTV, @NonNull TextInputEditText startDateET,
      @NonNull MaterialTextView title, @NonNull TextInputEditText tonnageET,
      @NonNull MaterialTextView tonnageTV, @NonNull LinearLayout vehicleDetailsLayout,
      @NonNull MaterialTextView vehicleDetailsTV) {
    this.rootView = rootView;
    this.back = back;
    this.bioData = bioData;
    this.bioDataCircle = bioDataCircle;
    this.bioDataTV = bioDataTV;
    this.carMake = carMake;
    this.carMakeET = carMakeET;
    this.carModelET = carModelET;
    this.chassisNumberET = chassisNumberET;
    this.emailET = emailET;
    this.idNumberET = idNumberET;
    this.kraET = kraET;
    this.line = line;
    this.msisdnET = msisdnET;
    this.nameET = nameET;
    this.next = next;
    this.passwordCircle = passwordCircle;
    this.periodET = periodET;
    this.productET = productET;
    this.registrationNumberET = registrationNumberET;
    this.seatingCapacityET = seatingCapacityET;
    this.seatingCapacityTV = seatingCapacityTV;
    this.startDateET = startDateET;
    this.title = title;
    this.tonnageET = tonnageET;
    this.tonnageTV = tonnageTV;
    this.vehicleDetailsLayout = vehicleDetailsLayout;
    this.vehicleDetailsTV = vehicleDetailsTV;
  }

  /**
   * Returns exactly the root that was passed to bind, typed as ConstraintLayout to satisfy the
   * ViewBinding contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent: the layout gets no parent layout parameters and stays detached from
   * any hierarchy.
   */
  @NonNull
  public static ActivityNewPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot fixed to false, so the parent only supplies layout parameters, then
   * adds the root itself when asked. attachToParent set to true with a null parent therefore
   * throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityNewPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Either path ends in bind, which still throws if the inflated layout lacks any required id.
    return bind(root);
  }

  /**
   * Checks every required view before building anything, so the caller gets either a fully
   * populated binding or an exception, never a partial object.
   */
  @NonNull
  public static ActivityNewPolicyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call, and id keeps the
    // last id tried, which is the missing one. Lookups run in field order. If carMake and nameET
    // are both absent, the message names carMake, and nameET is never looked up.
    missingId: {
      id = R.id.back;
      // findChildViewById returns null when no view under rootView has the id. The result is cast
      // to the declared type, so a view with the right id but an incompatible class throws
      // ClassCastException instead of taking the null branch.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bioData;
      LinearLayout bioData = ViewBindings.findChildViewById(rootView, id);
      if (bioData == null) {
        break missingId;
      }

      id = R.id.bioDataCircle;
      ImageView bioDataCircle = ViewBindings.findChildViewById(rootView, id);
      if (bioDataCircle == null) {
        break missingId;
      }

      id = R.id.bioDataTV;
      MaterialTextView bioDataTV = ViewBindings.findChildViewById(rootView, id);
      if (bioDataTV == null) {
        break missingId;
      }

      id = R.id.carMake;
      Spinner carMake = ViewBindings.findChildViewById(rootView, id);
      if (carMake == null) {
        break missingId;
      }

      id = R.id.carMakeET;
      TextInputEditText carMakeET = ViewBindings.findChildViewById(rootView, id);
      if (carMakeET == null) {
        break missingId;
      }

      id = R.id.carModelET;
      TextInputEditText carModelET = ViewBindings.findChildViewById(rootView, id);
      if (carModelET == null) {
        break missingId;
      }

      id = R.id.chassisNumberET;
      TextInputEditText chassisNumberET = ViewBindings.findChildViewById(rootView, id);
      if (chassisNumberET == null) {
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

      id = R.id.kraET;
      TextInputEditText kraET = ViewBindings.findChildViewById(rootView, id);
      if (kraET == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.msisdnET;
      TextInputEditText msisdnET = ViewBindings.findChildViewById(rootView, id);
      if (msisdnET == null) {
        break missingId;
      }

      id = R.id.nameET;
      TextInputEditText nameET = ViewBindings.findChildViewById(rootView, id);
      if (nameET == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.passwordCircle;
      ImageView passwordCircle = ViewBindings.findChildViewById(rootView, id);
      if (passwordCircle == null) {
        break missingId;
      }

      id = R.id.periodET;
      TextInputEditText periodET = ViewBindings.findChildViewById(rootView, id);
      if (periodET == null) {
        break missingId;
      }

      id = R.id.productET;
      TextInputEditText productET = ViewBindings.findChildViewById(rootView, id);
      if (productET == null) {
        break missingId;
      }

      id = R.id.registrationNumberET;
      TextInputEditText registrationNumberET = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumberET == null) {
        break missingId;
      }

      id = R.id.seatingCapacityET;
      TextInputEditText seatingCapacityET = ViewBindings.findChildViewById(rootView, id);
      if (seatingCapacityET == null) {
        break missingId;
      }

      id = R.id.seatingCapacityTV;
      MaterialTextView seatingCapacityTV = ViewBindings.findChildViewById(rootView, id);
      if (seatingCapacityTV == null) {
        break missingId;
      }

      id = R.id.startDateET;
      TextInputEditText startDateET = ViewBindings.findChildViewById(rootView, id);
      if (startDateET == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tonnageET;
      TextInputEditText tonnageET = ViewBindings.findChildViewById(rootView, id);
      if (tonnageET == null) {
        break missingId;
      }

      id = R.id.tonnageTV;
      MaterialTextView tonnageTV = ViewBindings.findChildViewById(rootView, id);
      if (tonnageTV == null) {
        break missingId;
      }

      id = R.id.vehicleDetailsLayout;
      LinearLayout vehicleDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetailsLayout == null) {
        break missingId;
      }

      id = R.id.vehicleDetailsTV;
      MaterialTextView vehicleDetailsTV = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetailsTV == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast here assumes the layout root is a
      // ConstraintLayout.
      return new ActivityNewPolicyBinding((ConstraintLayout) rootView, back, bioData, bioDataCircle,
          bioDataTV, carMake, carMakeET, carModelET, chassisNumberET, emailET, idNumberET, kraET,
          line, msisdnET, nameET, next, passwordCircle, periodET, productET, registrationNumberET,
          seatingCapacityET, seatingCapacityTV, startDateET, title, tonnageET, tonnageTV,
          vehicleDetailsLayout, vehicleDetailsTV);
    }
    // getResourceName turns the numeric id into a readable name in package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a layout missing a view fails before any field is used rather than
    // as a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
