/*
 * Gives the main screen typed, non-null references to the views of R.layout.activity_main, whose
 * top view is a DrawerLayout with a NavigationView and a nested layout bound by ContentMainBinding
 * among its descendants. bind finds each child by id in turn, wraps the nested layout in its own
 * binding and passes everything to the private constructor. inflate builds the tree first and then
 * calls bind. The root is exposed both by getRoot and by a public drawerLayout field, and the
 * nav_view id feeds the navView field.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textview.MaterialTextView;
import com.welnolin.ibima.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The DrawerLayout at the top of the tree; the same object is also stored in the public
   * drawerLayout field.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final MaterialTextView about;

  @NonNull
  public final MaterialTextView contactUs;

  /**
   * A nested binding rather than a View; the views of the content layout are reached through its
   * own fields.
   */
  @NonNull
  public final ContentMainBinding contentMain;

  @NonNull
  public final MaterialTextView downloads;

  /**
   * Same object as rootView, taken by cast in bind rather than looked up.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout logOut;

  @NonNull
  public final MaterialTextView msisdnTV;

  @NonNull
  public final MaterialTextView nameTV;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final CircleImageView profilePicDrawer;

  @NonNull
  public final MaterialTextView recruit;

  @NonNull
  public final MaterialTextView share;

  @NonNull
  public final TextView versionNo;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull MaterialTextView about,
      @NonNull MaterialTextView contactUs, @NonNull ContentMainBinding contentMain,
      @NonNull MaterialTextView downloads, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout logOut, @NonNull MaterialTextView msisdnTV,
      @NonNull MaterialTextView nameTV, @NonNull NavigationView navView,
      @NonNull CircleImageView profilePicDrawer, @NonNull MaterialTextView recruit,
      @NonNull MaterialTextView share, @NonNull TextView versionNo) {
    this.rootView = rootView;
    this.about = about;
    this.contactUs = contactUs;
    this.contentMain = contentMain;
    this.downloads = downloads;
    this.drawerLayout = drawerLayout;
    this.logOut = logOut;
    this.msisdnTV = msisdnTV;
    this.nameTV = nameTV;
    this.navView = navView;
    this.profilePicDrawer = profilePicDrawer;
    this.recruit = recruit;
    this.share = share;
    this.versionNo = versionNo;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated DrawerLayout itself, not the parent, comes back for
    // bind; attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below, with its id.
    int id;
    // If about and contactUs exist but the contentMain view does not, id is R.id.contentMain at
    // the break and ContentMainBinding.bind is never called.
    missingId: {
      id = R.id.about;
      MaterialTextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.contactUs;
      MaterialTextView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.contentMain;
      View contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }
      // The View found above is wrapped here, and the binding keeps this nested object rather than
      // the View.
      ContentMainBinding binding_contentMain = ContentMainBinding.bind(contentMain);

      id = R.id.downloads;
      MaterialTextView downloads = ViewBindings.findChildViewById(rootView, id);
      if (downloads == null) {
        break missingId;
      }

      // No lookup: findChildViewById only searches below rootView, so the root DrawerLayout is
      // obtained by casting it, which throws ClassCastException if the top view has another type.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.logOut;
      LinearLayout logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.msisdnTV;
      MaterialTextView msisdnTV = ViewBindings.findChildViewById(rootView, id);
      if (msisdnTV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      MaterialTextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      // The resource id is nav_view while the field is navView; the field name differs from the
      // id.
      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.profilePicDrawer;
      CircleImageView profilePicDrawer = ViewBindings.findChildViewById(rootView, id);
      if (profilePicDrawer == null) {
        break missingId;
      }

      id = R.id.recruit;
      MaterialTextView recruit = ViewBindings.findChildViewById(rootView, id);
      if (recruit == null) {
        break missingId;
      }

      id = R.id.share;
      MaterialTextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.versionNo;
      TextView versionNo = ViewBindings.findChildViewById(rootView, id);
      if (versionNo == null) {
        break missingId;
      }

      // rootView is cast a second time here; drawerLayout above holds the same reference.
      return new ActivityMainBinding((DrawerLayout) rootView, about, contactUs, binding_contentMain,
          downloads, drawerLayout, logOut, msisdnTV, nameTV, navView, profilePicDrawer, recruit,
          share, versionNo);
    }
    // Only reached after a break; the message carries the resource name of the id set last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
