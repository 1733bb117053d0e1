package com.brivitro.attendance.component.mqtt.model;

/**
 * Payload of UPDATE_TIMESTAMP; a null value makes the handler ignore the command.
 */
public class UpdateUserInfoModel extends BaseCommandTypeModel {
    public Long updateTimestamp;
}
