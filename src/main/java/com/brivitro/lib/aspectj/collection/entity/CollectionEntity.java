/*
 * Plain holder for one collected record: its time, type and content as strings.
 */
package com.brivitro.lib.aspectj.collection.entity;

public class CollectionEntity {
    public String time;     // 收集时间
    public String type;     // 收集的类型
    public String content;  // 收集的内容
}
