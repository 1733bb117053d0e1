/*
 * Data-binding class for the activity_net_test layout: it keeps direct references to the layout's
 * back ImageView, its ListGroup and its root LinearLayout, plus a NetTestViewModel variable. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and bind wraps a
 * view that is already inflated. The overloads without a component argument pass DataBindingUtil's
 * default component. The concrete subclass decides what setVm does.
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

import com.brivitro.attendance.base.widget.list.ListGroup;
import com.brivitro.attendance.component.home.R;
import com.brivitro.attendance.component.vm.NetTestViewModel;

public abstract class ActivityNetTestBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ListGroup list;

  @NonNull
  public final LinearLayout llParent;

  @Bindable
  protected NetTestViewModel mVm;

  protected ActivityNetTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ListGroup list, LinearLayout llParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.list = list;
    this.llParent = llParent;
  }

  public abstract void setVm(@Nullable NetTestViewModel vm);

  @Nullable
  public NetTestViewModel getVm() {
    return mVm;
  }

  /**
   * root supplies layout params for the new root view and, when attachToRoot is true, also becomes
   * its parent.
   */
  @NonNull
  public static ActivityNetTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNetTestBinding>inflateInternal(inflater, R.layout.activity_net_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNetTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityNetTestBinding>inflateInternal(inflater, R.layout.activity_net_test, null, false, component);
  }

  /**
   * view must be the root of an activity_net_test layout that was already inflated; the result is
   * cast to this type.
   */
  public static ActivityNetTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNetTestBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNetTestBinding)bind(component, view, R.layout.activity_net_test);
  }
}
