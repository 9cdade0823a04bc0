/*
 * Holds five views of a data-bound page: the ConstraintLayout root, a LinearLayoutCompat, two
 * TextViews and a ViewPager. Subclasses find the views and pass them to the constructor, which
 * stores each in a public final field and forwards the binding component, root and local field
 * count to ViewDataBinding.
 */
package com.caldatra.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class FragmentHomePageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat tabLayout;

  @NonNull
  public final TextView type1;

  @NonNull
  public final TextView type2;

  @NonNull
  public final ViewPager viewPager;

  public FragmentHomePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, LinearLayoutCompat tabLayout, TextView type1, TextView type2,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.type1 = type1;
    this.type2 = type2;
    this.viewPager = viewPager;
  }
}
