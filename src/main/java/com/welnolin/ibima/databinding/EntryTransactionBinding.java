/*
 * Gives typed handles to the entry_transaction layout: three text views (amount, dt, mer), an
 * ImageView named sign, and an inner RelativeLayout named trans under a RelativeLayout root.
 * Instances come from inflate, which inflates the layout and calls bind, or from bind directly
 * with a ready root. bind checks all five children before building the object, so each field is
 * non-null once set.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.welnolin.ibima.R;

public final class EntryTransactionBinding implements ViewBinding {
    /**
     * Top-level RelativeLayout of the row; it is a different view from the trans field, which is
     * looked up among its children.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialTextView amount;

    @NonNull
    public final MaterialTextView dt;

    @NonNull
    public final MaterialTextView mer;

    @NonNull
    public final ImageView sign;

    /**
     * A RelativeLayout inside the root, found by the trans id. It is kept apart from rootView so
     * callers can work on that inner group alone.
     */
    @NonNull
    public final RelativeLayout trans;

    private EntryTransactionBinding(@NonNull RelativeLayout rootView, @NonNull MaterialTextView amount,
            @NonNull MaterialTextView dt, @NonNull MaterialTextView mer, @NonNull ImageView sign,
            @NonNull RelativeLayout trans) {
        this.rootView = rootView;
        this.amount = amount;
        this.dt = dt;
        this.mer = mer;
        this.sign = sign;
        this.trans = trans;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EntryTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EntryTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated detached, so the return value is this layout's root; attaching is a
        // separate step that needs a non-null parent.
        View root = inflater.inflate(R.layout.entry_transaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EntryTransactionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Five lookups run in field order, and id tracks the one in progress. The first that
        // returns null breaks out, skipping the constructor call and the lookups after it.
        missingId: {
            id = R.id.amount;
            MaterialTextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.dt;
            MaterialTextView dt = ViewBindings.findChildViewById(rootView, id);
            if (dt == null) {
                break missingId;
            }

            id = R.id.mer;
            MaterialTextView mer = ViewBindings.findChildViewById(rootView, id);
            if (mer == null) {
                break missingId;
            }

            id = R.id.sign;
            // Unlike the text views, this lookup is typed as ImageView; the result is cast to the
            // declared local type, so a view of an incompatible type under this id throws
            // ClassCastException rather than reaching the null check.
            ImageView sign = ViewBindings.findChildViewById(rootView, id);
            if (sign == null) {
                break missingId;
            }

            id = R.id.trans;
            RelativeLayout trans = ViewBindings.findChildViewById(rootView, id);
            if (trans == null) {
                break missingId;
            }

            // Built only when all five children were found; the root must be a RelativeLayout for
            // the cast to succeed.
            return new EntryTransactionBinding((RelativeLayout) rootView, amount, dt, mer, sign, trans);
        }
        // For example, with amount, dt and mer present but sign absent, id stays R.id.sign, so the
        // message names sign and trans is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
