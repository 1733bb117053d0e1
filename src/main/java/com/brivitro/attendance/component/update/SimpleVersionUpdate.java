/*
 * Receives VersionManager events, forwards them to an optional VersionUpdateCallback, and drives
 * one VersionUpdateDialogFragment from the update prompt through download progress to install. The
 * dialog is hosted by mFragment when set, otherwise by mActivity. With silent install on, no
 * dialog is shown and the finished file's path goes to DevicesManager instead. onVersionUpdate
 * stores the UpdateInfo that the dialog code and onDownloadFinish later read. mCancelUpdate stays
 * set across checks and suppresses later dialogs unless a check forces them.
 */
package com.brivitro.attendance.component.update;

import android.util.Log;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.brivitro.attendance.base.core.BaseActivity;
import com.brivitro.attendance.base.core.BaseFragment;
import com.brivitro.attendance.component.devices.DevicesManager;
import com.brivitro.version.manager.OnVersionUpdateListener;
import com.brivitro.version.manager.VersionManager;
import com.brivitro.version.manager.model.UpdateInfo;

/**
 * 示例，通用封装，如果有不同需求可以实现App自己实现VersionUpdateCallback;
 */
public class SimpleVersionUpdate implements OnVersionUpdateListener {
    private static final String TAG = "SimpleVersionUpdate";
    /**
     * When both hosts are set, toasts and the dialog use this fragment, not mActivity.
     */
    private BaseFragment mFragment;
    private BaseActivity mActivity;
    private VersionUpdateCallback mVersionUpdateCallback;
    // 强制显示弹窗
    private boolean mForceShowUpdateDialog = true;
    /**
     * Set by onVersionUpdate; showVersionUpdateDialog, the dialog's show listener and
     * onDownloadFinish read its force flag from it.
     */
    private UpdateInfo mUpdateInfo;
    //取消更新
    private boolean mCancelUpdate = false;
    /**
     * Null until a dialog is first built, so progress and finish events are dropped until then,
     * which includes every event in silent-install mode.
     */
    private VersionUpdateDialogFragment mDialogFragment;

    public void setActivity(BaseActivity activity) {
        mActivity = activity;
    }

    public void setHasSilentInstall(boolean hasSilentInstall){
        this.hasSilentInstall = hasSilentInstall;
    }

    public void setFragment(BaseFragment fragment) {
        mFragment = fragment;
    }

    public void setVersionUpdateCallback(VersionUpdateCallback callback) {
        mVersionUpdateCallback = callback;
    }

    public void setForceShowUpdateDialog(boolean forceShowUpdateDialog) {
        mForceShowUpdateDialog = forceShowUpdateDialog;
    }

    private static final int SHOW_VERSION_UPDATE_DIALOG = 6000;
    private static final int UPDATE_DOWNLOAD_PROGRESS = 6001;

    //静默安装时不显示弹窗，下载完成后交给DevicesManager安装
    private boolean hasSilentInstall = false;

    @Override
    public void onVersionUpdate(UpdateInfo info) {
        System.out.println("发现新版本");
        // The callback hears update(true) before the silent check, so it is told about a new
        // version even when no dialog follows. For a version name of 2.1, the title becomes "发现新版本
        // 2.1".
        mUpdateInfo = info;
        String title = "发现新版本 " + info.getVersionName();
        if (mVersionUpdateCallback != null) {
            mVersionUpdateCallback.update(true);
        }
        // In silent mode no dialog is shown, and onDownloadFinish hands the file to DevicesManager
        // instead.
        if(hasSilentInstall){
            return;
        }
        showVersionUpdateDialog(title, info.getContent(), info.isForceUpdate());
    }

    @Override
    public void onVersionNotUpdate() {
        System.out.println("当前是最新版本");
        if (mVersionUpdateCallback != null) {
            mVersionUpdateCallback.update(false);
        }
    }

    @Override
    public void onVersionUpdateFail(Exception e) {
        System.out.println("检查更新错误=" + e.getMessage());
        if (mVersionUpdateCallback != null) {
            mVersionUpdateCallback.updateFail("检查更新错误=" + e.getMessage());
        }
    }

    @Override
    public void onDownloadProgress(long totalDownLoadSize, long realSize, long progress) {
        System.out.println("下载进度：" + progress + "  真实大小=" + totalDownLoadSize + "  已下载=" + realSize);
        // Without a dialog, progress is only printed.
        if (mDialogFragment == null) {
            return;
        }
        mDialogFragment.update(totalDownLoadSize, realSize, progress);
    }

    @Override
    public void onDownloadFinish() {
        // The path is read from VersionManager when the download finishes and is not stored here.
        String downloadPath = VersionManager.getInstance().getDownloadPath();
        System.out.println("下载完成 " + downloadPath);
        if (hasSilentInstall) {
            DevicesManager.getInstance(mActivity).setInstallPath(downloadPath);
            return;
        }
        if (mDialogFragment == null) {
            return;
        }
        mDialogFragment.showInstallPanel();
        // On a forced update, the cancel-install button is hidden, so installing is the only
        // choice left.
        if (mUpdateInfo.isForceUpdate()) {
            mDialogFragment.setCancelInstallButtonEnable(false);
        }
    }

    @Override
    public void onDownloadFail(Exception e) {
        System.out.println("下载错误:" + e.getMessage());
        // A failed download closes the dialog but leaves mCancelUpdate as it was, so the next
        // check can show the dialog again.
        dismissVersionUpdateDialog();
        showToast("下载错误");
    }

    private void showToast(String msg) {
        // If neither host is set, for example after clear, the message is dropped.
        if (mFragment != null) {
            mFragment.showToast(msg);
        } else if (mActivity != null) {
            mActivity.showToast(msg);
        }
    }

    private void showVersionUpdateDialog(String title, String content, boolean forceUpdate) {
        FragmentManager fm = null;
        if (mFragment != null) {
            fm = mFragment.getChildFragmentManager();
        } else if (mActivity != null) {
            fm = mActivity.getSupportFragmentManager();
        }
        if (fm != null) {
            // If a dialog with this tag is already attached, nothing new is built, so repeated
            // checks do not stack a second dialog.
            DialogFragment dialog = (DialogFragment) fm.findFragmentByTag("version_update_dialog");
            if (dialog != null) {
                return;
            }
        }
        Log.d(TAG, "强制更新:" + mUpdateInfo.isForceUpdate() + " 强制显示弹窗：" + mForceShowUpdateDialog + " 取消更新：" + mCancelUpdate);
        // Once the user cancelled an update, only a check that forces the dialog shows it again.
        if (mCancelUpdate && !mForceShowUpdateDialog) {
            return;
        }
        // The text and every listener are stored before showing, because onCreateDialog binds them
        // to the views.
        mDialogFragment = new VersionUpdateDialogFragment();
        mDialogFragment.setTitle(title);
        mDialogFragment.setUpdateContent(content);
        // Setting mCancelUpdate here hides the dialog on later checks until one passes
        // forceShowUpdateDialog as true.
        mDialogFragment.setOnCancelUpdateClickListener(v -> {
            Log.d(TAG, "取消更新");
            mCancelUpdate = true;
            dismissVersionUpdateDialog();
            if (mVersionUpdateCallback != null) {
                mVersionUpdateCallback.cancelUpdate();
            }
        });
        // Switching panels before starting the download means the progress from onDownloadProgress
        // lands on the visible download panel.
        mDialogFragment.setOnUpdateClickListener(v -> {
            mDialogFragment.showDownloadPanel();
            VersionManager.getInstance().download();
        });
        mDialogFragment.setOnInstallClickListener(v -> {
            dismissVersionUpdateDialog();
            if (mVersionUpdateCallback != null) {
                mVersionUpdateCallback.install();
            }
            VersionManager.getInstance().install();
        });
        // Declining to install also sets mCancelUpdate, with the same effect on later checks as
        // cancelling the update.
        mDialogFragment.setOnCancelInstallClickListener(v -> {
            mCancelUpdate = true;
            dismissVersionUpdateDialog();
            if (mVersionUpdateCallback != null) {
                mVersionUpdateCallback.cancelInstall();
            }
        });
        // Cancelling the download does not set mCancelUpdate, so the next check shows the dialog
        // again.
        mDialogFragment.setOnCancelDownloadClickListener(v -> {
            VersionManager.getInstance().cancelDownload();
            dismissVersionUpdateDialog();
            if (mVersionUpdateCallback != null) {
                mVersionUpdateCallback.cancelDownload();
            }
        });
        // The dialog runs this inside onCreateDialog after its buttons are found, so on a forced
        // update the cancel button is hidden before the dialog appears.
        mDialogFragment.setOnShowListener(() -> {
            if (mUpdateInfo.isForceUpdate()) {
                mDialogFragment.setCancelUpdateButtonEnable(false);
            }
        });
        if (mFragment != null) {
            // This uses the same tag as the lookup above and as dismissVersionUpdateDialog, so the
            // three refer to the same dialog.
            mFragment.showDialogAllowingStateLoss(mDialogFragment, "version_update_dialog");
        } else if (mActivity != null) {
            mActivity.showDialog(mDialogFragment, "version_update_dialog");
        }

    }

    private void dismissVersionUpdateDialog() {
        if (mFragment != null) {
            mFragment.dismissDialog("version_update_dialog");
        } else if (mActivity != null) {
            mActivity.dismissDialog("version_update_dialog");
        }
    }

    /**
     * Only the host references are released. The callback, the flags, mUpdateInfo and
     * mDialogFragment are kept, so toasts and dialogs go nowhere until a host setter runs again.
     */
    public void clear() {
        mFragment = null;
        mActivity = null;
    }
}
