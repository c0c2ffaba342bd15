/*
 * Wraps an entry_report_day layout, whose root is a RelativeLayout, and exposes four text views:
 * amount, car, date and product. inflate creates the views from XML and delegates to bind, while
 * bind accepts an already inflated root. Every child is looked up once in bind, so the fields are
 * final, non-null and ready as soon as an instance exists.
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

public final class EntryReportDayBinding implements ViewBinding {
    /**
     * Root of the row; getRoot returns it typed as RelativeLayout rather than plain View.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialTextView amount;

    @NonNull
    public final MaterialTextView car;

    @NonNull
    public final MaterialTextView date;

    @NonNull
    public final MaterialTextView product;

    private EntryReportDayBinding(@NonNull RelativeLayout rootView, @NonNull MaterialTextView amount,
            @NonNull MaterialTextView car, @NonNull MaterialTextView date, @NonNull MaterialTextView product) {
        this.rootView = rootView;
        this.amount = amount;
        this.car = car;
        this.date = date;
        this.product = product;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the result is detached and its root LayoutParams are not derived from
     * any container.
     */
    @NonNull
    public static EntryReportDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EntryReportDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed as false so that the returned view is the row root, not parent;
        // attaching, when asked, happens in the next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.entry_report_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EntryReportDayBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in field order (amount, car, date, product). Assigning id before each search
        // is what lets the code after this block name the view that failed.
        missingId: {
            id = R.id.amount;
            MaterialTextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.car;
            MaterialTextView car = ViewBindings.findChildViewById(rootView, id);
            if (car == null) {
                break missingId;
            }

            id = R.id.date;
            MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.product;
            MaterialTextView product = ViewBindings.findChildViewById(rootView, id);
            if (product == null) {
                break missingId;
            }

            // Casts the bound view to RelativeLayout; a root of any other type throws
            // ClassCastException here instead of the NullPointerException below.
            return new EntryReportDayBinding((RelativeLayout) rootView, amount, car, date, product);
        }
        // If only product is absent, the three earlier views are found, id is left at
        // R.id.product, and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
