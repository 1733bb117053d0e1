/*
 * Shows a non-cancelable privacy dialog built from values held on one shared builder: message,
 * sure, cancle and setOnTipItemClickListener store them, and create(activity) builds a fresh
 * Dialog from them and shows it. The confirm and cancel buttons dismiss the dialog before calling
 * the listener, while the two link views only call it. Because the builder is shared, a value from
 * an earlier dialog stays until a caller overwrites it.
 */
package com.brivitro.attendance.component.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivitro.attendance.R;

/**
 * 隐私协议弹窗: the message, the two agreement links, a confirm button and an optional cancel
 * button. Only the buttons close it.
 */
public class PrivateDialog {
    private static final PrivateDialog INSTANCE = new PrivateDialog();

    private String mMessage;
    private String mSure;
    private String mCancel;
    private OnTipItemClickListener mListener;

    public interface OnTipItemClickListener {
        void sureClick();

        void cancelClick();

        void termsClick();

        void userClick();
    }

    public static PrivateDialog getInstace() {
        return INSTANCE;
    }

    public PrivateDialog message(String message) {
        mMessage = message;
        return this;
    }

    public PrivateDialog sure(String sure) {
        mSure = sure;
        return this;
    }

    /**
     * An empty label hides the cancel button.
     */
    public PrivateDialog cancle(String cancel) {
        mCancel = cancel;
        return this;
    }

    public PrivateDialog setOnTipItemClickListener(OnTipItemClickListener listener) {
        mListener = listener;
        return this;
    }

    public void create(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.ClockDialog);
        dialog.setContentView(R.layout.dialog_private);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Clears the window background so only the layout's own background shows around the
        // content.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Captured now, so setting another listener later does not change the callbacks of a
        // dialog already shown.
        OnTipItemClickListener listener = mListener;
        ((TextView) dialog.findViewById(R.id.private_message)).setText(mMessage);
        TextView sure = dialog.findViewById(R.id.private_sure);
        sure.setText(mSure);
        sure.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.sureClick();
            }
        });
        TextView cancel = dialog.findViewById(R.id.private_cancel);
        // A null label counts as empty here too.
        cancel.setVisibility(TextUtils.isEmpty(mCancel) ? View.GONE : View.VISIBLE);
        cancel.setText(mCancel);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.cancelClick();
            }
        });
        // Link clicks leave the dialog open.
        dialog.findViewById(R.id.private_terms).setOnClickListener(v -> {
            if (listener != null) {
                listener.termsClick();
            }
        });
        dialog.findViewById(R.id.private_user).setOnClickListener(v -> {
            if (listener != null) {
                listener.userClick();
            }
        });
        dialog.show();
    }
}
