/*
 * Data-binding class for the activity_search layout. It exposes seven views of that layout as
 * final fields: an AutoNewLineLayout, a FlowLayout, an ImageView, two LinearLayouts, a ListGroup
 * and a FairySearchView. It also holds a SearchViewModel variable. The views arrive through the
 * constructor from the generated subclass, which also implements setVm. The inflate overloads
 * inflate R.layout.activity_search through ViewDataBinding.inflateInternal, and bind wraps a root
 * view that is already inflated. Overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.brivitro.attendance.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivitro.attendance.base.widget.FairySearchView;
import com.brivitro.attendance.base.widget.list.ListGroup;
import com.brivitro.attendance.base.widget.search.AutoNewLineLayout;
import com.brivitro.attendance.base.widget.search.FlowLayout;
import com.brivitro.attendance.component.home.R;
import com.brivitro.attendance.component.vm.SearchViewModel;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final AutoNewLineLayout anlHistory;

  @NonNull
  public final FlowLayout flHistory;

  @NonNull
  public final ImageView ivRecyclebin;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final ListGroup recyclerView;

  @NonNull
  public final FairySearchView searchView;

  @Bindable
  protected SearchViewModel mVm;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; each
   * view argument is stored unchanged in its field.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoNewLineLayout anlHistory, FlowLayout flHistory, ImageView ivRecyclebin, LinearLayout llHint, LinearLayout llParent, ListGroup recyclerView, FairySearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anlHistory = anlHistory;
    this.flHistory = flHistory;
    this.ivRecyclebin = ivRecyclebin;
    this.llHint = llHint;
    this.llParent = llParent;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  public abstract void setVm(@Nullable SearchViewModel vm);

  @Nullable
  public SearchViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout params from a
    // container.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding's bind; view must be the root of an activity_search layout
   * inflated earlier.
   */
  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
