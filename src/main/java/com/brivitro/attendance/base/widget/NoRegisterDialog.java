/*
 * Shows a centered, cancelable dialog with a transparent window background, whose single text
 * button forwards clicks to an optional listener. The constructor inflates the layout and wires
 * the button, so the listener can be set afterwards. Every onClick builds a join point from a
 * description prepared once per class and, in a finally block, hands it to ViewClickAOP even if
 * the listener throws.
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

public class NoRegisterDialog extends Dialog implements View.OnClickListener{

    private OnTextClickedListener mOnTextClickedListener;

    /**
     * Returns this so the call can be chained after construction; with null, clicks do nothing
     * beyond the ViewClickAOP report.
     */
    public NoRegisterDialog setmOnTextClickedListener(OnTextClickedListener mOnTextClickedListener) {
        this.mOnTextClickedListener = mOnTextClickedListener;
        return this;
    }

    public interface OnTextClickedListener {

        void onTextClicked();

    }

    public NoRegisterDialog(Context context) {
        super(context, R.style.ClockDialog);

        setContentView(R.layout.dialog_no_register);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setBackgroundDrawableResource(android.R.color.transparent);

        init();
    }

    private void init() {
        ((TextView)findViewById(R.id.bt_collect)).setOnClickListener(this);
    }

    /**
     * Filled by the static initializer before any instance exists, so onClick can always build its
     * join point from it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NoRegisterDialog.java", NoRegisterDialog.class);

        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick", "com.brivitro.attendance.base.widget.NoRegisterDialog", "android.view.View",
                "view", "", "void"), 40);
    }


    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        try {
            int viewId = view.getId();
            // Clicks from any other view trigger no listener call, only the report in the finally
            // block.
            if (viewId == R.id.bt_collect) {
                if (mOnTextClickedListener != null) {
                    mOnTextClickedListener.onTextClicked();
                }
            }
        } finally {
            ViewClickAOP.aspectOf().onViewClick(joinPoint);
        }
    }
}
