/*
 * Shows a centred, cancelable dialog whose bt_collect button passes a press on to
 * OnTextClickedListener. The dialog is itself the click listener. Each onClick builds a join point
 * from the static clickJoinPoint and reports it to ViewClickAOP once the callback has run.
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

public class CameraExceptionDialog extends Dialog implements View.OnClickListener {

    // 点击埋点的连接点
    private static JoinPoint.StaticPart clickJoinPoint = null;

    private OnTextClickedListener mOnTextClickedListener;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CameraExceptionDialog.java", CameraExceptionDialog.class);
        // The signature names this class's own onClick(View), the method that builds join points
        // from it.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.brivitro.attendance.base.widget.CameraExceptionDialog",
                        "android.view.View", "view", "", "void"), 43);
    }

    public CameraExceptionDialog(Context context) {
        super(context, R.style.ClockDialog);
        setContentView(R.layout.camera_exception_dialog);
        // Both a touch outside the window and the back key cancel this dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        init();
    }

    private void init() {
        // Only this view is registered here, so it is the one click source onClick expects.
        TextView tvCollect = findViewById(R.id.bt_collect);
        tvCollect.setOnClickListener(this);
    }

    /**
     * Returns this for chaining; without a listener, a press is still reported but does nothing
     * more.
     */
    public CameraExceptionDialog setmOnTextClickedListener(OnTextClickedListener mOnTextClickedListener) {
        this.mOnTextClickedListener = mOnTextClickedListener;
        return this;
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        try {
            if (view.getId() == R.id.bt_collect) {
                if (mOnTextClickedListener != null) {
                    mOnTextClickedListener.onTextClicked();
                }
            }
        } finally {
            // In finally, so the click is reported even if onTextClicked throws.
            ViewClickAOP.aspectOf().onViewClick(point);
        }
    }

    public interface OnTextClickedListener {
        void onTextClicked();
    }
}
