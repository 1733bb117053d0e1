/*
 * Uploads locally stored attendance records that have not been sent yet, on a timer driven by
 * minute changes. A callback registered with the time event manager counts minute changes and,
 * once enough have passed, starts a job on the thread pool. The job reads the pending rows from
 * the DAO, converts them with UploadTransfer, and sends them in chunks. It then marks the rows the
 * server accepted as uploaded, stamped with the current time. init must run before open, because
 * the callback and the job use the filter and DAO that init assigns, and stop unregisters the
 * callback.
 */
package com.brivitro.attendance.component.event.upload;

import android.content.Context;
import android.util.Log;

import com.brivitro.attendance.component.db.AbstractDatabase;
import com.brivitro.attendance.component.db.dao.AttendanceDao;
import com.brivitro.attendance.component.db.entity.Attendance;
import com.brivitro.attendance.component.enums.UploadState;
import com.brivitro.attendance.component.event.time.OnTimeCallback;
import com.brivitro.attendance.component.event.time.TimeChangeFilter;
import com.brivitro.attendance.component.event.time.TimeEventManager;
import com.brivitro.attendance.component.http.request.attendance.AttendanceRequestImpl;
import com.brivitro.attendance.component.http.response.SimpleJsonResponse;
import com.brivitro.attendance.component.http.rqto.AttendanceRQTO;
import com.brivitro.attendance.component.utils.DateUtils;
import com.brivitro.attendance.component.utils.ListUtils;
import com.brivitro.attendance.component.utils.ThreadPoolManager;
import com.brivitro.attendance.component.utils.TimeManager;
import com.brivitro.attendance.component.utils.XLog;

import java.util.ArrayList;
import java.util.List;

public class AutoUploadManager {

    private static final String TAG = "AutoUploadManager";

    /**
     * The single shared instance, created lazily inside getInstance under the class lock.
     */
    private static AutoUploadManager mInstance;

    /**
     * Minute changes counted since the last upload started; it is reset to 0 each time an upload
     * is triggered.
     */
    private int mLastUploadMinuteCount = 0;

    private TimeChangeFilter mTimeChangeFilter;

    /**
     * 自动上传间隔（分钟）
     */
    private final int UPLOAD_INTERVAL = 5;

    private AttendanceDao mDao;

    /**
     * The class lock covers only the null check and creation, so concurrent first calls still get
     * one shared instance.
     */
    public static AutoUploadManager getInstance() {
        synchronized (AutoUploadManager.class) {
            if (mInstance == null) {
                mInstance = new AutoUploadManager();
            }
        }
        return mInstance;
    }

    /**
     * Must be called before open: onTimeTick dereferences mTimeChangeFilter and autoUpload
     * dereferences mDao, and both are null until this runs.
     */
    public void init(Context context) {
        Log.d(TAG, "初始化自动上传");
        mTimeChangeFilter = TimeEventManager.getInstance().getTimeChangeFilter();
        mDao = AbstractDatabase.of(context).attendanceDao();
    }

    /**
     * The first minute change seen after registration is consumed without counting. With
     * UPLOAD_INTERVAL at 5, the first upload therefore comes on the sixth minute change.
     */
    private boolean isFirstTime = true;

    private OnTimeCallback mOnTimeCallback = new OnTimeCallback() {
        @Override
        public void onTimeTick() {
            XLog.d(TAG, "时间变化：%s", DateUtils.getSpecYmdHms(TimeManager.getInstance().getTime()));

            // Ticks that the filter does not report as a minute change are ignored entirely.
            if (mTimeChangeFilter.hasMinuteChange()) {
                if (isFirstTime) {
                    isFirstTime = false;
                } else {
                    mLastUploadMinuteCount++;

                    // Trace: counts 1 to 4 do nothing; at 5 the counter returns to 0 and an upload
                    // starts, so uploads repeat every five counted minutes.
                    if (mLastUploadMinuteCount >= UPLOAD_INTERVAL) {
                        mLastUploadMinuteCount = 0;
                        Log.d(TAG, "开始自动上传");
                        autoUpload();
                    }
                }
            }
        }
    };

    public void open() {
        Log.d(TAG, "开启自动上传");
        TimeEventManager.getInstance().registerCallback(mOnTimeCallback);
    }

    public void close() {
    }

    public void stop() {
        Log.d(TAG, "关闭自动上传");
        TimeEventManager.getInstance().unregisterCallback(mOnTimeCallback);
    }

    private void autoUpload() {
        // The database query and the HTTP request run on a pool thread rather than on the thread
        // that delivers time ticks.
        ThreadPoolManager.getInstance().execute(() -> {
            // 查询所有未上传的数据
            List<Attendance> allUnUpload = mDao.getAllUnUpload();
            if (allUnUpload == null || allUnUpload.isEmpty()) {
                return;
            }

            // Each chunk of at most 50 records becomes one request and is settled on its own, so
            // one failed request does not block the other chunks.
            List<List<Attendance>> chunkList = ListUtils.splitListByCount(allUnUpload, 50);
            for (List<Attendance> list : chunkList) {
                List<AttendanceRQTO> complexRealDataList = new ArrayList<>();

                for (Attendance attendance : list) {
                    complexRealDataList.add(new UploadTransfer().transfer(attendance));
                }

                SimpleJsonResponse<List<String>> response = AttendanceRequestImpl.getInstance().uploadAttendance(complexRealDataList);
                // The response fields are read only after execute() has run.
                response.execute();
                // The response data lists the IDs that failed. If the call failed or the data is
                // null, no row is changed.
                if (response.isSucc() && response.getData() != null) {
                    if (!response.getData().isEmpty()) {
                        // 先判断失败的数量，如果比传入的少
                        if (response.getData().size() < list.size()) {
                            // 上传失败的数据ID
                            List<String> failIndex = response.getData();

                            // 则通过 list 遍历此次上传成功的数据
                            List<Attendance> uploadSuccess = queryUploadSuccess(failIndex, list);

                            // 更新到数据库
                            mDao.updateAll(uploadSuccess);
                        }
                    } else {
                        // 为空表示全部都成功了
                        mDao.updateAll(queryUploadSuccess(response.getData(), list));
                    }
                }
            }
        });
    }

    /**
     * 此次批量上传中成功的数据集合
     *
     * @param failIndex    上传失败的数据ID
     * @param realDataList 此次上传的数据集合
     * @return 此次上传中成功的数据集合
     */
    private List<Attendance> queryUploadSuccess(List<String> failIndex, List<Attendance> realDataList) {
        // Matches records against the failed IDs by the string form of the id, which is the form
        // UploadTransfer sends. Example: a chunk with ids 7, 8 and 9 and failIndex ["8"] returns
        // records 7 and 9, each marked UPLOADED with the current time. The passed-in entities are
        // changed in place.
        List<Attendance> uploadSuccess = new ArrayList<>();

        // id 不在失败列表中的数据认为上传成功
        for (Attendance attendance : realDataList) {
            if (!failIndex.contains(String.valueOf(attendance.id))) {
                // 设置上传标志为1 ， 并把上传时间记录
                attendance.uploadState = UploadState.UPLOADED.getType();
                attendance.uploadTime = TimeManager.getInstance().getTime();
                uploadSuccess.add(attendance);
            }
        }

        return uploadSuccess;
    }
}
