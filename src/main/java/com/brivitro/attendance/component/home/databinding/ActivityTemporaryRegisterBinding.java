/*
 * Exposes the activity_temporary_register layout's views, five TextTextView rows plus a back icon
 * and a text view, together with the TemporaryRegisterViewModel variable. All static inflate and
 * bind methods resolve to ViewDataBinding with R.layout.activity_temporary_register; the overloads
 * without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated ones. The
 * concrete subclass implements setVm and the dirty-flag logic that writes view-model values into
 * the rows.
 */
package com.brivitro.attendance.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivitro.attendance.base.widget.TextTextView;
import com.brivitro.attendance.component.home.R;
import com.brivitro.attendance.component.vm.TemporaryRegisterViewModel;

public abstract class ActivityTemporaryRegisterBinding extends ViewDataBinding {
  public final ImageView ivBack;

  public final TextTextView tvCenter;

  public final TextView tvCollect;

  public final TextTextView tvPartner;

  public final TextTextView tvTime;

  public final TextTextView tvWave;

  public final TextTextView tvWork;

  /**
   * Returned by getVm as is; null until setVm assigns it, and the subclass reads it again on each
   * bind pass.
   */
  @Bindable
  protected TemporaryRegisterViewModel mVm;

  /**
   * The subclass passes 4 as _localFieldCount, one slot for each LiveData it observes.
   */
  protected ActivityTemporaryRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextTextView tvCenter, TextView tvCollect, TextTextView tvPartner,
      TextTextView tvTime, TextTextView tvWave, TextTextView tvWork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvCenter = tvCenter;
    this.tvCollect = tvCollect;
    this.tvPartner = tvPartner;
    this.tvTime = tvTime;
    this.tvWave = tvWave;
    this.tvWork = tvWork;
  }

  /**
   * The subclass's version stores vm, marks it dirty and requests a rebind, which refreshes all
   * five rows.
   */
  public abstract void setVm(TemporaryRegisterViewModel vm);

  public TemporaryRegisterViewModel getVm() {
    return mVm;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ActivityTemporaryRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTemporaryRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTemporaryRegisterBinding>inflateInternal(inflater, R.layout.activity_temporary_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTemporaryRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attach, so the caller places the returned root view.
   */
  @NonNull
  @Deprecated
  public static ActivityTemporaryRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTemporaryRegisterBinding>inflateInternal(inflater, R.layout.activity_temporary_register, null, false, component);
  }

  public static ActivityTemporaryRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an inflated activity_temporary_register layout.
   */
  @Deprecated
  public static ActivityTemporaryRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTemporaryRegisterBinding)bind(component, view, R.layout.activity_temporary_register);
  }
}
