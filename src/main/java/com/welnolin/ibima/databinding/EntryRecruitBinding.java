/*
 * Gives typed access to the seven text views of the entry_recruit layout: a label and a value for
 * email, msisdn and total earnings, plus a name view. Instances come from inflate, which inflates
 * entry_recruit and passes the root on, or from bind given an existing view. bind finds every
 * child before the private constructor runs, so a built instance never holds a null field.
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

import com.google.android.material.textview.MaterialTextView;
import com.welnolin.ibima.R;

public final class EntryRecruitBinding implements ViewBinding {
    /**
     * The ConstraintLayout at the top of entry_recruit, returned unchanged by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView emailLabel;

    @NonNull
    public final MaterialTextView emailTV;

    @NonNull
    public final MaterialTextView msisdnLabel;

    @NonNull
    public final MaterialTextView msisdnTV;

    @NonNull
    public final MaterialTextView nameTV;

    @NonNull
    public final MaterialTextView totalEarningsLabel;

    @NonNull
    public final MaterialTextView totalEarningsTV;

    /**
     * Only bind calls this, and only after all seven lookups have returned a view.
     */
    private EntryRecruitBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView emailLabel,
            @NonNull MaterialTextView emailTV, @NonNull MaterialTextView msisdnLabel,
            @NonNull MaterialTextView msisdnTV, @NonNull MaterialTextView nameTV,
            @NonNull MaterialTextView totalEarningsLabel, @NonNull MaterialTextView totalEarningsTV) {
        this.rootView = rootView;
        this.emailLabel = emailLabel;
        this.emailTV = emailTV;
        this.msisdnLabel = msisdnLabel;
        this.msisdnTV = msisdnTV;
        this.nameTV = nameTV;
        this.totalEarningsLabel = totalEarningsLabel;
        this.totalEarningsTV = totalEarningsTV;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and without a parent, so the root's own layout attributes are not turned
     * into LayoutParams by a parent.
     */
    @NonNull
    public static EntryRecruitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EntryRecruitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the layout root itself; addView
        // below attaches it instead. With attachToParent true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.entry_recruit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EntryRecruitBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Views are searched in a fixed order, from emailLabel to totalEarningsTV, and the first
        // null jumps straight to the throw after this block, so at most one missing view is
        // reported per call.
        missingId: {
            id = R.id.emailLabel;
            MaterialTextView emailLabel = ViewBindings.findChildViewById(rootView, id);
            if (emailLabel == null) {
                break missingId;
            }

            id = R.id.emailTV;
            MaterialTextView emailTV = ViewBindings.findChildViewById(rootView, id);
            if (emailTV == null) {
                break missingId;
            }

            id = R.id.msisdnLabel;
            MaterialTextView msisdnLabel = ViewBindings.findChildViewById(rootView, id);
            if (msisdnLabel == null) {
                break missingId;
            }

            id = R.id.msisdnTV;
            MaterialTextView msisdnTV = ViewBindings.findChildViewById(rootView, id);
            if (msisdnTV == null) {
                break missingId;
            }

            id = R.id.nameTV;
            MaterialTextView nameTV = ViewBindings.findChildViewById(rootView, id);
            if (nameTV == null) {
                break missingId;
            }

            id = R.id.totalEarningsLabel;
            MaterialTextView totalEarningsLabel = ViewBindings.findChildViewById(rootView, id);
            if (totalEarningsLabel == null) {
                break missingId;
            }

            id = R.id.totalEarningsTV;
            MaterialTextView totalEarningsTV = ViewBindings.findChildViewById(rootView, id);
            if (totalEarningsTV == null) {
                break missingId;
            }

            // The ConstraintLayout cast holds only if the view passed to bind is the root of this
            // layout.
            return new EntryRecruitBinding((ConstraintLayout) rootView, emailLabel, emailTV, msisdnLabel, msisdnTV,
                    nameTV, totalEarningsLabel, totalEarningsTV);
        }
        // For example, a layout lacking msisdnTV stops after emailLabel, emailTV and msisdnLabel
        // are found; id then holds R.id.msisdnTV, and its resource name is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
