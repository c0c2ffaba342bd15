/*
 * Inflates the activity_about layout and picks out its three required children by id, keeping
 * typed references so callers need no findViewById. Both inflate methods end in bind, which checks
 * every child in a fixed order and either builds the binding or throws naming the first absent id.
 * The constructor is private, so every instance has passed that check.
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

/**
 * Binding for activity_about: the back image, the terms link and the version text.
 */
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The same object bind received, cast once to ConstraintLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final MaterialTextView termsAndConditions;

  @NonNull
  public final MaterialTextView version;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull MaterialTextView termsAndConditions, @NonNull MaterialTextView version) {
    this.rootView = rootView;
    this.back = back;
    this.termsAndConditions = termsAndConditions;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout's own root rather than the
   * parent. The parent is still passed so the root gets layout params from it, and attaching, when
   * asked, happens afterwards through addView.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.back;
      // findChildViewById looks among the views under rootView and returns a generic type, so a
      // view with this id but another class fails here with ClassCastException rather than with
      // the missing-view error.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.termsAndConditions;
      MaterialTextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.version;
      MaterialTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityAboutBinding((ConstraintLayout) rootView, back, termsAndConditions,
          version);
    }
    // Reached only after a break, because success returns inside the block. The name has
    // package:type/entry form, for example ending in id/version when only the version view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
