/*
 * Binds the fragment_commission layout under a ConstraintLayout root, exposing eight views: a
 * Lottie animation, description, title and total text views, an ExpandableListView, a progress
 * bar, a SwipeRefreshLayout and a LinearLayout named noClients. inflate builds the view tree and
 * passes its root to bind; bind can also wrap a root the caller inflated. Every child is found
 * before the private constructor runs, so the fields are all non-null and final.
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

public final class FragmentCommissionBinding implements ViewBinding {
    /**
     * The layout's ConstraintLayout root; getRoot returns it with that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Lottie's animation view, one of the library types this binding depends on besides the
     * platform and Material widgets.
     */
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final MaterialTextView description;

    /**
     * Field and id both use the spelling expendableListView, so code and layout must keep that
     * exact name for the lookup to match.
     */
    @NonNull
    public final ExpandableListView expendableListView;

    @NonNull
    public final LinearLayout noClients;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Bound like the other children, by id, from below the root; the root itself is the
     * ConstraintLayout, not this layout.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final MaterialTextView titleLabel;

    @NonNull
    public final MaterialTextView totalLabel;

    /**
     * Private; the only caller is bind, after each of the eight lookups has returned a view.
     */
    private FragmentCommissionBinding(@NonNull ConstraintLayout rootView,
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

    /**
     * Detached inflation with no parent, so the root receives no parent-derived LayoutParams.
     */
    @NonNull
    public static FragmentCommissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the call return the fragment's root rather than parent, which
        // bind needs. Attaching then happens by hand, and only a non-null parent can be attached
        // to.
        View root = inflater.inflate(R.layout.fragment_commission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommissionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block holds eight lookups in field order. Setting id before each one
        // records which view is being searched, so a break carries that id to the error code
        // below.
        missingId: {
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
            // Typed as SwipeRefreshLayout; a view of another type under this id would fail the
            // cast on assignment, before the null check.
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

            // Reached only if no lookup broke out; a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new FragmentCommissionBinding((ConstraintLayout) rootView, animationView,
                    description, expendableListView, noClients, progressBar, swipeRefreshLayout,
                    titleLabel, totalLabel);
        }
        // Example: if the first five views are found but swipeRefreshLayout is not, id is
        // R.id.swipeRefreshLayout, and only that name is reported; titleLabel and totalLabel are
        // not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
