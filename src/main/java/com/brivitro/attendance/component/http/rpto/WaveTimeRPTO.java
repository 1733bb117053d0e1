/*
 * Public-field record pairing a titled task type and tag id with long start and end attendance
 * times.
 */
package com.brivitro.attendance.component.http.rpto;

public class WaveTimeRPTO {
    /*标题*/
    public String useTypeString;
    /*标签ID*/
    public int temporaryId;
    /*任务类型*/
    public int useType;
    /*考勤开始时间 */
    public long waveStartTime;
    /*考勤结束时间 */
    public long waveEndTime;
}
