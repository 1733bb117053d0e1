/*
 * Hides or shows the soft keyboard through the activity's InputMethodManager, and can stop an
 * EditText from raising the keyboard while it still takes focus. The show and hide helpers both do
 * nothing when the input method service is unavailable. The one-argument hide passes the window's
 * decor view, whose window token identifies the window to hide input for.
 */
package com.brivitro.attendance.base.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Method;

public class KeyboaedUtils {
    /**
     * 隐藏软键盘
     *
     * @param activity Activity，使用getDecorView方法作为参数View
     */
    public static void hideKeyboard(Activity activity) {
        // The decor view belongs to the activity's window, so this works even when no particular
        // input view is known.
        hideKeyboard(activity, activity.getWindow().getDecorView());
    }

    /**
     * 隐藏软键盘
     *
     * @param activity 当前上下文
     * @param v        任意View
     */
    public static void hideKeyboard(Activity activity, View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 显示软键盘(设置该View获取焦点)
     *
     * @param activity 当前上下文
     * @param v        需要输入的View
     */
    public static void showKeyboard(Activity activity, View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            // Focus is requested first so that the view is the one the keyboard is shown for.
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    /**
     * 只获取光标，不显示键盘核心代码(兼容)
     *
     * @param context       需要隐藏键盘的Activity
     * @param mEditTextView 文本输入控件
     */
    public static void alwayHideSystemKeyboard(Activity context, EditText mEditTextView) {

        // On API 10 and below the input type becomes TYPE_NULL, which disables text input
        // altogether; newer releases keep the input type and suppress only the keyboard.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            //小于3.0的版本用这个禁用
            mEditTextView.setInputType(InputType.TYPE_NULL);

        } else {

            //3.0以上用这个：始终隐藏软键盘，并通过反射关闭获取焦点时弹出键盘
            context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
            Class<EditText> cls = EditText.class;
            Method setSoftInputShownOnFocus;
            try {
                // The method is looked up by reflection at run time; if the lookup or call fails,
                // the stack trace is printed and only the window's always-hidden mode stays in
                // effect.
                setSoftInputShownOnFocus = cls
                        .getMethod("setShowSoftInputOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(mEditTextView, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
