/*
 * Binds a TemporaryRegisterViewModel to five TextTextView rows: four follow LiveData<String>
 * values and one shows waveTimeInfo.centerName. A six-bit dirty word records what changed:
 * onFieldChange sets bits 0 to 3 when an observed LiveData fires, setVm sets bit 4 and
 * invalidateAll bit 5. executeBindings snapshots and clears that word, re-reads only the inputs
 * whose masks meet it, re-registers the LiveData observers in slots 0 to 3 and writes the results
 * with setRightText. A new vm or a full invalidate refreshes every row, while one LiveData change
 * touches one row.
 */
package com.brivitro.attendance.component.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivitro.attendance.component.home.BR;
import com.brivitro.attendance.component.home.R;

public class ActivityTemporaryRegisterBindingImpl extends ActivityTemporaryRegisterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the back icon and tvCollect need an id entry (slots 6 and 7); the root and the rows in
   * slots 1 to 5 are located by mapBindings without one.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_back, 6);
    sViewsWithIds.put(R.id.tv_collect, 7);
  }
  /**
   * Taken from slot 0 of the bindings array; the constructor only clears its tag.
   */
  @NonNull
  private final FrameLayout mboundView0;

  public ActivityTemporaryRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots: root 0, rows 1 to 5, ivBack 6, tvCollect 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityTemporaryRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the local field count: one observer slot each for waveTime, work, partner and date,
    // matching onFieldChange cases 0 to 3.
    super(bindingComponent, root, 4
        , (android.widget.ImageView) bindings[6]
        , (com.brivitro.attendance.base.widget.TextTextView) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (com.brivitro.attendance.base.widget.TextTextView) bindings[2]
        , (com.brivitro.attendance.base.widget.TextTextView) bindings[4]
        , (com.brivitro.attendance.base.widget.TextTextView) bindings[5]
        , (com.brivitro.attendance.base.widget.TextTextView) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tags on the root and the five rows once they are held in fields.
    this.mboundView0.setTag(null);
    this.tvCenter.setTag(null);
    this.tvPartner.setTag(null);
    this.tvTime.setTag(null);
    this.tvWave.setTag(null);
    this.tvWork.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is bit 5, and every update mask in executeBindings includes it, so the first pass
        // fills all five rows.
        mDirtyFlags = 0x20L;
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
    if (BR.vm == variableId) {
      setVm((com.brivitro.attendance.component.vm.TemporaryRegisterViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable com.brivitro.attendance.component.vm.TemporaryRegisterViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Bit 4 is also in every update mask, so any new vm, null included, makes the next pass
      // re-read and re-register everything.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Case numbers are the slots given to updateLiveDataRegistration, each tied to one dirty bit;
    // for example slot 1 (work) sets 0x2.
    switch (localFieldId) {
      case 0 :
        return onChangeVmWaveTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeVmWork((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeVmPartner((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeVmDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmWaveTime(androidx.lifecycle.MutableLiveData<java.lang.String> VmWaveTime, int fieldId) {
    // Only a change reported with BR._all marks bit 0; any other field id returns false and leaves
    // the flags alone.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmWork(androidx.lifecycle.MutableLiveData<java.lang.String> VmWork, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmPartner(androidx.lifecycle.MutableLiveData<java.lang.String> VmPartner, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmDate(androidx.lifecycle.MutableLiveData<java.lang.String> VmDate, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing the flags in one locked step means a change that arrives while views
      // are updated sets fresh bits and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        java.lang.String vmWaveTimeInfoCenterName = null;
        java.lang.String vmWaveGetValue = null;
        java.lang.String vmPartnerGetValue = null;
        java.lang.String vmWorkGetValue = null;
        com.brivitro.attendance.component.vm.data.WaveTimeInfo vmWaveTimeInfo = null;
        com.brivitro.attendance.component.vm.TemporaryRegisterViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmWaveTime = null;
        java.lang.String vmDateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmWork = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPartner = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmDate = null;

        // 0x3f covers all six bits; with none set nothing is read and every row keeps its text.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is waveTime's bit 0 plus the vm and invalidate bits; a lone waveTime change
            // gives flags 0x1, which passes here but fails 0x32, 0x30, 0x34 and 0x38, so only
            // tvWave is set.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (vm != null) {
                        // read vm.waveTime
                        vmWaveTime = vm.getWaveTime();
                    }
                    // Points slot 0 at the current LiveData, or at none when it is null, so later
                    // updates come back through onFieldChange case 0.
                    updateLiveDataRegistration(0, vmWaveTime);


                    if (vmWaveTime != null) {
                        // read vm.waveTime.getValue()
                        vmWaveGetValue = vmWaveTime.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (vm != null) {
                        // read vm.work
                        vmWork = vm.getWork();
                    }
                    updateLiveDataRegistration(1, vmWork);


                    if (vmWork != null) {
                        // read vm.work.getValue()
                        vmWorkGetValue = vmWork.getValue();
                    }
            }
            // waveTimeInfo is not a LiveData and has no bit of its own, so centerName is re-read
            // only when vm changes or on a full invalidate (0x30).
            if ((dirtyFlags & 0x30L) != 0) {

                    if (vm != null) {
                        // read vm.waveTimeInfo
                        vmWaveTimeInfo = vm.getWaveTimeInfo();
                    }


                    // A null vm or waveTimeInfo leaves centerName null, and that null is then
                    // passed to setRightText.
                    if (vmWaveTimeInfo != null) {
                        // read vm.waveTimeInfo.centerName
                        vmWaveTimeInfoCenterName = vmWaveTimeInfo.centerName;
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (vm != null) {
                        // read vm.partner
                        vmPartner = vm.getPartner();
                    }
                    updateLiveDataRegistration(2, vmPartner);


                    if (vmPartner != null) {
                        // read vm.partner.getValue()
                        vmPartnerGetValue = vmPartner.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (vm != null) {
                        // read vm.date
                        vmDate = vm.getDate();
                    }
                    updateLiveDataRegistration(3, vmDate);


                    if (vmDate != null) {
                        // read vm.date.getValue()
                        vmDateGetValue = vmDate.getValue();
                    }
            }
        }
        // Each write uses the same mask as its read, so a row is set only when its value was
        // computed in this pass.
        if ((dirtyFlags & 0x30L) != 0) {
            this.tvCenter.setRightText(vmWaveTimeInfoCenterName);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.tvPartner.setRightText(vmPartnerGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.tvTime.setRightText(vmDateGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.tvWave.setRightText(vmWaveGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.tvWork.setRightText(vmWorkGetValue);
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.waveTime
      flag 1 (0x2L): vm.work
      flag 2 (0x4L): vm.partner
      flag 3 (0x8L): vm.date
      flag 4 (0x10L): vm
      flag 5 (0x20L): null
    flag mapping end*/
}
