/*
 * Holds a single long, maxUserCount, defaulting to zero, annotated @TinySet.
 */
package com.brivitro.attendance.component.sp.model;

import com.brivitro.tinyset.annotation.TinySet;

@TinySet
public class DataRepo {
    public long maxUserCount;
}
