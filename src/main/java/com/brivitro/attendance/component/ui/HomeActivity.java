/*
 * Home screen of the attendance device: it shows a three-column grid of menu tiles, obtains and
 * stores the device SN, and starts the face recognition SDK. initView reads or fetches the SN,
 * opens the prepare dialog and asks the view model for device info. When the view model's prepare
 * value becomes 1, BinocularSingle is started with this activity as its listener. Its onSuccess
 * callback starts uploads, the user download, the schedule fetch and MQTT, and onFail offers a
 * retry. Tile clicks need a stored SN and DeviceInfo, and the first tile also needs SDK success.
 * EventBus delivery only reaches this screen between onStart and onStop.
 */
package com.brivitro.attendance.component.ui;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import com.brivitro.attendance.base.core.BaseActivity;
import com.brivitro.attendance.base.core.DataBindingConfig;
import com.brivitro.attendance.base.widget.ClockInFailDialog;
import com.brivitro.attendance.base.widget.NoRegisterDialog;
import com.brivitro.attendance.base.widget.PrepareDialog;
import com.brivitro.attendance.base.widget.SDKInitFailDialog;
import com.brivitro.attendance.base.widget.SNFailDialog;
import com.brivitro.attendance.component.db.feature.FeaturesDBHelper;
import com.brivitro.attendance.component.devices.DevicesManager;
import com.brivitro.attendance.component.enums.CameraIdentifyConfig;
import com.brivitro.attendance.component.event.DatabaseCleanExpireHelper;
import com.brivitro.attendance.component.event.TTSManager;
import com.brivitro.attendance.component.event.bus.BaseHostChangedEvent;
import com.brivitro.attendance.component.event.bus.InitCompletedEvent;
import com.brivitro.attendance.component.event.network.NetworkEventManager;
import com.brivitro.attendance.component.event.upload.AutoUploadManager;
import com.brivitro.attendance.component.home.BR;
import com.brivitro.attendance.component.home.R;
import com.brivitro.attendance.component.home.databinding.ActivityHomeBinding;
import com.brivitro.attendance.component.http.request.attendance.AttendanceRequestImpl;
import com.brivitro.attendance.component.list.adapter.HomeAdapter;
import com.brivitro.attendance.component.list.entity.HomeItem;
import com.brivitro.attendance.component.mqtt.MQTTManager;
import com.brivitro.attendance.component.sensetime.core.BinocularSingle;
import com.brivitro.attendance.component.sp.model.DeviceInfo;
import com.brivitro.attendance.component.sp.model.Token;
import com.brivitro.attendance.component.sp.model.camera.Settings;
import com.brivitro.attendance.component.utils.ApplicationInfoUtils;
import com.brivitro.attendance.component.utils.DeviceInfoUtil;
import com.brivitro.attendance.component.utils.XLog;
import com.brivitro.attendance.component.vm.HomeViewModel;
import com.brivitro.tinyset.TinySet;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity<HomeViewModel, ActivityHomeBinding> implements BinocularSingle.OnBinocularListener {

    private static final String TAG = "HomeActivity";
    private ClockInFailDialog clockInFailDialog;
    private HomeAdapter mHomeAdapter;
    /**
     * Counts taps on the version label and goes back to 0 only when the hidden config tile is
     * added. While that tile is shown, further taps keep raising the count, so after onResume
     * removes the tile a single tap can add it back.
     */
    private int hideModeCount = 0;
    private SDKInitFailDialog mSDKInitFailDialog;
    private NoRegisterDialog mNoRegisterDialog;
    private SNFailDialog snFailDialog;
    /**
     * Set to true only by onSuccess and never reset in this class, so after one successful SDK
     * start the face tile stays enabled even if a later restart fails.
     */
    private boolean hasInitSSIDSucc = false;

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_home, BR.vm, mViewModel);
    }

    @Override
    public void initView() {
        TTSManager.getInstance().init(this);
        mViewModel.init();
        initLayout();
        // If no SN can be read this returns early with a retry dialog, so the prepare dialog and
        // the device info request wait until a retry succeeds.
        checkAndGetSN();
        new DatabaseCleanExpireHelper().cleanExpire(30);
        mDatabinding.tvVersion.setOnClickListener(view -> {
            // 开启设置界面
            hideModeCount++;
            // The size check equal to 5 adds the hidden tile at most once. With five default
            // tiles, the eighth tap makes the list six long, and later taps fail this test.
            if (hideModeCount >= 8 && mHomeAdapter.getData().size() == 5) {
                hideModeCount = 0;
                // Appends to the adapter's own list and passes that same list back, giving the
                // tile position 5, which the click switch maps to ConfigActivity.
                List<HomeItem> data = mHomeAdapter.getData();
                data.add(new HomeItem(R.drawable.icon_tab_data, "配置"));
                mHomeAdapter.setNewData(data);
                mHomeAdapter.notifyDataSetChanged();
            }

        });
        new FeaturesDBHelper(this).cleanExceptionFeatures();

        // The observer is not bound to a lifecycle. A value of 1 shows progress 20 and starts the
        // SDK, -1 shows the not-registered dialog, and any other value is ignored.
        mViewModel.prepare.observeForever(integer -> {
            if (integer == 1) {
                PrepareDialog.getInstance().setProgressTips("人脸识别模块加载中,请稍后...", 20);
                BinocularSingle.getInstance().init(this, HomeActivity.this);
            } else if (integer == -1) {
                showNoRegisterDialog();
            }
        });
        // The persisted flag makes initLastUsedTime run only once for the stored Token, because
        // the flag is saved before any later launch reads it.
        Token token = TinySet.get(Token.class);
        if (!token.initLastUsedTime) {
            token.initLastUsedTime = true;
            mViewModel.initLastUsedTime();
            TinySet.set(token);

        }
        DevicesManager.getInstance(this).setAppGuard(0);
        // On this device model the IR light, IR induction and LED GPIO are enabled, and the zone
        // and auto-screen settings are switched off and saved.
        if (CameraIdentifyConfig.HUA_GENG_IR_INDUCTION.getModel().equals(Build.MODEL)) {
            customSettingByHuaGengIRInduction();
        }
    }

    /**
     * Runs on every onResume, reapplying the stored status bar and LED choices. onDestroy later
     * shows the status bar again and turns the LED off.
     */
    private void initStatusBar() {
        Settings settings = TinySet.get(Settings.class);
        DevicesManager.getInstance(this).setStatusBar(settings.isShowStatusBar);
        DevicesManager.getInstance(this).setLed(settings.isOpenLED);
        DevicesManager.getInstance(this).setScreenStatus(true);
    }

    private void customSettingByHuaGengIRInduction() {
        DevicesManager.getInstance(this).startIRLight();
        DevicesManager.getInstance(this).startIRInduction(this);
        DevicesManager.getInstance(this).initLEDGPIOEnable();
        Settings settings = TinySet.get(Settings.class);
        settings.hasShowZone = false;
        settings.hasAutoScreen = false;
        TinySet.set(settings);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Removes the last tile whenever there are more than five, so the hidden config tile
        // disappears each time the screen returns to the foreground.
        List<HomeItem> data = mHomeAdapter.getData();
        if (data.size() > 5) {
            data.remove(data.size() - 1);
            mHomeAdapter.setNewData(data);
            mHomeAdapter.notifyDataSetChanged();
        }
        initStatusBar();
        mDatabinding.tvIp.setText("WiFi IP : " + DeviceInfoUtil.getWiFiIP(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Events posted between onStop and the next onStart are not received unless they are
        // sticky.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 取消注册事件
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AutoUploadManager.getInstance().stop();
        mViewModel.onViewDestroy();
        BinocularSingle.getInstance().destroy();
        TTSManager.getInstance().close();
        DevicesManager.getInstance(this).setStatusBar(true);
        DevicesManager.getInstance(this).setLed(false);

        Log.d("homeactivity", "homeactivity被销毁了");
    }

    private void initLayout() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mHomeAdapter = new HomeAdapter();
        mDatabinding.recyclerView.setAdapter(mHomeAdapter);
        // The tile order from the view model sets which screen each click position opens in the
        // switch below.
        mHomeAdapter.addData(mViewModel.getData());
        mDatabinding.recyclerView.setLayoutManager(gridLayoutManager);
        mHomeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The checks run in order: a missing SN shows a toast, then a missing DeviceInfo shows
            // a dialog that asks for the device info again, and only after both pass is the tile
            // handled.
            if (TextUtils.isEmpty(TinySet.get(Token.class).sn)) {
                showToast("获取SN失败");
                return;
            }
            DeviceInfo deviceInfo = TinySet.get(DeviceInfo.class);
            if (deviceInfo == null) {
                showRetryDialog();
                return;
            }
            switch (position) {
                case 0:
                    // The face tile is refused until onSuccess has run, and the license dialog
                    // lets the user open Wi-Fi settings or restart the SDK.
                    if (!hasInitSSIDSucc) {
                        showLicenseFailDialog();
                        return;
                    }
                    Intent intent = new Intent(HomeActivity.this, NewBinocularFaceActivity.class);
                    startActivity(intent);
                    break;
                case 1:
                    startActivity(new Intent(HomeActivity.this, AttendanceDataActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(HomeActivity.this, EmployeeDataActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(HomeActivity.this, NetTestActivity.class));
                    break;
                case 4:
                    startActivity(new Intent(HomeActivity.this, RosterDataActivity.class));
                    break;
                case 5:
                    startActivity(new Intent(HomeActivity.this, ConfigActivity.class));
                    break;
            }
        });
    }


    private void checkAndGetSN() {
        Token token = TinySet.get(Token.class);
        String sn;
        if (TextUtils.isEmpty(token.sn)) {
            XLog.d(TAG, "获取SN");
            // The SN source depends on Build.MODEL. For "rk3568_r" the fallback "unknown" is not
            // empty, so that model never reaches the retry dialog below.
            switch (Build.MODEL) {
                case "rk3568_r":
                    sn = DeviceInfoUtil.getProperty("ro.serialno", "unknown");
                    break;
                case "rk3399-all":
                case "RK3399-F":
                case "JWS3288_F":
                    sn = DeviceInfoUtil.getSN();
                    break;
                default:
                    sn = DeviceInfoUtil.getDeviceId(this);
                    break;
            }
            // An empty SN returns before the Token is saved, so nothing is stored. The retry
            // dialog then calls this method again.
            if (TextUtils.isEmpty(sn)) {
                showSNRetryDialog();
                return;
            }
            XLog.d(TAG, "获取到SN: %s", sn);
            token.sn = sn;
        } else {
            XLog.d(TAG, "已获取SN" + token.sn);
        }

        // The prepare dialog is created only once an SN is known, and it is later updated by the
        // SDK progress calls.
        createPrepareDialog();


        // The version name is written into the same Token on every call and saved together with
        // the SN.
        String versionName = ApplicationInfoUtils.getVersionName(this);
        token.versionName = versionName;
        TinySet.set(token);

        mDatabinding.tvSn.setText("设备SN : " + token.sn);
        mDatabinding.tvModel.setText("设备型号 : " + Build.MODEL);
        mDatabinding.tvVersion.setText("V " + versionName);
        mViewModel.getDeviceInfoBySN(true,this);

    }

    private void createPrepareDialog() {
        PrepareDialog.getInstance().setCancelable(false).create(this);
    }


    /**
     * Each dialog helper creates its dialog once and reuses it, and skips show while the activity
     * is finishing.
     */
    private void showSNRetryDialog() {
        if (snFailDialog == null) {
            snFailDialog = new SNFailDialog(this).setmOnTextClickedListener(() -> {
                snFailDialog.dismiss();
                checkAndGetSN();
            });
        }
        if (!isFinishing()) {
            snFailDialog.show();
        }
    }

    private void showRetryDialog() {
        if (clockInFailDialog == null) {
            clockInFailDialog = new ClockInFailDialog(this);
            clockInFailDialog.setmOnTextClickedListener(() -> {
                clockInFailDialog.dismiss();
                mViewModel.getDeviceInfoBySN(true, this);
            });
        }
        if (!isFinishing()) {
            clockInFailDialog.show();
        }
    }

    private void showNoRegisterDialog() {
        if (mNoRegisterDialog == null) {
            mNoRegisterDialog = new NoRegisterDialog(this).setmOnTextClickedListener(() -> {
                mNoRegisterDialog.dismiss();
                mViewModel.getDeviceInfoBySN(true, this);
            });
        }
        if (!isFinishing()) {
            mNoRegisterDialog.show();
        }
    }

    /**
     * jumpToWiFi shows the status bar again and opens the system Wi-Fi settings. reStart destroys
     * the SDK, rebuilds the prepare dialog and starts the SDK again.
     */
    private void showLicenseFailDialog() {
        if (mSDKInitFailDialog == null) {
            mSDKInitFailDialog = new SDKInitFailDialog(this);
            mSDKInitFailDialog.setmOnTextClickedListener(new SDKInitFailDialog.OnTextClickedListener() {
                @Override
                public void jumpToWiFi() {
                    mSDKInitFailDialog.dismiss();
                    DevicesManager.getInstance(HomeActivity.this).setStatusBar(true);
                    startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                }

                @Override
                public void reStart() {
                    mSDKInitFailDialog.dismiss();
                    BinocularSingle.getInstance().destroy();
                    createPrepareDialog();
                    PrepareDialog.getInstance().setProgressTips("人脸识别模块加载中,请稍后...", 20);
                    BinocularSingle.getInstance().init(HomeActivity.this, HomeActivity.this);
                }
            });
        }
        if (!isFinishing()) {
            mSDKInitFailDialog.show();
        }
    }


    @Override
    public void onLoad() {
        XLog.d(TAG, "ssid sdk 开始初始化。。。");
    }

    @Override
    public void onSuccess() {
        // Moves the prepare progress from the 20 set at SDK start to 50.
        PrepareDialog.getInstance().setProgressTips("设备考勤打卡功能初始化成功", 50);
        hasInitSSIDSucc = true;
        XLog.d(TAG, "ssid sdk 初始化成功");
        AutoUploadManager.getInstance().init(getApplicationContext());
        AutoUploadManager.getInstance().open();
        mViewModel.downloadUserInfos();
        mViewModel.getSchedule();


        startMQTT();
    }

    @Override
    public void onFail(String msg) {
        PrepareDialog.getInstance().dismiss();
        XLog.d(TAG, "ssid sdk 初始化失败");
        // The dialog is posted to the UI thread, so it opens whichever thread delivers this
        // callback, after the prepare dialog has been closed.
        runOnUiThread(this::showLicenseFailDialog);
    }

    private void startMQTT() {

        // MQTT starts only when the network is available and the platform is below Android 12 (API
        // 31). Otherwise it is skipped for this start.
        if (NetworkEventManager.getInstance().isAvailable() && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            MQTTManager.getInstance().init(getApplicationContext(), this);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed on to TTSManager together with this activity.
        TTSManager.getInstance().onResult(requestCode, resultCode, this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitCompletedEvent(InitCompletedEvent event) {
        // Any InitCompletedEvent opens the face screen, but only while this activity is
        // registered.
        startActivity(new Intent(HomeActivity.this, NewBinocularFaceActivity.class));
    }


    /**
     * Removing the sticky event on receipt keeps a later onStart registration from applying the
     * host change again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBaseHostChangedEvent(BaseHostChangedEvent event) {
        // Called when the base host changes, so later requests go to the new host. The event is
        // sticky because this screen is stopped while the config screen posts it.
        EventBus.getDefault().removeStickyEvent(event);
        AttendanceRequestImpl.getInstance().clearAndChangeBaseHost();
    }


}
