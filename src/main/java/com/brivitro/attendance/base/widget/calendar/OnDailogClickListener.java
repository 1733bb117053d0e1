/*
 * Callbacks for the calendar dialog's confirm and cancel buttons.
 */
package com.brivitro.attendance.base.widget.calendar;

import java.util.Date;

public interface OnDailogClickListener {
    void positive(Date startDay, Date endDay);

    void negative();
}
