/*
 * Gives typed handles to the twenty-two views of the motor policy details layout, so an activity
 * can fill and wire them without its own lookups. The two inflate overloads inflate the layout and
 * pass its root to bind, and bind also accepts a root inflated elsewhere. bind looks up each view
 * by ID in a fixed order, stops at the first one that is absent, and otherwise passes all of them
 * with the root to the private constructor. Every field is final and set only there, so the
 * returned object is either complete or never created.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.welnolin.ibima.R;

public final class ActivityMotorPolicyDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout downloadCertificate;

  @NonNull
  public final MaterialTextView emailTV;

  @NonNull
  public final MaterialTextView endDateTV;

  /**
   * The declared field types must match the elements in the layout: findChildViewById returns an
   * unchecked generic, so a mismatch surfaces as a ClassCastException at the assignment in bind,
   * not as a null.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final MaterialTextView makeTV;

  @NonNull
  public final MaterialTextView msisdnTV;

  @NonNull
  public final MaterialTextView nameTV;

  @NonNull
  public final MaterialTextView periodTV;

  @NonNull
  public final MaterialTextView premiumTV;

  @NonNull
  public final MaterialTextView productTV;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialTextView registrationNumberTV;

  @NonNull
  public final MaterialTextView requestCancellation;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout seatingCapacityLayout;

  @NonNull
  public final MaterialTextView seatingCapacityTV;

  @NonNull
  public final MaterialTextView startDateTV;

  @NonNull
  public final MaterialTextView statusTV;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final LinearLayout tonnageLayout;

  @NonNull
  public final MaterialTextView tonnageTV;

  /**
   * Only bind calls this, and it passes no nulls because each argument was checked first; the
   * argument order follows the alphabetical order of the IDs.
   */
  private ActivityMotorPolicyDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull LinearLayout downloadCertificate,
      @NonNull MaterialTextView emailTV, @NonNull MaterialTextView endDateTV,
      @NonNull FloatingActionButton fab, @NonNull MaterialTextView makeTV,
      @NonNull MaterialTextView msisdnTV, @NonNull MaterialTextView nameTV,
      @NonNull MaterialTextView periodTV, @NonNull MaterialTextView premiumTV,
      @NonNull MaterialTextView productTV, @NonNull ProgressBar progressBar,
      @NonNull MaterialTextView registrationNumberTV,
      @NonNull MaterialTextView requestCancellation, @NonNull ScrollView scrollView,
      @NonNull LinearLayout seatingCapacityLayout, @NonNull MaterialTextView seatingCapacityTV,
      @NonNull MaterialTextView startDateTV, @NonNull MaterialTextView statusTV,
      @NonNull MaterialTextView title, @NonNull LinearLayout tonnageLayout,
      @NonNull MaterialTextView tonnageTV) {
    this.rootView = rootView;
    this.back = back;
    this.downloadCertificate = downloadCertificate;
    this.emailTV = emailTV;
    this.endDateTV = endDateTV;
    this.fab = fab;
    this.makeTV = makeTV;
    this.msisdnTV = msisdnTV;
    this.nameTV = nameTV;
    this.periodTV = periodTV;
    this.premiumTV = premiumTV;
    this.productTV = productTV;
    this.progressBar = progressBar;
    this.registrationNumberTV = registrationNumberTV;
    this.requestCancellation = requestCancellation;
    this.scrollView = scrollView;
    this.seatingCapacityLayout = seatingCapacityLayout;
    this.seatingCapacityTV = seatingCapacityTV;
    this.startDateTV = startDateTV;
    this.statusTV = statusTV;
    this.title = title;
    this.tonnageLayout = tonnageLayout;
    this.tonnageTV = tonnageTV;
  }

  /**
   * Returns the root given to bind; this is the view to place in a window or a parent, while the
   * public fields point at its descendants.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes have nothing to produce
   * LayoutParams from and the caller must supply parameters when adding the view.
   */
  @NonNull
  public static ActivityMotorPolicyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotorPolicyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when attachToParent is true. Passing the parent
    // still lets the inflater build LayoutParams of the parent's type from the root's layout_
    // attributes.
    View root = inflater.inflate(R.layout.activity_motor_policy_details, parent, false);
    // Manual attaching adds the root as the parent's last child; with attachToParent true, parent
    // has to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Shared by both overloads, so every inflation path gets the same presence and type checks.
    return bind(root);
  }

  /**
   * Takes any view whose descendants carry all twenty-two IDs; the root itself is not searched,
   * only its children and their subtrees. The checks run in alphabetical order of ID, so when more
   * than one view is missing, the message names the alphabetically first.
   */
  @NonNull
  public static ActivityMotorPolicyDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one breaks out
    // with its ID kept in `id` for the error message.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.downloadCertificate;
      LinearLayout downloadCertificate = ViewBindings.findChildViewById(rootView, id);
      if (downloadCertificate == null) {
        break missingId;
      }

      id = R.id.emailTV;
      MaterialTextView emailTV = ViewBindings.findChildViewById(rootView, id);
      if (emailTV == null) {
        break missingId;
      }

      id = R.id.endDateTV;
      MaterialTextView endDateTV = ViewBindings.findChildViewById(rootView, id);
      if (endDateTV == null) {
        break missingId;
      }

      id = R.id.fab;
      // This is a Material FloatingActionButton, unlike the plain framework widgets around it, so
      // the layout element must be that class or a subclass.
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.makeTV;
      MaterialTextView makeTV = ViewBindings.findChildViewById(rootView, id);
      if (makeTV == null) {
        break missingId;
      }

      id = R.id.msisdnTV;
      MaterialTextView msisdnTV = ViewBindings.findChildViewById(rootView, id);
      if (msisdnTV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      MaterialTextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.periodTV;
      MaterialTextView periodTV = ViewBindings.findChildViewById(rootView, id);
      if (periodTV == null) {
        break missingId;
      }

      id = R.id.premiumTV;
      MaterialTextView premiumTV = ViewBindings.findChildViewById(rootView, id);
      if (premiumTV == null) {
        break missingId;
      }

      id = R.id.productTV;
      MaterialTextView productTV = ViewBindings.findChildViewById(rootView, id);
      if (productTV == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.registrationNumberTV;
      MaterialTextView registrationNumberTV = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumberTV == null) {
        break missingId;
      }

      id = R.id.requestCancellation;
      // Held as a MaterialTextView, not a button type, so the layout element with this ID must be
      // a MaterialTextView or a subclass of it.
      MaterialTextView requestCancellation = ViewBindings.findChildViewById(rootView, id);
      if (requestCancellation == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Example: if this ID is absent, the fifteen lookups before it have already succeeded, id
      // holds R.id.seatingCapacityLayout when the null check breaks out, and the exception names
      // that resource.
      id = R.id.seatingCapacityLayout;
      LinearLayout seatingCapacityLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatingCapacityLayout == null) {
        break missingId;
      }

      id = R.id.seatingCapacityTV;
      MaterialTextView seatingCapacityTV = ViewBindings.findChildViewById(rootView, id);
      if (seatingCapacityTV == null) {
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

      id = R.id.tonnageLayout;
      LinearLayout tonnageLayout = ViewBindings.findChildViewById(rootView, id);
      if (tonnageLayout == null) {
        break missingId;
      }

      id = R.id.tonnageTV;
      MaterialTextView tonnageTV = ViewBindings.findChildViewById(rootView, id);
      if (tonnageTV == null) {
        break missingId;
      }

      // Runs only after all twenty-two lookups succeed; the cast to ConstraintLayout assumes the
      // layout's root element has that type.
      return new ActivityMotorPolicyDetailsBinding((ConstraintLayout) rootView, back,
          downloadCertificate, emailTV, endDateTV, fab, makeTV, msisdnTV, nameTV, periodTV,
          premiumTV, productTV, progressBar, registrationNumberTV, requestCancellation, scrollView,
          seatingCapacityLayout, seatingCapacityTV, startDateTV, statusTV, title, tonnageLayout,
          tonnageTV);
    }
    // Looks up the resource name for the ID that failed, so the exception text identifies the view
    // by package, type and entry name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which matches the @NonNull contract on bind and makes a
    // layout that does not match this class fail at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
