package com.brivitro.attendance.component.mqtt.model;

import java.util.List;

/**
 * Payload of UPDATE_SCHEDULE: one employee's schedule for a date, holding a list of shift time
 * points.
 */
public class UpdateScheduleModel extends BaseCommandTypeModel {
    public int centerId;
    public String centerName;
    public Long employeeId;
    public String employeeName;
    public Long cardNoMD5;
    public Long scheduleDate;
    public List<ScheduleTime> scheduleTimeList;
    public String bizNo;

    /**
     * One shift's four time points; being primitive longs, absent ones read 0.
     */
    public class ScheduleTime {
        public long scheduleStartTime;
        public long scheduleEarlyTime;
        public long scheduleLateTime;
        public long scheduleEndTime;
    }
}
