/*
 * Centered, cancelable dialog with two text actions whose clicks are forwarded to an
 * OnTextClickedListener as jumpToWiFi or reStart. The constructor inflates the layout and wires
 * both views to this class's onClick. Each click is also reported to ViewClickAOP, using a join
 * point description built once when the class loads.
 */
package com.brivitro.attendance.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brivitro.attendance.base.R;
import com.brivitro.lib.aspectj.collection.aop.ViewClickAOP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SDKInitFailDialog extends Dialog implements View.OnClickListener{

    // Join point reported to ViewClickAOP for click tracking
    private static JoinPoint.StaticPart clickStaticPart = null;
    private OnTextClickedListener mOnTextClickedListener;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("SDKInitFailDialog.java", SDKInitFailDialog.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.brivitro.attendance.base.widget.SDKInitFailDialog",
                        "android.view.View", "view", "", "void"), 45);
    }

    public SDKInitFailDialog(Context context) {
        super(context, R.style.ClockDialog);
        setContentView(R.layout.sdk_init_fail_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        init();
    }

    private void init() {
        TextView setting_wifi = (TextView) findViewById(R.id.tv_setting_wifi);
        TextView tv_restart = (TextView) findViewById(R.id.tv_restart);
        setting_wifi.setOnClickListener(this);
        tv_restart.setOnClickListener(this);

    }

    /**
     * Returns this so the listener can be set in a chain right after construction, before show().
     */
    public SDKInitFailDialog setmOnTextClickedListener(OnTextClickedListener mOnTextClickedListener){
        this.mOnTextClickedListener = mOnTextClickedListener;
        return this;
    }


    @Override
    public void onClick(View view) {
        // The report sits in finally, so the click is recorded even when the listener throws; with
        // no listener set, clicks are only recorded.
        JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
        try {
            if (view.getId() == R.id.tv_setting_wifi){
                if (mOnTextClickedListener != null){
                    mOnTextClickedListener.jumpToWiFi();
                }
            }else if (view.getId() == R.id.tv_restart){
                if (mOnTextClickedListener != null){
                    mOnTextClickedListener.reStart();
                }
            }
        } finally {
            ViewClickAOP.aspectOf().onViewClick(point);
        }
    }

    public interface OnTextClickedListener{
        void jumpToWiFi();
        void reStart();
    }
}
