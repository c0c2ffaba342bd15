/*
 * Inflates activity_recruits and binds its seven required children: the back image, the floating
 * action button, the no-recruits layout, the progress bar, the recycler list, the search view and
 * the refresh container. Both inflate methods lead to bind, which looks each id up in a fixed
 * order and either calls the private constructor or throws a NullPointerException naming the first
 * missing id. The root must be a ConstraintLayout for the final cast.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welnolin.ibima.R;

/**
 * Holds the recruit list views, including the search field and the floating action button.
 * All fields are final and non-null once bound.
 */
public final class ActivityRecruitsBinding implements ViewBinding {
  /**
   * The root given to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout noRecruits;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchET;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so a binding exists only after bind found every child with the declared class.
   */
  private ActivityRecruitsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull FloatingActionButton fab, @NonNull LinearLayout noRecruits,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull SearchView searchET, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.back = back;
    this.fab = fab;
    this.noRecruits = noRecruits;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchET = searchET;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecruitsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params and stays detached; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecruitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the return value is the layout root, which bind
    // searches.
    View root = inflater.inflate(R.layout.activity_recruits, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecruitsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one breaks out
    // with its ID kept in `id` for the error message.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.fab;
      // The view under the fab id must be a material FloatingActionButton; another class raises
      // ClassCastException here.
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.noRecruits;
      LinearLayout noRecruits = ViewBindings.findChildViewById(rootView, id);
      if (noRecruits == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The recycler list must be the androidx RecyclerView; the framework has no such widget to
      // match instead.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchET;
      // This is the framework android.widget.SearchView, whose listeners the activity uses.
      SearchView searchET = ViewBindings.findChildViewById(rootView, id);
      if (searchET == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The last lookup: if both searchET and swipeRefreshLayout are absent, the error names
      // searchET.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityRecruitsBinding((ConstraintLayout) rootView, back, fab, noRecruits,
          progressBar, recyclerView, searchET, swipeRefreshLayout);
    }
    // Only a break reaches here; the failing id's package:id/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
