/*
 * Holds fixed integer ids that name data-binding variables, with _all as 0.
 */
package com.brivitro.attendance.component.utils;

/**
 * 数据绑定变量的 id
 */
public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}
