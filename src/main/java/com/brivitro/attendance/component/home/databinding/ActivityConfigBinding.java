/*
 * Holds typed references to the views of the activity_config layout and a bindable
 * AttendanceDataViewModel. Its static factories inflate that layout or attach to a view already
 * inflated from it. The fields give the configuration screen direct access to its switches, text
 * inputs, buttons and rows. Each field is final and assigned once in the constructor. The concrete
 * binding returned by inflate or bind supplies setVm, which decides how the model reaches the
 * views.
 */
package com.brivitro.attendance.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivitro.attendance.component.home.R;
import com.brivitro.attendance.component.vm.AttendanceDataViewModel;

public abstract class ActivityConfigBinding extends ViewDataBinding {
  /**
   * Like every view field here, assigned once from the mapped layout and final afterwards, so a
   * reference taken early remains correct.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnLock;

  @NonNull
  public final Button btnUnlock;

  @NonNull
  public final EditText etFeature;

  @NonNull
  public final EditText etIrOrientation;

  @NonNull
  public final EditText etLiveness;

  @NonNull
  public final EditText etLowFeature;

  @NonNull
  public final EditText etScreenThreshold;

  @NonNull
  public final LinearLayout llAutoScreen;

  @NonNull
  public final LinearLayout llFaceZone;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llScreenThreshold;

  @NonNull
  public final RelativeLayout rlCheckUpdate;

  @NonNull
  public final RelativeLayout rlUploadLogger;

  @NonNull
  public final Switch swAutoScreen;

  @NonNull
  public final Switch swFaceBorder;

  @NonNull
  public final Switch swFaceZone;

  @NonNull
  public final Switch swIrCheck;

  @NonNull
  public final Switch swLed;

  @NonNull
  public final Switch swNewHost;

  @NonNull
  public final Switch swStatusBar;

  @NonNull
  public final TextView tvFaceBorder;

  /**
   * Model last stored by the subclass's setVm and returned by getVm; null until a model is set.
   */
  @Bindable
  protected AttendanceDataViewModel mVm;

  /**
   * Stores each view argument into its same-named final field; _localFieldCount is handed to the
   * base class as the number of observable fields the subclass tracks.
   */
  protected ActivityConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, Button btnExit, Button btnLock, Button btnUnlock, EditText etFeature,
      EditText etIrOrientation, EditText etLiveness, EditText etLowFeature, EditText etScreenThreshold,
      LinearLayout llAutoScreen, LinearLayout llFaceZone, LinearLayout llParent,
      LinearLayout llScreenThreshold, RelativeLayout rlCheckUpdate, RelativeLayout rlUploadLogger,
      Switch swAutoScreen, Switch swFaceBorder, Switch swFaceZone, Switch swIrCheck, Switch swLed,
      Switch swNewHost, Switch swStatusBar, TextView tvFaceBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnExit = btnExit;
    this.btnLock = btnLock;
    this.btnUnlock = btnUnlock;
    this.etFeature = etFeature;
    this.etIrOrientation = etIrOrientation;
    this.etLiveness = etLiveness;
    this.etLowFeature = etLowFeature;
    this.etScreenThreshold = etScreenThreshold;
    this.llAutoScreen = llAutoScreen;
    this.llFaceZone = llFaceZone;
    this.llParent = llParent;
    this.llScreenThreshold = llScreenThreshold;
    this.rlCheckUpdate = rlCheckUpdate;
    this.rlUploadLogger = rlUploadLogger;
    this.swAutoScreen = swAutoScreen;
    this.swFaceBorder = swFaceBorder;
    this.swFaceZone = swFaceZone;
    this.swIrCheck = swIrCheck;
    this.swLed = swLed;
    this.swNewHost = swNewHost;
    this.swStatusBar = swStatusBar;
    this.tvFaceBorder = tvFaceBorder;
  }

  /**
   * The concrete binding supplies the body; getVm simply returns whatever mVm holds afterwards.
   */
  public abstract void setVm(@Nullable AttendanceDataViewModel Vm);

  @Nullable
  public AttendanceDataViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout params and the
   * caller must add getRoot() to a parent.
   */
  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit component; inflateInternal inflates activity_config and
   * returns the binding that matches it.
   */
  @NonNull
  @Deprecated
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConfigBinding>inflateInternal(inflater, R.layout.activity_config, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, as when an activity passes getRoot() to
   * setContentView.
   */
  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityConfigBinding>inflateInternal(inflater, R.layout.activity_config, null, false, component);
  }

  /**
   * Wraps an existing view inflated from activity_config rather than inflating a new tree.
   */
  public static ActivityConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind result is typed as ViewDataBinding and is cast to this class here.
   */
  @Deprecated
  public static ActivityConfigBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityConfigBinding)bind(component, view, R.layout.activity_config);
  }
}
