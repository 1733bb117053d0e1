/*
 * Base binding for the employee screen. It holds the root LinearLayout, the search view and the
 * ListGroup list, each resolved once when the binding is built, plus the bindable
 * EmployeeViewModel. Every inflate and bind factory targets R.layout.activity_employee; the
 * overloads without a component pass DataBindingUtil's default one, and the concrete subclass
 * supplies setVm.
 */
package com.brivitro.attendance.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivitro.attendance.base.widget.FairySearchView;
import com.brivitro.attendance.base.widget.list.ListGroup;
import com.brivitro.attendance.component.home.R;
import com.brivitro.attendance.component.vm.EmployeeViewModel;

public abstract class ActivityEmployeeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final ListGroup recyclerView;

  @NonNull
  public final FairySearchView searchView;

  /**
   * Null until setVm is called; the concrete binding assigns it.
   */
  @Bindable
  protected EmployeeViewModel mVm;

  /**
   * The views arrive already cast. _localFieldCount is the number of observed fields, which the
   * concrete binding passes as 0.
   */
  protected ActivityEmployeeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llParent, ListGroup recyclerView, FairySearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llParent = llParent;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  public abstract void setVm(@Nullable EmployeeViewModel vm);

  @Nullable
  public EmployeeViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityEmployeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the component overload, so inflation always goes through a single path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmployeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with a null root it is returned
    // detached.
    return ViewDataBinding.<ActivityEmployeeBinding>inflateInternal(inflater, R.layout.activity_employee, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmployeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityEmployeeBinding>inflateInternal(inflater, R.layout.activity_employee, null, false, component);
  }

  public static ActivityEmployeeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmployeeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated activity_employee tree instead of inflating a new one.
    return (ActivityEmployeeBinding)bind(component, view, R.layout.activity_employee);
  }
}
