/*
 * Backs the home screen. init binds the shared attendance repository and registers a time
 * callback. getDeviceInfoBySN looks up the device registration on the thread pool and reports the
 * outcome through prepare. While registered, the callback reloads feature data every tenth minute
 * change and reloads the schedule at 01:xx, with the minute taken from the device SN. On each day
 * change it also purges expired records and repeats the registration lookup. init must run before
 * any method that touches mRepository, and onViewDestroy drops the callback again.
 */
package com.brivitro.attendance.component.vm;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.brivitro.attendance.base.core.BaseViewModel;
import com.brivitro.attendance.base.widget.PrepareDialog;
import com.brivitro.attendance.component.dispatch.ModeDispatch;
import com.brivitro.attendance.component.event.DatabaseCleanExpireHelper;
import com.brivitro.attendance.component.event.logger.LoggerUploadManager;
import com.brivitro.attendance.component.event.time.OnTimeCallback;
import com.brivitro.attendance.component.event.time.TimeChangeFilter;
import com.brivitro.attendance.component.event.time.TimeEventManager;
import com.brivitro.attendance.component.home.R;
import com.brivitro.attendance.component.list.entity.HomeItem;
import com.brivitro.attendance.component.repo.AttendanceRepository;
import com.brivitro.attendance.component.sp.model.DeviceInfo;
import com.brivitro.attendance.component.sp.model.Token;
import com.brivitro.attendance.component.utils.ThreadPoolManager;
import com.brivitro.attendance.component.utils.TimeManager;
import com.brivitro.tinyset.TinySet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeViewModel extends BaseViewModel {

    private AttendanceRepository mRepository;
    private TimeChangeFilter mTimeChangeFilter;

    /**
     * Counted in minute changes seen by onTimeTick, not in wall-clock minutes; with 10 the feature
     * reload fires on the 10th, 20th, 30th change after init, and so on.
     */
    private final int mUpdateInterval = 10;  //人员信息更新周期 (次数,每分钟)
    /**
     * Reset to 0 each time it reaches mUpdateInterval, so it stays between 0 and 9 between
     * reloads.
     */
    private int mLastUpdateMinuteCount = 0; //最后一次更新的次数

    //准备状态标识
    public MutableLiveData<Integer> prepare = new MutableLiveData<>();

    /**
     * Must be called before getDeviceInfoBySN, downloadUserInfos, getSchedule or initLastUsedTime,
     * which all dereference mRepository; the filter is fetched before the callback is registered
     * because onTimeTick reads it on every tick.
     */
    public void init() {
        mRepository = AttendanceRepository.getInstance();
        mRepository.init();
        mTimeChangeFilter = TimeEventManager.getInstance().getTimeChangeFilter();
        TimeEventManager.getInstance().registerCallback(mOnTimeCallback);

        LoggerUploadManager.getInstance().clean();
    }

    /**
     * Builds a fresh list on each call: the first entry uses the face icon, the other four share
     * the data icon, in the order they are added.
     */
    public List<HomeItem> getData() {
        List<HomeItem> list = new ArrayList<>();
        list.add(new HomeItem(R.drawable.icon_tab_face, "考勤打卡"));
        list.add(new HomeItem(R.drawable.icon_tab_data, "刷卡数据"));
        list.add(new HomeItem(R.drawable.icon_tab_data, "员工信息"));
        list.add(new HomeItem(R.drawable.icon_tab_data, "网络测试"));
        list.add(new HomeItem(R.drawable.icon_tab_data, "排班查询"));
        return list;
    }

    /**
     * Runs on the thread pool. prepare gets 1 only if centerId and centerName are both non-empty
     * and hasInit is true, and -1 when the device is not registered; otherwise the dialog is only
     * dismissed.
     */
    public void getDeviceInfoBySN(final boolean hasInit, final Context context) {
        PrepareDialog.getInstance().setProgressTips("注册信息查询中...", 0);
        // Everything after the first dialog tip runs on a pool thread, which is why prepare is
        // updated with postValue.
        ThreadPoolManager.getInstance().execute(() -> {
            mRepository.getDeviceInfoBySN();
            // A null context, as passed from the day-change path, skips the cache cleanup.
            if (context != null) {
                mRepository.cleanCache(context);
            }

            ModeDispatch.getInstance().getBusyTime();//获取忙碌时刻

            // Read only after the repository lookup and cache cleanup have run on this same worker
            // thread, so the check sees DeviceInfo as those calls left it.
            DeviceInfo deviceInfo = TinySet.get(DeviceInfo.class);
            if (!TextUtils.isEmpty(deviceInfo.centerId) && !TextUtils.isEmpty(deviceInfo.centerName) && hasInit) {
                prepare.postValue(1);
                PrepareDialog.getInstance().setProgressTips("注册信息获取成功", 10);
            } else {
                // A registered device with hasInit false falls through here without posting
                // anything; only a missing centerId or centerName posts -1.
                if (TextUtils.isEmpty(deviceInfo.centerId) || TextUtils.isEmpty(deviceInfo.centerName)) {
                    prepare.postValue(-1);
                }
                PrepareDialog.getInstance().dismiss();
            }
        });
    }

    public void downloadUserInfos() {
            // Handed to the pool, unlike the periodic reload in onTimeTick, which runs on the
            // tick's own thread.
            ThreadPoolManager.getInstance().execute(() -> mRepository.getFeatureDatas());
    }

    /**
     * Pairs with the registration in init; the callback is an inner object that holds this view
     * model, so it should be unregistered when the view goes.
     */
    public void onViewDestroy() {
        TimeEventManager.getInstance().unregisterCallback(mOnTimeCallback);
    }

    private final OnTimeCallback mOnTimeCallback = new OnTimeCallback() {
        @Override
        public void onTimeTick() {
            // Per-minute work runs only when the filter reports a minute change, not on every call
            // to onTimeTick.
            if (mTimeChangeFilter.hasMinuteChange()) {
                mLastUpdateMinuteCount++;
                if (mLastUpdateMinuteCount >= mUpdateInterval) {
                    mLastUpdateMinuteCount = 0;
                    // Called directly on the thread delivering the tick, not through
                    // ThreadPoolManager.
                    mRepository.getFeatureDatas();
                }
                String deviceSn = TinySet.get(Token.class).sn;
                String hashcode = getSnHashCode(deviceSn);
                // HH is the 24-hour field, so the hour part equals "01" only between 01:00 and
                // 01:59 local time.
                String time = new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis()));
                String[] hourAndMinute = time.split(":");
                // Example: if getSnHashCode returns "18", the schedule is fetched on the minute
                // change that reads 01:18, so devices with different SNs tend to fetch at
                // different minutes of that hour.
                if ("01".equals(hourAndMinute[0]) && hashcode.equals(hourAndMinute[1])) {
                    mRepository.getSchedule(1);
                }
            }
            if (mTimeChangeFilter.hasDayChange()) {
                new DatabaseCleanExpireHelper().cleanExpire(30);
                // hasInit false refreshes the device info without starting the face module again.
                getDeviceInfoBySN(false, null);
                // Runs on the tick thread and can overlap the registration lookup just started,
                // since getDeviceInfoBySN returns without waiting for its worker.
                mRepository.deleteExpiredInfo();
            }
        }
    };

    /**
     * Turns the SN into a two-character minute string for comparison with the minute part of
     * HH:mm. It keeps the last two decimal digits of String.hashCode and subtracts 60 from 60–99:
     * for example 1234578 gives "78", then 78 - 60 = 18 and the result is "18", while 1234545
     * keeps "45". An empty SN, or a hash string too short for substring, returns "00".
     */
    private String getSnHashCode(String deviceSn) {
        try {
            if (TextUtils.isEmpty(deviceSn)) {
                return "00";
            }
            String hashcode = String.valueOf(deviceSn.hashCode());
            String lastCode = hashcode.substring(hashcode.length() - 2);
            int minute = Integer.parseInt(lastCode);
            if (minute < 60) {
                return lastCode;
            } else {
                return String.format("%02d", (minute - 60));
            }
        } catch (Exception e) {
            return "00";
        }
    }

    /**
     * Fetches the schedule at once on the caller's thread, with the same argument the 01:xx tick
     * uses.
     */
    public void getSchedule() {
        mRepository.getSchedule(1);
    }

    /**
     * Hands the current time from TimeManager to the repository.
     */
    public void initLastUsedTime() {
        mRepository.initLastUsedTime(TimeManager.getInstance().getTime());
    }
}
