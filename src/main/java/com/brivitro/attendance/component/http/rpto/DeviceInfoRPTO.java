/*
 * Serializable device setup payload. It holds centre and area identity, a server time, a nested
 * DeviceConfig with thresholds and LED times, and a list of DevicePeaksDTO time ranges.
 */
package com.brivitro.attendance.component.http.rpto;

import java.io.Serializable;
import java.util.List;

public class DeviceInfoRPTO implements Serializable {
    public String centerId;
    public String areaId;
    public String centerCode;
    public String areaName;
    public String password;
    public Long serverTime;
    public DeviceConfig config;
    public String centerName;

    /**
     * The nested types also implement Serializable, because default Java serialization of
     * DeviceInfoRPTO fails on any non-serializable object it reaches.
     */
    public static class DeviceConfig implements Serializable {
        /**
         * The boxed thresholds start at 0.70 when a DeviceConfig is constructed, so a config whose
         * data lacks them keeps that value; the LED int fields start at 0.
         */
        public Float featureThreshold = 0.70f;
        public Float lowFeatureThreshold = 0.70f;
        public int turnOnLEDTime;
        public int turnOffLEDTime;
    }

    public List<DevicePeaksDTO> devicePeaks;

    public static class DevicePeaksDTO implements Serializable {
        public String date;

        public String endTime;

        public String deviceId;

        public String startTime;

        public int type;

        public String week;
    }

}
