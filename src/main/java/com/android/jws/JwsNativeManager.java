/*
 * Declares static native hardware calls for control outputs, backlight, EEPROM, watchdog, wakeup,
 * NFC commands, USB power and hardware address, all backed by the jws_jni library. There is no
 * Java logic here; each call goes straight to the native code.
 */
package com.android.jws;

public class JwsNativeManager {

	static {
		// Runs once at class initialization; if the library cannot be loaded, an
		// UnsatisfiedLinkError makes every later use of this class fail.
		System.loadLibrary("jws_jni");
	}
	
	public static native int setControl(int setCtrl,int outputCtrl);
	public static native int getControl(int sendCtl);
	
	public static native int getLcdLight();
	public static native int setBackLight(int light);

	public static native byte[] readEeprom(int high, int low, int size, int chip);
    public static native int writeEeprom(int high, int low, int size, int chip, byte[] data);
	
	public static native int watchDogEnable(int second);
	public static native int watchDogFeed();
	
	public static native void initJawestCtrl();
	public static native int wakeupsystem(int type,int seconds,int int0,int int1);
	
	public static native int sendNfCommand(byte[] sCmd,int length);
	
	public static native int setUSBPower(int supply0,int nsetzero,int supply1);
	
	public static native int setHwAddr(char[] arrayofchar);
	
}
