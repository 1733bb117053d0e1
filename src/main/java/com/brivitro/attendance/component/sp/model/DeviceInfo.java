/*
 * Holds area and center details, a server time and a list of peak-period entries, annotated
 * @TinySet with encrypt set.
 */
package com.brivitro.attendance.component.sp.model;

import android.text.TextUtils;

import com.brivitro.tinyset.annotation.TinySet;

import java.util.List;

@TinySet(encrypt = true)
public class DeviceInfo {
    public Long serverTime;

    public String areaName;
    public String password;
    public String centerId;
    public String centerName;
    public String areaId;

    public List<DevicePeaksDTO> devicePeaks;

    /**
     * Returns centerId as an int, or 0 when it is null, empty or not an integer; for example "12"
     * gives 12 and "12a" gives 0.
     */
    public int getCenterId() {
        if (TextUtils.isEmpty(centerId)) {
            return 0;
        }
        try {
            return Integer.parseInt(centerId);
        } catch (Exception e) {
            return 0;
        }
    }

    public static class DevicePeaksDTO {
        public String date;
        public String startTime;
        public String week;
        public String endTime;
        public String deviceId;
        public int type;
    }
}
