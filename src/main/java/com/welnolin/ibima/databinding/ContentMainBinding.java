/*
 * Binds the views of the content_main layout to typed fields, so callers need no findViewById
 * calls. Either of the two inflate methods builds the layout and ends in bind, or bind can be
 * called on a root that is already inflated. bind looks up 24 views by id in a fixed order, casts
 * the root to ConstraintLayout and passes everything to the private constructor. The first id not
 * found ends the search with a NullPointerException that names it. Every field is final and refers
 * to a view found under the root that getRoot returns.
 */
package com.welnolin.ibima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.textview.MaterialTextView;
import com.welnolin.ibima.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ContentMainBinding implements ViewBinding {
  /**
   * The layout's top view is kept private and handed out only by getRoot. bind fills it by casting
   * the view it was given, not by an id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final BarChart chart;

  @NonNull
  public final MaterialTextView clientsTV;

  @NonNull
  public final LinearLayout commission;

  @NonNull
  public final ImageView commissionImg;

  @NonNull
  public final MaterialTextView commissionTV;

  @NonNull
  public final MaterialTextView greetingsTV;

  @NonNull
  public final LinearLayout incidents;

  /**
   * Found by R.id.logo_home, so searching the ids for logoHome will not find it. Every other field
   * has the same name as its id.
   */
  @NonNull
  public final ImageView logoHome;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final LinearLayout myClients;

  @NonNull
  public final MaterialTextView myProfile;

  @NonNull
  public final MaterialTextView newCoverTV;

  @NonNull
  public final LinearLayout newPolicy;

  @NonNull
  public final CircleImageView notificationCircle;

  @NonNull
  public final RelativeLayout notifications;

  @NonNull
  public final CircleImageView profilePic;

  @NonNull
  public final LinearLayout quotation;

  @NonNull
  public final MaterialTextView renewalsDueTitle;

  @NonNull
  public final LinearLayout reports;

  @NonNull
  public final ImageView reportsImg;

  @NonNull
  public final MaterialTextView reportsTV;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null. The constructor stores the arguments as given and does no checks of its own.
   */
  private ContentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout accountLayout, @NonNull BarChart chart,
      @NonNull MaterialTextView clientsTV, @NonNull LinearLayout commission,
      @NonNull ImageView commissionImg, @NonNull MaterialTextView commissionTV,
      @NonNull MaterialTextView greetingsTV, @NonNull LinearLayout incidents,
      @NonNull ImageView logoHome, @NonNull ImageView menu, @NonNull LinearLayout myClients,
      @NonNull MaterialTextView myProfile, @NonNull MaterialTextView newCoverTV,
      @NonNull LinearLayout newPolicy, @NonNull CircleImageView notificationCircle,
      @NonNull RelativeLayout notifications, @NonNull CircleImageView profilePic,
      @NonNull LinearLayout quotation, @NonNull MaterialTextView renewalsDueTitle,
      @NonNull LinearLayout reports, @NonNull ImageView reportsImg,
      @NonNull MaterialTextView reportsTV, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.chart = chart;
    this.clientsTV = clientsTV;
    this.commission = commission;
    this.commissionImg = commissionImg;
    this.commissionTV = commissionTV;
    this.greetingsTV = greetingsTV;
    this.incidents = incidents;
    this.logoHome = logoHome;
    this.menu = menu;
    this.myClients = myClients;
    this.myProfile = myProfile;
    this.newCoverTV = newCoverTV;
    this.newPolicy = newPolicy;
    this.notificationCircle = notificationCircle;
    this.notifications = notifications;
    this.profilePic = profilePic;
    this.quotation = quotation;
    this.renewalsDueTitle = renewalsDueTitle;
    this.reports = reports;
    this.reportsImg = reportsImg;
    this.reportsTV = reportsTV;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  /**
   * Meets the ViewBinding contract by returning the view that bind received. This is the view to
   * place on screen or add to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attachment, so the root's layout_ attributes are not applied.
   * The caller places getRoot() itself.
   */
  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns this layout's root rather than parent,
    // and parent only supplies layout params. The attach is done explicitly below.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads finish here, so a layout that lacks any id fails the same way as a
    // direct bind call.
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById, which searches the children of
   * rootView. Its generic result is cast to the field's type on assignment, so a view of the wrong
   * class at an id throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // A plain break jumps past the return straight to the throw, so one error path serves all 24
    // lookups with no flag or nested ifs.
    missingId: {
      // Ids are checked in this order, so when several are absent the error names the earliest.
      // For example, with both chart and menu gone the message cites chart, and menu is never
      // searched.
      id = R.id.accountLayout;
      LinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.chart;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.clientsTV;
      MaterialTextView clientsTV = ViewBindings.findChildViewById(rootView, id);
      if (clientsTV == null) {
        break missingId;
      }

      id = R.id.commission;
      LinearLayout commission = ViewBindings.findChildViewById(rootView, id);
      if (commission == null) {
        break missingId;
      }

      id = R.id.commissionImg;
      ImageView commissionImg = ViewBindings.findChildViewById(rootView, id);
      if (commissionImg == null) {
        break missingId;
      }

      id = R.id.commissionTV;
      MaterialTextView commissionTV = ViewBindings.findChildViewById(rootView, id);
      if (commissionTV == null) {
        break missingId;
      }

      id = R.id.greetingsTV;
      MaterialTextView greetingsTV = ViewBindings.findChildViewById(rootView, id);
      if (greetingsTV == null) {
        break missingId;
      }

      id = R.id.incidents;
      LinearLayout incidents = ViewBindings.findChildViewById(rootView, id);
      if (incidents == null) {
        break missingId;
      }

      id = R.id.logo_home;
      ImageView logoHome = ViewBindings.findChildViewById(rootView, id);
      if (logoHome == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.myClients;
      LinearLayout myClients = ViewBindings.findChildViewById(rootView, id);
      if (myClients == null) {
        break missingId;
      }

      id = R.id.myProfile;
      MaterialTextView myProfile = ViewBindings.findChildViewById(rootView, id);
      if (myProfile == null) {
        break missingId;
      }

      id = R.id.newCoverTV;
      MaterialTextView newCoverTV = ViewBindings.findChildViewById(rootView, id);
      if (newCoverTV == null) {
        break missingId;
      }

      id = R.id.newPolicy;
      LinearLayout newPolicy = ViewBindings.findChildViewById(rootView, id);
      if (newPolicy == null) {
        break missingId;
      }

      id = R.id.notificationCircle;
      CircleImageView notificationCircle = ViewBindings.findChildViewById(rootView, id);
      if (notificationCircle == null) {
        break missingId;
      }

      id = R.id.notifications;
      RelativeLayout notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.profilePic;
      CircleImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.quotation;
      LinearLayout quotation = ViewBindings.findChildViewById(rootView, id);
      if (quotation == null) {
        break missingId;
      }

      id = R.id.renewalsDueTitle;
      MaterialTextView renewalsDueTitle = ViewBindings.findChildViewById(rootView, id);
      if (renewalsDueTitle == null) {
        break missingId;
      }

      id = R.id.reports;
      LinearLayout reports = ViewBindings.findChildViewById(rootView, id);
      if (reports == null) {
        break missingId;
      }

      id = R.id.reportsImg;
      ImageView reportsImg = ViewBindings.findChildViewById(rootView, id);
      if (reportsImg == null) {
        break missingId;
      }

      id = R.id.reportsTV;
      MaterialTextView reportsTV = ViewBindings.findChildViewById(rootView, id);
      if (reportsTV == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after every child lookup has passed. Arguments are matched to the
      // constructor by position only, so swapping two of the same type would still compile.
      return new ContentMainBinding((ConstraintLayout) rootView, accountLayout, chart, clientsTV,
          commission, commissionImg, commissionTV, greetingsTV, incidents, logoHome, menu,
          myClients, myProfile, newCoverTV, newPolicy, notificationCircle, notifications,
          profilePic, quotation, renewalsDueTitle, reports, reportsImg, reportsTV,
          swipeRefreshLayout, toolbar);
    }
    // Reached only through a break, so id still holds the view that was not found. getResourceName
    // gives a package:type/name string, for example com.welnolin.ibima:id/chart.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the resource name, for example ending in
    // com.welnolin.ibima:id/toolbar. Nothing here catches it, so it reaches whoever called bind or
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
