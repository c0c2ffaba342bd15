/*
 * Inflates the cancellation pop-up and exposes its close image, reason input and continue button
 * as final fields. bind looks them up in the order close, continueBtn, description and builds the
 * binding only when all three are found. Otherwise it throws with the first missing id's name. The
 * binding reads no text and sets no listeners, so collecting the reason is left to the caller.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.welnolin.ibima.R;

/**
 * Binding for pop_up_cancellation: a close image, the reason input and the continue button.
 */
public final class PopUpCancellationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MaterialButton continueBtn;

  /**
   * An editable input, not a label: its text is whatever the user typed, and the caller reads it
   * through getText.
   */
  @NonNull
  public final TextInputEditText description;

  private PopUpCancellationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull MaterialButton continueBtn, @NonNull TextInputEditText description) {
    this.rootView = rootView;
    this.close = close;
    this.continueBtn = continueBtn;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_up_cancellation, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpCancellationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.description;
      TextInputEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Throws ClassCastException if the pop-up's top view is not a ConstraintLayout.
      return new PopUpCancellationBinding((ConstraintLayout) rootView, close, continueBtn,
          description);
    }
    // Example: if only continueBtn is missing, close is found first, id is left as
    // R.id.continueBtn and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
