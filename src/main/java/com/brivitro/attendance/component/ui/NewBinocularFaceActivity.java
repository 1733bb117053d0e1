/*
 * Runs an attendance kiosk screen around a binocular face recognizer that reports face status and
 * recognition results to this activity. Each result is checked for liveness and match score,
 * looked up in the local user store, and then either recorded through the view model or sent to an
 * online search; most paths end by calling startSSID to resume recognition, and the view model's
 * startDiscern flag pauses it while dialogs or prompts are open. Single, multi and wave modes are
 * switched through password dialogs, and their success events come back through view model
 * observers. In single mode a recognized user must pick on- or off-duty within five seconds, which
 * a Timer task and the hasConfirmRunning flag track. A second Timer checks for app updates every
 * ten minutes while the activity is resumed.
 */
package com.brivitro.attendance.component.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensetime.ssidmobile.sdk.binocularrecognition.OnBinocularRecognitionListener;
import com.sensetime.ssidmobile.sdk.binocularrecognition.model.BinocularRecognitionResult;
import com.sensetime.ssidmobile.sdk.binocularrecognition.model.FaceStatus;
import com.sensetime.ssidmobile.sdk.binocularrecognition.model.ResultCode;
import com.sensetime.ssidmobile.sdk.binocularrecognition.model.Location;
import com.brivitro.attendance.base.Const;
import com.brivitro.attendance.base.widget.AdminLoginDialog;
import com.brivitro.attendance.base.widget.BottomLoginDialog;
import com.brivitro.attendance.component.AbsCameraActivity;
import com.brivitro.attendance.component.db.entity.UserInfo;
import com.brivitro.attendance.component.devices.DevicesManager;
import com.brivitro.attendance.component.enums.AttendanceMode;
import com.brivitro.attendance.component.enums.AttendanceSourcesType;
import com.brivitro.attendance.component.enums.AttendanceType;
import com.brivitro.attendance.component.enums.DataErrorType;
import com.brivitro.attendance.component.event.TTSManager;
import com.brivitro.attendance.component.event.bus.WaveWarningEvent;
import com.brivitro.attendance.component.home.R;
import com.brivitro.attendance.component.home.databinding.ActivityBinocularBinding;
import com.brivitro.attendance.component.schedule.ScheduleManager;
import com.brivitro.attendance.component.sensetime.core.BinocularSingle;
import com.brivitro.attendance.component.sp.model.DeviceInfo;
import com.brivitro.attendance.component.sp.model.Token;
import com.brivitro.attendance.component.update.SimpleVersionUpdateCallback;
import com.brivitro.attendance.component.update.VersionUpdate;
import com.brivitro.attendance.component.utils.XLog;
import com.brivitro.attendance.component.vm.FaceViewModel;
import com.brivitro.attendance.component.vm.data.WaveTimeInfo;
import com.brivitro.attendance.component.widget.PrivateDialog;
import com.brivitro.tinyset.TinySet;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives recognizer callbacks through OnBinocularRecognitionListener, and clicks and touches for
 * its own mode icons and confirm buttons.
 */
public class NewBinocularFaceActivity extends
    AbsCameraActivity<FaceViewModel, ActivityBinocularBinding> implements
    OnBinocularRecognitionListener, View.OnClickListener, View.OnTouchListener {

    private final String TAG = "SSID双目人脸识别";
    private AdminLoginDialog adminLoginDialog;
    /**
     * True while a single-mode user has been asked to pick on- or off-duty; the timeout task reads
     * it on the Timer thread, and the retry button, the mode-switch logins and
     * cancelConfirmWorkTask clear it.
     */
    private boolean hasConfirmRunning = false;

    /**
     * Pending five-second confirm timeout, or null when none is pending; it nulls itself when it
     * fires with a waiting user, so callers check it again before cancelling.
     */
    private TimerTask confirmWorkTask;
    /**
     * Runs confirmWorkTask on the Timer's own background thread, so that task reaches the UI only
     * through postValue and resetUI's runOnUiThread.
     */
    private Timer timer = new Timer();
    private BottomLoginDialog waveLoginDialog;
    /**
     * User waiting for an on- or off-duty choice in single mode; confirmWork and the retry button
     * set it back to null.
     */
    private UserInfo currentInfo;
    /**
     * Display size divided by the camera image size, computed once in initView.
     */
    private double widthScale;
    private double heightScale;
    /**
     * Starts true so the first offline match failure is passed over silently; see
     * identificationFailToOnLine for the two-strike rule.
     */
    private boolean hasIgnoreFirst = true;
    /**
     * Posted two seconds after a success outside single mode to clear the face photo and the tips;
     * removed when the next success arrives so it cannot clear the newer photo early.
     */
    Runnable multiRunable = this::resetUI;
    private Timer versionTimer = new Timer();
    private TimerTask versionTask;
    private static final int ALERT_GAP = 5000;
    /**
     * Request code that links the TemporaryRegisterActivity result back to onActivityResult.
     */
    private static final int WAVE_LOGIN_REQEST = 1000;
    /**
     * Main-thread handler used only for status tips; onDestroy clears the queue of mHandler, not
     * this one.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Runnable hideTipsRunnable = this::hideTips;
    /**
     * Set for two seconds after a status tip is shown; while it is set, new status text is still
     * spoken but the text on screen is not replaced.
     */
    private boolean hasNeedTipsUpdate = false;

    @Override
    public void initView() {
        super.initView();
        Display display = getWindowManager().getDefaultDisplay();
        widthScale = display.getWidth() / Const.IMG_WIDTH;
        heightScale = display.getHeight() / Const.IMG_HEIGHT;

        // Observers are attached before the recognizer starts, so view model events raised by the
        // first results are not missed.
        registerEvent();
        mDatabinding.txtCenterName.setText(TinySet.get(DeviceInfo.class).areaName);
        mDatabinding.ivBack.setOnClickListener(this);
        mDatabinding.ivSingle.setOnClickListener(this);
        mDatabinding.ivSingle.setSelected(true);
        mDatabinding.ivMulti.setOnClickListener(this);
        mDatabinding.ivWave.setOnClickListener(this);
        mDatabinding.txtFinish.setOnClickListener(this);
        // Confirm and retry texts use touch listeners, so they act on ACTION_DOWN rather than on a
        // full click.
        mDatabinding.txtConfirmWork.setOnTouchListener(this);
        mDatabinding.txtConfirmOff.setOnTouchListener(this);
        mDatabinding.txtAgain.setOnTouchListener(this);

        // The face-zone overlay shows only when the hasShowZone setting is on; INVISIBLE keeps its
        // space in the layout.
        mDatabinding.ivFaceMasking.setVisibility(settings.hasShowZone ? View.VISIBLE : View.INVISIBLE);

        // Registers this activity for onStatusUpdate, onFaceLocation and onResult, then starts the
        // recognizer; onDestroy removes the listener again.
        BinocularSingle.getInstance().setListener(this);
        BinocularSingle.getInstance().start();
    }

    private void showPrivacyDialog() {
        // Recognition stays paused while the dialog is open; only the close button turns
        // startDiscern back on, and the other callbacks leave it off.
        mViewModel.startDiscern = false;

        PrivateDialog.getInstace().message("showPrivacyDialog")
            .sure("关闭").cancle("")
            .setOnTipItemClickListener(new PrivateDialog.OnTipItemClickListener() {
                @Override
                public void sureClick() {
                    mViewModel.startDiscern = true;
                }

                @Override
                public void cancelClick() {

                }

                @Override
                public void termsClick() {

                }

                @Override
                public void userClick() {

                }
            })
            .create(this);
    }

    private void showPrivacyView(){
        // Placed on the retry text when the confirm prompt appears, so the consent notice sits
        // next to the confirm buttons.
        SpannableString spannableString = new SpannableString("点击确认上下班表示同意《用户协议及隐私政策》");

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showPrivacyDialog();
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);

                // Link colour without an underline, applied each time the span is drawn.
                ds.setColor(Color.parseColor("#3181C1"));
                ds.setUnderlineText(false);
            }
        };

        // The string has 22 characters, so the span from 11 to 22 covers the bracketed agreement
        // title, from the opening bracket to the end; only that part opens the privacy dialog.
        spannableString.setSpan(clickableSpan, 11, 22, 0);
        mDatabinding.txtAgain.setText(spannableString);
        // LinkMovementMethod is what passes taps on the text to the ClickableSpan.
        mDatabinding.txtAgain.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Used on a device mismatch and on the second failed offline match; those paths do not call
     * startSSID themselves, so recognition resumes only when this delayed post hides the tips
     * after two seconds.
     */
    private void timingShowClockFailView() {
        TTSManager.getInstance().speech("打卡失败请采集人脸信息");
        String tips = "您无法在该考勤机打卡\n请重新采集人脸信息";
        showAttendanceTipsView(tips, false);

        mHandler.postDelayed(() -> {
            hideAttendanceTipsView();
            startSSID();
        }, 2000);
    }

    private void showAttendanceTipsView(String tips, boolean isSuccess) {
        // The flags go through postValue, so they take effect later on the main thread, while the
        // text is set at once.
        mViewModel.isShowClockView.postValue(true);
        mViewModel.isClockSuccess.postValue(isSuccess);
        mDatabinding.tvAttendanceTips.setText(tips);
    }

    private void hideAttendanceTipsView() {
        mViewModel.isShowClockView.postValue(false);
        mDatabinding.tvAttendanceTips.setText("");
    }

    /**
     * Hides itself after two seconds but does not resume recognition; every caller calls startSSID
     * itself.
     */
    private void timingShowClockSuccView(String msg) {
        showAttendanceTipsView(msg, true);

        mHandler.postDelayed(() -> {
            hideAttendanceTipsView();
        }, 2000);
    }

    private void clearSelected() {
        mDatabinding.ivSingle.setSelected(false);
        mDatabinding.ivMulti.setSelected(false);
        mDatabinding.ivWave.setSelected(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reached after a successful wave login; it switches the icons to wave mode, resets the
        // count to zero and hands the returned WaveTimeInfo to the view model.
        if (requestCode == WAVE_LOGIN_REQEST && resultCode == RESULT_OK) {
            clearSelected();
            mViewModel.waveCount.postValue(0);
            mDatabinding.ivWave.setSelected(true);
            WaveTimeInfo waveTimeInfo = (WaveTimeInfo) data.getSerializableExtra("waveTimeInfo");
            mViewModel.setWaveMode(waveTimeInfo, true);
            mViewModel.showWave.postValue(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending mHandler post, such as the fail and success view hides and
        // multiRunable, before detaching from the recognizer and telling the view model the view
        // is gone.
        mHandler.removeCallbacksAndMessages(null);
        BinocularSingle.getInstance().removeListener(this);
        mViewModel.onViewDestroy();
    }

    /**
     * Codes not listed here, and OK, leave the text empty, so nothing is spoken or shown.
     */
    @Override
    public void onStatusUpdate(int faceState) {
        String text = "";
        switch (faceState) {
            case FaceStatus.OK:
                XLog.d(TAG, "人脸正常,检测中...");
                break;
            case FaceStatus.ERR_OCCLUSION_EYES:
                text = "眼部有遮挡,请移除遮挡物";
                break;
            case FaceStatus.ERR_OCCLUSION_NOSE:
                text = "鼻子有遮挡,请移除遮挡物";
                break;
            case FaceStatus.ERR_OCCLUSION_MOUTH:
                text = "嘴部有遮挡,请移除遮挡物";
                break;
            case FaceStatus.ERR_OCCLUSION_CHEEK:
                text = "脸颊有遮挡,请移除遮挡物";
                break;
            case FaceStatus.ERR_HEAD_POSE:
                text = "角度异常,请正视屏幕";
                break;
            case FaceStatus.ERR_SMALL_FACE:
                text = "请稍微靠近屏幕";
                break;
            case FaceStatus.ERR_LARGE_FACE:
                text = "请稍微远离屏幕";
                break;
            case FaceStatus.ERR_CLOSED_EYES:
                text = "请睁开眼睛";
                break;
            case FaceStatus.ERR_BLUR:
                text = "图像模糊,请保持不动";
                break;
            case FaceStatus.ERR_OUT_OF_ROI:
                text = "请将人脸移入框内";
                break;
        }
        XLog.d(TAG, text);

        // Example: an eye-occlusion status at 0 s shows its text and sets the flag until 2 s; a
        // small-face status at 1 s is spoken but leaves the eye text on screen, and it pushes the
        // hide back to 3 s.
        if (!TextUtils.isEmpty(text)) {
            TTSManager.getInstance().speech(text,true);
            if (!hasNeedTipsUpdate) {
                hasNeedTipsUpdate = true;
                showAttendanceTipsView(text, false);
                uiHandler.postDelayed(() -> hasNeedTipsUpdate = false, 2000);
                // Removing before posting keeps at most one pending hide, so a steady stream of
                // statuses keeps the tip visible.
                uiHandler.removeCallbacks(hideTipsRunnable);
                uiHandler.postDelayed(hideTipsRunnable, 2000);
            } else {
                uiHandler.removeCallbacks(hideTipsRunnable);
                uiHandler.postDelayed(hideTipsRunnable, 2000);
            }

        }
    }

    /**
     * A separate method, so hideTipsRunnable is one fixed Runnable that removeCallbacks can match.
     */
    private void hideTips() {
        hideAttendanceTipsView();
    }

    @Override
    public void onFaceLocation(Location rgbLocation, Location irLocation) {

    }

    private void registerEvent() {
        // Observers use observeForever, so they fire whatever the lifecycle state; a wave login
        // opens TemporaryRegisterActivity with the returned supplier info, and its result comes
        // back to onActivityResult.
        mViewModel.waveLoginSucessEvent.observeForever(rqto -> {
            Intent intent = new Intent(getContext(), TemporaryRegisterActivity.class);
            intent.putExtra("supplierInfo", rqto);
            startActivityForResult(intent, WAVE_LOGIN_REQEST);
            if (canDialogDismiss(waveLoginDialog)) {
                waveLoginDialog.dismiss();
            }
        });
        // Any admin login success hides the wave view; single and multi logins move the icon
        // selection and close the dialog, and BACK_LOGIN finishes the activity.
        mViewModel.adminLoginSucessEvent.observeForever(type -> {
            mViewModel.showWave.postValue(false);
            switch (type) {
                case SINGLE_LOGIN:
                    mDatabinding.tvWaveCount.setVisibility(View.GONE);
                    clearSelected();
                    mDatabinding.ivSingle.setSelected(true);
                    if (canDialogDismiss(adminLoginDialog)) {
                        adminLoginDialog.dismiss();
                    }
                    break;
                case MULTI_LOGIN:
                    mDatabinding.tvWaveCount.setVisibility(View.GONE);
                    clearSelected();
                    mDatabinding.ivMulti.setSelected(true);
                    if (canDialogDismiss(adminLoginDialog)) {
                        adminLoginDialog.dismiss();
                    }
                    break;
                case BACK_LOGIN:
                    finish();
                    break;
            }
        });

        // Only results without an error message are handled; each is tagged with the current
        // attendance type, which is null if none is chosen, before its error type and source are
        // picked.
        mViewModel.info.observeForever(userInfo -> {
            if (TextUtils.isEmpty(userInfo.errorMessage)) {
                userInfo.onLineAttendanceType = mViewModel.type == null ? null : mViewModel.type.getType();
                if (TextUtils.isEmpty(userInfo.employeeId)&&userInfo.cardNoMd5==null) {//代表离线库也没存储
                    userInfo.errorType = DataErrorType.SUPPLEMENTARY_INFORMATION.getType();
                    mViewModel.createAttendanceData(userInfo, AttendanceSourcesType.NOF_FOUND_DATA.getType());
                } else {
                    userInfo.errorType = DataErrorType.NORMAL_DATA.getType();
                    // In single mode a found user is recorded as SINGLE_NO_SELECTED instead of
                    // NORMAL_DATA.
                    if (mViewModel.mode == AttendanceMode.SINGLE_MODE) {
                        userInfo.errorType = DataErrorType.SINGLE_NO_SELECTED.getType();
                    }
                    mViewModel.createAttendanceData(userInfo, AttendanceSourcesType.ONLINE_DATA.getType());
                }
            }
        });

        mViewModel.hasShowWaveWarning.observeForever(aBoolean -> mDatabinding.tvWaveWarning.setVisibility(aBoolean ? View.VISIBLE : View.INVISIBLE));
    }

    private void resetUI() {
        // May be called from the Timer thread, so the work is posted to the UI thread; the photo
        // is cleared only while the activity is not finishing, but the tips are hidden either way.
        runOnUiThread(() -> {
            if (!isFinishing()) {
                Glide.with(NewBinocularFaceActivity.this)
                    .clear(mImgRGBFace);
            }
            hideAttendanceTipsView();
        });
    }

    private void screenOn() {
        // Every recognition callback resets the idle counter, but the device screen call is made
        // only when the screen goes from off to on.
        mViewModel.mIdleMin = 0;
        if (!mViewModel.hasScreenOn) {
            mViewModel.hasScreenOn = true;
            DevicesManager.getInstance(this)
                .setScreenStatus(mViewModel.hasScreenOn);
        }
    }

    @Override
    public void onClick(View view) {
        // The back icon's dialog resumes discern when it is dismissed but does not call startSSID,
        // unlike the mode dialogs below.
        if (view.getId() == R.id.iv_back) {
            mViewModel.startDiscern = false;
            adminLoginDialog = new AdminLoginDialog(getContext(), true)
                .setOnDailogDismissListener(dialog -> mViewModel.startDiscern = true)
                .setOnLoginClickListener(new AdminLoginDialog.OnLoginClickListener() {
                    @Override
                    public void login(String inputPassword) {
                        mViewModel.backLogin(inputPassword);
                        adminLoginDialog.dismiss();
                    }

                    @Override
                    public void login(String inputPassword, boolean isStartWork) {

                    }
                });
            adminLoginDialog.show();
        } else if (view.getId() == R.id.iv_single) {
            //开启人脸识别
            if (mViewModel.mode != AttendanceMode.SINGLE_MODE) {
                mViewModel.startDiscern = false;
                adminLoginDialog = new AdminLoginDialog(getContext(), true)
                    .setOnDailogDismissListener(dialog -> {
                        mViewModel.startDiscern = true;
                        startSSID();
                    })
                    .setOnLoginClickListener(new AdminLoginDialog.OnLoginClickListener() {
                        @Override
                        public void login(String inputPassword) {
                            mViewModel.singleLogin(inputPassword);
                            adminLoginDialog.dismiss();
                        }

                        @Override
                        public void login(String inputPassword, boolean isStartWork) {

                        }
                    });
                adminLoginDialog.show();
            }
        } else if (view.getId() == R.id.iv_multi) {
            if (mViewModel.mode != AttendanceMode.MULTIPLAYER_MODE) {
                mViewModel.showSingle.postValue(false);
                mViewModel.startDiscern = false;
                adminLoginDialog = new AdminLoginDialog(getContext(), false)
                    .setOnDailogDismissListener(dialog -> {
                        mViewModel.startDiscern = true;
                        startSSID();
                    })
                    .setOnLoginClickListener(new AdminLoginDialog.OnLoginClickListener() {
                        @Override
                        public void login(String inputPassword, boolean isStartWork) {
                            // A pending single-mode confirmation is dropped before switching
                            // modes: the task is cancelled without being run, so no record is made
                            // for the waiting user.
                            if (hasConfirmRunning) {
                                hasConfirmRunning = false;
                                confirmWorkTask.cancel();
                                confirmWorkTask = null;
                                if (mViewModel.mode == AttendanceMode.SINGLE_MODE) {
                                    mViewModel.showSingle.postValue(false);
                                }
                                resetUI();
                            }
                            // Multi mode uses the two-argument login callback, which also carries
                            // the start-work flag from the dialog.
                            mViewModel.multiLogin(inputPassword, isStartWork);
                            adminLoginDialog.dismiss();
                        }

                        @Override
                        public void login(String inputPassword) {

                        }
                    });
                adminLoginDialog.show();
            }
        } else if (view.getId() == R.id.iv_wave) {
            if (mViewModel.mode != AttendanceMode.SAILINGS_MODE) {
                mViewModel.showSingle.postValue(false);
                mViewModel.startDiscern = false;
                waveLoginDialog = new BottomLoginDialog(getContext())
                    .setOnDailogDismissListener(dialog -> {
                        mViewModel.startDiscern = true;
                        startSSID();
                    })
                    .setOnLoginClickListener(inputPassword -> {
                        if (hasConfirmRunning) {
                            hasConfirmRunning = false;
                            confirmWorkTask.cancel();
                            confirmWorkTask = null;
                            if (mViewModel.mode == AttendanceMode.SINGLE_MODE) {
                                mViewModel.showSingle.postValue(false);
                            }
                            resetUI();
                        }
                        mViewModel.waveLogin(inputPassword);
                        waveLoginDialog.dismiss();
                    });
                waveLoginDialog.show();
            }
        } else if (view.getId() == R.id.txt_finish) {
            // Ends the wave through the view model and resumes recognition without asking for a
            // password.
            mViewModel.clickWaveFinish();
            startSSID();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only ACTION_DOWN is handled; returning true consumes the gesture, and any other action
        // or view returns false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.getId() == R.id.txt_confirm_work) {//上班
                // Type 3 users get the schedule-based tip text; others get the default success
                // text built in confirmWork.
                if (currentInfo != null && currentInfo.type != null && currentInfo.type == 3) {
                    String msg = ScheduleManager.getInstance().getTips(currentInfo.name, AttendanceType.ON_DUTY);
                    confirmWork(AttendanceType.ON_DUTY, msg);
                } else {
                    confirmWork(AttendanceType.ON_DUTY, "");
                }
                return true;
            } else if (v.getId() == R.id.txt_confirm_off) {//下班
                if (currentInfo != null && currentInfo.type != null && currentInfo.type == 3) {
                    String msg = ScheduleManager.getInstance().getTips(currentInfo.name, AttendanceType.OFF_DUTY);
                    confirmWork(AttendanceType.OFF_DUTY, msg);
                } else {
                    confirmWork(AttendanceType.OFF_DUTY, "");
                }
                return true;
            } else if (v.getId() == R.id.txt_again) {
                // A touch on the privacy link is left to the link.
                TextView textView = (TextView) v;
                // Maps the touch point to a character offset; with the span at 11 to 22, a touch
                // on the bracketed title returns false here, so the TextView's LinkMovementMethod
                // handles it.
                int offset = textView.getOffsetForPosition(event.getX(), event.getY());
                if (textView.getText() instanceof Spanned
                        && ((Spanned) textView.getText()).getSpans(offset, offset, ClickableSpan.class).length > 0) {
                    return false;
                }
                //重新打卡
                resetUI();

                // Retry: stops speech and drops the timeout without running it, so the waiting
                // user is not recorded, then clears the prompt and resumes recognition.
                TTSManager.getInstance().stop();
                cancelConfirmWorkTask(false);
                mViewModel.showWave.postValue(false);
                mViewModel.showSingle.postValue(false);
                currentInfo = null;
                mViewModel.startDiscern = true;
                startSSID();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never leaves directly: it first closes an open admin or wave dialog, and otherwise
        // asks for the admin password under an exit label; only a BACK_LOGIN success finishes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回按钮弹出界面
            if (canDialogDismiss(adminLoginDialog)) {
                adminLoginDialog.dismiss();
                return true;
            } else if (canDialogDismiss(waveLoginDialog)) {
                waveLoginDialog.dismiss();
                return true;
            } else {
                mViewModel.startDiscern = false;
                adminLoginDialog = new AdminLoginDialog(getContext(), true, "退出")
                    .setOnLoginClickListener(new AdminLoginDialog.OnLoginClickListener() {
                        @Override
                        public void login(String inputPassword) {
                            mViewModel.backLogin(inputPassword);
                            adminLoginDialog.dismiss();
                        }

                        @Override
                        public void login(String inputPassword, boolean isStartWork) {
                        }
                    }).setOnDailogDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            mViewModel.startDiscern = true;
                        }
                    });
                adminLoginDialog.show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showConfirmButton() {
        // Puts the consent link on the retry text, announces the choice, pauses recognition and
        // shows the confirm buttons until a choice, a retry or the five-second timeout.
        showPrivacyView();

        TTSManager.getInstance().speech("请您确认上班或确认下班");
        mViewModel.startDiscern = false;
        mViewModel.showSingle.postValue(true);
        hasConfirmRunning = true;
        // A task left from an earlier call is reused; a new one is built only after the previous
        // one was set to null.
        if (confirmWorkTask == null) {
            confirmWorkTask = new TimerTask() {
                @Override
                public void run() {
                    Log.d(TAG, "我执行确认上/下班的结束task了");
                    // If a choice, retry or mode switch already cleared the flag, the timeout only
                    // resumes recognition.
                    if (!hasConfirmRunning) {
                        mViewModel.startDiscern = true;
                        startSSID();
                        return;
                    }
                    if (mViewModel.mode == AttendanceMode.SINGLE_MODE) {
                        mViewModel.showSingle.postValue(false);
                    }
                    // With a user still waiting, the task clears itself and records that user with
                    // no type as SINGLE_NO_SELECTED, so an unanswered prompt still leaves a
                    // record.
                    if (currentInfo != null) {
                        hasConfirmRunning = false;
                        confirmWorkTask.cancel();
                        confirmWorkTask = null;
                        resetUI();
                        mViewModel.type = null;
                        currentInfo.errorType = DataErrorType.SINGLE_NO_SELECTED.getType();
                        mViewModel.createAttendanceData(currentInfo);
                    }
                    mViewModel.startDiscern = true;
                    startSSID();
                }
            };
        }
        try {
            // Timer.schedule throws IllegalStateException when the task is already scheduled or
            // cancelled, and the catch swallows it, so a reused task that is still scheduled keeps
            // its first deadline.
            timer.schedule(confirmWorkTask, 5000);
        } catch (Exception ignored) {
        }
    }

    private void confirmWork(AttendanceType type, String msg) {
        mViewModel.showSingle.postValue(false);
        String txt = AttendanceType.ON_DUTY == type ? "上班" : "下班";
        resetUI();
        // Cancels the timeout without running it, so the waiting user is recorded once, here, with
        // the chosen type rather than as unselected.
        cancelConfirmWorkTask(false);
        mViewModel.type = type;
        if (currentInfo != null) {
            mViewModel.createAttendanceData(currentInfo);
            // A non-empty msg, the schedule tips, replaces the default name-plus-success text both
            // on screen and in speech.
            String text = TextUtils.isEmpty(msg) ?
                currentInfo.name + "," + txt + "打卡成功" :
                msg;
            timingShowClockSuccView(text);
            TTSManager.getInstance()
                .speech(TextUtils.isEmpty(msg) ?
                        currentInfo.name + "," + txt + "打卡成功" :
                        msg,
                    true);
            XLog.d(TAG, "currentInfo.errorType=" + currentInfo.errorType);
        } else {
            // With no waiting user nothing is recorded; only the failure prompt is spoken before
            // recognition resumes.
            TTSManager.getInstance().speech("确认" + txt + "打卡失败,请重试.");
        }
        currentInfo = null;
        mViewModel.startDiscern = true;
        startSSID();
    }

    private void cancelConfirmWorkTask(boolean needRun) {
        // With needRun true, the timeout body runs at once on the caller's thread, so the waiting
        // user is recorded as unselected before the task is dropped; with false, the task is only
        // dropped.
        if (confirmWorkTask != null) {
            if (needRun) {
                XLog.d(TAG, "碰到新的人脸打卡,上次定时器直接触发");
                confirmWorkTask.run();
            }
            hasConfirmRunning = false;
            // the task may already have cleared itself while running
            if (confirmWorkTask != null) {
                confirmWorkTask.cancel();
                confirmWorkTask = null;
            }
            XLog.d(TAG, "我手动取消了确认上/下班的task");
        }
    }

    /**
     * Each branch ends by restarting recognition, either directly or through a delayed or timed
     * path (fail view, confirm timeout, confirmWork), so the camera loop never stalls. Only
     * ResultCode.OK with a non-null result is treated as a recognition.
     */
    @Override
    public void onResult(int resultCode, BinocularRecognitionResult binocularRecognitionResult) {
        Log.d(TAG, "人脸识别回调~");
        // Once finishing, the result is ignored and only recognition is restarted.
        if (isFinishing()) {
            startSSID();
            return;
        }
        // Any callback, even a failed one, counts as face activity for the screen and the idle
        // timer.
        screenOn();
        mViewModel.refreshFaceTime();
        if (resultCode == ResultCode.OK && binocularRecognitionResult != null) {
            XLog.d(TAG, "livenessScore=" + binocularRecognitionResult.livenessScore);
            // A score equal to livenessThreshold also fails; only scores above it go on to
            // matching.
            if (binocularRecognitionResult.livenessScore <=
                mQualityConfig.livenessThreshold) {
                XLog.d(TAG, "人脸活体检测未通过:" + binocularRecognitionResult.livenessScore);
                TTSManager.getInstance().speech("请转动人脸.");
                startSSID();
                return;
            }
            // Only the first entry of the recognition results is used, as the face id and its
            // score.
            if (binocularRecognitionResult.recognitionResults != null &&
                binocularRecognitionResult.recognitionResults.length > 0) {
                Integer faceId = binocularRecognitionResult.recognitionResults[0].first;
                Float faceScore = binocularRecognitionResult.recognitionResults[0].second;
                byte[] image = binocularRecognitionResult.rgbOriginJPEG;
                XLog.d(TAG, "featureScore=" + faceScore);
                if (faceScore >= mQualityConfig.lowFeatureThreshold) {//离线比对低于最低阈值的，一律调用在线比对

                    final UserInfo userInfo = mViewModel.queryUserInfoByUniqueId(faceId);
                    if (userInfo != null) {
                        // Two thresholds apply: scores from lowFeatureThreshold up to
                        // featureThreshold are accepted only for users whose type is 2 or null;
                        // for example, with 0.6 and 0.8, a score of 0.7 matches a type-2 user but
                        // sends a type-1 user to the online path.
                        if (userInfo.type != null && userInfo.type != 2 &&
                            faceScore < mQualityConfig.featureThreshold) {
                            XLog.d(TAG, "离线比对未通过");
                            identificationFailToOnLine(image);
                        } else {
                            //判断人脸是否存在考勤机信息
                            if (!TextUtils.isEmpty(userInfo.deviceIds) &&
                                !userInfo.deviceIds.contains(TinySet.get(Token.class)
                                    .sn)) {
                                XLog.d(TAG, "当前人脸不归属于这个考勤机");
                                // The fail view resumes recognition after two seconds, and the
                                // mismatch is still recorded from offline data as
                                // EMPLOYEE_WRONG_AREA.
                                timingShowClockFailView();
                                userInfo.errorType = DataErrorType.EMPLOYEE_WRONG_AREA.getType();
                                userInfo.onLineAttendanceType =
                                    mViewModel.type == null ? null : mViewModel.type.getType();
                                mViewModel.createAttendanceData(userInfo,
                                    AttendanceSourcesType.OFFLINE_DATA.getType());
                                return;
                            }

                            identificationSuccess(userInfo, image);
                        }
                    } else {
                        XLog.d(TAG, "未找到特征值对应用户信息");
                        identificationFailToOnLine(image);
                    }
                } else {
                    XLog.d(TAG, "离线比对未通过");
                    identificationFailToOnLine(image);
                }
            } else {
                XLog.d(TAG, "本地无您的信息或人脸比对未通过,请重试");
                // A result with no candidates at all also goes through the two-strike failure
                // path.
                identificationFailToOnLine(binocularRecognitionResult.rgbOriginJPEG);
            }
        } else {
            XLog.d(TAG, "人脸识别异常,ResultCode是:" + resultCode + "result结果:" +
                binocularRecognitionResult);
            // A non-OK code or a null result only restarts recognition, with no tip or speech.
            startSSID();
        }
    }

    private void identificationFailToOnLine(byte[] image) {
        Log.d(TAG, "离线人脸比对失败");
        // Two-strike rule: a failure after a success or after a handled failure only restarts
        // recognition, and the next failure in a row sends the image to searchFeature and shows
        // the fail view; the sequence fail, fail, fail gives ignore, search, ignore.
        if (hasIgnoreFirst) {
            startSSID();
            hasIgnoreFirst = false;
            XLog.d(TAG, "忽略本次异常");
        } else {
            hasIgnoreFirst = true;
            XLog.d(TAG, "连续异常,恢复");
            mViewModel.searchFeature(image, config.getCameraOrientation(),
                mViewModel.type == null ? null : mViewModel.type.getType());
            timingShowClockFailView();
        }
    }

    private void identificationSuccess(UserInfo userInfo, byte[] image) {
        hasIgnoreFirst = true;
        XLog.d(TAG, "打卡成功,恢复");
        // A user who has already clocked in only hears a notice; nothing is recorded and
        // recognition resumes.
        if (mViewModel.checkHasClock(userInfo)) {
            TTSManager.getInstance()
                .speech("您已打卡成功，无需重复打卡");
            startSSID();
            return;
        }
        // Stops a pending reset from a previous success, so it cannot clear the photo about to be
        // loaded.
        mHandler.removeCallbacks(multiRunable);
        if (hasConfirmRunning) {
            // A user still waiting in single mode is recorded as unselected before this new face
            // replaces currentInfo.
            cancelConfirmWorkTask(true);
            mViewModel.showWave.postValue(false);
        }
        Glide.with(this)
            .load(BitmapFactory.decodeByteArray(image, 0, image.length))
            .into(mImgRGBFace);
        userInfo.errorType = DataErrorType.NORMAL_DATA.getType();
        // Outside single mode the record is made at once, with NORMAL_DATA and an empty photo file
        // name.
        userInfo.photoFileName = "";

        if (mViewModel.mode != AttendanceMode.SINGLE_MODE) {
            mViewModel.createAttendanceData(userInfo);
            // Any type other than ON_DUTY, including null, is announced as off-duty.
            String msg = userInfo.name + (mViewModel.type == AttendanceType.ON_DUTY ?
                ",上班打卡成功" :
                ",下班打卡成功");
            TTSManager.getInstance().speech(msg, true);
            timingShowClockSuccView(msg);
            mHandler.postDelayed(multiRunable, 2000);
            startSSID();
            // In wave mode each success makes the count visible and adds one to it.
            if (mViewModel.mode == AttendanceMode.SAILINGS_MODE) {
                mDatabinding.tvWaveCount.setVisibility(View.VISIBLE);
                mViewModel.waveCount.postValue(mViewModel.waveCount.getValue() + 1);

            }
        } else {//单人模式
            // Type 3 users are clocked in by their schedule without a prompt; if the schedule
            // gives no type, they fall through to the confirm prompt.
            if (userInfo.type != null && userInfo.type == 3) {//按排班查询考勤类型,直接打卡
                AttendanceType type = ScheduleManager.getInstance()
                    .queryAttdanceType(userInfo.employeeId, userInfo.cardNoMd5);
                if (type != null) {
                    String text = ScheduleManager.getInstance().getTips(userInfo.name, type);
                    mDatabinding.tvTips.setText(text);
                    currentInfo = userInfo;
                    confirmWork(type, text);
                    return;
                }
            }
            // Type 4 users are always recorded as on-duty without a prompt.
            if (userInfo.type != null && userInfo.type == 4) {
                String text = userInfo.name + ",打卡成功";
                mDatabinding.tvTips.setText(text);
                currentInfo = userInfo;
                confirmWork(AttendanceType.ON_DUTY, text);//直接按上班打卡
                return;
            }

            mDatabinding.tvTips.setText(userInfo.name + " 你好~");
            currentInfo = userInfo;

            // All other single-mode users get the confirm buttons and the five-second timeout.
            showConfirmButton();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restarts the update timer and recognition, and hides the wave count outside
        // wave mode.
        startVersionUpdateTimer();
        if (mViewModel.mode != AttendanceMode.SAILINGS_MODE) {
            mDatabinding.tvWaveCount.setVisibility(View.GONE);
        }
        mViewModel.startDiscern = true;
        startSSID();
    }

    @Override
    protected void onPause() {
        super.onPause();
        VersionUpdate.getInstance().onPause();
        // A cancelled TimerTask cannot be scheduled again, so it is set to null here and
        // startVersionUpdateTimer builds a new one on the next resume.
        if (versionTask != null) {
            versionTask.cancel();
            versionTask = null;
            Log.e(TAG, "onPause: versionTask.cancel()");
        }
    }

    void startVersionUpdateTimer() {
        // The null check keeps at most one scheduled update task at a time.
        if (versionTask != null)
            return;
        versionTask = new TimerTask() {
            @Override
            public void run() {
                // Each run binds VersionUpdate to this activity again, calling onPause and then
                // onResume, before checking for an update on the Timer thread.
                VersionUpdate.getInstance().onPause();
                VersionUpdate.getInstance().onResume(NewBinocularFaceActivity.this, true);
                VersionUpdate.getInstance().checkUpdate(new SimpleVersionUpdateCallback() {
                    @Override
                    public void update(boolean isSupportUpdate) {

                    }

                    @Override
                    public void updateFail(String message) {

                    }
                }, true);

                Log.e(TAG, "TimerTaskrun: " + Thread.currentThread().getName());
            }
        };
        // Runs at once and then every 1000 × 60 × 10 = 600000 ms, which is ten minutes.
        versionTimer.schedule(versionTask, 0, 1000 * 60 * 10);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaveWarningEvent(WaveWarningEvent event) {
        Log.d(TAG, "我接收到了波次打卡人数超出的消息,当前打卡类型是 : " + mViewModel.mode);
        // EventBus delivers this on the main thread; the warning is shown only in wave mode, and
        // the hasShowWaveWarning observer can hide it again.
        if (mViewModel.mode == AttendanceMode.SAILINGS_MODE) {
            mDatabinding.tvWaveWarning.setVisibility(View.VISIBLE);
        }
    }
}
