/*
 * Gives typed handles to the views of the monthly report layout, so callers need no lookups of
 * their own. Both inflate overloads inflate the layout and pass its root to bind, and bind can
 * also be called on a root inflated elsewhere. bind finds eleven child views by ID and hands them,
 * with the root, to the private constructor. The constructor sets every field once, so a binding
 * always points at the same views, and a missing view makes bind throw instead of returning a
 * partial binding.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.welnolin.ibima.R;

public final class ActivityMonthlyReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final MaterialTextView description;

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
  public final LinearLayout toolBar;

  @NonNull
  public final MaterialTextView totalLabel;

  /**
   * Private, so instances come only from bind, after each view argument has been checked for null.
   */
  private ActivityMonthlyReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView back,
      @NonNull MaterialTextView description, @NonNull ExpandableListView expendableListView,
      @NonNull LinearLayout noClients, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView title,
      @NonNull MaterialTextView titleLabel, @NonNull LinearLayout toolBar,
      @NonNull MaterialTextView totalLabel) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.back = back;
    this.description = description;
    this.expendableListView = expendableListView;
    this.noClients = noClients;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
    this.titleLabel = titleLabel;
    this.toolBar = toolBar;
    this.totalLabel = totalLabel;
  }

  /**
   * Returns the same root view that bind received, already typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attaching, the root is inflated detached, and the layout_ attributes
   * on its root element get no parent to produce LayoutParams from.
   */
  @NonNull
  public static ActivityMonthlyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonthlyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, but the parent is still passed so the root's layout_
    // attributes become LayoutParams suited to that parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_monthly_report, parent, false);
    // When attachToParent is true the root is added as the parent's last child, which requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so view lookup and validation happen in one place whichever way the
    // layout was inflated.
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches the root's descendants but
   * not the root itself. The IDs are checked in alphabetical order, so when several views are
   * missing, the error names the first of them alphabetically.
   */
  @NonNull
  public static ActivityMonthlyReportBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one breaks out
    // with its ID kept in `id` for the error message.
    int id;
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Example: if the layout lacks this view, animationView and back have already been found, id
      // now holds R.id.description, the lookup returns null, and control skips the constructor
      // call and reaches the throw with that ID.
      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      MaterialTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.toolBar;
      LinearLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.totalLabel;
      MaterialTextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new ActivityMonthlyReportBinding((ConstraintLayout) rootView, animationView, back,
          description, expendableListView, noClients, progressBar, swipeRefreshLayout, title,
          titleLabel, toolBar, totalLabel);
    }
    // Converts the numeric ID into its full package:type/entry resource name, so the message says
    // which view is missing rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise on bind: a caller either gets a complete binding or
    // an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
