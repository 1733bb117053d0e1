/*
 * Maps the binocular screen's views into an array, watches five LiveData fields of FaceViewModel
 * and pushes their values into visibility, text, image and background properties. Changes arrive
 * through setVm or onFieldChange, and each ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock. It recomputes only the
 * expressions whose bits are set and then applies them to the views. Bits 0 to 4 stand for the
 * LiveData fields, bit 5 for the model and bit 6 for a full invalidation, so a new model or
 * invalidateAll recomputes everything.
 */
package com.brivitro.attendance.component.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitro.attendance.component.home.BR;
import com.brivitro.attendance.component.home.R;

public class ActivityBinocularBindingImpl extends ActivityBinocularBinding {

    /**
     * The layout includes no other layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Gives slots 8 to 26 of the bindings array to views found only by id; slots 0 to 7 hold
        // the root and the views that carry binding expressions, which are found by tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.infrared_camera_preview, 8);
        sViewsWithIds.put(R.id.irLandmarksSurfaceView, 9);
        sViewsWithIds.put(R.id.face_rgb_camera_preview, 10);
        sViewsWithIds.put(R.id.liveness_face_round, 11);
        sViewsWithIds.put(R.id.iv_face_masking, 12);
        sViewsWithIds.put(R.id.faceOverlayView, 13);
        sViewsWithIds.put(R.id.rgbLandmarksSurfaceView, 14);
        sViewsWithIds.put(R.id.ll_zone, 15);
        sViewsWithIds.put(R.id.iv_back, 16);
        sViewsWithIds.put(R.id.txt_center_name, 17);
        sViewsWithIds.put(R.id.tv_wave_warning, 18);
        sViewsWithIds.put(R.id.face_img, 19);
        sViewsWithIds.put(R.id.ll_fun_btn, 20);
        sViewsWithIds.put(R.id.iv_wave, 21);
        sViewsWithIds.put(R.id.iv_multi, 22);
        sViewsWithIds.put(R.id.iv_single, 23);
        sViewsWithIds.put(R.id.tv_attendance_tips, 24);
        sViewsWithIds.put(R.id.txt_confirm_work, 25);
        sViewsWithIds.put(R.id.txt_confirm_off, 26);
    }
    /**
     * Root RelativeLayout from slot 0, kept only so its lookup tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the whole tree once and fills an Object array of 27 slots, one per indexed
     * view, which the private constructor then unpacks.
     */
    public ActivityBinocularBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 is the number of observed LiveData fields, matching local ids 0 to 4 in onFieldChange;
     * each slot is cast to the type of the field it fills, so argument order must match the
     * superclass constructor exactly.
     */
    private ActivityBinocularBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[19]
            , (com.brivitro.attendance.component.widget.FaceOverlayView) bindings[13]
            , (android.view.SurfaceView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.view.SurfaceView) bindings[8]
            , (com.brivitro.attendance.component.widget.LandmarksSurfaceView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (com.brivitro.attendance.component.widget.FaceDetectRoundView) bindings[11]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (com.brivitro.attendance.component.widget.LandmarksSurfaceView) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[7]
            );
        // The tags on slots 1 to 7 and the root were needed only for lookup in mapBindings and are
        // reset now that the views are found.
        this.imgStatue.setTag(null);
        this.llSingle.setTag(null);
        this.llTips.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTips.setTag(null);
        this.tvWaveCount.setTag(null);
        this.txtAgain.setTag(null);
        this.txtFinish.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it
        // instead of mapping again.
        setRootTag(root);
        // Forces the first pass to compute every expression even before a model is set; with a
        // null model the views receive the defaults traced at the end of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 6 alone is enough because every mask tested in executeBindings includes
                // 0x40; assigning instead of ORing drops finer bits that the full pass covers
                // anyway.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the setters and executeBindings use, so a
        // pending change is never missed half-written.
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
        if (BR.vm == variableId) {
            setVm((com.brivitro.attendance.component.vm.FaceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.brivitro.attendance.component.vm.FaceViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowWave((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmWaveCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmShowSingle((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmIsClockSuccess((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmIsShowClockView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes are reported with BR._all, so only that id marks bit 0 dirty and other
     * property ids are ignored; the four handlers below follow the same pattern, each with its own
     * bit.
     */
    private boolean onChangeVmShowWave(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowWave, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWaveCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmWaveCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowSingle(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowSingle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsClockSuccess(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsClockSuccess, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsShowClockView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsShowClockView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits inside the lock, so a change that lands while views are
        // being updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowWave = null;
        boolean vmShowWaveGetValue = false;
        int vmShowWaveViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmWaveCount = null;
        java.lang.String vmWaveCountJavaLangString = null;
        java.lang.String vmWaveCountJavaLangStringToStringVmWaveCountJavaLangString = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowSingle = null;
        boolean vmShowSingleGetValue = false;
        int vmShowSingleViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsClockSuccess = null;
        boolean vmIsClockSuccessGetValue = false;
        android.graphics.drawable.Drawable vmIsClockSuccessIcStateBgGreenIcStateBgRed = null;
        android.graphics.drawable.Drawable vmIsClockSuccessIcStateSuccIcStateFail = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsShowClockView = null;
        boolean vmIsShowClockViewGetValue = false;
        int vmIsShowClockViewViewVISIBLEViewINVISIBLE = 0;
        // A local copy of the model, so all five reads in this pass use the same instance even if
        // setVm runs meanwhile.
        com.brivitro.attendance.component.vm.FaceViewModel vm = mVm;

        // 0x7f covers every bit that can be set from outside; if none is set, nothing is
        // recomputed or applied.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is bit 0 plus bits 5 and 6, so showWave is recomputed when its LiveData
            // changes, when the model is replaced or on full invalidation; each later block pairs
            // 0x60 with its own field bit the same way.
            if ((dirtyFlags & 0x61L) != 0) {

                        if (vm != null) {
                            // read vm.showWave
                            vmShowWave = vm.showWave;
                        }
                        // Registers, or with null unregisters, an observer on showWave under local
                        // id 0, so its updates come back through onFieldChange case 0; the library
                        // delivers LiveData updates only once a lifecycle owner is set on the
                        // binding.
                        updateLiveDataRegistration(0, vmShowWave);


                        // read vm.showWave.getValue()
                        vmShowWaveGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowWave != null ? vmShowWave.getValue() : null);
                        if((dirtyFlags & 0x61L) != 0) {
                            if(vmShowWaveGetValue) {
                                    dirtyFlags |= 0x10000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000L;
                            }
                        }
                // read vm.showWave.getValue() ? View.VISIBLE : View.GONE
                vmShowWaveViewVISIBLEViewGONE = ((vmShowWaveGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: waveCount posting 3 sets only bit 1, so dirtyFlags is 0x2; 0x62 matches but
            // 0x61, 0x64, 0x68 and 0x70 do not, so only the count text is rebuilt and only
            // tvWaveCount is written at the end.
            if ((dirtyFlags & 0x62L) != 0) {

                        if (vm != null) {
                            // read vm.waveCount
                            vmWaveCount = vm.waveCount;
                        }
                        // After registering under id 1, String.valueOf receives the boxed Integer,
                        // so a null model or unset LiveData puts the text null between the fixed
                        // prefix and suffix instead of throwing.
                        updateLiveDataRegistration(1, vmWaveCount);


                        // read ("已打卡" + String.valueOf(vm.waveCount.getValue()))
                        vmWaveCountJavaLangString = ("已打卡") + java.lang.String.valueOf(vmWaveCount != null ? vmWaveCount.getValue() : null);


                        // read (("已打卡" + String.valueOf(vm.waveCount.getValue())) + "人")
                        vmWaveCountJavaLangStringToStringVmWaveCountJavaLangString = ((vmWaveCountJavaLangString) + ("人"));
            }
            if ((dirtyFlags & 0x64L) != 0) {

                        if (vm != null) {
                            // read vm.showSingle
                            vmShowSingle = vm.showSingle;
                        }
                        // safeUnbox turns a null value into false, and false maps to INVISIBLE, so
                        // the three views driven by showSingle keep their layout space when
                        // hidden.
                        updateLiveDataRegistration(2, vmShowSingle);


                        // read vm.showSingle.getValue()
                        vmShowSingleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowSingle != null ? vmShowSingle.getValue() : null);
                        if((dirtyFlags & 0x64L) != 0) {
                            if(vmShowSingleGetValue) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }
                // read vm.showSingle.getValue() ? View.VISIBLE : View.INVISIBLE
                vmShowSingleViewVISIBLEViewINVISIBLE = ((vmShowSingleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // isClockSuccess picks two drawables together: the success icon and green background
            // when true, and the failure icon and red background when false or null. Each drawable
            // is loaded with the context of the view it goes to.
            if ((dirtyFlags & 0x68L) != 0) {

                        if (vm != null) {
                            // read vm.isClockSuccess
                            vmIsClockSuccess = vm.isClockSuccess;
                        }
                        updateLiveDataRegistration(3, vmIsClockSuccess);


                        // read vm.isClockSuccess.getValue()
                        vmIsClockSuccessGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsClockSuccess != null ? vmIsClockSuccess.getValue() : null);
                        if((dirtyFlags & 0x68L) != 0) {
                            if(vmIsClockSuccessGetValue) {
                                    dirtyFlags |= 0x100L;
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                                    dirtyFlags |= 0x2000L;
                            }
                        }
                // read vm.isClockSuccess.getValue() ? R.drawable.ic_state_bg_green : R.drawable.ic_state_bg_red
                vmIsClockSuccessIcStateBgGreenIcStateBgRed = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.llTips.getContext(), ((vmIsClockSuccessGetValue) ? (R.drawable.ic_state_bg_green) : (R.drawable.ic_state_bg_red)));


                        // read vm.isClockSuccess.getValue() ? R.drawable.ic_state_succ : R.drawable.ic_state_fail
                        vmIsClockSuccessIcStateSuccIcStateFail = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imgStatue.getContext(), ((vmIsClockSuccessGetValue) ? (R.drawable.ic_state_succ) : (R.drawable.ic_state_fail)));
            }
            // isShowClockView sets only llTips' visibility while isClockSuccess sets its
            // background, so either field can change without rewriting the other property.
            if ((dirtyFlags & 0x70L) != 0) {

                        if (vm != null) {
                            // read vm.isShowClockView
                            vmIsShowClockView = vm.isShowClockView;
                        }
                        updateLiveDataRegistration(4, vmIsShowClockView);


                        // read vm.isShowClockView.getValue()
                        vmIsShowClockViewGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsShowClockView != null ? vmIsShowClockView.getValue() : null);
                        if((dirtyFlags & 0x70L) != 0) {
                            if(vmIsShowClockViewGetValue) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }
                // read vm.isShowClockView.getValue() ? View.VISIBLE : View.INVISIBLE
                vmIsShowClockViewViewVISIBLEViewINVISIBLE = ((vmIsShowClockViewGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Views are written only after every value is computed, each guarded by the same mask as
        // its expression, so views whose inputs did not change keep their current properties.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgStatue, vmIsClockSuccessIcStateSuccIcStateFail);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llTips, vmIsClockSuccessIcStateBgGreenIcStateBgRed);
        }
        // One visibility value goes to llSingle, tvTips and txtAgain, so these three always show
        // or hide together.
        if ((dirtyFlags & 0x64L) != 0) {

            this.llSingle.setVisibility(vmShowSingleViewVISIBLEViewINVISIBLE);
            this.tvTips.setVisibility(vmShowSingleViewVISIBLEViewINVISIBLE);
            this.txtAgain.setVisibility(vmShowSingleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.llTips.setVisibility(vmIsShowClockViewViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWaveCount, vmWaveCountJavaLangStringToStringVmWaveCountJavaLangString);
        }
        // showWave hides txtFinish with GONE, collapsing its space unlike the INVISIBLE used
        // elsewhere; with a null model every flag reads false, giving txtFinish gone, the single
        // and tip views invisible, the fail icon on red, and count text containing null.
        if ((dirtyFlags & 0x61L) != 0) {

            this.txtFinish.setVisibility(vmShowWaveViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.showWave
        flag 1 (0x2L): vm.waveCount
        flag 2 (0x4L): vm.showSingle
        flag 3 (0x8L): vm.isClockSuccess
        flag 4 (0x10L): vm.isShowClockView
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
    flag mapping end*/
}
