/*
 * Gives typed access to the activity_roster layout's views and its RosterViewModel variable, and
 * builds instances either by inflating that layout or by wrapping an already inflated root. Every
 * inflate and bind overload ends in ViewDataBinding with R.layout.activity_roster. The concrete
 * subclass returned there fills the final view fields through the protected constructor and
 * implements setVm.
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
import com.brivitro.attendance.component.vm.RosterViewModel;

public abstract class ActivityRosterBinding extends ViewDataBinding {
  public final LinearLayout llParent;

  public final ListGroup recyclerView;

  public final FairySearchView searchView;

  public final TextView tvEarly;

  public final TextView tvEnd;

  public final TextView tvLate;

  public final TextView tvName;

  public final TextView tvStart;

  /**
   * Returned by getVm without any check, so callers get null until setVm has run.
   */
  @Bindable
  protected RosterViewModel mVm;

  /**
   * Receives views already found in the inflated tree and only stores them; the roster subclass
   * passes 0 for _localFieldCount.
   */
  protected ActivityRosterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llParent, ListGroup recyclerView, FairySearchView searchView, TextView tvEarly,
      TextView tvEnd, TextView tvLate, TextView tvName, TextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llParent = llParent;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.tvEarly = tvEarly;
    this.tvEnd = tvEnd;
    this.tvLate = tvLate;
    this.tvName = tvName;
    this.tvStart = tvStart;
  }

  public abstract void setVm(RosterViewModel vm);

  public RosterViewModel getVm() {
    return mVm;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters and the caller attaches the view.
   */
  @NonNull
  public static ActivityRosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRosterBinding>inflateInternal(inflater, R.layout.activity_roster, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller still has to place the returned
   * root view.
   */
  @NonNull
  @Deprecated
  public static ActivityRosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRosterBinding>inflateInternal(inflater, R.layout.activity_roster, null, false, component);
  }

  public static ActivityRosterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an inflated activity_roster layout; the generic bind result is cast
   * to this type.
   */
  @Deprecated
  public static ActivityRosterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRosterBinding)bind(component, view, R.layout.activity_roster);
  }
}
