/*
 * Lists the two environments the app tells apart, DEV and PRO.
 */
package com.brivitro.attendance.base;

public enum EnvType {

    /**
     * 开发环境
     */
    DEV,

    /**
     * 生产环境
     */
    PRO
}
