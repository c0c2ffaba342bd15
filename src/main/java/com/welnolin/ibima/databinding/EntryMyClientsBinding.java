/*
 * Binds the entry_my_clients layout, a ConstraintLayout holding seven MaterialTextView children,
 * to final fields. Both inflate overloads produce the root and pass it to bind. bind finds each
 * child by id in a fixed order and, once all are present, casts the root and calls the private
 * constructor. The first id not found stops the search and becomes the message of a
 * NullPointerException.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.welnolin.ibima.R;

public final class EntryMyClientsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView endDateLabel;

  @NonNull
  public final MaterialTextView endDateTV;

  @NonNull
  public final MaterialTextView makeLabel;

  @NonNull
  public final MaterialTextView makeTV;

  /**
   * Uses the same R.id.nameTV constant as EntryIncidentsBinding. Lookups are confined to each
   * binding's own root, so the shared id does not mix the two layouts.
   */
  @NonNull
  public final MaterialTextView nameTV;

  @NonNull
  public final MaterialTextView registrationNumberLabel;

  @NonNull
  public final MaterialTextView registrationNumberTV;

  /**
   * Private; bind calls it only after all seven lookups have succeeded.
   */
  private EntryMyClientsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView endDateLabel, @NonNull MaterialTextView endDateTV,
      @NonNull MaterialTextView makeLabel, @NonNull MaterialTextView makeTV,
      @NonNull MaterialTextView nameTV, @NonNull MaterialTextView registrationNumberLabel,
      @NonNull MaterialTextView registrationNumberTV) {
    this.rootView = rootView;
    this.endDateLabel = endDateLabel;
    this.endDateTV = endDateTV;
    this.makeLabel = makeLabel;
    this.makeTV = makeTV;
    this.nameTV = nameTV;
    this.registrationNumberLabel = registrationNumberLabel;
    this.registrationNumberTV = registrationNumberTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not applied, and the caller adds
   * getRoot() where needed.
   */
  @NonNull
  public static EntryMyClientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryMyClientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns this layout's root rather than parent. The add
    // below makes attaching explicit and needs parent non-null.
    View root = inflater.inflate(R.layout.entry_my_clients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryMyClientsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Checked in field order. If makeTV and registrationNumberTV are both absent the message names
    // makeTV, and the later id is never searched.
    missingId: {
      id = R.id.endDateLabel;
      MaterialTextView endDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (endDateLabel == null) {
        break missingId;
      }

      id = R.id.endDateTV;
      MaterialTextView endDateTV = ViewBindings.findChildViewById(rootView, id);
      if (endDateTV == null) {
        break missingId;
      }

      id = R.id.makeLabel;
      MaterialTextView makeLabel = ViewBindings.findChildViewById(rootView, id);
      if (makeLabel == null) {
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

      id = R.id.registrationNumberLabel;
      MaterialTextView registrationNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumberLabel == null) {
        break missingId;
      }

      id = R.id.registrationNumberTV;
      MaterialTextView registrationNumberTV = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumberTV == null) {
        break missingId;
      }

      // The given root is cast, so a view that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new EntryMyClientsBinding((ConstraintLayout) rootView, endDateLabel, endDateTV,
          makeLabel, makeTV, nameTV, registrationNumberLabel, registrationNumberTV);
    }
    // Only a break reaches this line, so id holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
