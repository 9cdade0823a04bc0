/*
 * View binding for the main app bar layout, holding twenty-four view fields, two of which refer to
 * the root. bind finds each required child of the given root by ID, in a fixed order, and builds
 * the binding only when every one is present. The first missing view stops the search, and bind
 * then throws a NullPointerException that names its resource. The root serves as both rootView and
 * rootContainer, so it must be a ConstraintLayout.
 */
package com.caldatra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldatra.base.widget.CustomViewPager;
import com.caldatra.base.widget.InterceptConstraintLayout;
import com.caldatra.ink.R;

public final class AppBarMainBinding implements ViewBinding {
  /**
   * The same object as rootContainer; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View blackGround;

  @NonNull
  public final ImageView divideLine;

  @NonNull
  public final TextView leftBtn;

  /**
   * Each tab (main, second, third and mine) has a container, a Bg text view and a Line image. All
   * twelve are looked up separately, and any one missing makes bind fail.
   */
  @NonNull
  public final ConstraintLayout radioMain;

  @NonNull
  public final TextView radioMainBg;

  @NonNull
  public final ImageView radioMainLine;

  @NonNull
  public final ConstraintLayout radioMine;

  @NonNull
  public final TextView radioMineBg;

  @NonNull
  public final ImageView radioMineLine;

  @NonNull
  public final ConstraintLayout radioSecond;

  @NonNull
  public final TextView radioSecondBg;

  @NonNull
  public final ImageView radioSecondLine;

  @NonNull
  public final ConstraintLayout radioThird;

  @NonNull
  public final TextView radioThirdBg;

  @NonNull
  public final ImageView radioThirdLine;

  /**
   * The view with this ID must be an InterceptConstraintLayout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final InterceptConstraintLayout radiogroup;

  @NonNull
  public final TextView rightBtn;

  /**
   * Not looked up by ID; bind fills it with the root view itself.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final LinearLayoutCompat statusBar;

  @NonNull
  public final TextView tabContent;

  @NonNull
  public final TextView tabTitle;

  /**
   * Found by view_pager; the same class rule as radiogroup applies.
   */
  @NonNull
  public final CustomViewPager viewPager;

  @NonNull
  public final ConstraintLayout viewPagerTitle;

  /**
   * Stores the views as given without checks; bind is the path that ensures none is null.
   */
  public AppBarMainBinding(@NonNull ConstraintLayout rootView, @NonNull View blackGround,
      @NonNull ImageView divideLine, @NonNull TextView leftBtn, @NonNull ConstraintLayout radioMain,
      @NonNull TextView radioMainBg, @NonNull ImageView radioMainLine,
      @NonNull ConstraintLayout radioMine, @NonNull TextView radioMineBg,
      @NonNull ImageView radioMineLine, @NonNull ConstraintLayout radioSecond,
      @NonNull TextView radioSecondBg, @NonNull ImageView radioSecondLine,
      @NonNull ConstraintLayout radioThird, @NonNull TextView radioThirdBg,
      @NonNull ImageView radioThirdLine, @NonNull InterceptConstraintLayout radiogroup,
      @NonNull TextView rightBtn, @NonNull ConstraintLayout rootContainer,
      @NonNull LinearLayoutCompat statusBar, @NonNull TextView tabContent,
      @NonNull TextView tabTitle, @NonNull CustomViewPager viewPager,
      @NonNull ConstraintLayout viewPagerTitle) {
    this.rootView = rootView;
    this.blackGround = blackGround;
    this.divideLine = divideLine;
    this.leftBtn = leftBtn;
    this.radioMain = radioMain;
    this.radioMainBg = radioMainBg;
    this.radioMainLine = radioMainLine;
    this.radioMine = radioMine;
    this.radioMineBg = radioMineBg;
    this.radioMineLine = radioMineLine;
    this.radioSecond = radioSecond;
    this.radioSecondBg = radioSecondBg;
    this.radioSecondLine = radioSecondLine;
    this.radioThird = radioThird;
    this.radioThirdBg = radioThirdBg;
    this.radioThirdLine = radioThirdLine;
    this.radiogroup = radiogroup;
    this.rightBtn = rightBtn;
    this.rootContainer = rootContainer;
    this.statusBar = statusBar;
    this.tabContent = tabContent;
    this.tabTitle = tabTitle;
    this.viewPager = viewPager;
    this.viewPagerTitle = viewPagerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was missing.
    int id;
    // Labeled block: a failed lookup breaks out to the error path below and skips the remaining
    // lookups and the return.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, only the first one
      // reached is reported.
      id = R.id.black_ground;
      // Searches below the root, not the root itself, for the ID; null sends control to the error
      // path.
      View blackGround = ViewBindings.findChildViewById(rootView, id);
      if (blackGround == null) {
        break missingId;
      }

      id = R.id.divide_line;
      ImageView divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.left_btn;
      TextView leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.radio_main;
      ConstraintLayout radioMain = ViewBindings.findChildViewById(rootView, id);
      if (radioMain == null) {
        break missingId;
      }

      id = R.id.radio_main_bg;
      TextView radioMainBg = ViewBindings.findChildViewById(rootView, id);
      if (radioMainBg == null) {
        break missingId;
      }

      id = R.id.radio_main_line;
      ImageView radioMainLine = ViewBindings.findChildViewById(rootView, id);
      if (radioMainLine == null) {
        break missingId;
      }

      id = R.id.radio_mine;
      ConstraintLayout radioMine = ViewBindings.findChildViewById(rootView, id);
      if (radioMine == null) {
        break missingId;
      }

      id = R.id.radio_mine_bg;
      TextView radioMineBg = ViewBindings.findChildViewById(rootView, id);
      if (radioMineBg == null) {
        break missingId;
      }

      id = R.id.radio_mine_line;
      ImageView radioMineLine = ViewBindings.findChildViewById(rootView, id);
      if (radioMineLine == null) {
        break missingId;
      }

      id = R.id.radio_second;
      ConstraintLayout radioSecond = ViewBindings.findChildViewById(rootView, id);
      if (radioSecond == null) {
        break missingId;
      }

      id = R.id.radio_second_bg;
      TextView radioSecondBg = ViewBindings.findChildViewById(rootView, id);
      if (radioSecondBg == null) {
        break missingId;
      }

      id = R.id.radio_second_line;
      ImageView radioSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (radioSecondLine == null) {
        break missingId;
      }

      id = R.id.radio_third;
      ConstraintLayout radioThird = ViewBindings.findChildViewById(rootView, id);
      if (radioThird == null) {
        break missingId;
      }

      id = R.id.radio_third_bg;
      TextView radioThirdBg = ViewBindings.findChildViewById(rootView, id);
      if (radioThirdBg == null) {
        break missingId;
      }

      id = R.id.radio_third_line;
      ImageView radioThirdLine = ViewBindings.findChildViewById(rootView, id);
      if (radioThirdLine == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      InterceptConstraintLayout radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.right_btn;
      TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById does not match the
      // root itself; a root of another class throws ClassCastException here.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.status_bar;
      LinearLayoutCompat statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tab_content;
      TextView tabContent = ViewBindings.findChildViewById(rootView, id);
      if (tabContent == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_title;
      ConstraintLayout viewPagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast for the first argument and also
      // passed as rootContainer.
      return new AppBarMainBinding((ConstraintLayout) rootView, blackGround, divideLine, leftBtn,
          radioMain, radioMainBg, radioMainLine, radioMine, radioMineBg, radioMineLine, radioSecond,
          radioSecondBg, radioSecondLine, radioThird, radioThirdBg, radioThirdLine, radiogroup,
          rightBtn, rootContainer, statusBar, tabContent, tabTitle, viewPager, viewPagerTitle);
    }
    // For example, if R.id.tab_title is absent, id still holds it, and getResourceName returns its
    // full name in the form package:id/tab_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view, which points to the layout that lacks it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
