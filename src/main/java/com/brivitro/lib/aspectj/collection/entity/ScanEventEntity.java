/*
 * Groups a list of ScanEntity events with one scan content string.
 */
package com.brivitro.lib.aspectj.collection.entity;

import java.util.List;

public class ScanEventEntity {
    public List<ScanEntity> entities;
    public String scanContent;

}
