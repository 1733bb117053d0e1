/*
 * Holds typed references to the views of the activity_binocular layout and one bindable
 * FaceViewModel. Its static factories either inflate that layout or attach to a view already
 * inflated from it. Callers get an instance through inflate or bind, which return the concrete
 * subclass chosen by the data binding library. That subclass fills every view field once in the
 * constructor and implements setVm, so the model's LiveData drives the views. The view fields are
 * final, so a reference read once stays valid for the life of the binding.
 */
package com.brivitro.attendance.component.home.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivitro.attendance.component.home.R;
import com.brivitro.attendance.component.vm.FaceViewModel;
import com.brivitro.attendance.component.widget.FaceDetectRoundView;
import com.brivitro.attendance.component.widget.FaceOverlayView;
import com.brivitro.attendance.component.widget.LandmarksSurfaceView;

public abstract class ActivityBinocularBinding extends ViewDataBinding {
  /**
   * Each public view field is assigned exactly once by the constructor from the mapped layout and
   * cannot be reassigned, so callers may keep references to them.
   */
  @NonNull
  public final ImageView faceImg;

  @NonNull
  public final FaceOverlayView faceOverlayView;

  @NonNull
  public final SurfaceView faceRgbCameraPreview;

  @NonNull
  public final ImageView imgStatue;

  @NonNull
  public final SurfaceView infraredCameraPreview;

  @NonNull
  public final LandmarksSurfaceView irLandmarksSurfaceView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFaceMasking;

  @NonNull
  public final ImageView ivMulti;

  @NonNull
  public final ImageView ivSingle;

  @NonNull
  public final ImageView ivWave;

  @NonNull
  public final FaceDetectRoundView livenessFaceRound;

  @NonNull
  public final LinearLayout llFunBtn;

  @NonNull
  public final LinearLayout llSingle;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final LinearLayout llZone;

  @NonNull
  public final LandmarksSurfaceView rgbLandmarksSurfaceView;

  @NonNull
  public final TextView tvAttendanceTips;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWaveCount;

  @NonNull
  public final TextView tvWaveWarning;

  @NonNull
  public final TextView txtAgain;

  @NonNull
  public final TextView txtCenterName;

  @NonNull
  public final TextView txtConfirmOff;

  @NonNull
  public final TextView txtConfirmWork;

  @NonNull
  public final TextView txtFinish;

  /**
   * Current model, returned by getVm and written by the subclass's setVm, which also schedules a
   * rebind; it may be null, and the subclass then binds default values.
   */
  @Bindable
  protected FaceViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the
   * remaining arguments are stored one-to-one into the same-named final fields, so their order
   * must match the subclass call.
   */
  protected ActivityBinocularBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView faceImg, FaceOverlayView faceOverlayView, SurfaceView faceRgbCameraPreview,
      ImageView imgStatue, SurfaceView infraredCameraPreview, LandmarksSurfaceView irLandmarksSurfaceView,
      ImageView ivBack, ImageView ivFaceMasking, ImageView ivMulti, ImageView ivSingle, ImageView ivWave,
      FaceDetectRoundView livenessFaceRound, LinearLayout llFunBtn, LinearLayout llSingle,
      LinearLayout llTips, LinearLayout llZone, LandmarksSurfaceView rgbLandmarksSurfaceView,
      TextView tvAttendanceTips, TextView tvTips, TextView tvWaveCount, TextView tvWaveWarning,
      TextView txtAgain, TextView txtCenterName, TextView txtConfirmOff, TextView txtConfirmWork,
      TextView txtFinish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faceImg = faceImg;
    this.faceOverlayView = faceOverlayView;
    this.faceRgbCameraPreview = faceRgbCameraPreview;
    this.imgStatue = imgStatue;
    this.infraredCameraPreview = infraredCameraPreview;
    this.irLandmarksSurfaceView = irLandmarksSurfaceView;
    this.ivBack = ivBack;
    this.ivFaceMasking = ivFaceMasking;
    this.ivMulti = ivMulti;
    this.ivSingle = ivSingle;
    this.ivWave = ivWave;
    this.livenessFaceRound = livenessFaceRound;
    this.llFunBtn = llFunBtn;
    this.llSingle = llSingle;
    this.llTips = llTips;
    this.llZone = llZone;
    this.rgbLandmarksSurfaceView = rgbLandmarksSurfaceView;
    this.tvAttendanceTips = tvAttendanceTips;
    this.tvTips = tvTips;
    this.tvWaveCount = tvWaveCount;
    this.tvWaveWarning = tvWaveWarning;
    this.txtAgain = txtAgain;
    this.txtCenterName = txtCenterName;
    this.txtConfirmOff = txtConfirmOff;
    this.txtConfirmWork = txtConfirmWork;
    this.txtFinish = txtFinish;
  }

  /**
   * The implementation in ActivityBinocularBindingImpl stores the model, marks it dirty and
   * schedules a rebind; passing null detaches the views from the previous model's LiveData on the
   * next binding pass.
   */
  public abstract void setVm(@Nullable FaceViewModel Vm);

  @Nullable
  public FaceViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout params
   * and the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static ActivityBinocularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit component; inflateInternal inflates activity_binocular
   * and returns the binding that matches it.
   */
  @NonNull
  @Deprecated
  public static ActivityBinocularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBinocularBinding>inflateInternal(inflater, R.layout.activity_binocular, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, as needed when an activity passes getRoot() to
   * setContentView.
   */
  @NonNull
  public static ActivityBinocularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBinocularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBinocularBinding>inflateInternal(inflater, R.layout.activity_binocular, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_binocular instead of inflating a new one.
   */
  public static ActivityBinocularBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind result is typed as ViewDataBinding and is cast to this class here.
   */
  @Deprecated
  public static ActivityBinocularBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBinocularBinding)bind(component, view, R.layout.activity_binocular);
  }
}
