/*
 * Holds two fixed integer identifiers: _all as 0 and vm as 1.
 */
package com.brivitro.attendance.component.update;

public class BR {
    public static final int _all = 0;
    public static final int vm = 1;


}
