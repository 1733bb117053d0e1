/*
 * Callback body that reports a command id and its completion time, both carried as strings.
 */
package com.brivitro.attendance.component.http.rqto;

public class CleanCacheCallbackRQTO {
    /*命令id*/
    public String commandId;
    /*完成时间 */
    public String completionTime;
}
