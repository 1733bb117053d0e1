/*
 * Concrete binding for activity_data. The three views with ids take slots 1 to 3 and the root
 * takes slot 0. mapBindings fills a four-slot array from the inflated tree, and the constructor
 * casts each slot into the superclass's view fields. The vm setter only stores the model, and a
 * rebind just clears the dirty flags.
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

public class ActivityDataBindingImpl extends ActivityDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers need not follow argument order: recycler_view is slot 3 but is the second view
    // handed to the superclass.
    sViewsWithIds.put(R.id.search_view, 1);
    sViewsWithIds.put(R.id.tv_date, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
  }

  public ActivityDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (com.brivitro.attendance.base.widget.list.ListGroup) bindings[3]
        , (com.brivitro.attendance.base.widget.FairySearchView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Replaces the root's inflation tag with this binding by way of setRootTag.
    this.llParent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a pending rebind until executeBindings resets it.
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
    // A value of another type passed under BR.vm fails the cast with ClassCastException.
    if (BR.vm == variableId) {
      setVm((com.brivitro.attendance.component.vm.AttendanceDataViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable com.brivitro.attendance.component.vm.AttendanceDataViewModel Vm) {
    // Stores the model without marking anything dirty, so no rebind follows.
    this.mVm = Vm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions are bound, so executing only clears the pending state that
      // hasPendingBindings reports.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
