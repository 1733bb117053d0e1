/*
 * Holds a serial, a version name, site fields and two flags, annotated @TinySet with encrypt set;
 * the site fields start null.
 */
package com.brivitro.attendance.component.sp.model;

import com.brivitro.tinyset.annotation.TinySet;

@TinySet(encrypt = true)
public class Token implements Cloneable{
    public String sn = "";
    public String versionName = "";
    public Long u_site_id;
    public String u_site_name;
    public String u_site_code;

    public boolean initLastUsedTime = false;
    public boolean hasOnlyDeleteOnce = true;
}
