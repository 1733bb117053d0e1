/*
 * Base binding for the attendance data screen. It holds the root LinearLayout, the search view,
 * the date TextView and the ListGroup list, each found once when the binding is built, plus the
 * bindable AttendanceDataViewModel. The inflate and bind factories resolve R.layout.activity_data
 * and return the concrete binding for it; the overloads without a component pass DataBindingUtil's
 * default one.
 */
package com.brivitro.attendance.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivitro.attendance.base.widget.FairySearchView;
import com.brivitro.attendance.base.widget.list.ListGroup;
import com.brivitro.attendance.component.home.R;
import com.brivitro.attendance.component.vm.AttendanceDataViewModel;

public abstract class ActivityDataBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final ListGroup recyclerView;

  @NonNull
  public final FairySearchView searchView;

  @NonNull
  public final TextView tvDate;

  /**
   * Null until setVm is called; the concrete binding assigns it.
   */
  @Bindable
  protected AttendanceDataViewModel mVm;

  /**
   * The views arrive already cast. _localFieldCount is the number of observed fields, which the
   * concrete binding passes as 0.
   */
  protected ActivityDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llParent, ListGroup recyclerView, FairySearchView searchView, TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llParent = llParent;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.tvDate = tvDate;
  }

  public abstract void setVm(@Nullable AttendanceDataViewModel vm);

  @Nullable
  public AttendanceDataViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the component overload, so inflation always goes through a single path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with a null root it is returned
    // detached.
    return ViewDataBinding.<ActivityDataBinding>inflateInternal(inflater, R.layout.activity_data, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityDataBinding>inflateInternal(inflater, R.layout.activity_data, null, false, component);
  }

  public static ActivityDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated activity_data tree instead of inflating a new one.
    return (ActivityDataBinding)bind(component, view, R.layout.activity_data);
  }
}
