/*
 * Inflates activity_daily_report and binds its eight required children: the back image, the
 * expandable list, the no-clients layout, the progress bar, the refresh container, a title text
 * and two label texts. Callers go through inflate or bind; bind checks every id in order and
 * either calls the private constructor or throws a NullPointerException naming the first missing
 * id. The root must be a ConstraintLayout, and each child must match the declared class.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.welnolin.ibima.R;

/**
 * Holds the daily report views. The field names match the layout IDs exactly, including
 * expendableListView.
 */
public final class ActivityDailyReportBinding implements ViewBinding {
  /**
   * The root passed to bind and returned as is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ExpandableListView expendableListView;

  @NonNull
  public final LinearLayout noClients;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialTextView titleLabel;

  @NonNull
  public final MaterialTextView totalLabel;

  /**
   * Private, so the only instances are those bind built after all eight lookups succeeded.
   */
  private ActivityDailyReportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ExpandableListView expendableListView, @NonNull LinearLayout noClients,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView title, @NonNull MaterialTextView titleLabel,
      @NonNull MaterialTextView totalLabel) {
    this.rootView = rootView;
    this.back = back;
    this.expendableListView = expendableListView;
    this.noClients = noClients;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
    this.titleLabel = titleLabel;
    this.totalLabel = totalLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attach stays false so the returned view is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_daily_report, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyReportBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below, with its id.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.expendableListView;
      ExpandableListView expendableListView = ViewBindings.findChildViewById(rootView, id);
      if (expendableListView == null) {
        break missingId;
      }

      id = R.id.noClients;
      LinearLayout noClients = ViewBindings.findChildViewById(rootView, id);
      if (noClients == null) {
        break missingId;
      }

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

      id = R.id.title;
      // title is declared as TextView, so any TextView subclass under this id binds, including a
      // MaterialTextView.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      // titleLabel and totalLabel need a MaterialTextView; a plain TextView under either id raises
      // ClassCastException here.
      MaterialTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.totalLabel;
      MaterialTextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityDailyReportBinding((ConstraintLayout) rootView, back, expendableListView,
          noClients, progressBar, swipeRefreshLayout, title, titleLabel, totalLabel);
    }
    // Reached after a break only; the message ends with the id's package:id/entry name, for
    // example ending in id/totalLabel if that label alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
