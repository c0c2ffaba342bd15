/*
 * Wraps a notification summary row's top view as a ViewBinding without looking up any children.
 * Both inflate overloads inflate unattached and defer to bind, which checks for null and casts the
 * root.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welnolin.ibima.R;

/**
 * Binding for notification_summary_entry. No view of the row is looked up, so only the root is
 * held.
 */
public final class NotificationSummaryEntryBinding implements ViewBinding {
  /**
   * Set once in the private constructor; getRoot returns it as is.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private NotificationSummaryEntryBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSummaryEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row root gets no layout params from a container, so whatever holds it
    // must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSummaryEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_summary_entry, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSummaryEntryBinding bind(@NonNull View rootView) {
    // Nothing is looked up that would catch a null root, so it is checked here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the row's top view is not a ConstraintLayout.
    return new NotificationSummaryEntryBinding((ConstraintLayout) rootView);
  }
}
