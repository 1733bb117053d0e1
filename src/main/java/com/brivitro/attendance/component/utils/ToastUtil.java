/*
 * Shows toasts from any thread, reports each toast's text through ToastAOP, and keeps a system
 * handler error from crashing the app. Calls made off the main thread are re-posted to it. The
 * single shared mToast is reused or replaced, hooked by reflection so that its internal handler is
 * wrapped in SafelyHandlerWarpper, passed to ToastAOP.aspectOf().getToastText as a join point, and
 * then shown. showT adds throttling, so a repeat of the last message within a second is dropped.
 */
package com.brivitro.attendance.component.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.brivitro.lib.aspectj.collection.aop.ToastAOP;

import java.lang.reflect.Field;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ToastUtil {

  // AspectJ 连接点，用于在每次 Toast.show() 前采集提示文字
  private static JoinPoint.StaticPart showToastPart;
  private static JoinPoint.StaticPart showTFirstPart;
  private static JoinPoint.StaticPart showTRepeatPart;
  private static JoinPoint.StaticPart showTNewPart;

  /**
   * Shared by showToast and showT, and only touched on the main thread because both methods
   * re-post from other threads first.
   */
  private static Toast mToast = null;

  private static Field sField_TN;
  private static Field sField_TN_Handler;

  private static long oneTime = 0;
  private static long twoTime = 0;
  private static String oldMsg;

  static {
    // If either reflective lookup fails, the fields stay null; hook then throws inside its own
    // try, and toasts are shown without the wrapper.
    initStaticParts();
    try {
      sField_TN = Toast.class.getDeclaredField("mTN");
      sField_TN.setAccessible(true);
      sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
      sField_TN_Handler.setAccessible(true);
    } catch (Exception e) {
    }
  }

  /**
   * Each static part describes a call to Toast.show and is combined with the current toast in
   * Factory.makeJP before the aspect is invoked.
   */
  private static void initStaticParts() {
    Factory factory = new Factory("ToastUtil.java", ToastUtil.class);
    showToastPart = factory.makeSJP("method-call",
        factory.makeMethodSig("1", "show", "android.widget.Toast", "", "", "", "void"), 52);
    showTFirstPart = factory.makeSJP("method-call",
        factory.makeMethodSig("1", "show", "android.widget.Toast", "", "", "", "void"), 73);
    showTRepeatPart = factory.makeSJP("method-call",
        factory.makeMethodSig("1", "show", "android.widget.Toast", "", "", "", "void"), 84);
    showTNewPart = factory.makeSJP("method-call",
        factory.makeMethodSig("1", "show", "android.widget.Toast", "", "", "", "void"), 93);
  }

  /**
   * Replaces the toast's internal handler with a wrapper around it. The new Handler binds to the
   * calling thread's looper, which is the main thread because every caller passes the main-thread
   * check first.
   */
  private static void hook(Toast toast) {
    try {
      Object tn = sField_TN.get(toast);
      Handler preHandler = (Handler) sField_TN_Handler.get(tn);
      sField_TN_Handler.set(tn, new SafelyHandlerWarpper(preHandler));
    } catch (Exception e) {
    }
  }

  /**
   * Safe handler, can catch the exception of "BadTokenException"
   *
   */
  private static class SafelyHandlerWarpper extends Handler {
    private Handler impl;

    public SafelyHandlerWarpper(Handler impl) {
      this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
      try {
        // The base dispatch runs the message's callback or else handleMessage, which forwards to
        // the original handler, so normal behavior is kept and only thrown exceptions are
        // absorbed.
        super.dispatchMessage(msg);
      } catch (Exception e) {
        // Ignore exceptions thrown while showing the toast.
      }
    }

    @Override
    public void handleMessage(Message msg) {
      impl.handleMessage(msg);
    }
  }

  public static void showToast(Context context, String toastStr) {
    if (!isMainThread()) {
      // A worker thread hands the toast to the main thread and returns.
      new Handler(Looper.getMainLooper()).post(() -> showToast(context, toastStr));
      return;
    }
    // Reusing one toast makes a new message replace the text of a toast still on screen instead of
    // queueing another.
    if (null == mToast) {
      mToast = Toast.makeText(context, toastStr, Toast.LENGTH_SHORT);
    } else {
      mToast.setText(toastStr);
      mToast.setDuration(Toast.LENGTH_SHORT);
    }
    hook(mToast);
    JoinPoint point = Factory.makeJP(showToastPart, null, mToast);
    ToastAOP.aspectOf().getToastText(point);
    mToast.show();
  }

  /**
   * 更新toast tip 提示
   * @param context
   * @param msg
   */
  public static void showT(Context context, final String msg){

    if (!isMainThread()) {
      new Handler(Looper.getMainLooper()).post(() -> showT(context, msg));
      return;
    }
    // This path does not set oldMsg, so the next call always takes the new-message branch below,
    // even for the same text.
    if(mToast == null){
      mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
      mToast.setGravity(Gravity.CENTER, 0, 0);
      hook(mToast);
      JoinPoint point = Factory.makeJP(showTFirstPart, null, mToast);
      ToastAOP.aspectOf().getToastText(point);
      mToast.show();
      oneTime = System.currentTimeMillis();
    }else{
      twoTime = System.currentTimeMillis();
      // Once oldMsg is A and oneTime is 0, a call with A at 500 ms is dropped, and A at 1200 ms
      // shows and sets oneTime to 1200. A null msg throws here once mToast exists.
      if(msg.equals(oldMsg)){
        if(twoTime - oneTime > 1000){
          mToast.cancel();
          //保存Toast的地址 才能取消之前的toast 不至于出现连续弹出多次
          mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
          hook(mToast);
          JoinPoint point = Factory.makeJP(showTRepeatPart, null, mToast);
          ToastAOP.aspectOf().getToastText(point);
          mToast.show();

          oneTime = twoTime;
        }
      }else{
        // Cancelling first removes the old toast at once, so the different message is not held
        // behind it.
        mToast.cancel();
        //保存Toast的地址 才能取消之前的toast 不至于出现连续弹出多次
        mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        oldMsg = msg;
        hook(mToast);
        JoinPoint point = Factory.makeJP(showTNewPart, null, mToast);
        ToastAOP.aspectOf().getToastText(point);
        mToast.show();

        oneTime = twoTime;
      }
    }
  }

  public static boolean isMainThread() {
    return Looper.getMainLooper().getThread() == Thread.currentThread();
  }
}
