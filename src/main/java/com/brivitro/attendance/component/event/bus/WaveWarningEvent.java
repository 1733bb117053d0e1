/*
 * Empty event type with no fields; its type alone carries meaning.
 */
package com.brivitro.attendance.component.event.bus;

/**
 *  运单波次校验时，检验到是异常波次单
 *
 */
public class WaveWarningEvent {
    public WaveWarningEvent() {
    }
}
