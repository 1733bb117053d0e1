/*
 * Carries a layout id, a binding variable id and the view model for that variable; the Integer
 * arguments are unboxed, so null throws NullPointerException.
 */
package com.brivitro.attendance.base.core;

import androidx.lifecycle.ViewModel;

public class DataBindingConfig {

    public int layout;
    public int vmVariableID;
    public ViewModel stateViewModel;

    public DataBindingConfig(Integer layout, Integer vmVariableID,
                             ViewModel stateViewModel){
        this.layout = layout;
        this.vmVariableID = vmVariableID;
        this.stateViewModel = stateViewModel;
    }

    

}
