/*
 * Empty event type with no fields; receivers act on its type alone.
 */
package com.brivitro.attendance.component.event.bus;

public class BaseHostChangedEvent {
    public BaseHostChangedEvent() {
    }
}
