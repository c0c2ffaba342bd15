/*
 * Binds the notifications screen layout to typed view references. The inflate methods create the
 * layout and pass it to bind. bind resolves each view by id and either builds the binding or
 * throws an exception naming the first id it could not find. The fields are set once in the
 * private constructor and never change.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.welnolin.ibima.R;

public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Lottie library's view class, so the layout must use that class under this id or
   * the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final ExpandableListView expendableListView;

  @NonNull
  public final LinearLayout noNotifications;

  @NonNull
  public final MaterialTextView title;

  /**
   * Stores the references bind has already checked for null; callers cannot construct this
   * directly.
   */
  private ActivityNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView back,
      @NonNull ImageView clear, @NonNull MaterialTextView description,
      @NonNull ExpandableListView expendableListView, @NonNull LinearLayout noNotifications,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.back = back;
    this.clear = clear;
    this.description = description;
    this.expendableListView = expendableListView;
    this.noNotifications = noNotifications;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout parameters during inflation, and the root is added by hand
   * afterwards. A true attachToParent with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The break leaves id holding the failed lookup. If description is missing, id is still
    // R.id.description when the block exits, and the list, container and title are never looked
    // up.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.expendableListView;
      ExpandableListView expendableListView = ViewBindings.findChildViewById(rootView, id);
      if (expendableListView == null) {
        break missingId;
      }

      id = R.id.noNotifications;
      LinearLayout noNotifications = ViewBindings.findChildViewById(rootView, id);
      if (noNotifications == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityNotificationsBinding((ConstraintLayout) rootView, animationView, back,
          clear, description, expendableListView, noNotifications, title);
    }
    // Turns the failed numeric id into its resource name, so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
