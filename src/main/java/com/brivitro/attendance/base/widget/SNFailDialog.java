/*
 * Centered, cancelable dialog with a single bt_collect action whose click is forwarded to
 * OnTextClickedListener.onTextClicked. Inflation and click wiring happen in the constructor. Every
 * click, handled or not, is reported to ViewClickAOP through a join point whose static description
 * is created once per class load.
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

public class SNFailDialog extends Dialog implements View.OnClickListener{

    // Join point reported to ViewClickAOP for click tracking
    private static JoinPoint.StaticPart clickStaticPart = null;
    private OnTextClickedListener mOnTextClickedListener;

    static {
        initStaticParts();
    }

    /**
     * Builds the shared description of onClick's execution, so each click only needs a new
     * JoinPoint carrying the clicked view.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("SNFailDialog.java", SNFailDialog.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.brivitro.attendance.base.widget.SNFailDialog",
                        "android.view.View", "view", "", "void"), 40);
    }

    public SNFailDialog(Context context) {
        super(context, R.style.ClockDialog);
        setContentView(R.layout.sn_fail_dialog);
        setCanceledOnTouchOutside(true);
        // Back presses and outside taps both close the dialog without notifying the listener.
        setCancelable(true);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        init();
    }

    private void init() {
        TextView bt_collect = (TextView) findViewById(R.id.bt_collect);
        bt_collect.setOnClickListener(this);
    }

    public SNFailDialog setmOnTextClickedListener(OnTextClickedListener mOnTextClickedListener){
        this.mOnTextClickedListener = mOnTextClickedListener;
        return this;
    }


    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
        try {
            // Ids other than bt_collect fall through with no callback but still reach the report
            // in finally.
            if (view.getId() == R.id.bt_collect){
                if (mOnTextClickedListener != null){
                    mOnTextClickedListener.onTextClicked();
                }
            }
        } finally {
            ViewClickAOP.aspectOf().onViewClick(point);
        }
    }

    public interface OnTextClickedListener{
        void onTextClicked();
    }
}
