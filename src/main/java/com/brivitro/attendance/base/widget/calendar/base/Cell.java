package com.brivitro.attendance.base.widget.calendar.base;

/**
 * One box of the calendar grid: the day it shows and its row and column.
 */
public class Cell {
    private CustomDate date;
    private int row;
    private int col;

    public Cell(CustomDate date, int row, int col) {
        update(date, row, col);
    }

    public void update(CustomDate date, int row, int col) {
        this.date = date;
        this.row = row;
        this.col = col;
    }

    public CustomDate getDate() {
        return date;
    }

    public int getRow() {
        return row;
    }

    public int getCol() {
        return col;
    }
}
