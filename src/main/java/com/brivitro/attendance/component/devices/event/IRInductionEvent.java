/*
 * Event object carrying one flag: whether the infrared sensor currently detects a body.
 */
package com.brivitro.attendance.component.devices.event;

/**
 * 红外开关状态变化
 */
public class IRInductionEvent {
    public boolean hasIRBodyInduction = true;
    public IRInductionEvent(boolean has) {
        hasIRBodyInduction = has;
    }
}
