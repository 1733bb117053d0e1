/*
 * Collects a date, a duty type, a wave and a partner for a temporary attendance entry and returns
 * the result to the caller. initView passes the "supplierInfo" extra to the view model, subscribes
 * to finishEvent, and gives each of the four TextTextView fields a handler that opens a bottom
 * popup. Each popup choice goes to a matching view model setter and then dismisses the popup, so
 * this activity keeps no selection state itself. The screen closes with a result only when
 * finishEvent emits a WaveTimeInfo, which is sent back as the "waveTimeInfo" extra with RESULT_OK.
 */
package com.brivitro.attendance.component.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.attendance.base.core.BaseActivity;
import com.brivitro.attendance.base.core.DataBindingConfig;
import com.brivitro.attendance.base.widget.TextTextView;
import com.brivitro.attendance.component.enums.AttendanceType;
import com.brivitro.attendance.component.home.BR;
import com.brivitro.attendance.component.home.R;
import com.brivitro.attendance.component.home.databinding.ActivityTemporaryRegisterBinding;
import com.brivitro.attendance.component.http.rqto.SupplierInfoRQTO;
import com.brivitro.attendance.component.list.adapter.BottomPopWindowAdapter;
import com.brivitro.attendance.component.list.entity.BottomPopWindowItem;
import com.brivitro.attendance.component.utils.DateUtils;
import com.brivitro.attendance.component.vm.TemporaryRegisterViewModel;
import com.brivitro.attendance.component.vm.data.WaveTimeInfo;

import java.util.List;

public class TemporaryRegisterActivity extends BaseActivity<TemporaryRegisterViewModel, ActivityTemporaryRegisterBinding> {

    @Override
    protected DataBindingConfig getDataBindingConfig() {

        return new DataBindingConfig(R.layout.activity_temporary_register, BR.vm, mViewModel);
    }

    @Override
    public void initView() {

        // getSerializableExtra returns null when the extra is absent, and the cast passes that
        // null to init unchanged.
        SupplierInfoRQTO supplierInfo = (SupplierInfoRQTO) getIntent().getSerializableExtra("supplierInfo");

        mViewModel.init(supplierInfo);

        registerEvent();

        mDatabinding.tvTime.setOnWholeClickListener(new TextTextView.OnWholeClickListener() {
            @Override
            public void OnWholeClick() {

                dateSelect(mDatabinding.tvTime);
            }
        });

        mDatabinding.tvWave.setOnWholeClickListener(new TextTextView.OnWholeClickListener() {
            @Override
            public void OnWholeClick() {

                waveTimeSelect(mDatabinding.tvWave);
            }
        });

        mDatabinding.tvPartner.setOnWholeClickListener(new TextTextView.OnWholeClickListener() {
            @Override
            public void OnWholeClick() {

                partnerSelect(mDatabinding.tvPartner);
            }
        });

        mDatabinding.tvWork.setOnWholeClickListener(new TextTextView.OnWholeClickListener() {
            @Override
            public void OnWholeClick() {

                workSelect(mDatabinding.tvWork);
            }
        });

        // Collect does not close the screen itself; it hands off to the view model, and closing
        // with a result happens only in the finishEvent observer.
        mDatabinding.tvCollect.setOnClickListener(v -> mViewModel.finish());
        // Back closes without setResult, so the caller gets RESULT_CANCELED.
        mDatabinding.ivBack.setOnClickListener(v -> finish());
    }

    private void registerEvent() {
        // The observer goes with this screen's lifecycle.
        mViewModel.finishEvent.observe(this, new Observer<WaveTimeInfo>() {
            @Override
            public void onChanged(WaveTimeInfo waveTimeInfo) {
                Intent intent = new Intent();
                // putExtra accepts the WaveTimeInfo directly, so the type has to be Serializable
                // or Parcelable for this call to compile.
                intent.putExtra("waveTimeInfo", waveTimeInfo);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 选择日期
     */
    private void dateSelect(View v) {
        // Each call inflates a fresh popup and keeps no reference to it, so from code only its own
        // button handlers can dismiss it.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.date_select_popup, null);
        PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true); // 加上这个popupWindow中的ListView才可以接收点击事件
        // A background drawable, even an empty BitmapDrawable, lets the popup close on an outside
        // touch or the back key on older platform levels.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.bottom_anim_style);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // 设置显示的位置
        popupWindow.showAtLocation(v, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
        // Each day button passes the long returned by its DateUtils helper to setDate, then
        // dismisses. Yesterday, today and tomorrow follow the same flow.
        layout.findViewById(R.id.yesterday).setOnClickListener(v1 -> {
            long yesterDayStartTime = DateUtils.getYesterDayStartTime();
            mViewModel.setDate(yesterDayStartTime);
            popupWindow.dismiss();
        });
        layout.findViewById(R.id.today).setOnClickListener(v1 -> {
            long todayStartTime = DateUtils.getTodayStartTime();
            mViewModel.setDate(todayStartTime);
            popupWindow.dismiss();
        });
        layout.findViewById(R.id.tomorrow).setOnClickListener(v1 -> {
            long tomorrowStartTime = DateUtils.getTomorrowStartTime();
            mViewModel.setDate(tomorrowStartTime);
            popupWindow.dismiss();
        });

    }

    private void workSelect(View v) {
        // Uses the same popup setup as dateSelect, but with two choices: tv_on_duty maps to
        // AttendanceType.ON_DUTY and tv_off_duty maps to OFF_DUTY.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.work_select_popup, null);
        PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true); // 加上这个popupWindow中的ListView才可以接收点击事件
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.bottom_anim_style);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // 设置显示的位置
        popupWindow.showAtLocation(v, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
        layout.findViewById(R.id.tv_on_duty).setOnClickListener(v1 -> {
            mViewModel.setWork(AttendanceType.ON_DUTY);
            popupWindow.dismiss();
        });
        layout.findViewById(R.id.tv_off_duty).setOnClickListener(v1 -> {
            mViewModel.setWork(AttendanceType.OFF_DUTY);
            popupWindow.dismiss();
        });

    }

    /**
     * 选择波次
     */
    private void waveTimeSelect(View v) {
        List<BottomPopWindowItem> waveTimeData = mViewModel.getWaveTimeData();
        // A null or empty list shows a toast and opens nothing. A single wave is enough to open
        // the popup, unlike partnerSelect, which needs two entries.
        if (waveTimeData == null || waveTimeData.size() <= 0) {
            showToast("此日期下无其他波次可以选择");
            return;
        }
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.wave_select_popup, null);
        PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true); // 加上这个popupWindow中的ListView才可以接收点击事件
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.bottom_anim_style);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // 设置显示的位置
        popupWindow.showAtLocation(v, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
        // Fills the list from the waveTimeData checked above. This list gets no divider
        // decoration, unlike the partner list that reuses the same popup layout.
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        BottomPopWindowAdapter bottomPopWindowAdapter = new BottomPopWindowAdapter();
        recyclerView.setAdapter(bottomPopWindowAdapter);
        bottomPopWindowAdapter.addData(waveTimeData);
        recyclerView.setLayoutManager(linearLayoutManager);
        bottomPopWindowAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Maps the clicked position back to the adapter's item, and that BottomPopWindowItem
            // goes to setWaveTime before the popup closes.
            BottomPopWindowItem item = bottomPopWindowAdapter.getItem(position);
            mViewModel.setWaveTime(item);
            popupWindow.dismiss();
        });
    }

    /**
     * 选择合作伙伴
     */
    void partnerSelect(View v) {
        List<BottomPopWindowItem> partnerData = mViewModel.getPartnerData();
        // Requires at least two partners. A null list, an empty list and a list of size 1 all fail
        // this check, show the toast and open nothing.
        if (partnerData == null || partnerData.size() <= 1) {
            showToast("无其他合作伙伴可以选择");
            return;
        }
        // Reuses the wave popup layout, so it has the same recyclerView id; only this list adds a
        // vertical divider between rows.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.wave_select_popup, null);
        PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true); // 加上这个popupWindow中的ListView才可以接收点击事件
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.bottom_anim_style);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // 设置显示的位置
        popupWindow.showAtLocation(v, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
        RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        BottomPopWindowAdapter bottomPopWindowAdapter = new BottomPopWindowAdapter();
        recyclerView.setAdapter(bottomPopWindowAdapter);
        bottomPopWindowAdapter.addData(partnerData);
        recyclerView.setLayoutManager(linearLayoutManager);
        bottomPopWindowAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Maps the clicked position to its BottomPopWindowItem, passes it to setPartner, then
            // dismisses the popup.
            BottomPopWindowItem item = bottomPopWindowAdapter.getItem(position);
            mViewModel.setPartner(item);
            popupWindow.dismiss();
        });
    }
}
