/*
 * Binds the entry_report_month layout, a RelativeLayout root with two text views, amount and date.
 * inflate builds the row from XML and passes it to bind; bind can also be called on a root
 * inflated elsewhere. Both children are resolved in bind before the constructor runs, so neither
 * field is ever null.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.welnolin.ibima.R;

public final class EntryReportMonthBinding implements ViewBinding {
    /**
     * RelativeLayout root of the row, returned by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialTextView amount;

    @NonNull
    public final MaterialTextView date;

    private EntryReportMonthBinding(@NonNull RelativeLayout rootView, @NonNull MaterialTextView amount,
            @NonNull MaterialTextView date) {
        this.rootView = rootView;
        this.amount = amount;
        this.date = date;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EntryReportMonthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EntryReportMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as the row itself; the optional
        // addView then attaches it, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.entry_report_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EntryReportMonthBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // amount is searched first, then date; a missing amount stops the search before date is
        // tried.
        missingId: {
            id = R.id.amount;
            MaterialTextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.date;
            MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            // Runs only when both views exist; the cast requires a RelativeLayout root.
            return new EntryReportMonthBinding((RelativeLayout) rootView, amount, date);
        }
        // Example: if amount is found but date is not, id holds R.id.date, and the exception
        // reports that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
