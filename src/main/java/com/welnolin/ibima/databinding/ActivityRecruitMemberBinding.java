/*
 * Inflates activity_recruit_member and binds its seven required children: the back image, the
 * email, id number, kraPIN, name and phone inputs, and the sign-up button. inflate creates the
 * view tree and hands it to bind, which looks each id up in order and either builds the binding
 * through the private constructor or throws a NullPointerException naming the first missing id.
 * All references are fixed at that point.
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
 * Holds the recruit form views: five text inputs, the back image and the sign-up button, bound
 * once and never null afterwards.
 */
public final class ActivityRecruitMemberBinding implements ViewBinding {
  /**
   * The layout root bind received and cast; getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextInputEditText emailET;

  @NonNull
  public final TextInputEditText idNumberET;

  @NonNull
  public final TextInputEditText kraPINET;

  @NonNull
  public final TextInputEditText nameET;

  @NonNull
  public final TextInputEditText phoneNumberET;

  @NonNull
  public final MaterialButton signUp;

  /**
   * Reachable only from bind after every lookup succeeded, so each field is set exactly once to a
   * non-null view.
   */
  private ActivityRecruitMemberBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextInputEditText emailET, @NonNull TextInputEditText idNumberET,
      @NonNull TextInputEditText kraPINET, @NonNull TextInputEditText nameET,
      @NonNull TextInputEditText phoneNumberET, @NonNull MaterialButton signUp) {
    this.rootView = rootView;
    this.back = back;
    this.emailET = emailET;
    this.idNumberET = idNumberET;
    this.kraPINET = kraPINET;
    this.nameET = nameET;
    this.phoneNumberET = phoneNumberET;
    this.signUp = signUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecruitMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root returns detached and without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecruitMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout root itself comes back for bind to search.
    View root = inflater.inflate(R.layout.activity_recruit_member, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecruitMemberBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below, with its id.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.emailET;
      // The five inputs share one type, so bind checks ids only; a layout that gave two of them
      // each other's ids would still bind.
      TextInputEditText emailET = ViewBindings.findChildViewById(rootView, id);
      if (emailET == null) {
        break missingId;
      }

      id = R.id.idNumberET;
      TextInputEditText idNumberET = ViewBindings.findChildViewById(rootView, id);
      if (idNumberET == null) {
        break missingId;
      }

      id = R.id.kraPINET;
      TextInputEditText kraPINET = ViewBindings.findChildViewById(rootView, id);
      if (kraPINET == null) {
        break missingId;
      }

      id = R.id.nameET;
      TextInputEditText nameET = ViewBindings.findChildViewById(rootView, id);
      if (nameET == null) {
        break missingId;
      }

      id = R.id.phoneNumberET;
      TextInputEditText phoneNumberET = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberET == null) {
        break missingId;
      }

      id = R.id.signUp;
      // signUp is looked up last: if phoneNumberET and signUp are both absent, the error names
      // phoneNumberET.
      MaterialButton signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityRecruitMemberBinding((ConstraintLayout) rootView, back, emailET,
          idNumberET, kraPINET, nameET, phoneNumberET, signUp);
    }
    // Runs only after a break; getResourceName turns the failing id into its package:id/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
