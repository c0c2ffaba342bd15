/*
 * Gives the incident details screen typed, non-null references to the views of
 * R.layout.activity_incident_details: a back image, a title and twelve further text views. inflate
 * builds the tree and hands its root to bind. bind resolves each view by id in a fixed order and
 * passes all fourteen to the private constructor, and bind alone can wrap a tree inflated
 * elsewhere. A binding cannot be changed once built.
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

import com.google.android.material.textview.MaterialTextView;
import com.welnolin.ibima.R;

public final class ActivityIncidentDetailsBinding implements ViewBinding {
  /**
   * Top of the tree, reachable only through getRoot; the fourteen public fields below are all
   * found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final MaterialTextView dateOfIncidentTV;

  @NonNull
  public final MaterialTextView descriptionTV;

  @NonNull
  public final MaterialTextView endDateTV;

  @NonNull
  public final MaterialTextView locationOfIncidentTV;

  @NonNull
  public final MaterialTextView makeTV;

  @NonNull
  public final MaterialTextView nameTV;

  @NonNull
  public final MaterialTextView numberOfInjuriesTV;

  @NonNull
  public final MaterialTextView policeStationReportedTV;

  @NonNull
  public final MaterialTextView productTV;

  @NonNull
  public final MaterialTextView registrationNumberTV;

  @NonNull
  public final MaterialTextView startDateTV;

  @NonNull
  public final MaterialTextView statusTV;

  @NonNull
  public final MaterialTextView title;

  private ActivityIncidentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull MaterialTextView dateOfIncidentTV,
      @NonNull MaterialTextView descriptionTV, @NonNull MaterialTextView endDateTV,
      @NonNull MaterialTextView locationOfIncidentTV, @NonNull MaterialTextView makeTV,
      @NonNull MaterialTextView nameTV, @NonNull MaterialTextView numberOfInjuriesTV,
      @NonNull MaterialTextView policeStationReportedTV, @NonNull MaterialTextView productTV,
      @NonNull MaterialTextView registrationNumberTV, @NonNull MaterialTextView startDateTV,
      @NonNull MaterialTextView statusTV, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.dateOfIncidentTV = dateOfIncidentTV;
    this.descriptionTV = descriptionTV;
    this.endDateTV = endDateTV;
    this.locationOfIncidentTV = locationOfIncidentTV;
    this.makeTV = makeTV;
    this.nameTV = nameTV;
    this.numberOfInjuriesTV = numberOfInjuriesTV;
    this.policeStationReportedTV = policeStationReportedTV;
    this.productTV = productTV;
    this.registrationNumberTV = registrationNumberTV;
    this.startDateTV = startDateTV;
    this.statusTV = statusTV;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncidentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncidentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false so it can supply layout params while
    // the returned view is still the root; the add is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_incident_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncidentDetailsBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below, with its id.
    int id;
    // Lookups run in the order of the fields, and only the first missing one is reported; if back,
    // dateOfIncidentTV and descriptionTV exist but endDateTV does not, id holds R.id.endDateTV at
    // the break and the ten lookups after it never run.
    missingId: {
      id = R.id.back;
      // ViewBindings.findChildViewById searches the views under rootView, so an id carried by
      // rootView itself would not be found here.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.dateOfIncidentTV;
      MaterialTextView dateOfIncidentTV = ViewBindings.findChildViewById(rootView, id);
      if (dateOfIncidentTV == null) {
        break missingId;
      }

      id = R.id.descriptionTV;
      MaterialTextView descriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTV == null) {
        break missingId;
      }

      id = R.id.endDateTV;
      MaterialTextView endDateTV = ViewBindings.findChildViewById(rootView, id);
      if (endDateTV == null) {
        break missingId;
      }

      id = R.id.locationOfIncidentTV;
      MaterialTextView locationOfIncidentTV = ViewBindings.findChildViewById(rootView, id);
      if (locationOfIncidentTV == null) {
        break missingId;
      }

      id = R.id.makeTV;
      MaterialTextView makeTV = ViewBindings.findChildViewById(rootView, id);
      if (makeTV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      MaterialTextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.numberOfInjuriesTV;
      MaterialTextView numberOfInjuriesTV = ViewBindings.findChildViewById(rootView, id);
      if (numberOfInjuriesTV == null) {
        break missingId;
      }

      id = R.id.policeStationReportedTV;
      MaterialTextView policeStationReportedTV = ViewBindings.findChildViewById(rootView, id);
      if (policeStationReportedTV == null) {
        break missingId;
      }

      id = R.id.productTV;
      MaterialTextView productTV = ViewBindings.findChildViewById(rootView, id);
      if (productTV == null) {
        break missingId;
      }

      id = R.id.registrationNumberTV;
      MaterialTextView registrationNumberTV = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumberTV == null) {
        break missingId;
      }

      id = R.id.startDateTV;
      MaterialTextView startDateTV = ViewBindings.findChildViewById(rootView, id);
      if (startDateTV == null) {
        break missingId;
      }

      id = R.id.statusTV;
      MaterialTextView statusTV = ViewBindings.findChildViewById(rootView, id);
      if (statusTV == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast requires the layout's top view to
      // be a ConstraintLayout, otherwise ClassCastException is thrown instead of the missing-view
      // error.
      return new ActivityIncidentDetailsBinding((ConstraintLayout) rootView, back, dateOfIncidentTV,
          descriptionTV, endDateTV, locationOfIncidentTV, makeTV, nameTV, numberOfInjuriesTV,
          policeStationReportedTV, productTV, registrationNumberTV, startDateTV, statusTV, title);
    }
    // getResourceName turns the numeric id into its package:type/name text, which is what the
    // exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
