/*
 * Off-duty busy windows: start minute of day mapped to end minute.
 */
package com.brivitro.attendance.component.dispatch;

import java.util.HashMap;

public class OffWorkTime {
    public HashMap<Integer, Integer> busy = new HashMap<>();//需要进入忙时出勤的时间段 <开始，结束>
    public int type = 1;
}
