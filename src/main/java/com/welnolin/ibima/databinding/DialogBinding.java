/*
 * Inflates the dialog layout and exposes its message text and its okay and cancel buttons as final
 * fields for the caller to fill in and wire up. bind looks up the three views in the order cancel,
 * message, okay and builds the object only when all are found. Otherwise it throws, naming the
 * first missing id. The binding sets no text or listeners itself, so everything the dialog shows
 * comes from the caller.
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

/**
 * Binding for dialog: the message and its two buttons. cancel is always bound, even when the
 * layout keeps it hidden.
 */
public final class DialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required at bind time: a layout without a cancel id makes bind throw even if only one button
   * is meant to show.
   */
  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final MaterialButton okay;

  private DialogBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton cancel,
      @NonNull MaterialTextView message, @NonNull MaterialButton okay) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.message = message;
    this.okay = okay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container; whatever holds it must
    // supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the dialog's own top view is the one bound.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.message;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.okay;
      MaterialButton okay = ViewBindings.findChildViewById(rootView, id);
      if (okay == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogBinding((ConstraintLayout) rootView, cancel, message, okay);
    }
    // Looks up the name of whichever id was left in id, for example the okay button's when only it
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
