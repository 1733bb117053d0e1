/*
 * Drives terminal hardware: status and navigation bars, LED, screen backlight, APK install,
 * keep-alive and boot-start broadcasts, and infrared sensing. Methods that check Build.MODEL
 * compare it with models from CameraIdentifyConfig and call the toolkit or broadcast that model
 * accepts (JwsManager, Lztek, HwitManager, FxTool); when no model matches they do nothing or
 * return false. setStatusBar and setLed can also save the new state into the Settings object
 * stored through TinySet. One instance, holding the application context, is shared through
 * getInstance.
 */
package com.brivitro.attendance.component.devices;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.android.jws.JwsManager;
import com.galreza.HwitManager;
import com.lztek.toolkit.Lztek;
import com.brivitro.attendance.component.devices.event.IRInductionEvent;
import com.brivitro.attendance.component.devices.huageng.FxTool;
import com.brivitro.attendance.component.enums.CameraIdentifyConfig;
import com.brivitro.attendance.component.sp.model.camera.Settings;
import com.brivitro.attendance.component.utils.DeviceInfoUtil;
import com.brivitro.attendance.component.utils.ShellCommandUtils;
import com.brivitro.tinyset.TinySet;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 外设管理器
 */
public class DevicesManager {
    private static final String TAG = "DevicesManager";
    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile DevicesManager instance;
    private final Context mContext;

    private DevicesManager(Context context) {
        mContext = context;
    }

    public static DevicesManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DevicesManager.class) {
                if (instance == null) {
                    // Only the application context is kept, so the singleton never holds an
                    // Activity; the context passed on later calls is ignored.
                    instance = new DevicesManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 设置状态栏
     */
    public boolean setStatusBar(boolean isShowStatusbar) {
        // Changes the bars without saving the choice into Settings.
        return setStatusBar(isShowStatusbar, false);
    }

    public void setInstallPath(String apkPath) {
        // Lztek models install through the toolkit and only print a failure; JIA_WEI_SHI_NEW gets
        // a silent-install broadcast carrying the path; other models do nothing, and the caller
        // gets no result either way.
        if (CameraIdentifyConfig.HUA_GENG_NEW.getModel().equals(Build.MODEL) || CameraIdentifyConfig.HUA_GENG_IR_INDUCTION.getModel().equals(Build.MODEL)) {
            try {
                Lztek lztek = Lztek.create(mContext);
                lztek.installApplication(apkPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (CameraIdentifyConfig.JIA_WEI_SHI_NEW.getModel().equals(Build.MODEL)) {
            Intent intent = new Intent("jws.intent.action.SILENT_INSTALL");
            intent.putExtra("install_path", apkPath);
            mContext.sendBroadcast(intent);
        }
    }

    public static boolean startApp(String packageName, String activity) {
        boolean flag = true;
        String cmd = "am start -n " + "com.brivitro.attendance" + "/" + "com.brivitro.attendance.component.main.ui.SplashActivity" + " \n";
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
            // waitFor blocks until am exits; exit code 0 gives true, while any other code or an
            // exception gives false.
            flag = returnResult(process.waitFor());
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        } finally {
            if (null != process) {
                // destroy releases the process whether or not am succeeded.
                process.destroy();
            }
        }
        return flag;
    }

    private static boolean returnResult(int resultCode) {
        if (resultCode == 0) {//默认值成功
            return true;
        } else {
            return false;
        }
    }

    private void execLinuxCommand() {
        Runtime runtime = Runtime.getRuntime();
        Process proc = null;
        OutputStream out = null;

        try {
            proc = runtime.exec("su");
            out = proc.getOutputStream();
            DataOutputStream dos = new DataOutputStream(out);
            dos.writeBytes("sleep 3; am start -n com.brivitro.attendance/com.brivitro.attendance.component.main.ui.SplashActivity");
            dos.flush();
            Log.e(TAG, "设备准备重启");
        } catch (IOException e) {
            Log.e(TAG, "strLine:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns true whenever the model is one of those handled, whatever the toolkit does; Settings
     * is read up front but written back only when updateSettings is set.
     */
    public boolean setStatusBar(boolean isShowStatusBar, boolean updateSettings) {
        Settings settings = TinySet.get(Settings.class);
        if (CameraIdentifyConfig.JIA_WEI_SHI_NEW.getModel().equals(Build.MODEL)) {
            DeviceInfoUtil.showStatusBar(mContext, isShowStatusBar);
            if (updateSettings) {
                settings.isShowStatusBar = isShowStatusBar;
                TinySet.set(settings);
            }
            return true;
        } else if (CameraIdentifyConfig.HUA_GENG_NEW.getModel().equals(Build.MODEL) || CameraIdentifyConfig.HUA_GENG_IR_INDUCTION.getModel().equals(Build.MODEL)) {
            Lztek lztek = Lztek.create(mContext);
            if (isShowStatusBar) {
                lztek.showNavigationBar();
            } else {
                lztek.hideNavigationBar();
            }
            lztek.navigationBarSlideShow(isShowStatusBar);
            if (updateSettings) {
                settings.isShowStatusBar = isShowStatusBar;
                TinySet.set(settings);
            }
            return true;
        } else if (Build.MODEL.contains(CameraIdentifyConfig.HUA_GENG.getModel())) {
            if (isShowStatusBar) {
                HwitManager.HwitSetShowSystemBar(mContext);
            } else {
                HwitManager.HwitSetHideSystemBar(mContext);
            }
            if (updateSettings) {
                settings.isShowStatusBar = isShowStatusBar;
                TinySet.set(settings);
            }
            return true;
        }
        return false;
    }

    public boolean setLed(boolean isLedOpen) {
        return setLed(isLedOpen, false);
    }

    /**
     * 开启或关闭LED灯
     */
    public boolean setLed(boolean isLedOpen, boolean updateSettings) {
        // Same dispatch and saving rule as setStatusBar, but JIA_WEI_SHI is also handled here, and
        // HUA_GENG has no branch.
        Settings settings = TinySet.get(Settings.class);
        if (CameraIdentifyConfig.JIA_WEI_SHI_NEW.getModel().equals(Build.MODEL) || CameraIdentifyConfig.JIA_WEI_SHI.getModel().equals(Build.MODEL)) {
            JwsManager jwsManager = JwsManager.create(mContext);
            if (isLedOpen) {
                jwsManager.jwsOpenLED();
            } else {
                jwsManager.jwsCloseLED();
            }
            if (updateSettings) {
                settings.isOpenLED = isLedOpen;
                TinySet.set(settings);
            }
            return true;
        } else if (CameraIdentifyConfig.HUA_GENG_NEW.getModel().equals(Build.MODEL)) {
            FxTool.fxLED1Control(isLedOpen);
            if (updateSettings) {
                settings.isOpenLED = isLedOpen;
                TinySet.set(settings);
            }
            return true;
        } else if (CameraIdentifyConfig.HUA_GENG_IR_INDUCTION.getModel().equals(Build.MODEL)) {
            Lztek lztek = Lztek.create(mContext);
            // A request that is saved turns the pins as asked; one that is not saved lights them
            // only while the saved setting is on.
            lztek.setGpioValue(92, isLedOpen && (updateSettings || settings.isOpenLED) ? 1 : 0);
            lztek.setGpioValue(146, isLedOpen && (updateSettings || settings.isOpenLED) ? 1 : 0);
            // Saving comes after the pins are written, so the condition above reads the old saved
            // value; e.g. isLedOpen true, updateSettings false, saved isOpenLED false: both pins
            // get 0 and the saved value stays false.
            if (updateSettings) {
                settings.isOpenLED = isLedOpen;
                TinySet.set(settings);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true once the model's backlight call finishes without throwing; an unhandled model
     * or any exception gives false.
     */
    public boolean setScreenStatus(boolean isScreenOn) {
        try {
            if (CameraIdentifyConfig.JIA_WEI_SHI_NEW.getModel().equals(Build.MODEL) || CameraIdentifyConfig.JIA_WEI_SHI.getModel().equals(Build.MODEL)) {
                JwsManager.create(mContext).jwsSetLcdBackLight(isScreenOn ? 1 : 0);
            } else if (CameraIdentifyConfig.HUA_GENG_NEW.getModel().equals(Build.MODEL)) {
                Lztek.create(mContext).setLcdBackLight(isScreenOn);
            } else if (CameraIdentifyConfig.HUA_GENG_IR_INDUCTION.getModel().equals(Build.MODEL)) {
                // This model switches the backlight through the bl_power sysfs node with su rather
                // than a toolkit call.
                setScreenLight(isScreenOn);
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Asks the Lztek tools to keep this package alive in the foreground, passing interval as
     * delaySeconds; the IR model's broadcast is addressed to the autoboot7 package, while
     * HUA_GENG_NEW's has no target package.
     */
    public void setAppGuard(int interval) {
        if (CameraIdentifyConfig.HUA_GENG_NEW.getModel().equals(Build.MODEL)) {
            Intent intent = new Intent("com.lztek.tools.action.KEEPALIVE_SETUP");
            intent.putExtra("packageName", "com.brivitro.attendance");
            intent.putExtra("delaySeconds", interval);
            intent.putExtra("foreground", true);
            mContext.sendBroadcast(intent);
        } else if (CameraIdentifyConfig.HUA_GENG_IR_INDUCTION.getModel().equals(Build.MODEL)) {
            Intent intent = new Intent("com.lztek.tools.action.KEEPALIVE_SETUP");
            intent.putExtra("packageName", "com.brivitro.attendance");
            intent.putExtra("delaySeconds", interval);
            intent.putExtra("foreground", true);
            intent.setPackage("com.lztek.bootmaster.autoboot7");
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * One broadcast serves both Lztek models, with no target package, unlike setAppGuard.
     */
    public void setBootUp(int interval) {
        if (CameraIdentifyConfig.HUA_GENG_NEW.getModel().equals(Build.MODEL) || CameraIdentifyConfig.HUA_GENG_IR_INDUCTION.getModel().equals(Build.MODEL)) {
            Intent intent = new Intent("com.lztek.tools.action.BOOT_SETUP");
            intent.putExtra("packageName", "com.brivitro.attendance");
            intent.putExtra("delaySeconds", interval);
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * Uses the same per-model targeting as setAppGuard: implicit for HUA_GENG_NEW, the autoboot7
     * package for the IR model.
     */
    public void cancelAppGuard() {
        if (CameraIdentifyConfig.HUA_GENG_NEW.getModel().equals(Build.MODEL)) {
            Intent intent = new Intent("com.lztek.tools.action.KEEPALIVE_UNSET");
            intent.putExtra("packageName", "com.brivitro.attendance");
            mContext.sendBroadcast(intent);
        } else if (CameraIdentifyConfig.HUA_GENG_IR_INDUCTION.getModel().equals(Build.MODEL)) {
            Intent intent = new Intent("com.lztek.tools.action.KEEPALIVE_UNSET");
            intent.putExtra("packageName", "com.brivitro.attendance");
            intent.setPackage("com.lztek.bootmaster.autoboot7");
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * Enables pin 88, then polls it every 500 ms on a new Timer thread, starting at once, and
     * posts an IRInductionEvent on each poll, so subscribers get two events a second whether or
     * not the value changed. The Timer is not stored, so each call adds another poller and this
     * class offers no way to stop one. No model check is made.
     */
    public void startIRInduction(Context context) {
        Lztek.create(context).gpioEnable(88);
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Uses the context given to startIRInduction, not mContext, and creates a new
                // Lztek on each poll.
                int value = Lztek.create(context).getGpioValue(88);
                boolean isTrigger = value == 1; //此处1为trigger，表示检测到有人靠近，0为非trigger
                EventBus.getDefault().post(new IRInductionEvent(isTrigger));
            }
        }, 0, 500);//500是循环间隔的毫秒数
    }

    /**
     * Runs the echo as root through ShellCommandUtils, writing to the backlight's bl_power node.
     */
    private void setScreenLight(boolean isScreenLight) {
        String cmd;
        if (isScreenLight) {
            cmd = "echo 0 > /sys/class/backlight/backlight/bl_power"; //open light
        } else {
            cmd = "echo 4 > /sys/class/backlight/backlight/bl_power"; //close light
        }
        ShellCommandUtils.execSuCommand(cmd);
    }

    /**
     * Enables the same two pins that setLed writes on the HUA_GENG_IR_INDUCTION model; no model
     * check is made here.
     */
    public void initLEDGPIOEnable() { //将gpio口初始化
        Lztek.create(mContext).gpioEnable(92);
        Lztek.create(mContext).gpioEnable(146);
    }

    /**
     * Enables pin 82 and then turns it on; IRLightControl on its own only writes the value,
     * without enabling the pin.
     */
    public void startIRLight() {
        Lztek.create(mContext).gpioEnable(82);
        IRLightControl(true);
    }

    public void IRLightControl(boolean onOff) {
        Lztek.create(mContext).setGpioValue(82, onOff ? 1 : 0);
    }
}
