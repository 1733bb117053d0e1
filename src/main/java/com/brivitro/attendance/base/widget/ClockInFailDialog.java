/*
 * Shows a centred, cancelable failure dialog whose bt_collect button passes a press on to
 * OnTextClickedListener. The dialog handles its own clicks, and each one is reported to
 * ViewClickAOP in a finally block through a join point made from the static clickJoinPoint.
 */
package com.brivitro.attendance.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brivitro.attendance.base.R;
import com.brivitro.lib.aspectj.collection.aop.ViewClickAOP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ClockInFailDialog extends Dialog implements View.OnClickListener {

    // 点击埋点的连接点
    private static JoinPoint.StaticPart clickJoinPoint = null;

    private OnTextClickedListener mOnTextClickedListener;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ClockInFailDialog.java", ClockInFailDialog.class);
        // The signature describes this class's onClick(View), so each report names the dialog as
        // the click handler.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.brivitro.attendance.base.widget.ClockInFailDialog",
                        "android.view.View", "view", "", "void"), 40);
    }

    public ClockInFailDialog(Context context) {
        super(context, R.style.ClockDialog);
        setContentView(R.layout.dialog_clock_in_fail);
        // Both an outside touch and the back key cancel the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        init();
    }

    private void init() {
        TextView tvCollect = findViewById(R.id.bt_collect);
        tvCollect.setOnClickListener(this);
    }

    /**
     * Returns this for chaining; with no listener, presses are still reported but trigger nothing
     * else.
     */
    public ClockInFailDialog setmOnTextClickedListener(OnTextClickedListener mOnTextClickedListener) {
        this.mOnTextClickedListener = mOnTextClickedListener;
        return this;
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        try {
            // Clicks from any other view skip the callback but are still reported below.
            if (view.getId() == R.id.bt_collect) {
                if (mOnTextClickedListener != null) {
                    mOnTextClickedListener.onTextClicked();
                }
            }
        } finally {
            // In finally, so the report happens even if onTextClicked throws.
            ViewClickAOP.aspectOf().onViewClick(point);
        }
    }

    public interface OnTextClickedListener {
        void onTextClicked();
    }
}
