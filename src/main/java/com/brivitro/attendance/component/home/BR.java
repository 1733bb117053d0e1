/*
 * Integer IDs for data-binding variables; DataBinderMapperImpl maps 0 and 1 back to these names.
 */
package com.brivitro.attendance.component.home;

public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}
