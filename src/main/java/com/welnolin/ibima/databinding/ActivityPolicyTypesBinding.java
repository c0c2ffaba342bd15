/*
 * Holds typed references to the twelve views of the policy types layout. inflate builds the tree
 * from R.layout.activity_policy_types and passes its top view to bind; bind can also take a tree
 * inflated elsewhere. bind resolves every ID below that view, casts the top view to
 * ConstraintLayout and returns one instance whose fields are all non-null. It throws if any one of
 * the twelve is absent.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.welnolin.ibima.R;

public final class ActivityPolicyTypesBinding implements ViewBinding {
  /**
   * The inflated top view, reachable from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final MaterialTextView clientsTV;

  @NonNull
  public final LinearLayout commercial;

  @NonNull
  public final ImageView commissionImg;

  @NonNull
  public final MaterialTextView commissionTV;

  @NonNull
  public final LinearLayout motorPrivate;

  @NonNull
  public final LinearLayout motorbike;

  @NonNull
  public final MaterialTextView newCoverTV;

  @NonNull
  public final LinearLayout primeMover;

  @NonNull
  public final LinearLayout psv;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final LinearLayout tuktuk;

  /**
   * Private so that only bind, after checking every lookup, can create an instance; it stores
   * references and performs no validation of its own.
   */
  private ActivityPolicyTypesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull MaterialTextView clientsTV, @NonNull LinearLayout commercial,
      @NonNull ImageView commissionImg, @NonNull MaterialTextView commissionTV,
      @NonNull LinearLayout motorPrivate, @NonNull LinearLayout motorbike,
      @NonNull MaterialTextView newCoverTV, @NonNull LinearLayout primeMover,
      @NonNull LinearLayout psv, @NonNull MaterialTextView title, @NonNull LinearLayout tuktuk) {
    this.rootView = rootView;
    this.back = back;
    this.clientsTV = clientsTV;
    this.commercial = commercial;
    this.commissionImg = commissionImg;
    this.commissionTV = commissionTV;
    this.motorPrivate = motorPrivate;
    this.motorbike = motorbike;
    this.newCoverTV = newCoverTV;
    this.primeMover = primeMover;
    this.psv = psv;
    this.title = title;
    this.tuktuk = tuktuk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind was given, the one a caller attaches to a window or parent.
    return rootView;
  }

  @NonNull
  public static ActivityPolicyTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are dropped and the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // parent, keeping the later ConstraintLayout cast valid.
    View root = inflater.inflate(R.layout.activity_policy_types, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws
    // NullPointerException; the view is added before bind runs, so it remains attached if bind
    // fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyTypesBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      // The order of these lookups fixes which ID is reported: if motorbike and psv were both
      // missing, the message names motorbike, since it is checked first and the walk stops there.
      id = R.id.back;
      // findChildViewById looks only at descendants of rootView, not the root itself; a view of
      // another class under this ID fails with ClassCastException rather than the missing-view
      // message.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clientsTV;
      MaterialTextView clientsTV = ViewBindings.findChildViewById(rootView, id);
      if (clientsTV == null) {
        break missingId;
      }

      id = R.id.commercial;
      LinearLayout commercial = ViewBindings.findChildViewById(rootView, id);
      if (commercial == null) {
        break missingId;
      }

      id = R.id.commissionImg;
      ImageView commissionImg = ViewBindings.findChildViewById(rootView, id);
      if (commissionImg == null) {
        break missingId;
      }

      id = R.id.commissionTV;
      MaterialTextView commissionTV = ViewBindings.findChildViewById(rootView, id);
      if (commissionTV == null) {
        break missingId;
      }

      id = R.id.motorPrivate;
      LinearLayout motorPrivate = ViewBindings.findChildViewById(rootView, id);
      if (motorPrivate == null) {
        break missingId;
      }

      id = R.id.motorbike;
      LinearLayout motorbike = ViewBindings.findChildViewById(rootView, id);
      if (motorbike == null) {
        break missingId;
      }

      id = R.id.newCoverTV;
      MaterialTextView newCoverTV = ViewBindings.findChildViewById(rootView, id);
      if (newCoverTV == null) {
        break missingId;
      }

      id = R.id.primeMover;
      LinearLayout primeMover = ViewBindings.findChildViewById(rootView, id);
      if (primeMover == null) {
        break missingId;
      }

      id = R.id.psv;
      LinearLayout psv = ViewBindings.findChildViewById(rootView, id);
      if (psv == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tuktuk;
      LinearLayout tuktuk = ViewBindings.findChildViewById(rootView, id);
      if (tuktuk == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new ActivityPolicyTypesBinding((ConstraintLayout) rootView, back, clientsTV,
          commercial, commissionImg, commissionTV, motorPrivate, motorbike, newCoverTV,
          primeMover, psv, title, tuktuk);
    }
    // After a break, id holds the ID that failed, and getResourceName renders it in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
