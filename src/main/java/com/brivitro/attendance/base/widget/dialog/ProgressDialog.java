/*
 * Shows a modal progress indicator with a message in a full-screen window that has a transparent
 * background. A message set before the dialog is created is kept in mMessage and applied in
 * onCreate, once the views exist. The static show overloads build, configure and show the dialog
 * in one call. mHasStarted is true between onStart and onStop.
 */
package com.brivitro.attendance.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivitro.attendance.base.R;

public class ProgressDialog extends Dialog {

    private ProgressBar mProgress;
    private TextView mProgressMessage;

    /**
     * Holds a message set before onCreate has inflated the views, so it can be applied later.
     */
    private CharSequence mMessage;
    /**
     * True after onStart and false again after onStop.
     */
    private boolean mHasStarted;

    public ProgressDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public static ProgressDialog show(Context context, CharSequence title, CharSequence message) {
        return show(context, title, message, false);
    }

    public static ProgressDialog show(Context context, CharSequence title, CharSequence message, boolean indeterminate) {
        return show(context, title, message, indeterminate, false, null);
    }

    public static ProgressDialog show(Context context, CharSequence title, CharSequence message, boolean indeterminate,
                                      boolean cancelable) {
        return show(context, title, message, indeterminate, cancelable, null);
    }

    /**
     * The other show overloads end here, with defaults of not cancelable and no cancel listener.
     */
    public static ProgressDialog show(Context context, CharSequence title, CharSequence message, boolean indeterminate,
                                      boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.alert_dialog_progress, null);
        mProgress = view.findViewById(R.id.progress);
        mProgressMessage = view.findViewById(R.id.message);
        setContentView(view);

        // Applies a message set before creation; by now mProgress is non-null, so setMessage
        // writes straight to the view.
        if (mMessage != null) {
            setMessage(mMessage);
        }
        super.onCreate(savedInstanceState);

        // Clears the window background and decor padding and stretches the window to full screen,
        // so the inflated layout alone decides what the user sees.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onStart() {
        super.onStart();
        mHasStarted = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHasStarted = false;
    }

    /**
     * Sets the current message displayed to the user.
     *
     * @param msg The message to be displayed.
     */
    public void setMessage(CharSequence msg) {
        // mProgress is only set in onCreate, so before creation the message is stored instead of
        // written to a view.
        if (mProgress != null) {
            mProgressMessage.setText(msg);
        } else {
            mMessage = msg;
        }
    }

}
