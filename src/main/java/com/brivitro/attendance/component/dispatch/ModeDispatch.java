/*
 * Switches the attendance device between single and multi-person attendance on a daily schedule. A
 * single shared instance registers with TimeEventManager. On each tick, a day change rebuilds
 * today's on-duty and off-duty windows from the stored device peaks, and a minute change compares
 * the current minute with them. Windows are maps from start minute to end minute; starting one
 * calls onModeChangeToMulti and leaving it calls onModeBackToSingle. setManualChangeMode records a
 * manual mode and type and drops any running window.
 */
package com.brivitro.attendance.component.dispatch;

import android.text.TextUtils;

import com.brivitro.attendance.component.enums.AttendanceMode;
import com.brivitro.attendance.component.enums.AttendanceType;
import com.brivitro.attendance.component.event.TTSManager;
import com.brivitro.attendance.component.event.time.OnTimeCallback;
import com.brivitro.attendance.component.event.time.TimeChangeFilter;
import com.brivitro.attendance.component.event.time.TimeEventManager;
import com.brivitro.attendance.component.sp.model.DeviceInfo;
import com.brivitro.attendance.component.utils.DateUtils;
import com.brivitro.attendance.component.utils.TimeManager;
import com.brivitro.tinyset.TinySet;

import java.util.Date;
import java.util.List;

public class ModeDispatch {
    private static ModeDispatch mInstance;

    private OnWorkTime mOn;
    private OffWorkTime mOff;

    private TimeChangeFilter mTimeChangeFilter;

    private AutoChangeModeCallback mCallback;//模式自动变化回调

    /**
     * decideBusy reads this but does not change it; in this class only setManualChangeMode does.
     */
    public AttendanceMode mCurrentMode = AttendanceMode.SINGLE_MODE;//当前是的模式
    public AttendanceType mCurrentType = AttendanceType.ON_DUTY;//当前是的上班类型

    public AttendanceMode mLastMode;//历史模式
    public AttendanceType mLastType;//历史上班类型

    /**
     * Weekday text of the clock time used in the last getBusyTime, matched as a substring of each
     * weekly entry.
     */
    private String mNowWeek;//当前星期

    /**
     * Set on the tick a window starts, cleared when it ends or on a manual change.
     */
    private boolean hasActive = false; //当前是否激活了多人模式
    private boolean hasManualSetting = false;//当前是否手动设置了单人模式
    /**
     * Start minute of the running window.
     */
    private int mActiveStartTime = 0;//激活时使用的时间，分钟
    /**
     * End minute of the running window, kept from its start.
     */
    private int mActiveEndTime = 0;

    public static ModeDispatch getInstance() {
        synchronized (TTSManager.class) {
            if (mInstance == null) {
                mInstance = new ModeDispatch();
            }
        }
        return mInstance;
    }

    private ModeDispatch() {
        init();
    }

    private void init() {
        mOn = new OnWorkTime();
        mOff = new OffWorkTime();
        mTimeChangeFilter = TimeEventManager.getInstance().getTimeChangeFilter();
        // Ticks start arriving as soon as the instance exists, but the maps stay empty until a day
        // change or an explicit getBusyTime call fills them.
        TimeEventManager.getInstance().registerCallback(mOnTimeCallback);
    }

    public void setCallback(AutoChangeModeCallback callback) {
        this.mCallback = callback;
    }

    private void recycler() {
        TimeEventManager.getInstance().unregisterCallback(mOnTimeCallback);
    }

    /**
     * Dated entries (type 0) count when their date pair passes DateUtils.hasContainYYYYMMDD, and
     * weekly entries (type 1) count when their week text contains today's weekday; startTime fills
     * the on-duty map and endTime fills the off-duty map.
     */
    public void getBusyTime() {
        // Clearing first drops entries that no longer apply today; a window already running still
        // ends through its stored start and end.
        mOn.busy.clear();
        mOff.busy.clear();
        List<DeviceInfo.DevicePeaksDTO> devicePeaks = TinySet.get(DeviceInfo.class).devicePeaks;
        mNowWeek = DateUtils.getWeekOfDate(new Date(TimeManager.getInstance().getTime()));
        if (devicePeaks != null && !devicePeaks.isEmpty()) {
            for (DeviceInfo.DevicePeaksDTO item : devicePeaks) {

                if (item.type == 0 && !TextUtils.isEmpty(item.date)) {
                    String[] dates = {};
                    if (item.date.contains(",")) {
                        dates = item.date.split(",");
                    } else {
                        dates = new String[]{item.date, item.date};
                    }
                    if (DateUtils.hasContainYYYYMMDD(dates[0], dates[1])) {
                        if (!TextUtils.isEmpty(item.startTime) && item.startTime.contains("-")) {
                            // Each range is split on "-" into start and end minutes; two entries
                            // with the same start minute keep only the later end.
                            String[] split = item.startTime.split("-");
                            int start = DateUtils.parseTimeForMin(split[0]);
                            int end = DateUtils.parseTimeForMin(split[1]);
                            mOn.busy.put(start, end);
                        }
                        if (!TextUtils.isEmpty(item.endTime) && item.endTime.contains("-")) {
                            String[] split = item.endTime.split("-");
                            int start = DateUtils.parseTimeForMin(split[0]);
                            int end = DateUtils.parseTimeForMin(split[1]);
                            mOff.busy.put(start, end);
                        }
                    }
                }

                if (item.type == 1 && !TextUtils.isEmpty(item.week)) {
                    if (item.week.contains(mNowWeek)) {
                        if (!TextUtils.isEmpty(item.startTime) && item.startTime.contains("-")) {
                            String[] split = item.startTime.split("-");
                            int start = DateUtils.parseTimeForMin(split[0]);
                            int end = DateUtils.parseTimeForMin(split[1]);
                            mOn.busy.put(start, end);
                        }
                        if (!TextUtils.isEmpty(item.endTime) && item.endTime.contains("-")) {
                            String[] split = item.endTime.split("-");
                            int start = DateUtils.parseTimeForMin(split[0]);
                            int end = DateUtils.parseTimeForMin(split[1]);
                            mOff.busy.put(start, end);
                        }
                    }
                }
            }
        }
    }

    private OnTimeCallback mOnTimeCallback = new OnTimeCallback() {
        @Override
        public void onTimeTick() {
            // Day change is handled before the minute check so the first minute of a new day is
            // judged against the new day's windows.
            if (mTimeChangeFilter.hasDayChange()) {
                getBusyTime();
            }
            if (mTimeChangeFilter.hasMinuteChange()) {
                //每分钟更新
                int now = (mTimeChangeFilter.getHour() * 60 + mTimeChangeFilter.getMinute());
                decideBusy(now);
            }
        }
    };

    /**
     * A window starts only on a tick at its start minute and ends on the first tick outside it,
     * also when its end tick was missed, it ran past midnight or the day's rebuild dropped it.
     * Each branch returns, so at most one callback runs per tick, and on-duty windows are checked
     * before off-duty ones.
     */
    private void decideBusy(int nowTime) {
        // Returns only when nothing is scheduled and nothing runs; a running window is still
        // followed after the maps were emptied.
        if (!hasActive && mOn.busy.isEmpty() && mOff.busy.isEmpty()) {
            return;
        }

        //一场竞赛模式下，无视自动更改
        if (mCurrentMode == AttendanceMode.SAILINGS_MODE) {
            // hasActive is left as is, so a running window is checked again once the mode changes.
            return;
        }

        if (mCurrentMode == AttendanceMode.SINGLE_MODE) {
            //单人模式下才进行重置手动跟踪点
            if (hasManualSetting) {
                // In single mode the manual flag lasts until the next tick, which also forgets any
                // running window.
                hasManualSetting = false;
                hasActive = false;
            }
        }

        // Ends the running window once now is outside it.
        if (hasActive && !hasManualSetting && !isInWindow(mActiveStartTime, mActiveEndTime, nowTime)) {
            // Example: a window from 1380 to 60 (23:00 to 01:00) is still inside at now 30 and
            // ends at now 60.
            hasActive = false;
            if (mCallback != null) {
                mCallback.onModeBackToSingle();
            }
            return;
        }

        if (!mOn.busy.isEmpty()) {
            // An exact key hit on the current minute starts a window only while none runs, and its
            // end is taken from the map.
            if (!hasActive && mOn.busy.get(nowTime) != null) {
                if (mCallback != null) {
                    mCallback.onModeChangeToMulti(AttendanceType.ON_DUTY);
                }
                hasActive = true;
                mActiveStartTime = nowTime;
                // An end equal to its start makes isInWindow true for every minute, so that window
                // ends only after a manual change.
                mActiveEndTime = mOn.busy.get(nowTime);
                return;
            }
        }

        if (!mOff.busy.isEmpty()) {
            if (!hasActive && mOff.busy.get(nowTime) != null) {
                if (mCallback != null) {
                    mCallback.onModeChangeToMulti(AttendanceType.OFF_DUTY);
                }
                hasActive = true;
                mActiveStartTime = nowTime;
                mActiveEndTime = mOff.busy.get(nowTime);
                return;
            }
        }
    }

    /**
     * A window whose end minute is not after its start runs past midnight.
     */
    private static boolean isInWindow(int start, int end, int now) {
        // Start is inclusive and end exclusive; for 1320 to 360 (22:00 to 06:00), now 30 is inside
        // because 30 < 360, and now 720 is outside.
        return start < end ? (start <= now && now < end) : (now >= start || now < end);
    }

    /**
     * 手动修改模式
     *
     * @param mode
     * @param isManualIntercept 是否需要手动去屏蔽当前自动去设置
     */
    public void setManualChangeMode(AttendanceMode mode, AttendanceType type, boolean isManualIntercept) {
        // Clearing hasActive drops a running window without calling onModeBackToSingle.
        hasManualSetting = isManualIntercept;
        hasActive = false;
        // History moves only on a real change, so repeating the current mode keeps the earlier
        // one.
        if (mCurrentMode != mode) {
            mLastMode = mCurrentMode;
            mCurrentMode = mode;
        }
        if (mCurrentType != type) {
            mLastType = mCurrentType;
            mCurrentType = type;
        }
    }

    public AttendanceMode getLastMode(AttendanceMode setMode) {
        return mLastMode;
    }

    public AttendanceType getLastType() {
        return mLastType;
    }

    /**
     * Implemented by the listener given to setCallback; decideBusy calls it on the tick a window
     * starts or ends.
     */
    public interface AutoChangeModeCallback {
        /**
         * 变成多人模式
         */
        void onModeChangeToMulti(AttendanceType attendanceType);

        /**
         * 回归成单人模式
         */
        void onModeBackToSingle();
    }
}
