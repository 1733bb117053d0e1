/*
 * Captures the text of each Toast just before show() is called on it and records it. The advice
 * walks the toast's view, expecting a LinearLayout whose first child is either a TextView or a
 * LinearLayout that holds one. It stores that text in mToastTv. The text then goes to ScanTransfer
 * as a TOAST ScanEntity when a transfer is active, or to MyLogger otherwise.
 */
package com.brivitro.lib.aspectj.collection.aop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivitro.lib.aspectj.collection.entity.ScanEntity;
import com.brivitro.lib.aspectj.collection.log.MyLogger;
import com.brivitro.lib.aspectj.collection.transfer.ScanTransfer;
import com.brivitro.lib.aspectj.collection.type.AllType;
import com.brivitro.lib.aspectj.collection.type.ScanEventType;
import com.brivitro.lib.aspectj.collection.util.DateUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

/**
 * Toast全局控制</p>
 */
@Aspect
public class ToastAOP {

    /**
     * The one instance of this singleton aspect, as ajc would create it; the join points are woven
     * by hand and reach the advice through aspectOf().
     */
    private static final ToastAOP INSTANCE = new ToastAOP();

    public static ToastAOP aspectOf() {
        return INSTANCE;
    }

    //fields
    private final String TAG = "AspectJ_Toast";

    /**
     * This value is shared across calls, so when the first child matches neither branch, the
     * previous toast's text is recorded again.
     */
    private String mToastTv = "";

    @Before("call(* android.widget.Toast.show())")
    public void getToastText(JoinPoint point) {
        try {

            Toast toast = (Toast) point.getTarget();
            //LinearLayout->TextView
            LinearLayout linearLayout = (LinearLayout) toast.getView();
            View child = linearLayout.getChildAt(0);
            if (child instanceof TextView) {

                mToastTv = ((TextView) child).getText().toString();

                //LinearLayout->LinearLayout->TextView
            } else if (child instanceof LinearLayout) {
                mToastTv = ((TextView) ((LinearLayout) child).getChildAt(0)).getText().toString();
            }

            if (ScanTransfer.hasBillTransfer()) {
                String time = DateUtils.getTime();
                String desc = ScanEventType.TOAST.getDesc();
                ScanEntity entity = new ScanEntity(time, desc, mToastTv);
                ScanTransfer.insert(entity);
            } else {
                MyLogger.log(AllType.TOAST, mToastTv);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
