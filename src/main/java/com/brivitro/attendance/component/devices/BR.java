/*
 * Binding-variable ids: 0 is _all and 1 is vm.
 */
package com.brivitro.attendance.component.devices;

public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}
