/*
 * Binds the production layout's eight views to final fields: an animation, three texts, an
 * expandable list, the empty-state row, a progress bar and the swipe-refresh container. The
 * three-argument inflate takes a container but never lets the inflater attach to it, then passes
 * the new tree to bind. bind searches the tree in a fixed order and either returns a binding with
 * all fields set or throws, naming the first id it could not find. A caller therefore never sees a
 * partly bound screen. getRoot returns the layout's top view.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.welnolin.ibima.R;

/**
 * Holds the views of R.layout.fragment_production, the same set as fragment_commission. The
 * root is a ConstraintLayout, which ProductionFragment relies on.
 */
public final class FragmentProductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialTextView description;

  /**
   * Looked up by R.id.expendableListView spelled exactly as it stands, so the layout must use that
   * same id.
   */
  @NonNull
  public final ExpandableListView expendableListView;

  /**
   * Typed as LinearLayout, so bind fails with ClassCastException if the layout gives this id to
   * another kind of view.
   */
  @NonNull
  public final LinearLayout noClients;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The lookup reaches views at any depth under the root, so it does not matter to bind whether
   * the list sits inside this container.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialTextView titleLabel;

  @NonNull
  public final MaterialTextView totalLabel;

  /**
   * Arguments arrive in the same order bind looks them up. Swapping two of the same type, such as
   * titleLabel and totalLabel, would still compile but bind the wrong views.
   */
  private FragmentProductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull MaterialTextView description,
      @NonNull ExpandableListView expendableListView, @NonNull LinearLayout noClients,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull MaterialTextView titleLabel, @NonNull MaterialTextView totalLabel) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.description = description;
    this.expendableListView = expendableListView;
    this.noClients = noClients;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleLabel = titleLabel;
    this.totalLabel = totalLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the root, not the parent, is returned and bound. The parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_production, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductionBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id still set to that view's ID.
    int id;
    missingId: {
      // Example: if only totalLabel is missing, seven lookups succeed, id ends as R.id.totalLabel
      // and the message names that id.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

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

      id = R.id.titleLabel;
      MaterialTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.totalLabel;
      MaterialTextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new FragmentProductionBinding((ConstraintLayout) rootView, animationView, description,
          expendableListView, noClients, progressBar, swipeRefreshLayout, titleLabel, totalLabel);
    }
    // getResourceName gives the package-qualified name of the failed id, which the message then
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
