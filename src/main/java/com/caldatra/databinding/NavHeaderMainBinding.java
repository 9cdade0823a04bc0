/*
 * Binds a layout rooted at an InterceptConstraintLayout by looking up its child views once and
 * keeping each in a public final field. The static bind method takes the root view, finds the
 * twenty children by ID in a fixed order, and passes them with the cast root to the constructor,
 * which only stores the references. All checking happens in bind, which throws instead of
 * returning a partial binding when any child is absent.
 */
package com.caldatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldatra.base.widget.InterceptConstraintLayout;
import com.caldatra.ink.R;
import com.stx.xhb.androidx.XBanner;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  public final InterceptConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat aboutApp;

  @NonNull
  public final LinearLayoutCompat aboutUs;

  @NonNull
  public final LinearLayoutCompat appScore;

  @NonNull
  public final LinearLayoutCompat appStore;

  @NonNull
  public final TextView appTv;

  /**
   * Typed as plain View, so a view of any class under R.id.divide_line passes the lookup in bind.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final LinearLayoutCompat feedBack;

  @NonNull
  public final TextView gameTv;

  @NonNull
  public final LinearLayoutCompat helpBook;

  /**
   * Filled in bind from R.id.menu_Layout.
   */
  @NonNull
  public final LinearLayoutCompat menuLayout;

  @NonNull
  public final LinearLayoutCompat officeNotice;

  @NonNull
  public final LinearLayoutCompat permissionLayout;

  /**
   * Needs an AppCompatTextView, unlike the other text fields typed as TextView; a view under
   * R.id.qqTv that is not one fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView qqTv;

  @NonNull
  public final LinearLayoutCompat settingLayout;

  @NonNull
  public final LinearLayoutCompat shareLayout;

  /**
   * Filled from R.id.taizhi, so the field name and the layout ID differ.
   */
  @NonNull
  public final ImageView taizhiImage;

  @NonNull
  public final LinearLayoutCompat updateNotice;

  @NonNull
  public final TextView versionTv;

  @NonNull
  public final TextView webTv;

  /**
   * Filled in bind from R.id.xbanner.
   */
  @NonNull
  public final XBanner bannerView;

  /**
   * Only stores the references, in the order bind passes them; it checks nothing itself.
   */
  public NavHeaderMainBinding(@NonNull InterceptConstraintLayout rootView,
      @NonNull LinearLayoutCompat aboutApp, @NonNull LinearLayoutCompat aboutUs,
      @NonNull LinearLayoutCompat appScore, @NonNull LinearLayoutCompat appStore,
      @NonNull TextView appTv, @NonNull View divideLine, @NonNull LinearLayoutCompat feedBack,
      @NonNull TextView gameTv, @NonNull LinearLayoutCompat helpBook,
      @NonNull LinearLayoutCompat menuLayout, @NonNull LinearLayoutCompat officeNotice,
      @NonNull LinearLayoutCompat permissionLayout, @NonNull AppCompatTextView qqTv,
      @NonNull LinearLayoutCompat settingLayout,
      @NonNull LinearLayoutCompat shareLayout, @NonNull ImageView taizhiImage,
      @NonNull LinearLayoutCompat updateNotice, @NonNull TextView versionTv,
      @NonNull TextView webTv, @NonNull XBanner bannerView) {
    this.rootView = rootView;
    this.aboutApp = aboutApp;
    this.aboutUs = aboutUs;
    this.appScore = appScore;
    this.appStore = appStore;
    this.appTv = appTv;
    this.divideLine = divideLine;
    this.feedBack = feedBack;
    this.gameTv = gameTv;
    this.helpBook = helpBook;
    this.menuLayout = menuLayout;
    this.officeNotice = officeNotice;
    this.permissionLayout = permissionLayout;
    this.qqTv = qqTv;
    this.settingLayout = settingLayout;
    this.shareLayout = shareLayout;
    this.taizhiImage = taizhiImage;
    this.updateNotice = updateNotice;
    this.versionTv = versionTv;
    this.webTv = webTv;
    this.bannerView = bannerView;
  }

  /**
   * Returns the narrower InterceptConstraintLayout type, which Java allows for an override, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public InterceptConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the twenty children of rootView in the order of the fields, and only when all are
   * found does it cast rootView and build the binding. A rootView that is not an
   * InterceptConstraintLayout ends in a ClassCastException, but only after every lookup has
   * succeeded.
   */
  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error path,
    // with id still holding the ID that was not found.
    missingId: {
      id = R.id.aboutApp;
      // findChildViewById searches the descendants of rootView, and its result is cast to the
      // declared type on assignment, so a view of the wrong class under this ID throws
      // ClassCastException rather than reaching the null check.
      LinearLayoutCompat aboutApp = ViewBindings.findChildViewById(rootView, id);
      if (aboutApp == null) {
        break missingId;
      }

      id = R.id.aboutUs;
      LinearLayoutCompat aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.appScore;
      LinearLayoutCompat appScore = ViewBindings.findChildViewById(rootView, id);
      if (appScore == null) {
        break missingId;
      }

      id = R.id.appStore;
      LinearLayoutCompat appStore = ViewBindings.findChildViewById(rootView, id);
      if (appStore == null) {
        break missingId;
      }

      id = R.id.appTv;
      TextView appTv = ViewBindings.findChildViewById(rootView, id);
      if (appTv == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.feedBack;
      LinearLayoutCompat feedBack = ViewBindings.findChildViewById(rootView, id);
      if (feedBack == null) {
        break missingId;
      }

      id = R.id.gameTv;
      TextView gameTv = ViewBindings.findChildViewById(rootView, id);
      if (gameTv == null) {
        break missingId;
      }

      id = R.id.helpBook;
      LinearLayoutCompat helpBook = ViewBindings.findChildViewById(rootView, id);
      if (helpBook == null) {
        break missingId;
      }

      id = R.id.menu_Layout;
      LinearLayoutCompat menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.officeNotice;
      LinearLayoutCompat officeNotice = ViewBindings.findChildViewById(rootView, id);
      if (officeNotice == null) {
        break missingId;
      }

      id = R.id.permissionLayout;
      LinearLayoutCompat permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.qqTv;
      AppCompatTextView qqTv = ViewBindings.findChildViewById(rootView, id);
      if (qqTv == null) {
        break missingId;
      }

      id = R.id.settingLayout;
      LinearLayoutCompat settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      LinearLayoutCompat shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.taizhi;
      ImageView taizhiImage = ViewBindings.findChildViewById(rootView, id);
      if (taizhiImage == null) {
        break missingId;
      }

      id = R.id.updateNotice;
      LinearLayoutCompat updateNotice = ViewBindings.findChildViewById(rootView, id);
      if (updateNotice == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      id = R.id.webTv;
      TextView webTv = ViewBindings.findChildViewById(rootView, id);
      if (webTv == null) {
        break missingId;
      }

      id = R.id.xbanner;
      XBanner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the cast of rootView happens here.
      return new NavHeaderMainBinding((InterceptConstraintLayout) rootView, aboutApp, aboutUs,
          appScore, appStore, appTv, divideLine, feedBack, gameTv, helpBook, menuLayout,
          officeNotice, permissionLayout, qqTv, settingLayout, shareLayout,
          taizhiImage, updateNotice, versionTv, webTv, bannerView);
    }
    // getResourceName gives the full name in package:type/entry form; for example, if webTv is
    // absent, id is R.id.webTv and the message ends in the package name followed by :id/webTv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with a missing
    // child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
