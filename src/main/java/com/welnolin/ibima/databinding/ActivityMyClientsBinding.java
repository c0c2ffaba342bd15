/*
 * Gives typed handles to the views of the client list layout, so the screen can drive its list,
 * search box, refresh gesture and empty-state views without its own lookups. The two inflate
 * overloads inflate the layout and pass its root to bind, and bind also takes a root inflated
 * elsewhere. bind finds ten child views by ID, throws if any is absent, and otherwise passes them
 * with the root to the private constructor, which sets each final field once.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.welnolin.ibima.R;

public final class ActivityMyClientsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final LinearLayout noClients;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Despite the name, this is the SearchView widget itself; the next field, searchView, holds a
   * RelativeLayout. The names match the layout IDs, not the types.
   */
  @NonNull
  public final SearchView searchET;

  @NonNull
  public final RelativeLayout searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialTextView title;

  /**
   * Only bind calls this, passing views that have already been checked for null.
   */
  private ActivityMyClientsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView back,
      @NonNull MaterialTextView description, @NonNull LinearLayout noClients,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull SearchView searchET, @NonNull RelativeLayout searchView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.back = back;
    this.description = description;
    this.noClients = noClients;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchET = searchET;
    this.searchView = searchView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
  }

  /**
   * Returns the root view that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root element's layout_ attributes have nothing to
   * produce LayoutParams from.
   */
  @NonNull
  public static ActivityMyClientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyClientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true; passing the parent
    // still yields LayoutParams suited to it, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_my_clients, parent, false);
    // Adds the root as the parent's last child, which needs a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end in bind, so lookup and validation happen in one place.
    return bind(root);
  }

  /**
   * Searches only the root's descendants, through ViewBindings.findChildViewById. The IDs are
   * checked in alphabetical order, searchET before searchView, so the first missing one
   * alphabetically is the one reported.
   */
  @NonNull
  public static ActivityMyClientsBinding bind(@NonNull View rootView) {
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

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Example: in a layout without this ID, the six lookups before it succeed, id is set to
      // R.id.searchET, the null check breaks out, and the exception names searchET.
      id = R.id.searchET;
      SearchView searchET = ViewBindings.findChildViewById(rootView, id);
      if (searchET == null) {
        break missingId;
      }

      id = R.id.searchView;
      RelativeLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all ten lookups return a view.
      return new ActivityMyClientsBinding((ConstraintLayout) rootView, animationView, back,
          description, noClients, progressBar, recyclerView, searchET, searchView,
          swipeRefreshLayout, title);
    }
    // Turns the failing numeric ID into its full resource name so the exception message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, keeping bind's @NonNull promise that a caller gets either
    // a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
