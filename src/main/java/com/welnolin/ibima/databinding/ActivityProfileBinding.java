/*
 * Holds typed references to the eight views of the profile layout, produced by inflating
 * R.layout.activity_profile or by binding an existing tree. bind finds each child by ID, casts the
 * top view to ConstraintLayout and builds one instance whose fields are all non-null. A missing
 * view makes it throw instead of returning an instance.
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

import com.google.android.material.textview.MaterialTextView;
import com.welnolin.ibima.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * The inflated top view, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Typed as MaterialTextView, like the other ET-suffixed fields, so the view with this ID must be
   * a MaterialTextView or subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialTextView emailET;

  @NonNull
  public final MaterialTextView idNumberET;

  @NonNull
  public final MaterialTextView kraPINET;

  @NonNull
  public final MaterialTextView nameET;

  @NonNull
  public final MaterialTextView phoneNumberET;

  /**
   * Declared as the CircleImageView library class, so the layout must use that class under this
   * ID.
   */
  @NonNull
  public final CircleImageView profilePic;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so only bind, after every lookup has succeeded, can create an instance.
   */
  private ActivityProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull MaterialTextView emailET, @NonNull MaterialTextView idNumberET,
      @NonNull MaterialTextView kraPINET, @NonNull MaterialTextView nameET,
      @NonNull MaterialTextView phoneNumberET, @NonNull CircleImageView profilePic,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.emailET = emailET;
    this.idNumberET = idNumberET;
    this.kraPINET = kraPINET;
    this.nameET = nameET;
    this.phoneNumberET = phoneNumberET;
    this.profilePic = profilePic;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are ignored and the tree stays detached until
    // the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root, not parent, which bind
    // then casts.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // Needs a non-null parent when true, or addView throws; the view is attached before bind, so
    // it stays attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      // Lookup order decides the reported ID: with both nameET and title absent, nameET is named
      // because it is checked earlier.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.emailET;
      MaterialTextView emailET = ViewBindings.findChildViewById(rootView, id);
      if (emailET == null) {
        break missingId;
      }

      id = R.id.idNumberET;
      MaterialTextView idNumberET = ViewBindings.findChildViewById(rootView, id);
      if (idNumberET == null) {
        break missingId;
      }

      id = R.id.kraPINET;
      MaterialTextView kraPINET = ViewBindings.findChildViewById(rootView, id);
      if (kraPINET == null) {
        break missingId;
      }

      id = R.id.nameET;
      MaterialTextView nameET = ViewBindings.findChildViewById(rootView, id);
      if (nameET == null) {
        break missingId;
      }

      id = R.id.phoneNumberET;
      MaterialTextView phoneNumberET = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberET == null) {
        break missingId;
      }

      id = R.id.profilePic;
      CircleImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All eight views were found; the cast throws ClassCastException if the layout's root is not
      // a ConstraintLayout.
      return new ActivityProfileBinding((ConstraintLayout) rootView, back, emailET, idNumberET,
          kraPINET, nameET, phoneNumberET, profilePic, title);
    }
    // id still holds the ID whose lookup failed, since each break happens right after it is
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
