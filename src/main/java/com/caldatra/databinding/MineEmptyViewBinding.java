/*
 * Binds an empty-state layout by finding a text view and an image view under a root
 * ConstraintLayout and keeping them in final fields. The static bind method looks up the required
 * ids in turn and records in id which one it is seeking. On the first lookup that returns null it
 * breaks out of the labelled block and throws a NullPointerException naming that resource;
 * otherwise it returns a new binding.
 */
package com.caldatra.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldatra.ink.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class MineEmptyViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final ShapeableImageView imageView;

  public MineEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView emptyTv,
      @NonNull ShapeableImageView imageView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.emptyTv = emptyTv;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as containerLayout, so both fields refer to the same view; a root
      // of any other type fails this cast.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.image_view;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new MineEmptyViewBinding((ConstraintLayout) rootView, containerLayout, emptyTv,
          imageView);
    }
    // id still holds the last id tried, so if empty_tv is found but image_view is not, the message
    // names image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
