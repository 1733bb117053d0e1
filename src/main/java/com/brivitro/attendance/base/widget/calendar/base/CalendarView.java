/*
 * Shows one month as a grid of day cells and turns taps into cell events. setShowDate rebuilds the
 * cell array, and onMeasure sizes the view so the cells are square. onDraw hands each filled cell
 * and its box to the draw format. A completed tap is mapped back to a cell, which goes first to
 * the format and then to the click listener. The chosen range is only stored here for the format
 * to read; this view does not change it on a tap.
 */
package com.brivitro.attendance.base.widget.calendar.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brivitro.attendance.base.widget.calendar.base.utils.DateUtil;

import java.util.Calendar;

/**
 * 日历的月视图: a grid of 7 columns (Sunday first) and TOTAL_ROW rows for the month of mShowDate.
 * The draw format paints each day; a tap on a day goes to the format, then to the click listener.
 */
public class CalendarView extends View {
    protected static final int TOTAL_ROW = 6;

    /**
     * Indexed [row][col]. The slots before the first day and after the last stay null and are
     * neither drawn nor clickable.
     */
    protected Cell[][] cells = new Cell[TOTAL_ROW][7];
    protected CustomDate mShowDate;

    private DrawFormat mDrawFormat;
    private OnCellClickListener mOnClickListener;
    private CustomDate mStartDate;
    private CustomDate mEndDate;
    /**
     * One RectF is reused for every cell on each draw, so a draw format must copy it if it keeps
     * the bounds.
     */
    private final RectF mCellBounds = new RectF();

    /**
     * Paints one day and reacts to a tap on it.
     */
    public interface DrawFormat {
        void draw(CalendarView view, Canvas canvas, Cell cell, RectF bounds);

        void onClick(CalendarView view, Cell cell);
    }

    public interface OnCellClickListener {
        void onClick(CalendarView view, Cell cell);
    }

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShowDate(CustomDate showDate) {
        this.mShowDate = showDate;
        fillMonthDate();
        invalidate();
    }

    private void fillMonthDate() {
        // A fresh array each time, so no day of the previously shown month remains.
        cells = new Cell[TOTAL_ROW][7];
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mShowDate.year, mShowDate.month - 1, 1);
        // Runs from 0 for Sunday to 6 for Saturday and gives the column of day 1.
        int firstWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int monthDays = DateUtil.getMonthDays(mShowDate.year, mShowDate.month);
        for (int day = 1; day <= monthDays; day++) {
            // A 31-day month starting on a Saturday puts day 1 at index 6 (row 0, col 6) and day
            // 31 at index 36 (row 5, col 1). That is why six rows are needed.
            int index = firstWeek + day - 1;
            int row = index / 7;
            int col = index % 7;
            // The column also serves as the weekday.
            cells[row][col] = new Cell(new CustomDate(mShowDate.year, mShowDate.month, day, col), row, col);
        }
    }

    public int getTotalRow() {
        return TOTAL_ROW;
    }

    public void addDrawFormat(DrawFormat format) {
        // Only one format is kept; a later call replaces the earlier one.
        this.mDrawFormat = format;
    }

    public DrawFormat geCalendarDraw() {
        return mDrawFormat;
    }

    public OnCellClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnCellClickListener(OnCellClickListener listener) {
        this.mOnClickListener = listener;
    }

    /**
     * The chosen range that the draw format marks; end may be null.
     */
    public void setSelectedRange(CustomDate startDate, CustomDate endDate) {
        this.mStartDate = startDate;
        this.mEndDate = endDate;
        invalidate();
    }

    public CustomDate getStartDate() {
        return mStartDate;
    }

    public CustomDate getEndDate() {
        return mEndDate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is width * 6 / 7 so that each cell is square: 700 pixels wide gives 600 high and
        // 100-pixel cells.
        setMeasuredDimension(width, width * getTotalRow() / 7);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a format, nothing but the background is drawn.
        if (mDrawFormat == null) {
            return;
        }
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) getTotalRow();
        for (int row = 0; row < getTotalRow(); row++) {
            for (Cell cell : cells[row]) {
                if (cell != null && cell.getDate() != null) {
                    mCellBounds.set(cell.getCol() * cellWidth, row * cellHeight, (cell.getCol() + 1) * cellWidth, (row + 1) * cellHeight);
                    mDrawFormat.draw(this, canvas, cell, mCellBounds);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down event is what lets the view receive the matching up event.
                return true;
            case MotionEvent.ACTION_UP:
                float cellWidth = getWidth() / 7f;
                float cellHeight = getHeight() / (float) getTotalRow();
                // Skips mapping before layout, when a zero width or height would break the
                // division.
                if (cellWidth > 0 && cellHeight > 0) {
                    // Only the up position counts, so a tap that starts on one day and ends on
                    // another selects the second.
                    measureClickCell((int) (event.getX() / cellWidth), (int) (event.getY() / cellHeight));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void measureClickCell(int col, int row) {
        // Rejects positions outside the grid, which a tap past the right or bottom edge produces,
        // and a view whose month was never set.
        if (mShowDate == null || col < 0 || row < 0 || col >= 7 || row >= getTotalRow()) return;
        Cell clickCell = cells[row][col];
        if (clickCell == null || clickCell.getDate() == null) return;
        // The format sees the tap first, then the listener, and then the view redraws.
        if (mDrawFormat != null) {
            mDrawFormat.onClick(this, clickCell);
        }
        if (mOnClickListener != null) {
            mOnClickListener.onClick(this, clickCell);
        }
        invalidate();
    }
}
