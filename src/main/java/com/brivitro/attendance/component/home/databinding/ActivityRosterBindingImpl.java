/*
 * Finds the roster layout's views, passes them to ActivityRosterBinding and keeps one dirty-flag
 * word that says whether a rebind is pending. executeBindings reads nothing from the view model
 * and only clears that word, so assigning vm changes no view.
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

public class ActivityRosterBindingImpl extends ActivityRosterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for the
   * root, which becomes llParent.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.search_view, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
    sViewsWithIds.put(R.id.tv_start, 3);
    sViewsWithIds.put(R.id.tv_late, 4);
    sViewsWithIds.put(R.id.tv_early, 5);
    sViewsWithIds.put(R.id.tv_end, 6);
    sViewsWithIds.put(R.id.recycler_view, 7);
  }

  public ActivityRosterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the slot count: the root at index 0 plus the seven listed ids at 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityRosterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (com.brivitro.attendance.base.widget.list.ListGroup) bindings[7]
        , (com.brivitro.attendance.base.widget.FairySearchView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.llParent.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flag value and schedules the first bind pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs the word; any non-zero value keeps hasPendingBindings true
        // until executeBindings zeroes it.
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
    // Only the vm id is accepted; any other id returns false to tell the caller the variable does
    // not belong to this layout.
    if (BR.vm == variableId) {
      setVm((com.brivitro.attendance.component.vm.RosterViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable com.brivitro.attendance.component.vm.RosterViewModel Vm) {
    // Stores the reference only: no flag is set and no rebind is requested.
    this.mVm = Vm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observed field exists and every call returns false.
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
