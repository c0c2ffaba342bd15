/*
 * Holds typed references to the eight child views of the entry_quotation layout (seven text views
 * and a purchase button) under a ConstraintLayout root. Callers get an instance in one of two
 * ways: from inflate, which builds the layout from XML and then hands its root to bind, or from
 * bind directly with a view inflated elsewhere. bind resolves every child once, up front, so after
 * construction each field is non-null and no lookup is repeated later.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.welnolin.ibima.R;

public final class EntryQuotationBinding implements ViewBinding {
    /**
     * Root of the inflated layout; it is kept private and exposed only through getRoot, which is
     * the view a caller places in a parent or hands to a view holder.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView commissionLabel;

    @NonNull
    public final MaterialTextView commissionTV;

    @NonNull
    public final MaterialTextView nameTV;

    @NonNull
    public final MaterialTextView periodLabel;

    @NonNull
    public final MaterialTextView periodTV;

    @NonNull
    public final MaterialTextView premiumLabel;

    @NonNull
    public final MaterialTextView premiumTV;

    /**
     * The only non-text view in this layout, found by the purchase id; callers attach click
     * handling to this reference directly.
     */
    @NonNull
    public final MaterialButton purchase;

    /**
     * Private, so that instances come only from bind, which has already checked each argument for
     * null before calling here.
     */
    private EntryQuotationBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView commissionLabel,
            @NonNull MaterialTextView commissionTV, @NonNull MaterialTextView nameTV,
            @NonNull MaterialTextView periodLabel, @NonNull MaterialTextView periodTV,
            @NonNull MaterialTextView premiumLabel, @NonNull MaterialTextView premiumTV,
            @NonNull MaterialButton purchase) {
        this.rootView = rootView;
        this.commissionLabel = commissionLabel;
        this.commissionTV = commissionTV;
        this.nameTV = nameTV;
        this.periodLabel = periodLabel;
        this.periodTV = periodTV;
        this.premiumLabel = premiumLabel;
        this.premiumTV = premiumTV;
        this.purchase = purchase;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent: the root gets no LayoutParams built from a parent, and the returned
     * layout is left detached.
     */
    @NonNull
    public static EntryQuotationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EntryQuotationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested, so the call returns
        // the layout's own root rather than the parent; attaching is then done by hand. A null
        // parent with attachToParent true fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.entry_quotation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EntryQuotationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step writes its id into id before searching, so when a break leaves this block, id
        // names the first view that was not found, and the views after it are never searched. The
        // labelled block lets the one throw at the end serve all eight checks.
        missingId: {
            id = R.id.commissionLabel;
            MaterialTextView commissionLabel = ViewBindings.findChildViewById(rootView, id);
            if (commissionLabel == null) {
                break missingId;
            }

            id = R.id.commissionTV;
            MaterialTextView commissionTV = ViewBindings.findChildViewById(rootView, id);
            if (commissionTV == null) {
                break missingId;
            }

            id = R.id.nameTV;
            MaterialTextView nameTV = ViewBindings.findChildViewById(rootView, id);
            if (nameTV == null) {
                break missingId;
            }

            id = R.id.periodLabel;
            MaterialTextView periodLabel = ViewBindings.findChildViewById(rootView, id);
            if (periodLabel == null) {
                break missingId;
            }

            id = R.id.periodTV;
            MaterialTextView periodTV = ViewBindings.findChildViewById(rootView, id);
            if (periodTV == null) {
                break missingId;
            }

            id = R.id.premiumLabel;
            MaterialTextView premiumLabel = ViewBindings.findChildViewById(rootView, id);
            if (premiumLabel == null) {
                break missingId;
            }

            id = R.id.premiumTV;
            MaterialTextView premiumTV = ViewBindings.findChildViewById(rootView, id);
            if (premiumTV == null) {
                break missingId;
            }

            id = R.id.purchase;
            MaterialButton purchase = ViewBindings.findChildViewById(rootView, id);
            if (purchase == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The cast assumes the layout's root is
            // a ConstraintLayout, so binding a view of another type fails here with a
            // ClassCastException.
            return new EntryQuotationBinding((ConstraintLayout) rootView, commissionLabel, commissionTV, nameTV,
                    periodLabel, periodTV, premiumLabel, premiumTV, purchase);
        }
        // Example: if commissionLabel and commissionTV are found but nameTV is not, id still holds
        // R.id.nameTV. getResourceName turns it into its full "package:id/nameTV" form, which ends
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
