/*
 * Holds one activation-code string, empty by default, annotated @TinySet.
 */
package com.brivitro.attendance.component.sp.model;

import com.brivitro.tinyset.annotation.TinySet;

/**
 * @Description: 激活码
 */
@TinySet
public class ActiveLicense {

    public String active_license = "";

}
