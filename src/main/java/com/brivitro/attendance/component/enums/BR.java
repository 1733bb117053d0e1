/*
 * Declares two public int constants, 0 and 1, under the names _all and vm.
 */
package com.brivitro.attendance.component.enums;

public class BR {
    public static final int _all = 0;
    public static final int vm = 1;
}
