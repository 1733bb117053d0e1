/*
 * Wraps VersionManager behind a lazily created singleton that owns one SimpleVersionUpdate. That
 * listener is registered with VersionManager on each onResume and removed on onPause, so update
 * results drive the dialog only for the screen currently resumed. checkUpdate first sets the
 * dialog flag and callback on the listener, then asks VersionManager to check.
 */
package com.brivitro.attendance.component.update;

import android.content.Context;
import android.util.Log;

import com.brivitro.attendance.base.core.BaseActivity;
import com.brivitro.attendance.base.core.BaseFragment;
import com.brivitro.version.manager.OnVersionUpdateListener;
import com.brivitro.version.manager.VersionManager;
import com.brivitro.version.manager.VersionManagerConfig;

public class VersionUpdate {

    private static final String TAG = "VersionUpdate";

    private static VersionUpdate mInstance;

    private SimpleVersionUpdate mCallback = new SimpleVersionUpdate();

    private VersionUpdate() {
    }

    public static VersionUpdate getInstance() {
        // Every call takes the class lock, so concurrent first calls create only one instance.
        synchronized (VersionUpdate.class) {
            if (mInstance == null) {
                mInstance = new VersionUpdate();
            }
        }
        return mInstance;
    }


    public void init(Context context, VersionManagerConfig config) {
        VersionManager.getInstance().init(context, config);
    }

    public void addCallback(OnVersionUpdateListener listener) {
        VersionManager.getInstance().addOnVersionUpdateListener(listener);
    }

    public void removeCallback(OnVersionUpdateListener listener) {
        VersionManager.getInstance().removeOnVersionUpdateListener(listener);
    }

    public void onResume(BaseActivity activity,boolean hasSilentInstall) {
        mCallback.setActivity(activity);
        // Only this variant sets the silent flag. The fragment variant leaves it at whatever value
        // was last set, and it leaves mActivity as it was.
        mCallback.setHasSilentInstall(hasSilentInstall);
        addCallback(mCallback);
    }

    public void onResume(BaseFragment fragment) {
        mCallback.setFragment(fragment);
        addCallback(mCallback);
    }

    public void onPause() {
        // The hosts are cleared before the listener is removed.
        mCallback.clear();
        removeCallback(mCallback);
    }

    public void checkUpdate(boolean forceShowUpdateDialog) {
        // Passing a null callback replaces any earlier one, so that callback stops receiving
        // events.
        checkUpdate(null, forceShowUpdateDialog);
    }

    public void checkUpdate() {
        checkUpdate(null, false);
    }
    public void cancelDownload(){
        VersionManager.getInstance().cancelDownload();
    }
    /**
     * 检查是否有更新，结果通过已注册的回调通知
     */
    public void checkUpdate(VersionUpdateCallback callback, boolean forceShowUpdateDialog) {
        Log.e(TAG, "Thread name = " + Thread.currentThread().getName());
        // Both values are set before checkVersion, so they are in place when the listener's events
        // arrive.
        mCallback.setForceShowUpdateDialog(forceShowUpdateDialog);
        mCallback.setVersionUpdateCallback(callback);
        VersionManager.getInstance().checkVersion();
    }

    /**
     * 获取下载路径
     */
    public String getDownLoadPath(){
        return VersionManager.getInstance().getDownloadPath();
    }

}
