/*
 * Shows a centred notice with a tip text and a close icon. setText fills the tip, and the close
 * icon dismisses the dialog, which then runs any listener set through setOnDailogDismissListener.
 * Each click is reported to ViewClickAOP through a join point built from the static
 * clickJoinPoint.
 */
package com.brivitro.attendance.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitro.attendance.base.R;
import com.brivitro.lib.aspectj.collection.aop.ViewClickAOP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CannotClockInDialog extends Dialog implements View.OnClickListener {

    // 点击埋点的连接点
    private static JoinPoint.StaticPart clickJoinPoint = null;

    /**
     * Looked up once in init during construction, so setText can be called any time after the
     * constructor returns.
     */
    private TextView tvClockTip;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CannotClockInDialog.java", CannotClockInDialog.class);
        // The signature names this class's own onClick(View), the method that reports through it.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.brivitro.attendance.base.widget.CannotClockInDialog",
                        "android.view.View", "view", "", "void"), 47);
    }

    public CannotClockInDialog(Context context) {
        super(context, R.style.ClockDialog);
        setContentView(R.layout.can_not_clock_in);
        setCanceledOnTouchOutside(true);
        // The back key cannot cancel this dialog.
        setCancelable(false);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        init();
    }

    private void init() {
        ImageView imgClose = findViewById(R.id.img_close);
        tvClockTip = findViewById(R.id.tv_clock_tip);
        imgClose.setOnClickListener(this);
    }

    public CannotClockInDialog setOnDailogDismissListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
        return this;
    }

    /**
     * Returns this so it can be chained with setOnDailogDismissListener before show.
     */
    public CannotClockInDialog setText(String text) {
        tvClockTip.setText(text);
        return this;
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        try {
            if (view.getId() == R.id.img_close) {
                // dismiss rather than cancel, so the dismiss listener runs but no cancel listener
                // does.
                dismiss();
            }
        } finally {
            // In finally, so the click is reported even when the id matches no view.
            ViewClickAOP.aspectOf().onViewClick(point);
        }
    }
}
