package com.brivitro.attendance.component.mqtt.model;

/**
 * Payload of GET_USER_INFO; a missing cardNoMd5 reads as 0, which the handler skips.
 */
public class QueryUserInfoModel extends BaseCommandTypeModel {
    public Long userEmployeeId;
    public int cardNoMd5;
}
