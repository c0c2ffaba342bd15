/*
 * Binds the fragment_invocation layout, whose field names and view types match the commission
 * binding exactly: a ConstraintLayout root with a Lottie animation, four further views for text,
 * lists and loading, a SwipeRefreshLayout and a noClients LinearLayout. The two classes share no
 * code, so an id change in one layout affects only its own binding. inflate produces the tree and
 * calls bind; bind looks up all eight children before constructing, so each public field is
 * non-null.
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

public final class FragmentInvocationBinding implements ViewBinding {
    /**
     * Root ConstraintLayout of fragment_invocation; getRoot hands back this exact object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Lottie view, found like every other child by its id below the root.
     */
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final MaterialTextView description;

    /**
     * The id is spelled expendableListView, and the lookup depends on the layout using that same
     * spelling.
     */
    @NonNull
    public final ExpandableListView expendableListView;

    @NonNull
    public final LinearLayout noClients;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * A SwipeRefreshLayout found among the root's children, separate from the ConstraintLayout
     * root itself.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final MaterialTextView titleLabel;

    @NonNull
    public final MaterialTextView totalLabel;

    /**
     * Reachable only through bind, which passes eight views it has already checked for null.
     */
    private FragmentInvocationBinding(@NonNull ConstraintLayout rootView,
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
     * Detached, parentless inflation: nothing is attached, and no parent shapes the root's
     * LayoutParams.
     */
    @NonNull
    public static FragmentInvocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInvocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as this layout's root instead of parent. The
        // manual addView that follows throws if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.fragment_invocation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInvocationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups proceed from animationView to totalLabel. The first null exits the block with id
        // still naming that view, so any later views are left unsearched.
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
            // The inferred type here is SwipeRefreshLayout, so a mismatched view under this id
            // fails on assignment with ClassCastException.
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

            // All eight views were found if control reaches here; the root must be a
            // ConstraintLayout for the cast to hold.
            return new FragmentInvocationBinding((ConstraintLayout) rootView, animationView,
                    description, expendableListView, noClients, progressBar, swipeRefreshLayout,
                    titleLabel, totalLabel);
        }
        // For instance, when only totalLabel is missing, the seven lookups before it succeed, id
        // ends at R.id.totalLabel, and the thrown message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
