/*
 * Feeds a RecyclerView an endless run of month views and keeps one chosen date range across all of
 * them. Each bound position is turned into an absolute month count and shown as a title plus a
 * CalendarView, which is given the current range to draw. A tap on a day in any month updates the
 * range, rebinds every visible month so all of them mark it, and then tells the listener.
 */
package com.brivitro.attendance.base.widget.calendar.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Months without end: position Integer.MAX_VALUE / 2 is the current month (moved by the month
 * given to the constructor), each position further is one month on. The first tap chooses the
 * start day, the second the end day (which may lie before it), a third starts again.
 */
public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.MonthHolder> {
    /**
     * Position 0 lies CENTER months before the start month, so the list must be scrolled to CENTER
     * to open on it. This leaves about a billion months to scroll either way.
     */
    private static final int CENTER = Integer.MAX_VALUE / 2;

    protected Context mContext;

    private final int mCenterMonths;
    private CustomDate mStartDate;
    private CustomDate mEndDate;
    private OnSelectListener mOnSelectListener;

    public interface OnSelectListener {
        void onSelect(CalendarView view, CustomDate startDate, CustomDate endDate);
    }

    public CalendarAdapter() {
        this(0);
    }

    public CalendarAdapter(int month) {
        Calendar calendar = Calendar.getInstance();
        // Counts months from year zero, so adding an offset in months needs no year carry; a month
        // argument of 2 moves the start two months on.
        mCenterMonths = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH) + month;
    }

    public void setOnCalendarSelectListener(OnSelectListener listener) {
        this.mOnSelectListener = listener;
    }

    /**
     * Called once for each month view this adapter creates.
     */
    protected void decorateCalendarView(CalendarView view) {
    }

    public boolean hasSelected() {
        return mStartDate != null && mEndDate != null;
    }

    public String getStartDate() {
        return mStartDate == null ? null : mStartDate.toString();
    }

    public String getEndDate() {
        return mEndDate == null ? null : mEndDate.toString();
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for subclasses. It is set before decorateCalendarView runs, so overrides may use
        // it.
        mContext = parent.getContext();
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(mContext);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        title.setPadding(0, 16, 0, 16);
        CalendarView calendarView = new CalendarView(mContext);
        layout.addView(title);
        layout.addView(calendarView);
        decorateCalendarView(calendarView);
        calendarView.setOnCellClickListener(this::onDayClick);
        return new MonthHolder(layout, title, calendarView);
    }

    @Override
    public void onBindViewHolder(MonthHolder holder, int position) {
        // Turns the position back into a month count: with mCenterMonths = Y*12+2, position
        // CENTER+11 gives Y*12+13.
        int months = mCenterMonths + position - CENTER;
        // Passing year 0 and month months+1 lets CustomDate split the count, so Y*12+13 becomes
        // year Y+1, month 2.
        CustomDate showDate = new CustomDate(0, months + 1, 1, 0);
        holder.title.setText(String.format(Locale.CHINA, "%d年%d月", showDate.year, showDate.month));
        holder.calendarView.setShowDate(showDate);
        holder.calendarView.setSelectedRange(mStartDate, mEndDate);
    }

    private void onDayClick(CalendarView view, Cell cell) {
        CustomDate date = cell.getDate();
        // Copied so that the range does not share the object held by the view's cell.
        CustomDate chosen = new CustomDate(date.year, date.month, date.day, date.week);
        // A first tap, or any tap once both ends are set, starts a new range. Otherwise the tap
        // becomes the end, even if it lies before the start.
        if (mStartDate == null || mEndDate != null) {
            mStartDate = chosen;
            mEndDate = null;
        } else {
            mEndDate = chosen;
        }
        // Rebinds every month, not just the tapped one, because the range can span several months.
        notifyDataSetChanged();
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelect(view, mStartDate, mEndDate);
        }
    }

    static class MonthHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final CalendarView calendarView;

        MonthHolder(LinearLayout itemView, TextView title, CalendarView calendarView) {
            super(itemView);
            this.title = title;
            this.calendarView = calendarView;
        }
    }
}
