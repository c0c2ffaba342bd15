/*
 * Inflates activity_commission_statement and binds five required children: the back image, the
 * expandable list, the empty-state layout, the progress bar and the refresh container. The inflate
 * methods only create the view tree and pass it to bind; bind looks each id up in turn and either
 * constructs the binding or stops with a NullPointerException naming the first absent id. The root
 * must be a ConstraintLayout for the final cast.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnolin.ibima.R;

/**
 * Holds the views of activity_commission_statement. Its list id is expandableListView, unlike
 * the expendableListView of the report layouts.
 */
public final class ActivityCommissionStatementBinding implements ViewBinding {
  /**
   * The root handed to bind, kept privately and returned by getRoot; the binding holds no other
   * state beyond the five child references.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final LinearLayout noTransactions;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances come only from bind, after every child reference was found and is
   * non-null.
   */
  private ActivityCommissionStatementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull ExpandableListView expandableListView,
      @NonNull LinearLayout noTransactions, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.back = back;
    this.expandableListView = expandableListView;
    this.noTransactions = noTransactions;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommissionStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommissionStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the call returns the layout root itself; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_commission_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommissionStatementBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below, with its id.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.expandableListView;
      // A view under this id that is not an ExpandableListView fails with ClassCastException at
      // this assignment, not with the missing-view message.
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.noTransactions;
      LinearLayout noTransactions = ViewBindings.findChildViewById(rootView, id);
      if (noTransactions == null) {
        break missingId;
      }

      // Checked after noTransactions: with both noTransactions and progressBar absent, only
      // noTransactions is reported, since the block exits at the first gap.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityCommissionStatementBinding((ConstraintLayout) rootView, back,
          expandableListView, noTransactions, progressBar, swipeRefreshLayout);
    }
    // Runs only after a break; id still holds the last looked-up value, whose package:id/entry
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
