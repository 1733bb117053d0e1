/*
 * Forwards dp-to-pixel conversion to utils.DensityUtils.dp2px under the name dip2px.
 */
package com.brivitro.attendance.component.sensetime.util;

import android.content.Context;

public class DensityUtils {
    public static int dip2px(Context context, float dp) {
        return com.brivitro.attendance.component.utils.DensityUtils.dp2px(context, dp);
    }
}
