/*
 * Two-field reply that pairs a status flag with a message text.
 */
package com.brivitro.attendance.component.http.rpto;

public class WaveStatusRPTO {
    public boolean status;
    public String msg;
}
