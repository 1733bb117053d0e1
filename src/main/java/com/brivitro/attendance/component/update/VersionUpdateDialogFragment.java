/*
 * A non-cancelable dialog with three panels: update prompt, download progress and install. Its
 * title, content and click listeners are stored by setters before it is shown and bound to the
 * views in onCreateDialog. Callers then switch panels with showDownloadPanel and showInstallPanel
 * and report progress with update. Those methods touch views found in onCreateDialog, so they only
 * work after the dialog has been created. mDismissed records whether the last created dialog has
 * been dismissed.
 */
package com.brivitro.attendance.component.update;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brivitro.attendance.base.widget.KeyboaedUtils;

import java.util.Locale;

public class VersionUpdateDialogFragment extends DialogFragment {
    private String mTitle;
    private String mUpdateContent;
    private View mPanelUpdate;
    private View mPanelDownload;
    private View mPanelInstall;
    private TextView mTxtDownloadSize;
    private TextView mTxtProgress;
    private ProgressBar mProgressBar;
    private Button mBtnCancelUpdate;
    private Button mBtnCancelDownload;
    private Button mBtnUpdate;
    private Button mBtnInstall;
    private Button mBtnCancelInstall;
    //取消下载
    private View.OnClickListener mCancelDownloadClickListener;
    //放弃安装
    private View.OnClickListener mCancelInstallClickListener;
    //取消更新
    private View.OnClickListener mCancelUpdateClickListener;
    //开始更新
    private View.OnClickListener mUpdateClickListener;
    //点击安装
    private View.OnClickListener mInstallClickListener;
    /**
     * Called at the end of onCreateDialog, once the buttons exist, so it can change their
     * visibility.
     */
    private OnShowListener mOnShowListener;
    private OnDismissListener mOnDismissListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        KeyboaedUtils.hideKeyboard(getActivity());
        Dialog dialog = new Dialog(getContext(), R.style.QuickDialog);
        dialog.setContentView(R.layout.dialog_version_update);
        TextView txtTitle = dialog.findViewById(R.id.title);
        TextView txtContent = dialog.findViewById(R.id.content);
        mPanelUpdate = dialog.findViewById(R.id.panel_update);
        mPanelDownload = dialog.findViewById(R.id.panel_download);
        mPanelInstall = dialog.findViewById(R.id.panel_install);
        mTxtDownloadSize = dialog.findViewById(R.id.download_size);
        mTxtProgress = dialog.findViewById(R.id.progress);
        mProgressBar = dialog.findViewById(R.id.progressBar);
        mBtnUpdate = dialog.findViewById(R.id.btn_update);
        mBtnCancelUpdate = dialog.findViewById(R.id.btn_cancel_update);
        mBtnInstall = dialog.findViewById(R.id.btn_install);
        mBtnCancelDownload = dialog.findViewById(R.id.btn_cancel_download);
        // Each listener is read once here, so setting one after the dialog is created does not
        // reach its button.
        mBtnCancelDownload.setOnClickListener(mCancelDownloadClickListener);
        mBtnCancelInstall = dialog.findViewById(R.id.btn_cancel_install);
        mBtnCancelInstall.setOnClickListener(mCancelInstallClickListener);
        // Every dialog starts on the update panel, with downloading and installing hidden.
        mPanelUpdate.setVisibility(View.VISIBLE);
        mPanelDownload.setVisibility(View.GONE);
        mPanelInstall.setVisibility(View.GONE);
        mBtnCancelDownload.setVisibility(View.GONE);
        txtTitle.setText(mTitle);
        txtContent.setText(mUpdateContent);
        mBtnCancelUpdate.setOnClickListener(mCancelUpdateClickListener);
        mBtnUpdate.setOnClickListener(mUpdateClickListener);
        mBtnInstall.setOnClickListener(mInstallClickListener);
        //设置不可取消
        setCancelable(false);
        if (mOnShowListener != null) {
            mOnShowListener.onShow();
        }
        // Reset on each creation, so a recreated dialog does not report an earlier dismissal.
        mDismissed = false;
        return dialog;
    }

    /**
     * False by default, so pausing leaves the dialog open unless setDismissOnPause(true) was
     * called.
     */
    private boolean mIsDismissOnPause = false;
    private boolean mDismissed = false;

    @Override
    public void onPause() {
        super.onPause();
        if (mIsDismissOnPause) {
            dismissAllowingStateLoss();
        }
    }

    public boolean isDismissed() {
        return mDismissed;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Set after super.onDismiss, and before the dismiss listener runs, so the listener sees
        // isDismissed as true.
        mDismissed = true;
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public VersionUpdateDialogFragment setDismissOnPause(boolean dismissOnPause) {
        mIsDismissOnPause = dismissOnPause;
        return this;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setUpdateContent(String updateContent) {
        mUpdateContent = updateContent;
    }

    public void update(long totalDownLoadSize, long realSize, long progress) {
        // Progress is cast to int for the bar. For example, realSize 524288, total 1048576 and
        // progress 50 show "512kb/1024kb" and "50%". Integer division truncates, so 1500 bytes
        // shows as 1kb.
        mProgressBar.setProgress((int) progress);
        mTxtDownloadSize.setText(String.format(Locale.CHINESE, "%dkb/%dkb", realSize / 1024, totalDownLoadSize / 1024));
        mTxtProgress.setText(String.format(Locale.CHINESE, "%d%%", progress));
    }

    public void showDownloadPanel() {
        // The update panel is swapped for the download panel, and the cancel-download button
        // becomes visible; the install panel is left hidden.
        mPanelUpdate.setVisibility(View.GONE);
        mPanelDownload.setVisibility(View.VISIBLE);
        mBtnCancelDownload.setVisibility(View.VISIBLE);
    }

    public void showInstallPanel() {
        // The download panel is not hidden, so the install panel appears alongside it and only the
        // cancel-download button goes away.
        mBtnCancelDownload.setVisibility(View.GONE);
        mPanelInstall.setVisibility(View.VISIBLE);
    }

    public void setCancelUpdateButtonEnable(boolean enable) {
        // Disabling hides the button with GONE rather than greying it out.
        mBtnCancelUpdate.setVisibility(enable ? View.VISIBLE : View.GONE);
    }
    public void setCancelInstallButtonEnable(boolean enable) {
        mBtnCancelInstall.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setOnUpdateClickListener(View.OnClickListener listener) {
        mUpdateClickListener = listener;
    }

    public void setOnCancelUpdateClickListener(View.OnClickListener listener) {
        mCancelUpdateClickListener = listener;
    }


    public void setOnInstallClickListener(View.OnClickListener listener) {
        mInstallClickListener = listener;
    }

    public void setOnCancelDownloadClickListener(View.OnClickListener listener) {
        mCancelDownloadClickListener = listener;
    }

    public void setOnCancelInstallClickListener(View.OnClickListener listener) {
        mCancelInstallClickListener = listener;
    }

    public void setOnShowListener(OnShowListener listener) {
        this.mOnShowListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    public interface OnShowListener {
        void onShow();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
