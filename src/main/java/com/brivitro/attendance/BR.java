/*
 * Holds integer ids for data binding variables, here _all and vm.
 */
package com.brivitro.attendance;

public class BR {
  public static final int _all = 0;
  public static final int vm = 1;
}
