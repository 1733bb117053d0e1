/*
 * Shows one app-wide progress dialog with a status line, reached through getInstance. Callers
 * chain setMax, setProgress and setCancelable, then call create to build and show it; values set
 * beforehand are kept in fields and applied when the view is inflated. Later setProgress and
 * setProgressTips calls post updates to the live bar and text. dismiss closes the dialog and
 * clears the view references, so the next create starts fresh.
 */
package com.brivitro.attendance.base.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivitro.attendance.base.R;

public class PrepareDialog {

    private static final String TAG = "PrepareDialog";
    private ProgressBar mProgressBar;
    private TextView mTxtMsg;
    private Dialog prepareDialog;
    private OnResultListener listener;
    private boolean cancelable;
    private int progress;
    private int maxProgress = 100;
    private float clickTiem = 0;

    /**
     * Created lazily on the first getInstance call and kept for the process, so fields such as
     * progress and maxProgress carry over from one dialog to the next.
     */
    private static PrepareDialog instance;

    public static PrepareDialog getInstance() {
        if (instance == null){
            synchronized (PrepareDialog.class){
                if (instance == null){
                    instance = new PrepareDialog();
                }
            }
        }
        return instance;
    }

    private void showPrepareDialog(Context context) {
        dismiss();
        // Any open dialog is already closed at this point. If less than 500 ms has passed since
        // the last dialog was built, nothing new is shown: for example, a dialog built at 1000 and
        // a call at 1300 give 300, so the method returns.
        float elapsed = SystemClock.elapsedRealtime() - clickTiem;
        if (elapsed < 500) {
            return;
        }
        clickTiem = SystemClock.elapsedRealtime();
        prepareDialog = new AlertDialog.Builder(context).create();
        prepareDialog.setCanceledOnTouchOutside(cancelable);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_perpare, null, false);
        mTxtMsg = view.findViewById(R.id.tv_perpare_status);
        mProgressBar = view.findViewById(R.id.progress);
        mProgressBar.setMax(maxProgress);
        mProgressBar.setProgress(progress);

        // Consumes only the search key; every other key, including back, goes on to the dialog's
        // default handling.
        prepareDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_SEARCH);
        prepareDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        prepareDialog.show();
        prepareDialog.setCancelable(true);
        // The content is set after show(), which replaces the AlertDialog's built-in layout with
        // the inflated view.
        prepareDialog.getWindow().setContentView(view);
    }

    public PrepareDialog setCancelable(boolean cancelable){
        this.cancelable = cancelable;
        if (prepareDialog != null){
            prepareDialog.setCanceledOnTouchOutside(cancelable);
        }
        return this;
    }

    public PrepareDialog setProgress(int progress){
        this.progress = progress;
        if (mProgressBar != null){
            // Posted so the bar is updated on its UI thread even when this is called from a worker
            // thread; the stored field still applies if the dialog is created again.
            mProgressBar.post(() -> {
                mProgressBar.setProgress(progress);
            });
        }
        return this;
    }

    public int getProgress(){
        if (mProgressBar != null){
            return mProgressBar.getProgress();
        }
        return 0;
    }

    public PrepareDialog setMax(int max){
        this.maxProgress = max;
        if (mProgressBar != null){
            mProgressBar.setMax(max);
        }
        return this;
    }

    public int getMax(){
        if (mProgressBar != null){
            return mProgressBar.getMax();
        }
        // With no dialog showing, this reports 100 rather than the stored maxProgress.
        return 100;
    }

    public void setProgressTips(String msg,int progress){
        this.progress = progress;
        setProgress(progress);
        if (mTxtMsg != null) {
            mTxtMsg.post(() -> {
                mTxtMsg.setText(msg);
            });
        }
    }

    /**
     * The bar and text references are dropped with the dialog, so its activity is not kept.
     */
    public void dismiss() {
        if (prepareDialog != null) {
            if (prepareDialog.isShowing()) {
                prepareDialog.dismiss();
            }
            prepareDialog = null;
            mProgressBar = null;
            mTxtMsg = null;
        }
    }

    public PrepareDialog setOnResultListener(OnResultListener listener){
        this.listener = listener;
        return this;
    }

    public PrepareDialog create(Context mContext){
        showPrepareDialog(mContext);
        return this;
    }

    public interface OnResultListener{
        void onResult(boolean exit);
    }
}
