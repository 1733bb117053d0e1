/*
 * Turns the build's environment value into feature switches: debug behaviour and canFiddler are on
 * only for DEV, and hasPRO reports the production case.
 */
package com.brivitro.attendance.base.env;

import com.brivitro.attendance.base.BuildConfig;
import com.brivitro.attendance.base.EnvType;

/**
 * 环境配置
 */
public class EnvConfig {
    public final static EnvType env = BuildConfig.ENV;

    /**
     * 调试环境
     */
    public static boolean hasDEBUG() {
        // Any value other than DEV, PRO included, falls to the default branch and returns false.
        switch (env) {
            case DEV:
                return true;

            case PRO:
            default:
                return false;
        }
    }

    /**
     * 调试（fiddler）
     */
    public static boolean canFiddler() {
        switch (env) {
            case DEV:
                return true;

            case PRO:
            default:
                return false;
        }
    }

    /**
     * 线上环境
     */
    public static boolean hasPRO() {
        return env == EnvType.PRO;
    }
}
