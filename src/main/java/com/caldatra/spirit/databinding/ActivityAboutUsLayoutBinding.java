/*
 * Holds typed, non-null references to every view of the about-us screen, so calling code can use
 * them without looking each one up by id. A concrete subclass finds the views and passes them to
 * the constructor, which stores each one in a final field. The title bar is kept as its own nested
 * binding rather than as a plain view. The fields are assigned once here and never reassigned.
 */
package com.caldatra.spirit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.caldatra.base.databinding.CommonTitleCollectLayoutBinding;
import com.caldatra.base.widget.color.ColorTextViewCircleBg;
import com.google.android.material.imageview.ShapeableImageView;
import com.roger.missview.library.MissView;

/**
 * The class is abstract, so instances come only from a subclass that supplies views it has already
 * located.
 */
public abstract class ActivityAboutUsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView copyrightTv;

  @NonNull
  public final TextView developTv;

  @NonNull
  public final ColorTextViewCircleBg feedbackBtn;

  @NonNull
  public final ColorTextViewCircleBg helpBtn;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final MissView missView;

  @NonNull
  public final ImageView newYearTv;

  @NonNull
  public final ColorTextViewCircleBg officalBtn;

  @NonNull
  public final ColorTextViewCircleBg permissionBtn;

  @NonNull
  public final TextView privateAgree;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final ColorTextViewCircleBg settingBtn;

  @NonNull
  public final TextSwitcher textSwitcher;

  /**
   * Unlike the other fields, this holds a binding for an included layout, so the title bar's own
   * views are reached through it.
   */
  @NonNull
  public final CommonTitleCollectLayoutBinding commonTitleCollect;

  @NonNull
  public final ColorTextViewCircleBg updateBtn;

  @NonNull
  public final TextView userAgree;

  @NonNull
  public final TextView versionTv;

  /**
   * Passes the binding component, the root view and the count of observed local fields to
   * ViewDataBinding, then copies each view argument into the field of the same name. The argument
   * order must match what the subclass passes. Several arguments share a type, such as TextView or
   * ColorTextViewCircleBg, so a swapped pair would still compile but would attach fields to the
   * wrong views.
   */
  public ActivityAboutUsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomLayout, TextView contentTv, TextView copyrightTv, TextView developTv,
      ColorTextViewCircleBg feedbackBtn, ColorTextViewCircleBg helpBtn,
      ShapeableImageView imageView, ImageView leftIv, MissView missView, ImageView newYearTv,
      ColorTextViewCircleBg officalBtn, ColorTextViewCircleBg permissionBtn, TextView privateAgree,
      ImageView rightIv, ColorTextViewCircleBg settingBtn, TextSwitcher textSwitcher,
      CommonTitleCollectLayoutBinding commonTitleCollect, ColorTextViewCircleBg updateBtn,
      TextView userAgree, TextView versionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.contentTv = contentTv;
    this.copyrightTv = copyrightTv;
    this.developTv = developTv;
    this.feedbackBtn = feedbackBtn;
    this.helpBtn = helpBtn;
    this.imageView = imageView;
    this.leftIv = leftIv;
    this.missView = missView;
    this.newYearTv = newYearTv;
    this.officalBtn = officalBtn;
    this.permissionBtn = permissionBtn;
    this.privateAgree = privateAgree;
    this.rightIv = rightIv;
    this.settingBtn = settingBtn;
    this.textSwitcher = textSwitcher;
    this.commonTitleCollect = commonTitleCollect;
    this.updateBtn = updateBtn;
    this.userAgree = userAgree;
    this.versionTv = versionTv;
  }
}
