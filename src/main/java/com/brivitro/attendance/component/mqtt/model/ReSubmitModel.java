package com.brivitro.attendance.component.mqtt.model;

/**
 * Payload of RE_SUBMIT. A startDate or endDate of 0 is rejected; a non-zero employeeId or
 * cardNoMD5 routes to the per-person lookup.
 */
public class ReSubmitModel extends BaseCommandTypeModel {
    // 仅凭时间回查时,其他参数为空;按人员回查时,填入employeeId或cardNoMD5其中之一
    public Long employeeId;
    public Long startDate;
    public Long endDate;
    public Integer cardNoMD5;
}
