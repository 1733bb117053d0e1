/*
 * A bottom-anchored dialog fragment that lets the user pick a start and end date from a vertical
 * calendar list and hands the result to an OnDailogClickListener. onViewCreated wires the list
 * through CalendarRecyclerHelper and sets up both buttons, and onActivityCreated then reshapes the
 * dialog window. Confirm requires the adapter to hold a selection, converts its start and end date
 * strings to Date objects and passes them on, while cancel only notifies. Neither button dismisses
 * the dialog, so closing it is left to the listener.
 */
package com.brivitro.attendance.base.widget.calendar;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.attendance.base.R;
import com.brivitro.attendance.base.widget.calendar.base.CalendarAdapter;
import com.brivitro.attendance.base.widget.calendar.base.CalendarRecyclerHelper;
import com.brivitro.attendance.base.widget.calendar.base.CalendarView;
import com.brivitro.attendance.base.widget.calendar.base.CustomCalendarAdapter;
import com.brivitro.attendance.base.widget.calendar.base.CustomDate;
import com.brivitro.attendance.base.widget.calendar.base.utils.DateUtil;
import com.brivitro.attendance.component.utils.DensityUtils;

import java.util.Date;

public class CalendarDailog extends DialogFragment {
    private RecyclerView recyclerView;
    private CustomCalendarAdapter adapter;
    private TextView cancel;
    private TextView sure;
    private OnDailogClickListener onDailogClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The dialog and its window exist by this point, so the window layout can be changed here.
        super.onActivityCreated(savedInstanceState);
        //改变默认窗体样式关键代码
        Window window = getDialog().getWindow();
        // Taps outside the window do not cancel the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Pins the window to the screen bottom at full width and a fixed height of 400dp converted
        // to pixels, and leaves the content behind it undimmed (dimAmount 0).
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.dimAmount = 0;
        layoutParams.height = DensityUtils.dp2px(getActivity().getApplicationContext(),400);
        window.setAttributes(layoutParams);
    }

    public OnDailogClickListener getOnDailogClickListener() {
        return onDailogClickListener;
    }

    public void setOnDailogClickListener(OnDailogClickListener onDailogClickListener) {
        this.onDailogClickListener = onDailogClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.calendar_dailog, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new CustomCalendarAdapter();
        cancel = view.findViewById(R.id.bt_cancel);
        sure = view.findViewById(R.id.bt_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a completed selection the user gets a toast asking them to finish
                // choosing dates, and the listener is not called.
                if (!adapter.hasSelected()) {
                    Toast.makeText(getActivity().getApplicationContext(), "请先完成日期选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (getOnDailogClickListener() != null) {
                    // The adapter exposes its dates as strings, and DateUtil turns each one into a
                    // Date before the callback.
                    Date startDay  = DateUtil.getDateFromString(adapter.getStartDate());
                    Date endDay = DateUtil.getDateFromString(adapter.getEndDate());

                    getOnDailogClickListener().positive(startDay,endDay);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOnDailogClickListener() != null) {
                    getOnDailogClickListener().negative();
                }
            }
        });
        // The select callback is empty, because the selection is only read from the adapter when
        // confirm is pressed.
        CalendarRecyclerHelper.init(getActivity().getApplicationContext(), recyclerView, adapter, new CalendarAdapter.OnSelectListener() {
            @Override
            public void onSelect(CalendarView view, CustomDate startDate, CustomDate endDate) {
            }
        });
    }
}
