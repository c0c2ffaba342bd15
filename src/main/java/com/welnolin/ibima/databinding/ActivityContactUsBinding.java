/*
 * Inflates activity_contact_us and binds its six required children: the back and menu images, the
 * radio group, the details and title inputs and the submit button. Creation always runs inflate
 * then bind, and bind alone calls the private constructor once every child is found with the
 * expected class. A missing child ends binding with a NullPointerException that names the first
 * absent id.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.welnolin.ibima.R;

/**
 * Holds the contact form views. The radio group picks the category; title is only shown for
 * the "other" category.
 */
public final class ActivityContactUsBinding implements ViewBinding {
  /**
   * The layout's root after the cast in bind; getRoot returns exactly this object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextInputEditText details;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final TextInputEditText title;

  /**
   * Private constructor reached only from bind, so the six public fields are never null on a built
   * binding.
   */
  private ActivityContactUsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextInputEditText details, @NonNull ImageView menu, @NonNull RadioGroup radioGroup,
      @NonNull MaterialButton submit, @NonNull TextInputEditText title) {
    this.rootView = rootView;
    this.back = back;
    this.details = details;
    this.menu = menu;
    this.radioGroup = radioGroup;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout root rather than the
    // parent, which bind needs as its starting point.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below, with its id.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.details;
      TextInputEditText details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.menu;
      // menu and back share the ImageView type, so binding matches them by id alone; a layout that
      // swapped those two ids would still bind.
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // title is the last lookup: if details and title are both absent, the message names details,
      // the earlier of the two.
      id = R.id.title;
      TextInputEditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityContactUsBinding((ConstraintLayout) rootView, back, details, menu,
          radioGroup, submit, title);
    }
    // Only a break reaches here; the id's resource name, in package:id/entry form, is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
