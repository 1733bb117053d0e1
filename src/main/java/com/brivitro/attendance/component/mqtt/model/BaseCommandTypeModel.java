/*
 * Fields common to every pushed command. commandType selects the handler, and commandId is sent
 * back in receipts.
 */
package com.brivitro.attendance.component.mqtt.model;

public class BaseCommandTypeModel {
    public String commandId;
    public String commandType;
}
