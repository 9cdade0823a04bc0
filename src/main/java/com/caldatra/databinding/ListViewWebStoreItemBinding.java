/*
 * Minimal view binding that holds just a root ConstraintLayout in a public, mutable field, which
 * getRoot returns as stored.
 */
package com.caldatra.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListViewWebStoreItemBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
