/*
 * Hands the download to Android's DownloadManager, writing to the target path plus ".tmp", and
 * polls its state once a second so it can forward progress, completion and failure to
 * DownloadCore. download starts the polling loop and enqueues the request. Each poll sends message
 * 1, which the handler answers by querying the row for mDownloadId. mDownloadFinish is the shared
 * stop flag. It is set at 100 percent, on failure or by cancel, and the loop stops re-posting once
 * it sees it.
 */
package com.brivitro.version.manager.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brivitro.version.manager.core.DownloadCore;

import java.io.File;

/**
 * 系统下载
 */
public class SystemDownload implements Download {

    private static final String TAG = "SystemDownload";

    private DownloadCore mBase;
    private DownloadManager mDownloadManager;
    private long mDownloadId;
    private int mDownloadProgress = 0;
    private boolean mDownloadFinish;
    private String mDownloadPath;

    /**
     * The Handler is bound to the Looper of the thread that builds this object, so polls and all
     * callbacks to DownloadCore run on that thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            // Message 1 is the only one handled; each one triggers a single query of the
            // download's current row.
            if (message.what == 1) {
                // 查询条件
                DownloadManager.Query query = new DownloadManager.Query();
                // 按下载id过滤
                query.setFilterById(mDownloadId);
                // 执行请求返回结果集
                Cursor cursor = mDownloadManager.query(query);
                // 如果存在结果 和 第一个存在
                if (cursor.moveToFirst()) {
                    // 获取下载状态
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                    // 获取描述
                    String desc = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_DESCRIPTION));
                    // 获取已下载大小
                    long downloadSoFar = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    // 获取文件总大小
                    long totalSize = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    // The percent is truncated toward zero. For example, 2,500,000 of 10,000,000
                    // bytes gives 25. With totalSize 0 the float division gives Infinity or NaN,
                    // which the int cast turns into Integer.MAX_VALUE or 0.
                    int progress = (int) ((float) downloadSoFar * 1.0 / (float) totalSize * 100);
                    // Progress is forwarded only when the percent changes, so polls that find no
                    // new bytes send nothing.
                    if (mDownloadProgress != progress) {
                        mDownloadProgress = progress;
                        Log.d(TAG, "下载进度:" + progress + "  desc = " + desc);
                        mBase.updateDownloadProgress(totalSize, downloadSoFar, progress);
                        // Completion is detected by the percent reaching 100 rather than by the
                        // status column. The flag is set first so that the polling loop ends.
                        if (progress == 100) {
                            mDownloadFinish = true;
                            // The file takes its final name only once it is whole.
                            new File(mDownloadPath + ".tmp").renameTo(new File(mDownloadPath));
                            mBase.downloadFinish();
                        }
                    }
                    // Failure is checked on every poll, whether or not the percent moved.
                    if (status == DownloadManager.STATUS_FAILED) {
                        // A failure ends the polling and frees the download state.
                        mDownloadFinish = true;
                        mBase.downloadFail(new Exception("下载失败 " + desc));
                    }
                }
                // 释放资源
                cursor.close();
            }
            return false;
        }
    });

    public SystemDownload(DownloadCore base) {
        mBase = base;
        // The system download service is fetched once from DownloadCore's context and reused for
        // enqueue, query and remove.
        mDownloadManager = (DownloadManager) base.mContext.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Override
    public void download(String url, int version, String downloadPath) {

        // 每秒轮询一次下载进度，直到下载完成
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Every run asks for a query, including the one that finds the flag already set,
                // so one last poll happens after the stop.
                mHandler.sendEmptyMessage(1);
                if (!mDownloadFinish) {
                    // The runnable re-posts itself 1000 ms later, which keeps the polling going
                    // until a final state or cancel.
                    mHandler.postDelayed(this, 1000);
                }
            }
        });

        // The path must be stored here, because the handler builds both the ".tmp" and the final
        // file names from it.
        mDownloadPath = downloadPath;
        Uri resource = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(resource);
        //设定下载完成的文件缓存位置
        request.setDestinationUri(Uri.fromFile(new File(downloadPath + ".tmp")));
        //下载中及下载完成后显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);
        request.setTitle(mBase.mConfig.getDownloadManagerTitle());
        // The returned id ties both the progress query and cancel to this one request.
        mDownloadId = mDownloadManager.enqueue(request);
    }

    @Override
    public void cancel() {
        // Setting the flag stops the polling loop before the request is removed from
        // DownloadManager.
        mDownloadFinish = true;
        mDownloadManager.remove(mDownloadId);
    }
}
