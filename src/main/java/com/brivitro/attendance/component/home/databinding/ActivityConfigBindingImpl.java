/*
 * Binds the config screen. The static table gives each view with an id a slot in the array that
 * mapBindings fills from the inflated tree, and the private constructor casts those views to their
 * widget types and hands them to the superclass. The vm variable is stored but nothing here reads
 * it, so a rebind only clears the dirty flags.
 */
package com.brivitro.attendance.component.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivitro.attendance.component.home.BR;
import com.brivitro.attendance.component.home.R;

public class ActivityConfigBindingImpl extends ActivityConfigBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots run from 1 to 22, with 0 left for the root, which is why mapBindings is asked for 23
    // slots. Adding a view needs a new slot number here, a larger count and a matching cast in the
    // constructor.
    sViewsWithIds.put(R.id.back, 1);
    sViewsWithIds.put(R.id.btn_exit, 2);
    sViewsWithIds.put(R.id.btn_lock, 3);
    sViewsWithIds.put(R.id.btn_unlock, 4);
    sViewsWithIds.put(R.id.et_feature, 5);
    sViewsWithIds.put(R.id.et_ir_orientation, 6);
    sViewsWithIds.put(R.id.et_liveness, 7);
    sViewsWithIds.put(R.id.et_low_feature, 8);
    sViewsWithIds.put(R.id.et_screen_threshold, 9);
    sViewsWithIds.put(R.id.ll_auto_screen, 10);
    sViewsWithIds.put(R.id.ll_face_zone, 11);
    sViewsWithIds.put(R.id.ll_screen_threshold, 12);
    sViewsWithIds.put(R.id.rl_check_update, 13);
    sViewsWithIds.put(R.id.rl_upload_logger, 14);
    sViewsWithIds.put(R.id.sw_auto_screen, 15);
    sViewsWithIds.put(R.id.sw_face_border, 16);
    sViewsWithIds.put(R.id.sw_face_zone, 17);
    sViewsWithIds.put(R.id.sw_ir_check, 18);
    sViewsWithIds.put(R.id.sw_led, 19);
    sViewsWithIds.put(R.id.sw_new_host, 20);
    sViewsWithIds.put(R.id.sw_status_bar, 21);
    sViewsWithIds.put(R.id.tv_face_border, 22);
  }

  public ActivityConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // For example, R.id.back maps to slot 1, so bindings[1] is cast to ImageView and becomes the
    // first view argument.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private ActivityConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[6]
        , (android.widget.EditText) bindings[7]
        , (android.widget.EditText) bindings[8]
        , (android.widget.EditText) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.Switch) bindings[15]
        , (android.widget.Switch) bindings[16]
        , (android.widget.Switch) bindings[17]
        , (android.widget.Switch) bindings[18]
        , (android.widget.Switch) bindings[19]
        , (android.widget.Switch) bindings[20]
        , (android.widget.Switch) bindings[21]
        , (android.widget.TextView) bindings[22]
        );
    // Clears the tag the root carried from inflation; setRootTag then records this binding on the
    // root view.
    this.llParent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a pending rebind, and requestRebind schedules executeBindings, which resets
        // the flags to 0.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any id other than BR.vm, telling the caller this layout declares no such
    // variable.
    if (BR.vm == variableId) {
      setVm((com.brivitro.attendance.component.vm.AttendanceDataViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable com.brivitro.attendance.component.vm.AttendanceDataViewModel Vm) {
    // Sets no dirty bit and requests no rebind, so a new model leaves the views as they are.
    this.mVm = Vm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never triggers a rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
