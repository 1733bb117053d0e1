/*
 * Shows a bottom sheet with a text field and an admin-login button; a press passes the trimmed
 * field text to OnLoginClickListener. Every click is also reported to ViewClickAOP through a join
 * point made from clickJoinPoint, which the static block builds once.
 */
package com.brivitro.attendance.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brivitro.attendance.base.R;
import com.brivitro.lib.aspectj.collection.aop.ViewClickAOP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BottomLoginDialog extends Dialog {

    // 点击埋点的连接点
    private static JoinPoint.StaticPart clickJoinPoint = null;

    private OnLoginClickListener onLoginClickListener;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The signature names the anonymous listener class BottomLoginDialog$1 and its
        // onClick(View), so the reported join point describes that listener, not the dialog.
        Factory factory = new Factory("BottomLoginDialog.java", BottomLoginDialog.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.brivitro.attendance.base.widget.BottomLoginDialog$1",
                        "android.view.View", "view", "", "void"), 44);
    }

    /**
     * setContentView has to run before init, or findViewById there would not find the field and
     * the button.
     */
    public BottomLoginDialog(Context context) {
        //1以style方式引入
        super(context, R.style.BottomDialog);
        //2设置布局
        setContentView(R.layout.bottom_login_dialog);
        //3设置位置
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        //4设置背景颜色
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //5设置动画
        getWindow().setWindowAnimations(R.style.bottom_anim_style);
        //6设置大小
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //7初始化
        init();
    }

    public BottomLoginDialog setOnLoginClickListener(OnLoginClickListener onLoginClickListener) {
        this.onLoginClickListener = onLoginClickListener;
        return this;
    }

    public BottomLoginDialog setOnDailogDismissListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
        return this;
    }

    private void init() {
        // The field is read when the button is clicked, not here, so the text current at that
        // moment is sent.
        EditText code = findViewById(R.id.edit_account);

        TextView adminLogin = findViewById(R.id.txt_admin_login);
        adminLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built before the callback runs, so the same join point describes the click
                // whatever the listener does.
                JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
                try {
                    if (onLoginClickListener != null) {
                        onLoginClickListener.login(code.getText().toString().trim());
                    }
                } finally {
                    // In finally, so the click is still reported if login throws or no listener is
                    // set.
                    ViewClickAOP.aspectOf().onViewClick(point);
                }
            }
        });
    }

    /**
     * login receives the trimmed text, which may be empty; checking it is left to the implementer.
     */
    public interface OnLoginClickListener {
        void login(String password);
    }
}
