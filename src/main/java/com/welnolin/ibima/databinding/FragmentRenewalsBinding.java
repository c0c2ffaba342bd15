/*
 * Inflates the renewals layout and holds its swipe-refresh container, recycler view, progress bar
 * and empty-state row as final fields. inflate honours the caller's attach flag by hand and passes
 * the new tree to bind. bind finds the four views in order and either builds the binding or
 * throws, naming the first missing id. The binding holds views only; adapters, refresh listeners
 * and visibility changes are left to whoever uses it.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnolin.ibima.R;

/**
 * Holds the views of fragment_renewals: the refreshable client list, its progress bar and the
 * empty-state row.
 */
public final class FragmentRenewalsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound whatever its visibility in the layout, so a caller can show or hide it without a null
   * check.
   */
  @NonNull
  public final LinearLayout noClients;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * No adapter or layout manager is set by the binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Called only from bind, after all four lookups have returned non-null.
   */
  private FragmentRenewalsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout noClients, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.noClients = noClients;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRenewalsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRenewalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the root, not the parent, is returned and bound. The parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_renewals, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRenewalsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentRenewalsBinding((ConstraintLayout) rootView, noClients, progressBar,
          recyclerView, swipeRefreshLayout);
    }
    // Reached only by a break, so id holds the id whose lookup returned null, for example
    // R.id.recyclerView when only the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
