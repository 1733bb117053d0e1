/*
 * Settings screen for the attendance device, whose switches and number fields are read from and
 * written back to the Settings and FaceQualityConfig objects kept in TinySet. initView reads one
 * Settings copy and fills each switch from it before attaching that switch's handler. The face
 * zone, auto screen, host and IR check switches save at once, while the status bar and LED
 * switches pass their state to DevicesManager. The number fields are filled by setConfig and
 * written only by saveConfig, which runs from the exit button or from onDestroy; mSaved keeps the
 * two from saving twice. On one camera model the face zone and auto screen rows are hidden and
 * turned off.
 */
package com.brivitro.attendance.component.ui;

import android.os.Build;
import android.view.View;

import com.brivitro.attendance.base.core.BaseActivity;
import com.brivitro.attendance.base.core.DataBindingConfig;
import com.brivitro.attendance.component.devices.DevicesManager;
import com.brivitro.attendance.component.enums.CameraIdentifyConfig;
import com.brivitro.attendance.component.event.bus.BaseHostChangedEvent;
import com.brivitro.attendance.component.event.logger.LoggerUploadManager;
import com.brivitro.attendance.component.home.BR;
import com.brivitro.attendance.component.home.R;
import com.brivitro.attendance.component.home.databinding.ActivityConfigBinding;
import com.brivitro.attendance.component.sp.model.camera.FaceQualityConfig;
import com.brivitro.attendance.component.sp.model.camera.Settings;
import com.brivitro.attendance.component.update.SimpleVersionUpdateCallback;
import com.brivitro.attendance.component.update.VersionUpdate;
import com.brivitro.attendance.component.utils.ToastUtil;
import com.brivitro.attendance.component.vm.AttendanceDataViewModel;
import com.brivitro.tinyset.TinySet;

import org.greenrobot.eventbus.EventBus;

public class ConfigActivity extends BaseActivity<AttendanceDataViewModel, ActivityConfigBinding> {

    /**
     * Read once in initView. customSettingByHuaGengIRInduction writes it back, which keeps the
     * stored values intact only because that happens before any switch handler can run.
     */
    private Settings settings;
    // Set once the exit button has saved, so leaving does not save a second time.
    private boolean mSaved;

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_config, BR.vm, mViewModel);
    }

    @Override
    public void initView() {
        // Back only finishes the screen, so onDestroy then tries to save the number fields.
        mDatabinding.back.setOnClickListener(view -> finish());
        // This copy is read once, to show the switches and for the HuaGeng settings below. The
        // switch handlers read a fresh copy from TinySet, so none saves stale values of the others.
        settings = TinySet.get(Settings.class);
        // Each init method sets a switch's checked state before attaching its listener, so filling
        // the switches runs no handler.
        initStatusBar();
        initLED();
        initBtn();
        initFaceZone();
        initAutoScreen();
        initHost();
        initRealCameraPreviewCheck();
        checkUpdate();
        uploadLogger();
        setConfig();
        // These run last, after every switch has been filled from settings, so the model-specific
        // changes reach the stored values and hide rows but do not move the switches.
        controllHuaGeng();
        customSettingByHuaGengIRInduction();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause are forwarded to VersionUpdate as a pair.
        VersionUpdate.getInstance().onResume(this, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        VersionUpdate.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen by any other route also writes the number fields, unless a check
        // stops the save. A recreation keeps the screen, so it saves nothing.
        if (!mSaved && !isChangingConfigurations()) {
            saveConfig();
        }
    }

    private void initStatusBar() {
        mDatabinding.swStatusBar.setChecked(settings.isShowStatusBar);
        mDatabinding.swStatusBar.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            // If the model is not supported, the switch is forced back off; that setChecked(false)
            // calls this listener again with false.
            boolean support = DevicesManager.getInstance(this).setStatusBar(isChecked, true);
            if (!support) {
                showToast("该型号暂不支持状态栏控制");
                mDatabinding.swStatusBar.setChecked(false);
            }
        }));
    }

    private void initLED() {
        mDatabinding.swLed.setChecked(settings.isOpenLED);
        mDatabinding.swLed.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            boolean support = DevicesManager.getInstance(this).setLed(isChecked, true);
            if (!support) {
                showToast("该型号暂不支持LED灯控制");
                mDatabinding.swLed.setChecked(false);
            }
        }));
    }

    private void initBtn() {
        // The screen closes only if every field parses and passes the threshold check.
        mDatabinding.btnExit.setOnClickListener(view -> saveConfig());
    }

    private void initFaceZone() {
        mDatabinding.swFaceZone.setChecked(settings.hasShowZone);
        mDatabinding.swFaceZone.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            Settings settings = TinySet.get(Settings.class);
            settings.hasShowZone = isChecked;
            TinySet.set(settings);
        }));
    }

    private void initAutoScreen() {
        mDatabinding.swAutoScreen.setChecked(settings.hasAutoScreen);
        mDatabinding.swAutoScreen.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            Settings settings = TinySet.get(Settings.class);
            settings.hasAutoScreen = isChecked;
            TinySet.set(settings);
        }));
    }

    private void initHost() {
        mDatabinding.swNewHost.setChecked(settings.newHostEnable);
        mDatabinding.swNewHost.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            Settings settings = TinySet.get(Settings.class);
            settings.newHostEnable = isChecked;
            TinySet.set(settings);
            // A sticky event stays posted, so subscribers that register after the toggle still
            // receive the host change.
            EventBus.getDefault().postSticky(new BaseHostChangedEvent());
        }));
    }

    private void initRealCameraPreviewCheck() {
        mDatabinding.swIrCheck.setChecked(settings.hasOpenRealCameraPreview);
        mDatabinding.swIrCheck.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            Settings settings = TinySet.get(Settings.class);
            settings.hasOpenRealCameraPreview = isChecked;
            TinySet.set(settings);
        }));
    }

    private void checkUpdate() {
        mDatabinding.rlCheckUpdate.setOnClickListener(view -> {
            // Any running download is cancelled before a new check starts.
            VersionUpdate.getInstance().cancelDownload();
            VersionUpdate.getInstance().checkUpdate(new SimpleVersionUpdateCallback() {
                @Override
                public void update(boolean isUpdate) {
                    // Only the no-update case shows a toast here; a failed check reaches
                    // updateFail instead.
                    if (!isUpdate) {
                        showToast("当前是最新版本");
                    }
                }

                @Override
                public void updateFail(String error) {
                    showToast(error);
                }
            }, true);
        });
    }

    private void uploadLogger() {
        mDatabinding.rlUploadLogger.setOnClickListener(v -> {
            // The row is unclickable only while upload(this) runs, and becomes clickable again as
            // soon as that call returns.
            mDatabinding.rlUploadLogger.setClickable(false);
            LoggerUploadManager.getInstance().upload(this);
            mDatabinding.rlUploadLogger.setClickable(true);
        });
    }

    private void setConfig() {
        // Each field shows the stored value as text, in the same form that saveConfig parses back.
        // For example, a threshold of 0.6f shows as "0.6".
        final FaceQualityConfig faceQualityConfig = TinySet.get(FaceQualityConfig.class);
        final Settings settings = TinySet.get(Settings.class);

        mDatabinding.etIrOrientation.setText(faceQualityConfig.outputNirOrientation + "");
        mDatabinding.etLiveness.setText(faceQualityConfig.livenessThreshold + "");
        mDatabinding.etFeature.setText(faceQualityConfig.featureThreshold + "");
        mDatabinding.etLowFeature.setText(faceQualityConfig.lowFeatureThreshold + "");
        mDatabinding.etScreenThreshold.setText(settings.autoScreenThreshold + "");
    }

    private void saveConfig() {
        // Fresh copies are changed only locally; nothing reaches TinySet until both set calls
        // after the try.
        final FaceQualityConfig faceQualityConfig = TinySet.get(FaceQualityConfig.class);
        final Settings settings = TinySet.get(Settings.class);

        try {
            // Fields are parsed in order. Empty or non-numeric text, or an orientation outside
            // -128..127, throws; then nothing is saved and the screen stays open.
            faceQualityConfig.outputNirOrientation = Byte.parseByte(mDatabinding.etIrOrientation.getText().toString());
            faceQualityConfig.livenessThreshold = Float.parseFloat(mDatabinding.etLiveness.getText().toString());
            // A feature threshold below 0.6 is refused: "0.55" gives 0.55 < 0.6, a toast and a
            // return with nothing stored, even though orientation and liveness were already parsed
            // into the local copy. The same text is parsed again below to store it.
            if (Float.parseFloat(mDatabinding.etFeature.getText().toString()) < 0.6) {
                showToast("离线比对阈值最低不能低于0.6,请调整!");
                return;
            }
            faceQualityConfig.featureThreshold = Float.parseFloat(mDatabinding.etFeature.getText().toString());
            faceQualityConfig.lowFeatureThreshold = Float.parseFloat(mDatabinding.etLowFeature.getText().toString());
            settings.autoScreenThreshold = Integer.parseInt(mDatabinding.etScreenThreshold.getText().toString());
        } catch (Exception e) {
            // The exception text itself is shown, for example the NumberFormatException raised by
            // an empty field.
            showToast(e.toString());
            return;
        }
        // Both objects are saved together. mSaved then stops onDestroy from saving again after
        // finish.
        TinySet.set(faceQualityConfig);
        TinySet.set(settings);
        mSaved = true;
        ToastUtil.showToast(this, "配置保存成功");
        finish();
    }

    private void controllHuaGeng() {
        // The unlock and lock buttons call DevicesManager directly and store nothing in TinySet.
        findViewById(R.id.btn_unlock).setOnClickListener(v -> DevicesManager.getInstance(this).cancelAppGuard());
        findViewById(R.id.btn_lock).setOnClickListener(v -> DevicesManager.getInstance(this).setAppGuard(0x00));
    }

    /**华耕红外摄像头机型：隐藏并关闭人脸框与自动切屏相关设置
     *
     */
    private void customSettingByHuaGengIRInduction() {
        // The check needs Build.MODEL to equal the enum's model string exactly. The settings copy
        // read in initView is written back at once, so only the two flags it clears change in
        // storage.
        if (CameraIdentifyConfig.HUA_GENG_IR_INDUCTION.getModel().equals(Build.MODEL)) {
            mDatabinding.llFaceZone.setVisibility(View.GONE);
            mDatabinding.llAutoScreen.setVisibility(View.GONE);
            mDatabinding.llScreenThreshold.setVisibility(View.GONE);
            settings.hasShowZone = false;
            settings.hasAutoScreen = false;
            TinySet.set(settings);
        }
    }
}
