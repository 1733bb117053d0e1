/*
 * Event holding one public, mutable name string set at construction.
 */
package com.brivitro.attendance.component.event.bus;

public class InitCompletedEvent {
    public String eventName;

    public InitCompletedEvent(String eventName) {
        this.eventName = eventName;
    }
}
