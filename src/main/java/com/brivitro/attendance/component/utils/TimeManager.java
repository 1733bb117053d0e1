/*
 * Keeps an app clock set from an outside time source, stored as an offset from elapsedRealtime so
 * that later wall-clock changes on the device do not move it.
 */
package com.brivitro.attendance.component.utils;

import android.os.SystemClock;

public class TimeManager {

   private static final String TAG = "TimeManager";

   private static TimeManager mInstance;

   private long mDiffTime;

   public static TimeManager getInstance() {
       synchronized(TimeManager.class) {
           if (mInstance == null) {
               mInstance = new TimeManager();
           }
       }
       return mInstance;
   }


   /**
    * 设置时间
    * @param time
    */
   public void setTime(long time) {
       // Setting 1000000 when elapsedRealtime is 400000 stores 600000; when elapsedRealtime
       // reaches 410000, getTime returns 1010000.
       this.mDiffTime = time - SystemClock.elapsedRealtime();
   }

   public long getTime() {
       // An offset of 0 means the time was never set, so device time is used instead.
       if (mDiffTime == 0) {
           return System.currentTimeMillis();
       } else {
           return SystemClock.elapsedRealtime() + mDiffTime;
       }
   }
}
