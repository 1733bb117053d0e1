/*
 * Drives the face-attendance screen: it holds the current attendance mode (single, multiplayer or
 * the SAILINGS wave mode) with its attendance type, turns recognized users into Attendance records
 * saved through the repository, and checks admin passwords with a lockout. Mode changes are
 * reported to ModeDispatch, and results reach the view through LiveData and SingleLiveEvent
 * fields. init must be called first to register the minute tick and ModeDispatch's auto-mode
 * callback, and onViewDestroy unregisters the tick. Each new minute advances idle counting toward
 * screen-off, schedules a luminance check for the fill light, and every tenth minute starts a
 * version check.
 */
package com.brivitro.attendance.component.vm;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.brivitro.attendance.base.core.BaseViewModel;
import com.brivitro.attendance.base.core.SingleLiveEvent;
import com.brivitro.attendance.component.db.entity.Attendance;
import com.brivitro.attendance.component.db.entity.UserInfo;
import com.brivitro.attendance.component.devices.DevicesManager;
import com.brivitro.attendance.component.dispatch.ModeDispatch;
import com.brivitro.attendance.component.enums.AdminLoginType;
import com.brivitro.attendance.component.enums.AttendanceMode;
import com.brivitro.attendance.component.enums.AttendanceSourcesType;
import com.brivitro.attendance.component.enums.AttendanceType;
import com.brivitro.attendance.component.enums.DataErrorType;
import com.brivitro.attendance.component.enums.UploadState;
import com.brivitro.attendance.component.event.time.OnTimeCallback;
import com.brivitro.attendance.component.event.time.TimeChangeFilter;
import com.brivitro.attendance.component.event.time.TimeEventManager;
import com.brivitro.attendance.component.http.response.SimpleJsonResponse;
import com.brivitro.attendance.component.http.rqto.SupplierInfoRQTO;
import com.brivitro.attendance.component.repo.AttendanceRepository;
import com.brivitro.attendance.component.sp.model.DeviceInfo;
import com.brivitro.attendance.component.sp.model.Token;
import com.brivitro.attendance.component.sp.model.camera.Settings;
import com.brivitro.attendance.component.update.SimpleVersionUpdateCallback;
import com.brivitro.attendance.component.update.VersionUpdate;
import com.brivitro.attendance.component.utils.LuminanceAnalysisUtils;
import com.brivitro.attendance.component.utils.ThreadPoolManager;
import com.brivitro.attendance.component.utils.TimeManager;
import com.brivitro.attendance.component.vm.data.WaveTimeInfo;
import com.brivitro.tinyset.TinySet;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脸识别viewModel
 */

public class FaceViewModel extends BaseViewModel {
    private AttendanceRepository mRepository;

    public SingleLiveEvent<SupplierInfoRQTO> waveLoginSucessEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<AdminLoginType> adminLoginSucessEvent = new SingleLiveEvent<>();

    public WaveTimeInfo getWaveTimeInfo() {
        return waveTimeInfo;
    }

    /**
     * Set only by setWaveMode; createAttendanceData reads it whenever mode is SAILINGS_MODE, so it
     * must be set before records are saved in that mode.
     */
    public WaveTimeInfo waveTimeInfo;
    public MutableLiveData<UserInfo> info = new MutableLiveData<>();
    public MutableLiveData<Boolean> showSingle = new MutableLiveData<>();
    public MutableLiveData<Boolean> isClockSuccess = new MutableLiveData<>();
    public MutableLiveData<Boolean> isShowClockView = new MutableLiveData<>();
    public MutableLiveData<Boolean> showWave = new MutableLiveData<>();
    /**
     * Set true when ModeDispatch returns automatically to single mode, false after a password
     * single login or a timed return to single mode.
     */
    public boolean showProgressBar = false;

    /**
     * Failure count and time of the latest failure, read by isNeedWait to lock out password
     * attempts.
     */
    private int passWrongCount = 0;
    private long passWrongTime = 0;
    private long lastFaceTime = 0;

    /**
     * Null in single mode; createAttendanceData copies it into offline records.
     */
    public AttendanceType type = null;
    public AttendanceMode mode = AttendanceMode.SINGLE_MODE;

    private Context mContext;
    private TimeChangeFilter mTimeChangeFilter;

    /**
     * 待机分钟数
     */
    public int mIdleMin = 0;

    /**
     * 当前是否处于亮屏状态
     */
    public boolean hasScreenOn = true;

    /**
     * 当前是否处于打开灯光状态
     */
    public boolean hasLEDOn = false;

    /**
     * 是否开始识别
     */
    public boolean startDiscern = true;

    /**
     * No-arg Looper form: the handler binds to the looper of the thread constructing this view
     * model, and its callback returns false so messages get default handling.
     */
    protected final Handler mHandler = new Handler(message -> false);

    /**
     * One shared instance so removeCallbacks can cancel the pending timed return to the previous
     * mode.
     */
    Runnable callBackRunnable = this::backLastMode;

    /**
     * 单位：min，每十分钟检查一次更新
     */
    private int checkUpgradeGap = 0;

    public FaceViewModel() {
        mRepository = AttendanceRepository.getInstance();
    }

    /**
     * Both callbacks registered here keep references to this view model until they are removed,
     * and onViewDestroy removes only the time callback.
     */
    public void init(Context context) {
        mContext = context;
        mTimeChangeFilter = TimeEventManager.getInstance().getTimeChangeFilter();
        TimeEventManager.getInstance().registerCallback(mOnTimeCallback);
        ModeDispatch.getInstance().setCallback(new ModeDispatch.AutoChangeModeCallback() {
            @Override
            public void onModeChangeToMulti(AttendanceType type) {
                // Automatic switches pass click=false but still post a login event so the view
                // redraws the same way as after a password login.
                setMultiMode(type, false);
                adminLoginSucessEvent.postValue(AdminLoginType.MULTI_LOGIN);
            }

            @Override
            public void onModeBackToSingle() {
                setSingleMode(false);
                showProgressBar = true;
                adminLoginSucessEvent.postValue(AdminLoginType.SINGLE_LOGIN);
            }
        });
    }

    public void onViewDestroy() {
        TimeEventManager.getInstance().unregisterCallback(mOnTimeCallback);
    }

    /**
     * Only acts in SAILINGS_MODE: each call restarts a 60 s timer before backLastMode runs, so
     * faces at 0 s and 40 s delay the return to 100 s.
     */
    public void refreshFaceTime() {
        if (mode == AttendanceMode.SAILINGS_MODE) {
            lastFaceTime = TimeManager.getInstance().getTime();
            mHandler.removeCallbacks(callBackRunnable);
            mHandler.postDelayed(callBackRunnable, 60000L);
        }
    }

    /**
     * waveTimeInfo and mode are set before refreshFaceTime, which starts the timer only when mode
     * is already SAILINGS_MODE.
     */
    public void setWaveMode(WaveTimeInfo waveTimeInfo, boolean click) {
        if (waveTimeInfo == null) return;
        this.waveTimeInfo = waveTimeInfo;
        type = this.waveTimeInfo.attendanceType;
        mode = AttendanceMode.SAILINGS_MODE;
        ModeDispatch.getInstance().setManualChangeMode(mode, type, click);
        refreshFaceTime();
        // Each mode setter clears the wave warning flag.
        hasShowWaveWarning.postValue(false);
    }

    public void setSingleMode(boolean click) {
        type = null;
        mode = AttendanceMode.SINGLE_MODE;
        ModeDispatch.getInstance().setManualChangeMode(mode, type, click);
        hasShowWaveWarning.postValue(false);
    }

    public void setMultiMode(AttendanceType type, boolean click) {
        this.type = type;
        mode = AttendanceMode.MULTIPLAYER_MODE;
        ModeDispatch.getInstance().setManualChangeMode(mode, this.type, click);
        hasShowWaveWarning.postValue(false);
    }

    public void createAttendanceData(UserInfo userInfo) {
        createAttendanceData(userInfo, AttendanceSourcesType.OFFLINE_DATA.getType());
    }

    public void createAttendanceData(UserInfo userInfo, int sourcesType) {
        if (userInfo != null) {
            Attendance attendance = new Attendance();
            attendance.name = userInfo.name;
            attendance.employeeId = userInfo.employeeId;
            attendance.cardNoMd5 = userInfo.cardNoMd5;
            attendance.centerId = userInfo.centerId;
            // Priority: an online type carried on userInfo wins; online or not-found sources then
            // get null; otherwise the current mode's type, which is null in single mode.
            if (userInfo.onLineAttendanceType != null) {
                attendance.newAttendanceType = userInfo.onLineAttendanceType;
            } else if (sourcesType == AttendanceSourcesType.ONLINE_DATA.getType() || sourcesType == AttendanceSourcesType.NOF_FOUND_DATA.getType()) {
                //在线识别的数据无签到签退
                attendance.newAttendanceType = null;
            } else {
                attendance.newAttendanceType = type != null ? type.getType() : null;
            }
            if (userInfo.type != null) {
                attendance.jobType = userInfo.type;
            }
            attendance.attendanceDevice = TinySet.get(Token.class).sn;
            attendance.attendanceTime = TimeManager.getInstance().getTime();
            attendance.uploadState = UploadState.NOT_UPLOAD.getType();
            if (mode == AttendanceMode.SAILINGS_MODE) {
                // Appending "" turns the numeric ids into the strings the record stores.
                attendance.temporaryId = waveTimeInfo.waveTimeId + "";
                attendance.outsourceCompanyId = waveTimeInfo.partnerId + "";
                attendance.outsourceCompany = waveTimeInfo.partnerName;
            }
            attendance.errorType = userInfo.errorType;
            // Only non-normal records keep photoFileName, stored in errorMsg.
            if (attendance.errorType != DataErrorType.NORMAL_DATA.getType()) {
                attendance.errorMsg = userInfo.photoFileName;
            }
            attendance.sourcesType = sourcesType;
            mRepository.saveAttendanceData(attendance);
        }
    }

    /**
     * The search runs on a pool thread and the result is delivered with postValue; the repository
     * must return a non-null UserInfo because it is written to before posting.
     */
    public void searchFeature(byte[] feature, int featureVersion, Integer onLineAttendanceType) {
        ThreadPoolManager.getInstance().execute(() -> {
            UserInfo userInfo = mRepository.searchFeature(feature, featureVersion);
            userInfo.onLineAttendanceType = onLineAttendanceType;
            info.postValue(userInfo);
        });
    }

    private void loginSuccess() {
        passWrongCount = 0;
        passWrongTime = 0;
    }

    /**
     * Counting restarts once it has passed 10: if the count is 10 when a failure arrives, it
     * becomes 0 and then 1.
     */
    private void loginFailed(String msg) {
        if (passWrongCount > 10) {
            passWrongCount = 0;
            passWrongTime = 0;
        }
        passWrongCount++;
        passWrongTime = TimeManager.getInstance().getTime();
        uc.toastEvent.postValue(msg);
    }

    /**
     * pwd must not be null, as equals is called on it; hasStartWork chooses ON_DUTY or OFF_DUTY,
     * and click=true marks the change as manual.
     */
    public void multiLogin(String pwd, boolean hasStartWork) {
        if (isNeedWait()) return;
        if (pwd.equals(TinySet.get(DeviceInfo.class).password)) {
            setMultiMode(hasStartWork ? AttendanceType.ON_DUTY : AttendanceType.OFF_DUTY, true);
            loginSuccess();
            adminLoginSucessEvent.postValue(AdminLoginType.MULTI_LOGIN);
        } else {
            loginFailed("密码错误");
        }
    }

    public void backLogin(String pwd) {
        if (isNeedWait()) return;
        if (pwd.equals(TinySet.get(DeviceInfo.class).password)) {
            loginSuccess();
            adminLoginSucessEvent.postValue(AdminLoginType.BACK_LOGIN);
        } else {
            loginFailed("密码错误");
        }
    }

    /**
     * The mode is switched before the event is posted so observers see single mode with
     * showProgressBar false.
     */
    public void singleLogin(String pwd) {
        if (isNeedWait()) return;
        if (pwd.equals(TinySet.get(DeviceInfo.class).password)) {
            loginSuccess();
            setSingleMode(true);
            showProgressBar = false;
            adminLoginSucessEvent.postValue(AdminLoginType.SINGLE_LOGIN);
        } else {
            loginFailed("密码错误");
        }
    }

    /**
     * Input shorter than 6 characters is rejected before the lockout check and never counts as a
     * failure; startDiscern is set back to true on each rejection so recognition resumes.
     */
    public void waveLogin(String pwd) {
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            uc.toastEvent.postValue("密码或供应商code错误");
            startDiscern = true;
            return;
        }
        if (isNeedWait()) return;
        // Runs on a pool thread, so loginFailed and the counters are also updated from that
        // thread.
        ThreadPoolManager.getInstance().execute(() -> {
            SimpleJsonResponse<SupplierInfoRQTO> response = mRepository.waveLogin(pwd);
            if (response.isSucc()) {
                loginSuccess();
                waveLoginSucessEvent.postValue(response.getData());
            } else {
                loginFailed(response.getError());
                startDiscern = true;
            }
        });
    }

    /**
     * Blocks only while the count is exactly 5 (for 60 s) or exactly 10 (for 5 min) after the
     * latest failure. Example: a 5th failure at t=0 blocks tries until t=60 s; a failure then
     * makes the count 6, and tries go unblocked until the count reaches 10.
     */
    private boolean isNeedWait() {
        if (passWrongCount == 5 && TimeManager.getInstance().getTime() - passWrongTime < 60 * 1000) {
            uc.toastEvent.postValue("已连续5次输入错误，请一分钟后再重试");
            return true;
        }
        if (passWrongCount == 10 && TimeManager.getInstance().getTime() - passWrongTime < 5 * 60 * 1000) {
            uc.toastEvent.postValue("已连续10次输入错误，请五分钟后再重试");
            return true;
        }
        return false;
    }

    /**
     * Restores the mode ModeDispatch reports as previous; for any other result nothing changes.
     */
    public void backLastMode() {
        switch (ModeDispatch.getInstance().getLastMode(mode)) {
            case SINGLE_MODE:
                setSingleMode(false);
                showProgressBar = false;
                adminLoginSucessEvent.postValue(AdminLoginType.SINGLE_LOGIN);
                break;
            case MULTIPLAYER_MODE:
                setMultiMode(ModeDispatch.getInstance().getLastType(), false);
                adminLoginSucessEvent.postValue(AdminLoginType.MULTI_LOGIN);
                break;
        }
    }

    /**
     * The pending timer is removed first so the timed return does not also fire after this manual
     * one.
     */
    public void clickWaveFinish() {
        mHandler.removeCallbacks(callBackRunnable);
        backLastMode();
    }

    /**
     * Skips the query only when employeeId is empty and cardNoMd5 is null; an empty id with a card
     * still queries.
     */
    public boolean checkHasClock(UserInfo userInfo) {
        if (TextUtils.isEmpty(userInfo.employeeId) && userInfo.cardNoMd5 == null) {
            return false;
        } else {
            return mRepository.checkHasClock(userInfo.employeeId, userInfo.cardNoMd5);
        }
    }

    /**
     * Returns an empty list when the repository returns null. A non-numeric employeeId gives id 0,
     * and the long is cast to int, so 4294967297 becomes 1.
     */
    public List<Pair<Integer, String>> getFaceFeatures() {
        List<Pair<Integer, String>> faceFeatureList = new ArrayList<>();
        List<UserInfo> userInfoList = mRepository.getFaceFeatures();
        if (userInfoList == null) return faceFeatureList;
        for (UserInfo userInfo : userInfoList) {
            long userId = 0;
            try {
                userId = Long.parseLong(userInfo.employeeId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String feature = userInfo.feature;
            faceFeatureList.add(new Pair<>((int) userId, feature));
        }
        return faceFeatureList;
    }

    public UserInfo queryUserInfoByUniqueId(int uniqueId) {
        return mRepository.queryUserInfoByUniqueId(uniqueId);
    }

    public UserInfo queryUserInfoByFeature(String feature) {
        return mRepository.queryUserInfoByFeature(feature);
    }

    public MutableLiveData<Integer> waveCount = new MutableLiveData<>();

    public MutableLiveData<Boolean> hasShowWaveWarning = new MutableLiveData<>();

    /**
     * Everything below runs at most once per minute, when the filter reports a minute change.
     */
    private OnTimeCallback mOnTimeCallback = new OnTimeCallback() {
        @Override
        public void onTimeTick() {
            if (mTimeChangeFilter.hasMinuteChange()) {
                if (TinySet.get(Settings.class).hasAutoScreen) {
                    // mIdleMin only rises here while auto screen is enabled; the screen is turned
                    // off once it reaches autoScreenThreshold, and only while the screen is on and
                    // startDiscern is true.
                    mIdleMin++;
                    if (hasScreenOn && (mIdleMin >= TinySet.get(Settings.class).autoScreenThreshold) && startDiscern) {
                        //关闭屏幕
                        hasScreenOn = false;
                        hasLEDOn = false;
                        DevicesManager.getInstance(mContext).setScreenStatus(hasScreenOn);
                        DevicesManager.getInstance(mContext).setLed(hasLEDOn);
                    }
                }

                // Raises the luminance analysis flag; three seconds later hasTurnOnLED decides
                // whether the fill light is needed.
                LuminanceAnalysisUtils.hasAnalysis = true;

                // The no-arg Handler binds to the looper of the thread running onTimeTick, which
                // must have one.
                new Handler().postDelayed(() -> {
                    //延迟三秒后检查是否需要开启补光灯
                    if (LuminanceAnalysisUtils.hasTurnOnLED()) {
                        // This path only switches the light on; it goes off above, together with
                        // the screen.
                        if (!hasLEDOn) {
                            hasLEDOn = true;
                            //开启补光灯
                            DevicesManager.getInstance(mContext).setLed(hasLEDOn);
                        }
                    }
                }, 3000);

                // Ten minute ticks give one update check.
                checkUpgradeGap++;
                if (checkUpgradeGap >= 10) {
                    checkUpgradeGap = 0;
                    versionUpdate();
                }
            }
        }
    };

    /**
     * Both callbacks are empty, so the check's outcome is not acted on here.
     */
    private void versionUpdate() {
        VersionUpdate.getInstance().checkUpdate(new SimpleVersionUpdateCallback() {
            @Override
            public void update(boolean hasForce) {

            }

            @Override
            public void updateFail(String error) {

            }
        }, true);
    }


}
