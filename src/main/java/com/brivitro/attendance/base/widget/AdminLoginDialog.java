/*
 * Shows a bottom sheet where an administrator types a password into a split input, then passes it
 * to OnLoginClickListener when a button is pressed. The showLogin flag given at construction picks
 * the buttons. With it set, a single button calls login(password). Without it, on-work and
 * off-work buttons call login(password, true) or login(password, false). The input listener keeps
 * canLogin and password in step, so a press does nothing until the input has been completed.
 */
package com.brivitro.attendance.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.king.view.splitedittext.SplitEditText;
import com.brivitro.attendance.base.R;

/**
 * 管理员登录弹框
 */
public class AdminLoginDialog extends Dialog {
    private OnLoginClickListener onLoginClickListener;
    /**
     * Set true only when the split input reports completion, and cleared on any later change, so
     * editing after completion blocks login until the input is complete again.
     */
    private boolean canLogin = false;
    private boolean showLogin = false;
    private String aloneLoginText = "";
    /**
     * Holds the text from the last completion and is not cleared on later edits; canLogin guards
     * every read of it.
     */
    private String password = "";

    public AdminLoginDialog(Context context, boolean showLogin) {
        this(context, showLogin, "");
    }

    public AdminLoginDialog(Context context, boolean showLogin, String text) {
        //1以style方式引入
        super(context, R.style.BottomDialog);
        //2设置布局
        setContentView(R.layout.admin_login_dialog);
        // Both fields must be set before init below, which reads them to choose which buttons to
        // show.
        this.showLogin = showLogin;
        this.aloneLoginText = text;
        //3设置位置
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        //4设置动画
        getWindow().setWindowAnimations(R.style.bottom_anim_style);
        //5设置大小
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //6初始化
        init();
    }

    /**
     * Returns this so it can be chained after construction; with no listener set, every button
     * press is ignored.
     */
    public AdminLoginDialog setOnLoginClickListener(OnLoginClickListener onLoginClickListener) {
        this.onLoginClickListener = onLoginClickListener;
        return this;
    }

    public AdminLoginDialog setOnDailogDismissListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
        return this;
    }

    private void init() {
        SplitEditText editText = findViewById(R.id.split_edit_text);
        TextView txtTip = findViewById(R.id.txt_tip);

        editText.setOnTextInputListener(new SplitEditText.OnTextInputListener() {
            @Override
            public void onTextInputChanged(String text, int length) {
                // Any change, even deleting one character, disables login until the input reports
                // completion again.
                canLogin = false;
            }

            @Override
            public void onTextInputCompleted(String text) {
                canLogin = true;
                password = text;
            }
        });

        // 上班登录
        TextView txtOnWork = findViewById(R.id.txt_on_work);
        // 下班登录
        TextView txtOffWork = findViewById(R.id.txt_off_work);
        // 独立按钮登录
        TextView txtAloneLogin = findViewById(R.id.txt_alone_login);

        if (showLogin) {
            // 以独立按钮展示登录
            txtOnWork.setVisibility(View.GONE);
            txtOffWork.setVisibility(View.GONE);
            txtAloneLogin.setVisibility(View.VISIBLE);
            // A null or empty text keeps the label the layout already gives the button.
            if (!TextUtils.isEmpty(aloneLoginText)) {
                txtAloneLogin.setText(aloneLoginText);
            }
        } else {
            // 以上下班两个登录按钮展示
            txtOnWork.setVisibility(View.VISIBLE);
            txtOffWork.setVisibility(View.VISIBLE);
            txtAloneLogin.setVisibility(View.GONE);
        }

        // 上班登录
        txtOnWork.setOnClickListener(v -> {
            // A press before the input is complete does nothing and gives the user no feedback.
            if (canLogin) {
                if (onLoginClickListener != null) {
                    onLoginClickListener.login(password, true);
                }
            }
        });

        // 下班登录
        txtOffWork.setOnClickListener(v -> {
            if (canLogin) {
                if (onLoginClickListener != null) {
                    onLoginClickListener.login(password, false);
                }
            }
        });

        // 独立按钮登录
        txtAloneLogin.setOnClickListener(v -> {
            if (canLogin) {
                if (onLoginClickListener != null) {
                    onLoginClickListener.login(password);
                }
            }
        });
    }

    /**
     * Both methods must be implemented: single-button mode calls only the one-argument form, and
     * two-button mode calls only the two-argument form.
     */
    public interface OnLoginClickListener {
        /**
         * 有若干种登录
         *
         * @param password              密码
         * @param isOnWorkLoginOrLogOut true 上班登录 false 下班登出
         */
        void login(String password, boolean isOnWorkLoginOrLogOut);

        /**
         * 有若干种登录
         *
         * @param password 密码
         */
        void login(String password);
    }
}
