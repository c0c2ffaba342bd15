/*
 * Binds the entry_month layout, whose top view is itself a MaterialTextView. No child lookup is
 * done, so getRoot and title return the same view.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.welnolin.ibima.R;

public final class EntryMonthBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView title;

  private EntryMonthBinding(@NonNull MaterialTextView rootView, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.entry_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryMonthBinding bind(@NonNull View rootView) {
    // An explicit check despite @NonNull, since the annotation does not stop a null at run time.
    // The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and title are one object, so setting text on title changes getRoot(). A view that is
    // not a MaterialTextView throws ClassCastException here.
    MaterialTextView title = (MaterialTextView) rootView;
    return new EntryMonthBinding((MaterialTextView) rootView, title);
  }
}
