/*
 * Implements the update event hooks of InstallCore by fanning each event out to every registered
 * OnVersionUpdateListener. Every dispatch method posts a Runnable to the handler from getHandler,
 * so listeners run on that handler's thread rather than on the thread that raised the event, in
 * the order the events were posted. The listener list is read when each Runnable runs, not when it
 * is posted, so a listener added or removed in between is affected by events already queued.
 */
package com.brivitro.version.manager;

import android.content.Context;

import com.brivitro.version.manager.core.InstallCore;
import com.brivitro.version.manager.model.UpdateInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 版本升级操作核心，不耦合任何业务
 *
 */
public class VersionManagerCore extends InstallCore {
    /**
     * 升级事件监听. A copy-on-write list, so a listener may add or remove listeners while a
     * dispatch runs.
     */
    private List<OnVersionUpdateListener> mListeners = new CopyOnWriteArrayList<>();

    public VersionManagerCore(Context context, VersionManagerConfig config) {
        super(context, config);
    }


    /**
     * 添加事件监听
     *
     * @param listener
     */
    public void addOnVersionUpdateListener(OnVersionUpdateListener listener) {
        // Duplicates are not filtered, so a listener added twice is called twice per event; remove
        // takes out one occurrence.
        mListeners.add(listener);
    }

    /**
     * 移除事件监听
     *
     * @param listener
     */
    public void removeOnVersionUpdateListener(OnVersionUpdateListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void dispatchVersionUpdate(final UpdateInfo updateInfo) {
        // Logs the raising thread, which may differ from the thread the listeners are called on.
        print("当前线程 = " + Thread.currentThread().getName());
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Iterates over a snapshot of the list taken when the loop starts.
                for (OnVersionUpdateListener listener : mListeners) {
                    listener.onVersionUpdate(updateInfo);
                }
            }
        });
    }

    @Override
    public void dispatchVersionNotUpdate() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                for (OnVersionUpdateListener listener : mListeners) {
                    listener.onVersionNotUpdate();
                }
            }
        });
    }

    @Override
    public void dispatchVersionUpdateFail(final Exception e) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                for (OnVersionUpdateListener listener : mListeners) {
                    listener.onVersionUpdateFail(e);
                }
            }
        });

    }

    @Override
    public void dispatchDownloadProgress(final long totalFileSize, final long downloadSize, final long progress) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                for (OnVersionUpdateListener listener : mListeners) {
                    listener.onDownloadProgress(totalFileSize, downloadSize, progress);
                }
            }
        });

    }

    @Override
    public void dispatchDownloadFinish() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                for (OnVersionUpdateListener listener : mListeners) {
                    listener.onDownloadFinish();
                }
            }
        });

    }

    @Override
    public void dispatchDownloadFail(final Exception e) {
        // Failures go through the same handler as progress, so a failure is delivered after any
        // progress updates posted before it.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                for (OnVersionUpdateListener listener : mListeners) {
                    listener.onDownloadFail(e);
                }
            }
        });

    }

}
