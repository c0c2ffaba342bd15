/*
 * Binds the entry_incidents layout, whose root is a LinearLayout, to five final MaterialTextView
 * fields. The inflate overloads build the tree and pass its root to bind. bind checks each id in
 * turn and either builds the binding or throws a NullPointerException naming the first absent
 * view.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.welnolin.ibima.R;

public final class EntryIncidentsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns a LinearLayout and bind casts the given view to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView nameTV;

  @NonNull
  public final MaterialTextView statusLabel;

  @NonNull
  public final MaterialTextView statusTV;

  @NonNull
  public final MaterialTextView vehicleDetails;

  @NonNull
  public final MaterialTextView vehicleDetailsTV;

  private EntryIncidentsBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView nameTV,
      @NonNull MaterialTextView statusLabel, @NonNull MaterialTextView statusTV,
      @NonNull MaterialTextView vehicleDetails, @NonNull MaterialTextView vehicleDetailsTV) {
    this.rootView = rootView;
    this.nameTV = nameTV;
    this.statusLabel = statusLabel;
    this.statusTV = statusTV;
    this.vehicleDetails = vehicleDetails;
    this.vehicleDetailsTV = vehicleDetailsTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryIncidentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryIncidentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true the root is added to parent just below, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.entry_incidents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryIncidentsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // The order nameTV, statusLabel, statusTV, vehicleDetails, vehicleDetailsTV decides which id
    // an error names. With only statusTV and vehicleDetailsTV absent, it names statusTV.
    missingId: {
      id = R.id.nameTV;
      MaterialTextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      MaterialTextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.statusTV;
      MaterialTextView statusTV = ViewBindings.findChildViewById(rootView, id);
      if (statusTV == null) {
        break missingId;
      }

      id = R.id.vehicleDetails;
      MaterialTextView vehicleDetails = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetails == null) {
        break missingId;
      }

      id = R.id.vehicleDetailsTV;
      MaterialTextView vehicleDetailsTV = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetailsTV == null) {
        break missingId;
      }

      // The root is cast, not searched for, so bind on a view that is not a LinearLayout throws
      // ClassCastException here.
      return new EntryIncidentsBinding((LinearLayout) rootView, nameTV, statusLabel, statusTV,
          vehicleDetails, vehicleDetailsTV);
    }
    // Reached only when a lookup broke out, so id holds that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
