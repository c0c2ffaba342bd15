/*
 * Inflates activity_report_incident and binds its nine required children: the back image, seven
 * text inputs and the submit button. inflate passes the new view tree to bind, which looks up
 * every id in a fixed order and either builds the binding through the private constructor or
 * throws a NullPointerException naming the first missing id. The root must be a ConstraintLayout,
 * and each child must have the declared class.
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
import com.welnolin.ibima.R;

/**
 * Holds the incident report form: seven text inputs, the back image and the submit button.
 * dateOfIncident and timeOfIncident are inputs filled by the pickers.
 */
public final class ActivityReportIncidentBinding implements ViewBinding {
  /**
   * The root bind received and cast; getRoot returns this object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextInputEditText dateOfIncident;

  @NonNull
  public final TextInputEditText description;

  @NonNull
  public final TextInputEditText locationOfIncident;

  @NonNull
  public final TextInputEditText numberOfInjuries;

  @NonNull
  public final TextInputEditText policeStationReported;

  @NonNull
  public final TextInputEditText registrationNumber;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final TextInputEditText timeOfIncident;

  /**
   * Private constructor called only from bind after all nine lookups succeeded, so no field is
   * ever null.
   */
  private ActivityReportIncidentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextInputEditText dateOfIncident, @NonNull TextInputEditText description,
      @NonNull TextInputEditText locationOfIncident, @NonNull TextInputEditText numberOfInjuries,
      @NonNull TextInputEditText policeStationReported,
      @NonNull TextInputEditText registrationNumber, @NonNull MaterialButton submit,
      @NonNull TextInputEditText timeOfIncident) {
    this.rootView = rootView;
    this.back = back;
    this.dateOfIncident = dateOfIncident;
    this.description = description;
    this.locationOfIncident = locationOfIncident;
    this.numberOfInjuries = numberOfInjuries;
    this.policeStationReported = policeStationReported;
    this.registrationNumber = registrationNumber;
    this.submit = submit;
    this.timeOfIncident = timeOfIncident;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportIncidentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the root returns detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportIncidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the call returns the layout root, the view bind
    // searches.
    View root = inflater.inflate(R.layout.activity_report_incident, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportIncidentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.dateOfIncident;
      // The seven inputs share TextInputEditText, so bind checks only that each id exists with
      // that class; swapped ids between two inputs in the layout would still bind.
      TextInputEditText dateOfIncident = ViewBindings.findChildViewById(rootView, id);
      if (dateOfIncident == null) {
        break missingId;
      }

      id = R.id.description;
      TextInputEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.locationOfIncident;
      TextInputEditText locationOfIncident = ViewBindings.findChildViewById(rootView, id);
      if (locationOfIncident == null) {
        break missingId;
      }

      id = R.id.numberOfInjuries;
      TextInputEditText numberOfInjuries = ViewBindings.findChildViewById(rootView, id);
      if (numberOfInjuries == null) {
        break missingId;
      }

      id = R.id.policeStationReported;
      TextInputEditText policeStationReported = ViewBindings.findChildViewById(rootView, id);
      if (policeStationReported == null) {
        break missingId;
      }

      id = R.id.registrationNumber;
      TextInputEditText registrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumber == null) {
        break missingId;
      }

      id = R.id.submit;
      // The lookup order puts submit before timeOfIncident, so when both are absent the error
      // names submit.
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.timeOfIncident;
      TextInputEditText timeOfIncident = ViewBindings.findChildViewById(rootView, id);
      if (timeOfIncident == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityReportIncidentBinding((ConstraintLayout) rootView, back, dateOfIncident,
          description, locationOfIncident, numberOfInjuries, policeStationReported,
          registrationNumber, submit, timeOfIncident);
    }
    // Only a break reaches here; the id still held from the failed lookup becomes its
    // package:id/entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
