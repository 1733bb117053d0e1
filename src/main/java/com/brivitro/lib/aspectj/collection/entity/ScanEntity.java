/*
 * One timestamped event built by the aspects and passed to ScanTransfer.insert: the time string,
 * the event description from ScanEventType and the captured text.
 */
package com.brivitro.lib.aspectj.collection.entity;

/**
 * 扫描实体
 */
public class ScanEntity {

    public ScanEntity(String scanTime, String eventType, String eventContent) {
        this.scanTime = scanTime;
        this.eventType = eventType;
        this.eventContent = eventContent;
    }

    @Override
    public String toString() {
        // Prints all three fields in single quotes for logging.
        return "ScanEntity{" +
                "scanTime='" + scanTime + '\'' +
                ", eventType='" + eventType + '\'' +
                ", eventContent='" + eventContent + '\'' +
                '}';
    }

    public String scanTime;
    public String eventType;
    public String eventContent;

}
