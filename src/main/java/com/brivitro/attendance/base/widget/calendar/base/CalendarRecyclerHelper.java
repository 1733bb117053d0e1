/*
 * Sets up a RecyclerView as a vertical calendar list with the given adapter and an optional select
 * listener.
 */
package com.brivitro.attendance.base.widget.calendar.base;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CalendarRecyclerHelper {
    private CalendarRecyclerHelper() {

    }

    public static void init(Context context, RecyclerView mRecyclerView, CalendarAdapter adapter) {
        init(context, mRecyclerView, adapter, null);
    }

    public static void init(Context context, RecyclerView mRecyclerView, CalendarAdapter adapter, CalendarAdapter.OnSelectListener listener) {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // A very large cache keeps off-screen calendar views instead of recycling them.
        mRecyclerView.setItemViewCacheSize(Integer.MAX_VALUE / 2);
        adapter.setOnCalendarSelectListener(listener);
        mRecyclerView.setAdapter(adapter);
        // Opens the list at position Integer.MAX_VALUE / 2, the middle of the int range.
        manager.scrollToPosition(Integer.MAX_VALUE / 2);
    }
}
