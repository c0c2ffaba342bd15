/*
 * Binds the four views of the date_picker_dialog layout (two MaterialButtons, a DatePicker and a
 * MaterialTextView) to final fields under a ConstraintLayout root. Both inflate overloads inflate
 * the layout and hand its root to bind. bind finds each view by id and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.welnolin.ibima.R;

public final class DatePickerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final MaterialButton okay;

  @NonNull
  public final MaterialTextView selectDate;

  /**
   * Called only from bind after all four lookups succeed, so the stored fields are not null.
   */
  private DatePickerDialogBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton cancel,
      @NonNull DatePicker datePicker, @NonNull MaterialButton okay,
      @NonNull MaterialTextView selectDate) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.datePicker = datePicker;
    this.okay = okay;
    this.selectDate = selectDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as this layout's root; a given parent still supplies
    // layout params. The attach is done by addView below, which needs parent non-null.
    View root = inflater.inflate(R.layout.date_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // The lookup order is cancel, datePicker, okay, selectDate. If both okay and selectDate are
    // absent, the message names okay.
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.okay;
      MaterialButton okay = ViewBindings.findChildViewById(rootView, id);
      if (okay == null) {
        break missingId;
      }

      id = R.id.selectDate;
      MaterialTextView selectDate = ViewBindings.findChildViewById(rootView, id);
      if (selectDate == null) {
        break missingId;
      }

      // The cast requires the given view itself to be a ConstraintLayout; otherwise
      // ClassCastException is thrown even though every child was found.
      return new DatePickerDialogBinding((ConstraintLayout) rootView, cancel, datePicker, okay,
          selectDate);
    }
    // Reached only through a break, so id still holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
