/*
 * Gathers the control functions of an Android device board into one object. Calls go to a
 * JwsServiceManager delegate, to static JwsNativeManager methods, to sysfs files, to Settings keys
 * or to platform services. The constructor gets these handles and registers an observer that keeps
 * mLedBrightness in step with the "led_brightness" setting; create returns null when the delegate
 * is missing and unregisters that observer first. NFC, Wiegand and IR events are turned into
 * intents only after the matching register method has been called. Ethernet static settings are
 * parsed from text into configuration objects and applied to "eth0", and the getters turn stored
 * values back into text, for example a prefix length into a dotted mask.
 */
package com.android.jws;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.JawestSerioManager;
import android.hardware.SerialManager;
import android.jws.JwsCard;
import android.jws.JwsHardwareListener;
import android.jws.JwsHardwareManager;
import android.jws.JwsServiceManager;
import android.media.AudioManager;
import android.net.EthernetManager;
import android.net.IpConfiguration;
import android.net.LinkAddress;
import android.net.NetworkUtils;
import android.net.StaticIpConfiguration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.RecoverySystem;
import android.os.SystemProperties;
import android.os.UserHandle;
import android.os.storage.DiskInfo;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceControl;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The manager class for JWS control.
 * Clients should go through this class to access JWS control functions.
 * Features of this class include: system update, LCD backlight control, navigation bar display control,
 * network time control, GPIO port control, network adapter config,
 * APK silent install, system parameter setting, time setting, screenshots etc.
 */
public class JwsManager {   
    /**
     * IRReceiver listens for this action and forwards its "state" extra as a sticky broadcast.
     */
    private static final String ACTION_IR_STATE = "android.intent.action.IRDET_PLUGGED";

    /** 
     * Record failed status.
     * @hide 
     */
    public static final int FAILED = 0;
    /** 
     * Record success status.
     * @hide 
     */
    public static final int SUCCEEDED = 1;
    /** @hide */
    public static final String TAG = "JwsManager";
    /**
     * jwsSendWieg26Data and jwsSendWieg34Data write the caller's string unchanged to these sysfs
     * files, through the service manager.
     */
    static final String WIEGAND26 = "/sys/devices/platform/jws_wiegand/wiegand26";
    static final String WIEGAND34 = "/sys/devices/platform/jws_wiegand/wiegand34";
    /**
     * jwsSetStatusBar sends these actions right after it writes the matching "navigation_bar_show"
     * value.
     */
    static final String SHOW_NAVIGATION_BAR="android.intent.action.SHOW_NAVIGATION_BAR";
    static final String HIDE_NAVIGATION_BAR="android.intent.action.HIDE_NAVIGATION_BAR";

    /**
     * Set once by the constructor. Nearly every delegating method dereferences it without a check,
     * so an instance built directly with the constructor must have a non-null delegate; create
     * returns null instead of such an instance.
     */
    private JwsServiceManager ServiceManager = null;
    private Context mContext;
    /**
     * Built with the channel name "pwm". jwsSetLEDBrightness, jwsOpenLED and jwsCloseLED send
     * their command bundles through it.
     */
    private JawestSerioManager mJawestSerioManager = null;   

    /**
     * WindowManager. The system wrapper for window manager.
     */
    private WindowManager mWindowManager;
    /**
     * The mDisplayMetrics variable of class DisplayMetrics provides a standard way to get general display.
     */
    private DisplayMetrics mDisplayMetrics;
    /**
     * Display. Provides information about the size and density of a logical display, get the current rotation of the display.
     */
    private Display mDisplay;
    /**
     * mScreenBitmap. use to save the desktop screen capture.
     */
    private Bitmap mScreenBitmap;
    /**
     * mDisplayMatrix. a mapping from 2D points to another set of 2D points, save current desktop screen matrix.
     */
    private Matrix mDisplayMatrix;

    private Calendar mycalendar;
    /**
     * Cleared at the start of every SilentInstallApp call, set to the APK path after the install
     * request, and cleared again by PackageInstallObserver when the result arrives.
     */
    private String mInstallFilePath = null;
    /**
     * Placeholder that the Ethernet getters return when a value is missing or empty.
     */
    private static final String nullIpInfo = "0.0.0.0";
    
    /**
     * Fetched in the constructor. The DHCP and static setters fetch it again if it is null; the
     * getters do not.
     */
    private EthernetManager mEthManager;
    /**
     * Replaced only when setStaticIpConfiguration parses every part, so a rejected input leaves
     * the last good configuration here.
     */
    private IpConfiguration mIpConfiguration;
    private StaticIpConfiguration mStaticIpConfiguration;
    private SerialManager mSerialManager;
    
    /**
     * Fetched through getInstance on the first start or stop call, then kept for later calls.
     */
    private LogcatFileManager mLogcat;
    /**
     * A new filter is built on each jwsRegisterIRListener call.
     */
    private IntentFilter mIntentFilter;
    private JwsHardwareManager mJwsHardwareManager;
    
    /**
     * Creates a new instance of the JwsManager
     * @hide
     */
    public JwsManager(Context context){
        mContext = context;

        ServiceManager = JwsServiceManager.create(context);
        mSerialManager = (SerialManager) mContext.getSystemService(Context.SERIAL_SERVICE);
        // Runs before the first use of any JwsNativeManager method, so the native calls made later
        // by this instance see initialized control state.
        JwsNativeManager.initJawestCtrl();
        mJawestSerioManager = new JawestSerioManager("pwm");
        // Registered with descendants included, and kept until jwsUnregisterLedBrightnessListener
        // runs. create removes it again when it returns null.
        mContext.getContentResolver().registerContentObserver(
                (Settings.System.getUriFor("led_brightness")),
                true, mLedBrightnessObserver);
        mEthManager = (EthernetManager) mContext.getSystemService(Context.ETHERNET_SERVICE);
        // Reads the current value once so that jwsGetLEDBrightness has a value before the first
        // change notification arrives; a missing setting gives 0.
        mLedBrightness = getLedBrightness(mContext);
        // Looked up by the string name "jwsHardware". The NFC and Wiegand register and unregister
        // methods assume this lookup succeeded.
        mJwsHardwareManager = (JwsHardwareManager) mContext.getSystemService("jwsHardware");
    }

    /**
     * Create JwsManager object.
     * @param context
     * @return JwsManager object, or null if the JWS service is unavailable.
     */
    public static JwsManager create(Context context) {
        JwsManager manager = new JwsManager(context);
        if (manager.ServiceManager == null) {
            // The constructor has already registered the brightness observer, so it is removed
            // here before the instance is dropped.
            manager.jwsUnregisterLedBrightnessListener();
            return null;
        }
        return manager;
    }

    /**
     * IR state register listener.
     */
    public void jwsRegisterIRListener(){
        // Must be paired with jwsUnregisterIRListener. unregisterReceiver throws
        // IllegalArgumentException when IRReceiver is not currently registered.
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(ACTION_IR_STATE);
        mContext.registerReceiver(IRReceiver, mIntentFilter);
    }
    
    /**
     * NFC register listener.
     */
    public void jwsRegisterJwsHardwareNfcListener() {
        // The listener drops every card whose provider differs from its own string, so both
        // listeners can be registered on the same manager.
        mJwsHardwareManager.registerListener(mJwsHardwareNfcListener);
    }
    
    /**
     * Wiegand register listener.
     */
    public void jwsRegisterJwsHardwareWiegListener() {
        mJwsHardwareManager.registerListener(mJwsHardwareWiegListener);
    }

    /**
     * IR state unregister listener.
     */
    public void jwsUnregisterIRListener() {
        mContext.unregisterReceiver(IRReceiver);
    }
    
    /**
     * NFC unregister listener.
     */
    public void jwsUnregisterJwsHardwareNfcListener() {
        mJwsHardwareManager.unregisterListener(mJwsHardwareNfcListener);
    }
    
    /**
     * Wiegand unregister listener.
     */
    public void jwsUnregisterJwsHardwareWiegListener() {
        mJwsHardwareManager.unregisterListener(mJwsHardwareWiegListener);
    }
    
    /**
     * Immediately shutdown your device.
     */
    public void jwsShutDown() {
        ServiceManager.jwsShutdown();
    }
    
    /**
     * Reboot your device.
     */
    public void jwsReboot(String data) {
        // The data string goes to the service unchanged.
        ServiceManager.jwsReboot(data);
    }

    /**
     * Gets the current network type.
     * @return Current network type
     */
    public String jwsGetCurrentNetType() {
        return ServiceManager.jwsGetCurrentNetType();
    }
    
    /**
     * Get sdcard path.
     * @return SDcard path
     */
    public String jwsGetSDcardPath(){
        return ServiceManager.jwsGetSDcardPath();
    }
    
    /**
     * Gets the usb devices mount path.
     * @param port usb port index
     * @return Usb path 
     */
    public String jwsGetUSBPath(int port){
        return ServiceManager.jwsGetUSBPath(port);
    }

    /**
     * Get the formatted kernel version.
     * @return kernel version
     */
    public String jwsGetFormattedKernelVersion(){
        return ServiceManager.jwsGetFormattedKernelVersion();
    }

    /**
     * Gets the current available running memory.
     * @return running memory
     */
    public String jwsGetRunningMemory() {
        return ServiceManager.jwsGetRunningMemory();
    }

    /**
     * Gets the current available internal memory.
     * @return internal memory
     */
    public String jwsGetInternalStorageMemory(){
        return ServiceManager.jwsGetInternalStorageMemory();
    }

    /**
     * Sets the screen rotation.
     * @param character
     */
    public void jwsSetRotation(String character) {
        ServiceManager.jwsSetRotation(character);
    }
    
    /**
     * Set Ethernet enable or disable.
     * @param type true : enable   false : disable
     */
    public void jwsSetEthernetState(boolean type) {
        ServiceManager.jwsSetEthernetState(type);
    }
    
    /**
     * Get Ethernet status.
     * @return Ethernet enable (type = true),Ethernet disable (type = false)
     */
    public boolean jwsGetEthernetState() {
        return ServiceManager.jwsGetEthernetState();
    }

    /**
     * Sets the LCD backlight Switch
     * @param onoff value is {1 : Turn on the backlight
     *                    0 : Turn off the backlight}
     * @return native result, -1 for an invalid argument
     * @hide
     */
    public int jwsSetLcdBackLight(int onoff) {
        // Only 1 and 0 reach the native layer. For example, jwsSetLcdBackLight(2) returns -1
        // without touching the backlight.
        if (onoff == 1)
            return JwsNativeManager.setBackLight(1);
        else if (onoff == 0)
            return JwsNativeManager.setBackLight(0);
        else
            return -1;
    }

    /**
     * Sets the mac address
     * @param mac
     * @return int value
     */
    public int jwsSetHwAddr(char[] mac) {
        return JwsNativeManager.setHwAddr(mac);
    }
    
    /**
     * Gets the LCD backlight status
     * @return static value
     */
    public int jwsGetLcdLightStatus() {
        return JwsNativeManager.getLcdLight();
    }
    
    /**
     * Set the USB power supply
     * @param onoff value is {1: Turn on power supply
     *              0: Turn off power supply}
     * @return native result
     * @hide
     * */
    public int jwsSetUsbPower(int onoff, int status, int i) {
        // All three arguments go to the native call unchanged.
        return JwsNativeManager.setUSBPower(onoff, status, i);
    }

    /**
     * set the auto power on/off data storage.
     * @param offtime the machine turns off time
     * @param ontime the machine turns on time
     * @return 1:ok
     * @hide
     */
    public int jwsSetPowerOnOff(String offtime, String ontime,int enable) {
        Log.d(TAG,"offTime==" + offtime + "  OnTime==" + ontime + "  enable==" + enable);

        // With enable 0 only the flag is stored and the earlier times are kept. With 1 or 2 the
        // flag and both time strings are stored. Any other value stores nothing, yet 1 is still
        // returned.
        if (enable == 0) {
            Settings.Global.putInt(mContext.getContentResolver(), "jws_enable", enable);
        } else if (enable == 1 || enable == 2) {
            Settings.Global.putInt(mContext.getContentResolver(), "jws_enable", enable);
            Settings.Global.putString(mContext.getContentResolver(), "jws_off_time", offtime);
            Settings.Global.putString(mContext.getContentResolver(), "jws_on_time", ontime);
        }
        return 1;
    }

    /**
     * Feed watch dog
     * @return state
     */
    public int jwsWatchDogFeed() {
        return JwsNativeManager.watchDogFeed();
    }

    /**
     * Open watch dog
     * @param nInterval Initialization time
     * @return state
     */
    public int jwsWatchDogEnable(int nInterval) {
        return JwsNativeManager.watchDogEnable(nInterval);
    }

    /**
     * Gets the inputs
     * @param control Input port position
     * @return state
     * @hide
     */
    public int jwsgetControl(int control) {
        return JwsNativeManager.getControl(control);
    }

    /**
     * Control the outputs
     * @param control GPIO port
     * @param onoff GPIO port state
     * @return -2 when the control was applied, -1 for an unknown port
     * @hide
     */
    public int jwsSetControl(int control, int onoff) {
        // Ports 3, 4 and 6 to 16 go to the native setControl with the same number. Port 5 goes to
        // the LED sysfs files instead, and any other port returns -1 without a call.
        if (control == 3) {
            JwsNativeManager.setControl(3, onoff);
        } else if (control == 4) {
            JwsNativeManager.setControl(4, onoff);
        } else if (control == 5) {
            jwsLEDControl(onoff);
        } else if (control == 6) {
            JwsNativeManager.setControl(6, onoff);
        } else if (control == 7) {
            JwsNativeManager.setControl(7, onoff);
        } else if (control == 8) {
            JwsNativeManager.setControl(8, onoff);
        } else if (control == 9) {
            JwsNativeManager.setControl(9, onoff);
        } else if (control == 10) {
            JwsNativeManager.setControl(10, onoff);
        } else if (control == 11) {
            JwsNativeManager.setControl(11, onoff);
        } else if (control == 12) {
            JwsNativeManager.setControl(12, onoff);
        } else if (control == 13) {
            JwsNativeManager.setControl(13, onoff);
        } else if (control == 14) {
            JwsNativeManager.setControl(14, onoff);
        } else if (control == 15) {
            JwsNativeManager.setControl(15, onoff);
        } else if (control == 16) {
            JwsNativeManager.setControl(16, onoff);
        } else {
            return -1;
        }
        
        // -2 means the request was dispatched; the native result is not passed back. For example,
        // jwsSetControl(5, 1) writes "1" to both LED files and returns -2.
        return -2;
    }
    
    /**
     * Typing by reading external GPIO pin.
     */
    public int jwsReadExtrnalGpioValue(int i) {
        // The result is the first line of the pin's value file parsed as a decimal integer, or -1
        // when nothing was read. A line that is not a plain number makes Integer.parseInt throw
        // NumberFormatException.
        String filepath = getgpiovaluepath(i);
        int direction = -1;
        String StringValue = readStringFromFile(filepath);
        
        if(StringValue != null){
            direction = Integer.parseInt(StringValue);    
        }
        return direction;
    }
    
    /**
     * Set external GPIO pin level.
     */
    public int jwsSetExtrnalGpioValue(int i, boolean isEnable) {
        String directionpath = getgpiodirectionpath(i);
        String valuepath = getgpiovaluepath(i);
        
        if(directionpath != null && valuepath != null ){
            // The direction file is written before the value, with "1" here and "0" in
            // jwsReadInputGpioValue, so these two methods leave the pin in opposite direction
            // settings.
            writeStringToFile(directionpath, "1");
            
            String str = "0";
            if(isEnable){
                str = "1";
            }
            writeStringToFile(valuepath, str);
            // Returns 1 once both paths exist; writeStringToFile returns nothing, so a failed
            // write is not visible here.
            return 1;
        }else{
            return -1;
        }
    } 
    
    /**
     * Read the external GPIO pin level.
     */
    public int jwsReadInputGpioValue(int i) {
        String directionpath = getgpiodirectionpath(i);
        String valuepath = getgpiovaluepath(i);
        int info = -1;
        
        // Both paths come from the same 0 to 14 range check, so testing the direction path also
        // covers the value path.
        if( directionpath != null){
            String str = "0";
            writeStringToFile(directionpath, str);
            String stringvalue = readStringFromFile(valuepath);
            if(stringvalue != null){
                info = Integer.parseInt(stringvalue); 
            }
        }
        return info;
    } 
    
    public byte[] jwsReadExtROM(int address, int type, int page, int i) {
        
        byte buff[] = null;
        
        try {
            // The buffer is null when the native call returns null or throws; the exception is
            // printed and null is returned.
            buff = JwsNativeManager.readEeprom(address, type, page, i);
            if (buff == null) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buff;
    }
    
    public int jwsWriteExtROM(int address, int type, int page, int i, byte value[]) {
        
        int ret = -1;
        
        try {
            ret = JwsNativeManager.writeEeprom(address, type, page, i, value);
        } catch (Exception e) {
            e.printStackTrace();
            return ret;
        }
        
        // Any nonzero native result becomes 1, so -1 means only that the native call threw. For
        // example, a native result of -5 returns 1.
        ret = ret == 0 ? 0 : 1;
        
        return ret;
    }

    /**
     * Gets a helper for the WIFI interface.
     * @hide
     */
    public WifiUtils getWifiInterface(Context context) {
        // Each call builds a new helper from the given context; no state is shared with this
        // manager.
        return new WifiUtils(context);
    }

    /**
     * Returns the product model. 
     * @return String product model
     */
    public String jwsGetAndroidModel() {
        // This getter and the property getters below return null when the property is unset,
        // because null is the default given.
        return SystemProperties.get("ro.product.model", null);
    }

    /**
     * get android version.
     * @return Android version.
     */
    public String jwsGetAndroidVersion() {
        // refer ro.build.version.release
        return SystemProperties.get("ro.build.version.release", null);
    }
    
    /**
     * get firmware version.
     * @return  firmware version
     */
    public String jwsGetFirmwareVersion() {
        return SystemProperties.get("ro.product.firmware", null);
    }

    /**
     * Get the current Android system version number. 
     * @return Android System version number.
     */
    public String jwsGetAndroidDisplay() {
        return SystemProperties.get("ro.build.display.id", null);
    }

    /**
     * Takes a screenshot with the screencap command.
     * Note: due to system permissions, this may not work for third-party applications.
     * @hide
     */
    public void jwsTakeScreenshot(String filePath, String filename,Context context) {
    	TakeScreenshotRuntime(filePath,filename, context);
    }    
    /**
     * Runs the screencap command with PNG output into filePath/filename. A null filePath makes the
     * method do nothing, and any failure is printed and swallowed.
     */
    private void TakeScreenshotRuntime(String filePath, String filename,Context context) {
        try {
            if (filePath != null) {
                File pathfile = new File(filePath);

                if (!pathfile.exists()) {
                    pathfile.mkdirs();
                }
                // When the directory is writable, the path is replaced by File.getPath, which
                // drops a trailing separator; "/sdcard/shots/" becomes "/sdcard/shots", so the
                // joined name has a single slash.
                if (pathfile.canWrite()) {
                    filePath = pathfile.getPath();
                }
                String[] cmd = { "screencap", "-p", filePath + File.separator + filename };
                Process process = Runtime.getRuntime().exec(cmd);
                // Blocks the calling thread until screencap exits, so the file is complete when
                // this method returns.
                process.waitFor(); // Wait until the picture is written
                process.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Captures the screen through the reflective SurfaceControl.screenshot call at the panel's
     * natural size, rotates the result to match the current rotation, and writes it as PNG to
     * filePath+filename.
     */
    private void TakeScreenshot(String filePath,String filename,Context context){
        mDisplayMatrix = new Matrix();
        mWindowManager=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay=mWindowManager.getDefaultDisplay();
        mDisplayMetrics=new DisplayMetrics();
        mDisplay.getRealMetrics(mDisplayMetrics);
        float[] dims = { mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels };
        int rot = mDisplay.getRotation();
        // A hardware rotation of 90 or 270 shifts the rotation by three quarter turns modulo 4.
        // For example, ROTATION_90 (1) with "270" gives (1 + 3) % 4 = 0, so no rotation is
        // applied.
        String str = SystemProperties.get("persist.sys.hwrotation", "0");
        if (str.equals("270") || str.equals("90")) {
            rot += 3;
            rot %= 4;
        }
        float degrees = getDegreesForRotation(rot);
        boolean requiresRotation = (degrees > 0);
        if (requiresRotation) {
            mDisplayMatrix.reset();
            mDisplayMatrix.preRotate(-degrees);
            // Rotating the width and height point swaps the two values for quarter turns and can
            // make them negative, hence the abs. For example, 1280x800 at 270 degrees maps to
            // (-800, 1280), which becomes 800x1280.
            mDisplayMatrix.mapPoints(dims);
            dims[0] = Math.abs(dims[0]);
            dims[1] = Math.abs(dims[1]);
        }
        // invokeHidden returns null when this ROM has no such method, which leaves mScreenBitmap
        // null.
        mScreenBitmap = (Bitmap) invokeHidden(null, SurfaceControl.class, "screenshot", new Class<?>[]{int.class, int.class}, (int)dims[0], (int)dims[1]);
        if(requiresRotation){
            Bitmap bmp=Bitmap.createBitmap(mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            // Moves the origin to the centre of the display-sized bitmap, rotates there, then
            // offsets by half the capture size, so the rotated capture is centred in the output.
            c.translate(bmp.getWidth()/2, bmp.getHeight()/2);
            c.rotate(degrees);
            c.translate(-dims[0]/2, -dims[1]/2);
            c.drawBitmap(mScreenBitmap, 0, 0, null);
            // Detaches the canvas so that it no longer refers to the new bitmap.
            c.setBitmap(null);
            mScreenBitmap=bmp;
        }
        if(mScreenBitmap == null){
        return;
        }
        // Optimizations
        mScreenBitmap.setHasAlpha(false);
        mScreenBitmap.prepareToDraw();
        try {
            // The directory and name are concatenated with no separator, so filePath must already
            // end with one.
            File m_imageFile=new File(filePath+filename);
            if(!m_imageFile.exists()){
                m_imageFile.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(m_imageFile);
            // Bitmap.compress ignores the quality value for PNG, which is lossless.
            if (mScreenBitmap.compress(Bitmap.CompressFormat.PNG, 70, fileOutputStream)) {
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }    
    /** 
     * APK Silent installation.
     */
    public void jwsSilentInstall(String filePath,Context context) {
        SilentInstallApp(filePath,context);
    }
    
    private void SilentInstallApp(String filePath,Context context) {
        // Reset first, so that a path from an earlier call never survives a call that does not
        // issue an install.
        mInstallFilePath = null;
        
        if (context == null) {
            Log.v(TAG, "install: context == null, do nothing");
            return;
        }
        
        Uri uri = Uri.fromFile(new File(filePath));
        PackageManager pm = context.getPackageManager();

        // Null when the file cannot be parsed as an APK; the install is then skipped and
        // mInstallFilePath stays null.
        final PackageInfo pkgInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        if (pkgInfo != null) {
            String packageName = pkgInfo.applicationInfo.packageName;
            final String versionName = pkgInfo.versionName;
  
            // The hidden installPackage is called with the replace-existing flag, so an installed
            // package with the same name is upgraded in place. invokeHidden only logs a missing
            // method, and the path below is still recorded.
            invokeHidden(pm, PackageManager.class, "installPackage", new Class<?>[]{Uri.class, IPackageInstallObserver.class, int.class, String.class},
                    uri, new PackageInstallObserver(), PackageManager.INSTALL_REPLACE_EXISTING, packageName);
            mInstallFilePath = filePath;
        }
    }
    
    /**
     * Receives the install result from the package manager. It logs whether the status was
     * INSTALL_SUCCEEDED and clears the recorded path.
     */
    class PackageInstallObserver extends IPackageInstallObserver.Stub {
        public void packageInstalled(String result, int status) {
            Log.v(TAG, "packageInstalled:" + result);
            if (status == PackageManager.INSTALL_SUCCEEDED) {
                Log.v(TAG, "SUCCEEDED");
            } else {
                Log.v(TAG, "FAILED");
            }
            
            if (mInstallFilePath != null) {
                mInstallFilePath = null;
            }
        }
    }
    
    public void jwsStopSystemLog(){
        if(mLogcat == null){
            // Start and stop share the one instance fetched here, so stop can be called before
            // start.
            mLogcat = LogcatFileManager.getInstance(mContext);
        }
        mLogcat.stopLogcatManager();
    }
    
    /**
     * Start records log file.
     */
    public void jwsStartSystemLog(String filePath){
        if(mLogcat == null){
            mLogcat = LogcatFileManager.getInstance(mContext);
        }
        mLogcat.startLogcatManager(filePath);
    }
    
    /**
     * Installs update.zip from internal storage, else from the SD card, else from USB.
     */
    public void jwsRebootRecovery(){
        // Sources are tried in order and the first that returns true wins: internal storage, then
        // the first SD volume holding update.zip, then USB. When no update.zip is found, nothing
        // happens.
        if(UpdateFromInternal()){
            
        }else if(UpdateFromSD()){
            
        }else if(UpdateFromUsb()){
            
        }
    }

    private boolean UpdateFromInternal(){
        // RecoverySystem.installPackage writes the recovery command and reboots, so true is
        // returned only if the reboot call itself comes back.
        File file = new File("/data/media/0/update.zip");
        if(file.exists()){
            try {
                RecoverySystem.installPackage(mContext, file);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    private boolean UpdateFromSD(){
        
        // Scans every volume, skipping those without a disk, and uses the first SD volume that
        // holds update.zip. An exception from installPackage returns false at once without trying
        // later volumes.
        final StorageManager sm = StorageManager.from(mContext);
        List<VolumeInfo> vols = sm.getVolumes();
        for (VolumeInfo volume : vols) {
            DiskInfo disk = volume.getDisk();
            if (disk != null) {
                if(disk.isSd()) {
                    String mString = volume.getPath().getAbsolutePath()+"/update.zip";
                    // The update path is rebuilt under /mnt/media_rw instead of /storage; for
                    // example, /storage/XXXX/update.zip becomes /mnt/media_rw/XXXX/update.zip.
                    mString = mString.replace("/storage", "/mnt/media_rw");
                    File file = new File(mString);
                    if (file.exists()) {
                        try {
                            RecoverySystem.installPackage(mContext, file);
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }  
                    }
                }
            }
        }
        return false;
    }

    private boolean UpdateFromUsb(){
        final StorageManager sm = StorageManager.from(mContext);
        List<VolumeInfo> vols = sm.getVolumes();
        for (VolumeInfo volume : vols) {
            DiskInfo disk = volume.getDisk();
            if (disk != null) {
                if(disk.isUsb()) {
                    // Works like UpdateFromSD, but for volumes whose disk reports isUsb, with the
                    // same path rewrite.
                    String mString = volume.getPath().getAbsolutePath()+"/update.zip";
                    mString = mString.replace("/storage", "/mnt/media_rw");
                    File file = new File(mString);
                    if (file.exists()) {
                        try {
                            RecoverySystem.installPackage(mContext, file);
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }  
                    }
                }
            }
        }
        return false;
    }

    private static File RECOVERY_DIR = new File("/cache/recovery");
    private static File COMMAND_FILE = new File(RECOVERY_DIR, "command");
    private static File LOG_FILE = new File(RECOVERY_DIR, "log");
    /**
     * Writes each non-empty argument on its own line to /cache/recovery/command, then asks
     * PowerManager to reboot into recovery.
     */
    private static void bootCommand(Context context, String... args) throws IOException {
        RECOVERY_DIR.mkdirs();  // In case we need it
        COMMAND_FILE.delete();  // In case it's not writable
        LOG_FILE.delete();
        // The file is recreated here after the delete above, so only this call's arguments end up
        // in it.
        FileWriter command = new FileWriter(COMMAND_FILE);
        try {
            for (String arg : args) {
                // TextUtils.isEmpty is true for both null and "", so neither writes a blank line.
                if (!TextUtils.isEmpty(arg)) {
                    command.write(arg);
                    command.write("\n");
                }
            }
        } finally {
            command.close();
        }
        // Having written the command file, go ahead and reboot
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        pm.reboot("recovery");
        // Reached only if reboot returns, so the caller always sees an IOException when the device
        // did not restart.
        throw new IOException("Reboot failed (no permissions?)");
    }
    /**
     * Settings system time.
     * @return value is {-1 : the date was rejected (February 30)
     *                   1 : the date was set}
     */
    public int jwsSetTime(Context context,int year,int month,int day,int hour,int min){
        // February 30 is the only date rejected. Calendar is lenient by default, so other
        // out-of-range days roll over; for example, 2023-02-31 becomes March 3.
        if((month == 2) && (day == 30)){
                return -1;
        }
        // Seconds and milliseconds keep their current values from getInstance, because only the
        // fields below are overwritten.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        // The caller's month is 1-based and Calendar's is 0-based; for example, 3 becomes
        // Calendar.MARCH (2).
        c.set(Calendar.MONTH, month-1);
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, min);
        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        am.setTime(c.getTimeInMillis());
        return 1;
    }
    /**
     * Set the system time for the network
     * @param enable
     * @return the enable value
     */
    public boolean jwsSetTimeFromNetwork(boolean enable,Context context){
        // Returns the same boolean it was given, after storing 1 or 0 under "auto_time".
        if(enable){
            Settings.Global.putInt(context.getContentResolver(), "auto_time", 1);
            return true;
        }else{
            Settings.Global.putInt(context.getContentResolver(), "auto_time", 0);
            return false;
        }
        
    }
    /**
     * Shows or hides the navigation bar.
     */
    public int jwsSetStatusBar(Context context,boolean visibility) {
        // The setting is written through the given context, but the broadcast is sent through
        // mContext. The result is 1 when the bar is shown and 0 when it is hidden.
        Intent intent;
        if(visibility){
            intent = new Intent(SHOW_NAVIGATION_BAR);
            Settings.Global.putInt(context.getContentResolver(), "navigation_bar_show", 1);
            mContext.sendBroadcast(intent);      
            return 1;
        }else if(!visibility){
            intent = new Intent(HIDE_NAVIGATION_BAR);
            Settings.Global.putInt(context.getContentResolver(), "navigation_bar_show", 0);
            mContext.sendBroadcast(intent);  
            return 0;
        }else{
            return -1;
        }
    }
    /**
     * Settings LCD brightness.The seekbar need To set brightness the maximum for 255.
     * for example, jwsSetBrightness( ContentResolver,seekbar.getProgress());
     * @param context content resolver
     * @param v the brightness value,range value 0-255 
     */
    public void jwsSetBrightness(ContentResolver context, int v) {
        // No range check is applied here: the value is stored as given, and observers of the
        // brightness URI are notified afterwards.
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        Settings.System.putInt(context, Settings.System.SCREEN_BRIGHTNESS, v);
        context.notifyChange(uri, null);
    }
    /**
     * Gets LCD current luminosity value, range value 0-255.
     * @param context application context
     * @return luminosity value 
     */
    public int jwsGetScreenBrightness(Context context) {
        int brightness = 0;
        try {
            // Returns 0 when the setting does not exist.
            brightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return brightness;
    }

    /**
     * Adjust audio volume.The seekbar need to set the volume maximum to 15.
     * for example, jwsSetVolume( context,seekbar.getProgress())
     * @param context application context
     * @param value volume value,range value 0-15
     * @hide
     */
    public boolean jwsSetVolume(Context context, int value) {
        AudioManager volume = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Only 0 to 15 are accepted, whatever the stream's real maximum is. Flag 0 changes the
        // volume without showing any volume UI.
        if((value >= 0) && (value < 16)){
            volume.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
            return true; 
        }else{
            return false;
        }
    }
    /**
     * Gets the current system volume value,range 0-15.
     * @param context application context
     * @return Current system volume
     */
    public int jwsGetVolume(Context context){
        AudioManager volume = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return (volume.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    public String jwsGetEthMacAddress() {
        String ethstring = "/sys/class/net/eth0/address";

        try {
            // Keeps the first 17 characters, six hex pairs and five colons, in upper case;
            // "00:11:22:aa:bb:cc\n" gives "00:11:22:AA:BB:CC". A file shorter than 17 characters
            // throws StringIndexOutOfBoundsException, which is not caught here.
            return loadFileAsString(ethstring).toUpperCase().substring(0, 17);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads the whole file as text in chunks of 1024 characters. A missing file throws
     * FileNotFoundException, which is an IOException.
     */
    private static String loadFileAsString(String filePath) throws java.io.IOException {
        StringBuffer fileData = new StringBuffer(1000);
        BufferedReader reader = new BufferedReader(new FileReader(filePath));
        char[] buf = new char[1024];
        int numRead = 0;

        while ((numRead = reader.read(buf)) != -1) {
            String readData = String.valueOf(buf, 0, numRead);
            fileData.append(readData);
        }

        reader.close();
        return fileData.toString();
    }

    /**
     * Set the ethernet adapter parameter DHCP  Settings, that is, the use of DHCP protocol to obtain the address.
     */
    public void jwsSetEthDHCPAddress(){    //set mode DHCP

        // Fetched again only when the constructor's lookup returned null.
        if(mEthManager == null){
        	mEthManager = (EthernetManager) mContext.getSystemService(Context.ETHERNET_SERVICE);
        }
   	    // DHCP with no proxy and no static part replaces any static settings stored for eth0.
   	    mEthManager.setConfiguration("eth0", new IpConfiguration(IpConfiguration.IpAssignment.DHCP, IpConfiguration.ProxySettings.NONE, null, null));
    }
    /**
     * Set to static IP Address.The network adapter parameter settings, including IP address, subnet mask, gateway, DNS.
     * @param ipAddr 
     * @param mask 
     * @param gateway  
     * @param dns1 
     * @param dns2 
     */
    public void jwsSetEthStaticIPAddress(String ipAddr, String mask, String gateway, String dns1, String dns2){

	    if(mEthManager == null){
        	mEthManager = (EthernetManager) mContext.getSystemService(Context.ETHERNET_SERVICE);
        }

   	    // When any part fails to parse, eth0 is left unchanged and the caller is not told, because
   	    // the method returns void.
   	    if(setStaticIpConfiguration(ipAddr, mask, gateway, dns1, dns2)){
   		      mEthManager.setConfiguration("eth0", mIpConfiguration);
   	    }
	 
    }
    private boolean setStaticIpConfiguration(String ip, String mask, String gateway, String dns1, String dns2) {
	      // A new object is built on every call; only mIpConfiguration decides what is applied,
	      // and it is set only on success.
	      mStaticIpConfiguration = new StaticIpConfiguration();

   	     Inet4Address inetAddr = getIPv4Address(ip);

   	     // Returns 0 for a mask that fails validation, and the check below rejects it.
   	     int networkPrefixLength = maskStr2InetMask(mask);
           
   	     InetAddress gatewayAddr = getIPv4Address(gateway);
   	    
   	     InetAddress dnsAddr = getIPv4Address(dns1);

         // Reject addresses that could not be parsed
         if (inetAddr == null || gatewayAddr == null || dnsAddr == null) {
   		      return false;
         }

         if (inetAddr.getAddress().toString().isEmpty() || networkPrefixLength == 0 || gatewayAddr.toString().isEmpty()||
   		    dnsAddr.toString().isEmpty()) {
   		      return false;
         }

   	    mStaticIpConfiguration.ipAddress = new LinkAddress(inetAddr, networkPrefixLength);
   	    mStaticIpConfiguration.gateway = gatewayAddr;
   	    // dns1 is always the first server; dns2 is added after it when given.
   	    mStaticIpConfiguration.dnsServers.add(dnsAddr);

        // A null or empty dns2 is skipped. An unparsable dns2 returns false, so mIpConfiguration
        // keeps its earlier value.
        if(dns2 != null && !dns2.isEmpty()){
          dnsAddr = getIPv4Address(dns2);
          if (dnsAddr == null) {
              return false;
          }
          mStaticIpConfiguration.dnsServers.add(dnsAddr);
        }
   	
        // Static assignment with no proxy, built from the object that has just been filled.
        mIpConfiguration = new IpConfiguration(IpConfiguration.IpAssignment.STATIC, IpConfiguration.ProxySettings.NONE, mStaticIpConfiguration, null);
   	    
        return true;
    }
    
    private Inet4Address getIPv4Address(String text) {
   	  try {
   		  // Accepts numeric literals only. An IPv6 literal gives an Inet6Address, and the cast
   		  // failure makes the method return null.
   		  return (Inet4Address) NetworkUtils.numericToInetAddress(text);
   	  } catch (IllegalArgumentException | ClassCastException e) {
   		  return null;
   	  }
    }
    
    private int maskStr2InetMask(String maskStr) {
   	     // Accepts either a dotted quad whose octets are each 0 to 255, or a bare prefix from 0 to
   	     // 32. Any other text logs an error and returns 0.
   	     String regex = "(^((\\d|[01]?\\d\\d|2[0-4]\\d|25[0-5])\\.){3}(\\d|[01]?\\d\\d|2[0-4]\\d|25[0-5])$)|^(\\d|[1-2]\\d|3[0-2])$";
   	     Pattern p = Pattern.compile(regex);
   	     Matcher matcher = p.matcher(maskStr);
		 boolean matches = matcher.matches();
		 if(matches == false){
              Log.e(TAG,"subMask is error");
		      return 0;
		 }
		 // A bare number is already the prefix length
		 if (!maskStr.contains(".")) {
		      return Integer.parseInt(maskStr);
		 }
   	     StringBuffer sb;
	     String str;
	     int inetmask = 0;
	     int count = 0;
	     String[] ipList = maskStr.split("\\.");
	     // Count the set bits of each octet
	     for (int n = 0; n < ipList.length; n++) {
             // Reversing the binary string does not change the count; 192 becomes "11000000",
             // reversed to "00000011".
             sb = new StringBuffer(Integer.toBinaryString(Integer.parseInt(ipList[n])));
             str = sb.reverse().toString();
             count = 0;
            // Each pass jumps i to the next '1' and counts it, and the loop's i++ then steps past
            // it. For "00000011", indexOf finds 6 and then 7, giving a count of 2.
            for (int i = 0; i < str.length(); i++) {
                i = str.indexOf("1", i);
                if (i == -1)
	                break;
	            count++;
            }
            inetmask += count;
        }
        return inetmask;
    }
    
    public String interMask2String(int prefixLength) {
	  String netMask = null;
	  int netPart = prefixLength / 8;
	  int hostPart = prefixLength % 8;
	  int sum = 0;
	  switch (netPart) {
	  case 0:
		// Sets the top hostPart bits of one octet, from bit 7 downwards; a hostPart of 0 leaves
		// the sum at 0.
		for (int i = 8; i > 8 - hostPart; i--) {
			// Math.pow returns a double, and the compound assignment narrows the sum back to int.
			sum += Math.pow(2, i - 1);
		}
		netMask = sum + ".0.0.0";
		break;
	  case 1:
		for (int i = 8; i > 8 - hostPart; i--) {
			sum += Math.pow(2, i - 1);
		}
		netMask = "255." + sum + ".0.0";
		break;
	  case 2:
		for (int i = 8; i > 8 - hostPart; i--) {
			sum += Math.pow(2, i - 1);
		}
		netMask = "255.255." + sum + ".0";
		break;
	  case 3:
		for (int i = 8; i > 8 - hostPart; i--) {
			sum += Math.pow(2, i - 1);
		}
		netMask = "255.255.255." + sum;
		break;
	  case 4:
		netMask = "255.255.255.255";
		break;
	  }
	  return netMask;
    }

    /* get the first non-loopback, non-link-local address of any interface */
    public String jwsGetEthIPAddress(){
        try {
            // Walks interfaces in the order NetworkInterface reports them and returns the first
            // address that is neither loopback nor link-local. That address can be IPv6, since the
            // family is not checked.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();){
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enumIps = networkInterface.getInetAddresses(); enumIps.hasMoreElements()
                ;)
                {
                    InetAddress inetAddress = enumIps.nextElement();
                    if(!inetAddress.isLoopbackAddress()&&!inetAddress.isLinkLocalAddress()){
                        String IPV4Address=inetAddress.getHostAddress().toString();

                        return IPV4Address;
                    }
                }
            }
        }catch (SocketException e){
            Log.e(TAG,e.toString());
        }
        return null;
    }

    /* get setting Ethnet Info from static view*/
    public String jwsGetEthnetIPFromStatic() {
    	// These locals shadow the fields of the same names, so this getter and the three below
    	// read what EthernetManager stores for eth0, not what this class last built.
    	IpConfiguration mIpConfiguration = mEthManager.getConfiguration("eth0");
        StaticIpConfiguration mStaticIpConfiguration = mIpConfiguration.getStaticIpConfiguration();

        if(mStaticIpConfiguration == null){
        	return nullIpInfo;
        }

        LinkAddress mLinkAddress = mStaticIpConfiguration.ipAddress;
        if(mLinkAddress != null){
            InetAddress mInetAddress = mLinkAddress.getAddress();
            String mString = mInetAddress.getHostAddress();
            return mString;
        }else{
            return nullIpInfo;
        }
  	
    }
    
    public String jwsGetEthnetMaskFromStatic() {
    	IpConfiguration mIpConfiguration = mEthManager.getConfiguration("eth0");
        StaticIpConfiguration mStaticIpConfiguration = mIpConfiguration.getStaticIpConfiguration();

        if(mStaticIpConfiguration == null){
        	return nullIpInfo;
        }

        LinkAddress mLinkAddress = mStaticIpConfiguration.ipAddress;
        if(mLinkAddress != null){
            InetAddress mInetAddress = mLinkAddress.getAddress();
            String mString = mInetAddress.getHostAddress();
            int prefixLength = mLinkAddress.getPrefixLength();
           return interMask2String(prefixLength);
        }else{
            return nullIpInfo;
        }
  	
    }
    
    public String jwsGetEthnetGatewayFromStatic() {
    	IpConfiguration mIpConfiguration = mEthManager.getConfiguration("eth0");
        StaticIpConfiguration mStaticIpConfiguration = mIpConfiguration.getStaticIpConfiguration();

        if(mStaticIpConfiguration == null){
        	return nullIpInfo;
        }

        InetAddress mInetAddress = mStaticIpConfiguration.gateway;
        if(mInetAddress != null){	                
            String mString = mInetAddress.getHostAddress();
            return mString;
        }else{
            return nullIpInfo;
        }
  	
    }
    
    public String jwsGetEthnetDNSFromStatic() {
        IpConfiguration mIpConfiguration = mEthManager.getConfiguration("eth0");
        StaticIpConfiguration mStaticIpConfiguration = mIpConfiguration.getStaticIpConfiguration();
        String dns2 = nullIpInfo;
        if(mStaticIpConfiguration == null){
        	return nullIpInfo;
        }

        List<InetAddress> mList = mStaticIpConfiguration.dnsServers;
        
        // Assumes at least one DNS server; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        InetAddress mInetAddress = mList.get(0);
        
        String mString = mInetAddress.getHostAddress();
        if(mList.size()>1){
            mInetAddress = mList.get(1);
            dns2 = mInetAddress.getHostAddress();
        }

        String dnsAddr = mString+","+dns2;
    
        return dnsAddr;
  	
    }
    
    /* get setting Ethnet Info from dhcp view */
    public String jwsGetEthnetIPFromDhcp() {
    	// These hidden getters return null when the ROM lacks them; null and "" both give the
    	// placeholder.
    	String mString = (String) invokeHidden(mEthManager, EthernetManager.class, "getIpAddress", new Class<?>[0]);
        if(mString != null && !mString.equals("")){
            return mString;
        }else{
            return nullIpInfo;
        }
    }
    public String jwsGetEthnetMaskFromDhcp() {
    	String netmask = (String) invokeHidden(mEthManager, EthernetManager.class, "getNetmask", new Class<?>[0]);
        if(netmask != null && !netmask.equals("")){
            return netmask;
        }else{
            return nullIpInfo;
        }
    }
    public String jwsGetEthnetGatewayFromDhcp() {
        String gateway = (String) invokeHidden(mEthManager, EthernetManager.class, "getGateway", new Class<?>[0]);
        if(gateway != null && !gateway.equals("")){
            return gateway;
        }else{
            return nullIpInfo;
        }
    }
    
    /* return "DNS1,DNS2"*/
    public String jwsGetEthnetDNSFromDhcp() {

        String dnsac = (String) invokeHidden(mEthManager, EthernetManager.class, "getDns", new Class<?>[0]);
        String dns1 = nullIpInfo, dns2 = nullIpInfo;

        if((dnsac != null)&&(!dnsac.equals(""))){
            String[]  allDns = dnsac.split(",");
            dns1 = allDns[0];
            dns2 = nullIpInfo;
            if(allDns.length>1){
                 dns2 = allDns[1];
            }
        }
        
        String dnsAddr = dns1+","+dns2;
        return dnsAddr;
    }
    
    /* return 1 is Dhcp, 0 is static, 2 otherwise */
    public int jwsGetEthnetIPMode() {
   	    IpConfiguration mIpConfiguration = mEthManager.getConfiguration("eth0");
   	    IpConfiguration.IpAssignment mIpAssignment = mIpConfiguration.getIpAssignment();
        // Any assignment other than STATIC or DHCP, such as UNASSIGNED, returns 2.
        if(mIpAssignment == IpConfiguration.IpAssignment.STATIC){
        	return 0;
        } else if(mIpAssignment == IpConfiguration.IpAssignment.DHCP) { 
        	return 1;
        } else {
        	return 2;
        }
    }
    /**
     * Get the current screen width
     * @param context
     * @return Current screen width
     */
    public int jwsGetScreenWidth(Context context){
        mWindowManager=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay=mWindowManager.getDefaultDisplay();
        mDisplayMetrics=new DisplayMetrics();
        // getRealMetrics reports the full panel size, without subtracting system decorations such
        // as the navigation bar. This method and the height getter below overwrite the shared
        // display fields.
        mDisplay.getRealMetrics(mDisplayMetrics);
        return mDisplayMetrics.widthPixels;
    }
    /**
     * Get the current screen height
     * @param context
     * @return Current screen height
     */
    public int jwsGetScreenHeight(Context context){
        mWindowManager=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay=mWindowManager.getDefaultDisplay();
        mDisplayMetrics=new DisplayMetrics();
        mDisplay.getRealMetrics(mDisplayMetrics);
        return mDisplayMetrics.heightPixels;
    }
    /**
     * get API version
     * @return API version
     */
    public String jwsGetAPIVersion(){
        return SystemProperties.get("ro.jws.api", null);
    }
    /**
     * set headset microphone open or close
     * @param type: value is 1 : open
     *                    0 : close
     * @return state
     */
    public int jwsSetHeadsetMicOnOff(int type){
    	
        AudioManager mAudioManager;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // A type other than 0 or 1 leaves the mute state unchanged, and 1 is returned in every
        // case.
        if(mAudioManager!=null){
                if(type == 1){
                        mAudioManager.setMicrophoneMute(false);
                }else if(type == 0){
                        mAudioManager.setMicrophoneMute(true);
                } 

       }  
       return 1;
    }
    /**
     * Runs a command through su and returns part of its output.
     * @param cmd command line
     * @return command output
     * @hide
     */
    private String executer(String cmd) {
        StringBuffer result = new StringBuffer();
        Process process = null;
        DataOutputStream os = null;
        try {
            // Starts a su shell and writes the command followed by "exit", so the shell ends after
            // running it.
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes(cmd + "\n");
            os.writeBytes("exit\n");
            os.flush();
            // Waits for the shell to exit before reading its output, so the output is read only
            // after the command has finished.
            process.waitFor();
            BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = null;
            while ((line = br.readLine()) != null) {
                result.append(line + "\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {

                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String strresult = result.toString();
        strresult = strresult.trim();

        // Drops the first two characters of the trimmed output and ends at the untrimmed length
        // minus one. For example, "ab123\n" has length 6, trims to "ab123", and substring(2, 5)
        // gives "123".
        return (strresult.substring(2, result.length() - 1)); 
    }

    /**
     * Get all SerialPort port
     * @return port
     */
    public String[] jwsGetSerialPorts() {
        // Returns the port names exactly as SerialManager reports them.
        return mSerialManager.getSerialPorts();
    }

    /**
     * SerialPort constructor.  opens connection to serial port.
     *
     * @param deviceName The device to open.
     * @param baudrate set the speed of the bands.
     * @return SerialPort object.
     * @hide
     */
    public JwsSerialPort jwsOpenSerialPort(String deviceName, int baudrate) {
        JwsSerialPort serialport;
        try {
            // Any exception while opening the port is printed and gives null, so callers must
            // check for null before use.
            serialport = new JwsSerialPort(new File(deviceName), baudrate);
        } catch (Exception e) {
            e.printStackTrace();
            serialport = null;
        }
        return serialport;
    }
    
    private String getSDcardPath(Context context) {
        String mSdPath = null;
        final StorageManager sm = StorageManager.from(context);
        List<VolumeInfo> vols = sm.getVolumes();
        // Returns the path of the first volume on an SD disk, or null when there is none;
        // getUSBPath below does the same for USB disks.
        for (VolumeInfo volume : vols) {
            DiskInfo disk = volume.getDisk();
            if (disk != null) {
                if(disk.isSd()) {
                    mSdPath = volume.getPath().getAbsolutePath();
                    return mSdPath;
                }
             }
           }
        return mSdPath;
    }
    
    private String getUSBPath(Context context) {
        String mSdPath = null;
        final StorageManager sm = StorageManager.from(context);
        List<VolumeInfo> vols = sm.getVolumes();
        for (VolumeInfo volume : vols) {
            DiskInfo disk = volume.getDisk();
            if (disk != null) {
                if(disk.isUsb()) {
                    mSdPath = volume.getPath().getAbsolutePath();
                    return mSdPath;
                }
            }
        }
        return mSdPath;
    }

    private String readStringFromFile(String filePath) {
        Process process = null;
        try {
            // The file is read by running cat, and only the first line of its output is kept.
            process = Runtime.getRuntime().exec(new String[] { "cat", filePath });
            InputStream is = process.getInputStream();
            InputStreamReader ir = new InputStreamReader(is);
            BufferedReader input = new BufferedReader(ir);
            String inputstring ;
            // Returns null when cat prints nothing; the process is destroyed in the finally block
            // whichever way the method exits.
            inputstring = input.readLine();
            if (inputstring != null) {
                return inputstring;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return null;
    }
    private String getgpiodirectionpath(int value){
        String path = "/sys/external_gpio/jwsioc_inout_gpio";
        String extern = null;
        // Only indices 0 to 14 are accepted; 3 gives "/sys/external_gpio/jwsioc_inout_gpio3", and
        // 15 gives null.
        if( value >= 0 && value < 15){
            extern = Integer.toString(value);
            path = path + extern;
        }else{
            return null;
        }
        return path;
    }
    private String getgpiovaluepath(int value){
        String path = "/sys/external_gpio/jwsioc_gpio";
        String extern = null;
        if( value >= 0 && value < 15){
            extern = Integer.toString(value);
            path = path + extern;
        }else{
            return null;
        }
        return path;
    }    
    private void writeStringToFile(String filepath, String string){
        Log.d(TAG,"filepath==" + filepath + "  string==" + string);
        // Every sysfs write in this class goes through here: the path and value are logged, then
        // the service manager does the write.
        ServiceManager.writeStringToFile(filepath,string);
    }

    public int jwsGetHDMIState(){
        int hdmistate=-1;
        String state = readStringFromFile("/sys/devices/virtual/switch/hdmi/state");// get current hdmi state
        if(state != null){
            // The first line of the HDMI switch state file is parsed as an integer; -1 means
            // nothing could be read.
            hdmistate=Integer.parseInt(state);
        }
        return hdmistate;
    }

    private void jwsLEDControl(int onoff){
        String path = "/sys/class/jawest_led/";
        String stringValue = String.valueOf(onoff);
        // The same value is written to both the LEDB and the LEDR file.
        writeStringToFile(path + "LEDB",stringValue);
        writeStringToFile(path + "LEDR",stringValue);
    }

    public int jwswakeupsystem(int day,int hour,int min,int wiebit){
        int enable = Settings.Global.getInt(mContext.getContentResolver(),"jws_enable", 0);

        Log.d(TAG,"day==" + day + "  hour==" + hour + "  minute==" + min + "  second==" + wiebit + "  enable==" + enable);

        // An active schedule flag of 1 is switched off before the wake time is programmed; a flag
        // of 2 is left as it is.
        if( enable == 1){
        	Settings.Global.putInt(mContext.getContentResolver(),"jws_enable", 0);
        }
        
        // The four values go to the native call unchanged, and its result is returned.
        return JwsNativeManager.wakeupsystem(day,hour,min,wiebit);
    }

    /**
     * Cached copy of the "led_brightness" setting, refreshed by mLedBrightnessObserver.
     */
    private int mLedBrightness;
    /**
     * Sets the PWM PULSE
     * @param pulse positive integer
     * @hide
     */
    public void jwsSetLEDBrightness(int pulse){
    if(mJawestSerioManager !=null){
        Bundle message = new Bundle();
        message.putByte("pwmtype",(byte) 3);
        // The pulse is narrowed to a byte, so values above 127 wrap; 200 becomes -56 while keeping
        // the low eight bits. This method does not update mLedBrightness.
        message.putByte("pwmpulse",(byte) pulse);
        mJawestSerioManager.sendCommand(393217, message);
      }
    }

    /**
     * get led brightness
     * @hide
     */
    public int jwsGetLEDBrightness(){
        // Returns the cached setting, not the last pulse sent through jwsSetLEDBrightness.
        return mLedBrightness;
    }

    /**
     * get infrared sensor state
     * @return infrared sensor state
     */
    public int jwsGetInfraredSensorStatus(){
        int InfraredSensorStatus = -1;
        InfraredSensorStatus = ServiceManager.jwsGetInfraredSensorStatus();
                Log.d(TAG,"jwsGetInfraredSensorStatus InfraredSensorStatus==" + InfraredSensorStatus);
        return InfraredSensorStatus;
    }

    /**
     * get infrared timeout
     * @return timeout value
     */
    public int jwsGetInfraredTimeoutSleep(){
        int InfraredTimeoutSleep = -1;
        InfraredTimeoutSleep = ServiceManager.jwsGetInfraredTimeoutSleep();
        Log.d(TAG,"jwsGetInfraredTimeoutSleep TimeoutSleep==" + InfraredTimeoutSleep);
        return InfraredTimeoutSleep;
    }

    private static int getLedBrightness(Context context) {
        try {
            // Any exception, including SettingNotFoundException, gives 0.
            return Settings.System.getInt(context.getContentResolver(), "led_brightness");
        } catch (Exception e) {
            return 0;
        }
    }

    private final JwsHardwareListener mJwsHardwareNfcListener = new JwsHardwareListener() {
        
        @Override
        public void onHardwaredataChanged(JwsCard card) {
            // Calling equals on the literal means a null provider just fails the test. Only cards
            // from this one provider are forwarded.
            if("card_dq300b".equals(card.GetProvider())) {
                Intent nfintent = new Intent("android.provider.JWS.REQUEST_RESPONSE_NFC_ID");
                // FLAG_RECEIVER_REPLACE_PENDING makes a newer card replace an earlier broadcast
                // that has not been delivered yet. This broadcast is not sticky, unlike the
                // Wiegand and IR ones.
                nfintent.addFlags(Intent.FLAG_RECEIVER_REPLACE_PENDING);
                nfintent.putExtra("NFCIDRESPONSE",card.GetCardID());
                nfintent.putExtra("NFCRAWRESPONSE",card.GetReceiveBuffer());
                mContext.sendBroadcast(nfintent);
            }
        }
    };
    
    private final JwsHardwareListener mJwsHardwareWiegListener = new JwsHardwareListener() {
        public void onHardwaredataChanged(JwsCard card) {
            if("wiegand".equals(card.GetProvider())) {
                Intent wiegintent = new Intent("android.provider.JWS.REQUEST_RESPONSE_WIEGAND_ID");
                wiegintent.addFlags(Intent.FLAG_RECEIVER_REPLACE_PENDING);
                wiegintent.putExtra("WIEGIDRESPONSE",card.GetCardID());
                // Sticky and sent to all users, so a receiver registered later still gets the last
                // card ID.
                mContext.sendStickyBroadcastAsUser(wiegintent, UserHandle.ALL);
            }
        }
    };
    
    private BroadcastReceiver IRReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_IR_STATE)) {
                Intent irintent = new Intent("android.provider.JWS.REQUEST_RESPONSE_IR_STATE");
                irintent.addFlags(Intent.FLAG_RECEIVER_REPLACE_PENDING);
                // A missing "state" extra is forwarded as false.
                irintent.putExtra("IRSTATERESPONSE",intent.getBooleanExtra("state",false));
                mContext.sendStickyBroadcastAsUser(irintent, UserHandle.ALL);
            }
        }
    };
    
    public void jwsOpenTheDoor(){
        Log.d(TAG,"jwsOpenTheDoor");       
        // The door is external GPIO 4: open drives it high and close drives it low, through
        // jwsSetExtrnalGpioValue.
        jwsSetExtrnalGpioValue(4, true);
    }
   
    public  void jwsCloseTheDoor(){
        Log.d(TAG,"jwsCloseTheDoor");
        jwsSetExtrnalGpioValue(4, false);
    }
    
    public void jwsOpenLED(){
        Log.d(TAG,"jwsOpenLED mLedBrightness=="+mLedBrightness);
        if(mJawestSerioManager !=null){
            Bundle message = new Bundle();
            message.putByte("pwmtype",(byte) 3);
            // Uses the cached setting value as the pulse; jwsCloseLED sends the same command with
            // a pulse of 0.
            message.putByte("pwmpulse",(byte) mLedBrightness);
            mJawestSerioManager.sendCommand(393217, message);
          }
    }
    
    public void jwsCloseLED(){
        Log.d(TAG,"jwsCloseLED");
        if(mJawestSerioManager !=null){
            Bundle message = new Bundle();
            message.putByte("pwmtype",(byte) 3);
            message.putByte("pwmpulse",(byte) 0);
            mJawestSerioManager.sendCommand(393217, message);
          }
    }
    

    public int jwsgetTypeOfCameras(){
        Integer types = (Integer) invokeHidden(null, Camera.class, "getTypeOfCameras", new Class<?>[0]);
        // -1 when the hidden method is missing; otherwise the boxed result is unboxed.
        return types == null ? -1 : types;
    }

    /**
     * Calls a vendor ROM method that the platform SDK lacks; null when this ROM has none.
     */
    private static Object invokeHidden(Object target, Class<?> clazz, String name, Class<?>[] types, Object... args) {
        try {
            // getMethod finds public methods only. Any failure, including an exception thrown
            // inside the target, is logged and gives null; a null target is used for static
            // methods.
            return clazz.getMethod(name, types).invoke(target, args);
        } catch (Exception e) {
            Log.w(TAG, name + " is not available: " + e);
            return null;
        }
    }
    
    public  void jwswriteStringToFile(String filepath, String string){
        Log.d(TAG,"jwswriteStringToFile filepath==" + filepath + "  string==" + string);
        writeStringToFile(filepath,string);
    }
    
    public void jwsSendWieg26Data(String string){
        // The string is written to the Wiegand 26 file exactly as given.
        jwswriteStringToFile(WIEGAND26,string);
    }
    
    public void jwsSendWieg34Data(String string){
        jwswriteStringToFile(WIEGAND34,string);
    }

    public int jwsSendCommandToNfc(byte[] cmd,int length){
        // The buffer and length go to the native call unchanged, and its result is returned.
        return JwsNativeManager.sendNfCommand(cmd,length);
    }
        
    /**
     * new Handler() binds to the Looper of the thread that builds JwsManager, so that thread must
     * have one; otherwise the constructor throws. onChange then runs on that thread.
     */
    private ContentObserver mLedBrightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            mLedBrightness = getLedBrightness(mContext);
        }
    };
    
    public void jwsRegisterLedBrightnessListener(){
    }
    public void jwsUnregisterLedBrightnessListener(){
        // After this call, mLedBrightness no longer follows the setting, and jwsOpenLED keeps
        // using the last cached value.
        mContext.getContentResolver().unregisterContentObserver(mLedBrightnessObserver);
    }
    
    private float getDegreesForRotation(int value) {
        // Returns how far to turn back to the natural orientation: ROTATION_90 gives 270,
        // ROTATION_180 gives 180, and ROTATION_270 gives 90. ROTATION_0 and any other value give
        // 0.
        switch (value) {
            case Surface.ROTATION_90:
                return 360f - 90f;
            case Surface.ROTATION_180:
                return 360f - 180f;
            case Surface.ROTATION_270:
                return 360f - 270f;
        }
        return 0;
    }
}
