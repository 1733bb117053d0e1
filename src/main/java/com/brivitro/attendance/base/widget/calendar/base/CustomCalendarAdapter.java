/*
 * Calendar adapter that decorates its calendar views with a CustomTextDrawFormat.
 */
package com.brivitro.attendance.base.widget.calendar.base;

/**
 * Adapter
 */
public class CustomCalendarAdapter extends CalendarAdapter {
    private CustomTextDrawFormat format;

    public CustomCalendarAdapter(int month) {
        super(month);
    }

    public CustomCalendarAdapter() {
    }

    @Override
    protected void decorateCalendarView(CalendarView view) {
        // Each view gets its own new format, kept as the view's tag and added to its draw formats;
        // the field holds only the latest one.
        format = new CustomTextDrawFormat(mContext);
        view.setTag(format);
        view.addDrawFormat(format);
    }
}
