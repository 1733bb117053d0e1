/*
 * Concrete binding for activity_employee. The search view and the list take slots 1 and 2, the
 * root takes slot 0, and mapBindings fills a three-slot array that the constructor casts into the
 * superclass's fields. The vm setter only stores the model, and a rebind just clears the dirty
 * flags.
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

public class ActivityEmployeeBindingImpl extends ActivityEmployeeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.search_view, 1);
    // recycler_view is slot 2 yet is the second view argument, because the constructor picks slots
    // by field and not by number.
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  public ActivityEmployeeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityEmployeeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (com.brivitro.attendance.base.widget.list.ListGroup) bindings[2]
        , (com.brivitro.attendance.base.widget.FairySearchView) bindings[1]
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
      setVm((com.brivitro.attendance.component.vm.EmployeeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable com.brivitro.attendance.component.vm.EmployeeViewModel Vm) {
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
      // No expressions are bound, so executing only clears the pending state.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
