/*
 * Records the visible text of a clicked view after any View.OnClickListener.onClick implementation
 * runs. The advice takes the clicked view from the first argument and, if it is a Button or a
 * TextView, reads and trims its text. Clicks with no text are dropped. Non-empty text goes to
 * ScanTransfer as a VIEW_CLICK ScanEntity while a transfer is active, or to MyLogger otherwise.
 */
package com.brivitro.lib.aspectj.collection.aop;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.brivitro.lib.aspectj.collection.entity.ScanEntity;
import com.brivitro.lib.aspectj.collection.log.MyLogger;
import com.brivitro.lib.aspectj.collection.transfer.ScanTransfer;
import com.brivitro.lib.aspectj.collection.type.AllType;
import com.brivitro.lib.aspectj.collection.type.ScanEventType;
import com.brivitro.lib.aspectj.collection.util.DateUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 点击事件切面</p>
 */
@Aspect
public class ViewClickAOP {

    /**
     * The one instance of this singleton aspect, as ajc would create it; the join points are woven
     * by hand and reach the advice through aspectOf().
     */
    private static final ViewClickAOP INSTANCE = new ViewClickAOP();

    public static ViewClickAOP aspectOf() {
        return INSTANCE;
    }

    //fields
    private final String TAG = "AspectJ_ViewClick";

    //pointcut
    @Pointcut("execution(* android.view.View.OnClickListener.onClick(..))")
    public void clickMethod() {
    }

    @After("clickMethod()")
    public void onViewClick(JoinPoint joinPoint) {

        try {

            Object view = joinPoint.getArgs()[0];
            String content = "";
            // Button extends TextView, so both branches read the text the same way; a label of "
            // OK " becomes "OK".
            if (view instanceof Button) {
                content = ((Button) view).getText().toString().trim();
            } else if (view instanceof TextView) {
                content = ((TextView) view).getText().toString().trim();
            }

            // Views that are not TextViews, and text that is only whitespace, leave content empty,
            // so nothing is recorded.
            if (TextUtils.isEmpty(content))
                return;

            if (ScanTransfer.hasBillTransfer()) {
                // Waits 50 ms on the thread running onClick before taking the timestamp; if the
                // wait is interrupted, the catch below handles it and the click is not stored.
                Thread.sleep(50);

                String time = DateUtils.getTime();

                ScanEntity entity = new ScanEntity(
                        time,
                        ScanEventType.VIEW_CLICK.getDesc(),
                        content
                );

                ScanTransfer.insert(entity);
            } else {
                MyLogger.log(AllType.VIEW_CLICK, content);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
