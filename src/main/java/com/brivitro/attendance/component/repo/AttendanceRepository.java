/*
 * Moves the attendance device's data between the remote attendance service, the local database
 * DAOs and the face-feature store. A user sync runs as a chain. getFeatureDatas sets the download
 * flag, and downloadAllUsers then pages through users on ThreadPoolManager, collecting them in
 * currentList. After that, updateFeature and updateFeatureByImage run on the single-thread
 * executor to store features, clear the flag and post a completion event. Clock-ins are saved
 * locally, then uploaded, and their upload state is written back; resubmission sends stored
 * records in batches of 50. Schedules are collected page by page and swapped into their table in
 * one step, and init must run before any DAO-backed method.
 */
package com.brivitro.attendance.component.repo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Base64;

import com.brivitro.attendance.base.core.BaseRepository;
import com.brivitro.attendance.base.widget.PrepareDialog;
import com.brivitro.attendance.component.db.DatabaseManager;
import com.brivitro.attendance.component.db.dao.AttendanceDao;
import com.brivitro.attendance.component.db.dao.ScheduleDao;
import com.brivitro.attendance.component.db.dao.UserInfoDao;
import com.brivitro.attendance.component.db.entity.Attendance;
import com.brivitro.attendance.component.db.entity.Schedule;
import com.brivitro.attendance.component.db.entity.UserInfo;
import com.brivitro.attendance.component.db.feature.FeaturesDBHelper;
import com.brivitro.attendance.component.enums.UploadState;
import com.brivitro.attendance.component.event.bus.InitCompletedEvent;
import com.brivitro.attendance.component.event.upload.UploadTransfer;
import com.brivitro.attendance.component.http.request.attendance.AttendanceRequestImpl;
import com.brivitro.attendance.component.http.response.SimpleJsonResponse;
import com.brivitro.attendance.component.http.rpto.DeviceInfoRPTO;
import com.brivitro.attendance.component.http.rpto.WaveStatusRPTO;
import com.brivitro.attendance.component.http.rpto.WaveTimeRPTO;
import com.brivitro.attendance.component.http.rqto.AttendanceRQTO;
import com.brivitro.attendance.component.http.rqto.FeatureDataRQTO;
import com.brivitro.attendance.component.http.rqto.ScheduleRQTO;
import com.brivitro.attendance.component.http.rqto.SupplierInfoRQTO;
import com.brivitro.attendance.component.mqtt.model.ReSubmitModel;
import com.brivitro.attendance.component.sensetime.core.BinocularSingle;
import com.brivitro.attendance.component.sensetime.core.SSIDFeatureExtractManager;
import com.brivitro.attendance.component.sensetime.util.ImageUtils;
import com.brivitro.attendance.component.sp.model.DeviceInfo;
import com.brivitro.attendance.component.sp.model.Token;
import com.brivitro.attendance.component.utils.AESUtil;
import com.brivitro.attendance.component.utils.ApplicationInfoUtils;
import com.brivitro.attendance.component.utils.DateUtils;
import com.brivitro.attendance.component.utils.ImageDisposeUtils;
import com.brivitro.attendance.component.utils.ListUtils;
import com.brivitro.attendance.component.utils.ThreadPoolManager;
import com.brivitro.attendance.component.utils.TimeManager;
import com.brivitro.attendance.component.utils.XLog;
import com.brivitro.tinyset.TinySet;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton repository; its DAO and feature-manager fields stay null until init is called.
 */
public class AttendanceRepository extends BaseRepository {

    private AttendanceRepository() {
    }

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static AttendanceRepository mInstance;
    private SSIDFeatureExtractManager featureExtractManager;
    private AttendanceDao mAttendanceDao;
    private UserInfoDao mUserInfoDao;
    private ScheduleDao mScheduleDao;
    AttendanceRequestImpl mAttendanceRequest = AttendanceRequestImpl.getInstance();
    /**
     * Set by getFeatureDatas and cleared only at the end of updateFeatureByImage, so a second
     * getFeatureDatas call during a sync returns at once; getFeatureData and downloadAllUsers do
     * not check it.
     */
    public boolean onDownLoading = false;
    /**
     * AES key shared by the password decryption in getDeviceInfoBySN and the code encryption in
     * waveLogin.
     */
    private String encrypKey = "YOUR_16_BYTE_KEY";// 网络传输加密密钥

    /**
     * Runs one task at a time in submission order, so the updateFeatureByImage task queued by
     * updateFeature starts only after the feature transaction has ended, and searchFeature's
     * extraction tasks wait behind both.
     */
    private ExecutorService mThreadPool = Executors.newSingleThreadExecutor();

    /**
     * Users gathered across every page of one download; updateFeature reads it and then clears it
     * in its finally block.
     */
    private List<UserInfo> currentList = new ArrayList<>();

    /**
     * Takes the class lock on every call, not only on first creation.
     */
    public static AttendanceRepository getInstance() {
        synchronized (AttendanceRepository.class) {
            if (mInstance == null) {
                mInstance = new AttendanceRepository();
            }
        }
        return mInstance;
    }

    /**
     * Incremental download start time; downloadAllUsers uses its own parameter of the same name,
     * not this field.
     */
    private Long startTime;


    @Override
    public void init() {
        // Binds the feature manager and the three DAOs from the shared database; the other methods
        // dereference these fields without null checks.
        featureExtractManager = SSIDFeatureExtractManager.getInstance();
        mUserInfoDao = DatabaseManager.getInstance().mDatabase.userInfoDao();
        mAttendanceDao = DatabaseManager.getInstance().mDatabase.attendanceDao();
        mScheduleDao = DatabaseManager.getInstance().mDatabase.scheduleDao();
    }

    /**
     * Blocks the caller for the request because execute is called directly. On success it copies
     * center, area and server time into the stored DeviceInfo, the center code into Token, and
     * moves TimeManager's clock to the server time.
     */
    public void getDeviceInfoBySN() {

        SimpleJsonResponse<DeviceInfoRPTO> response = mAttendanceRequest.queryDeviceInfoById();
        response.execute();

        if (response.isSucc() && response.getData() != null) {

            DeviceInfoRPTO deviceInfoRPTO = response.getData();
            if (deviceInfoRPTO != null) {
                try {
                    DeviceInfo deviceInfo = TinySet.get(DeviceInfo.class);
                    Token token = TinySet.get(Token.class);
                    deviceInfo.centerId = deviceInfoRPTO.centerId;
                    deviceInfo.centerName = deviceInfoRPTO.centerName;
                    token.u_site_code = deviceInfoRPTO.centerCode;
                    // If decryption throws, the catch below skips both TinySet.set calls, so
                    // neither object is saved, although TimeManager has not been updated yet at
                    // that point either.
                    deviceInfo.password = AESUtil.aesDecrypt(deviceInfoRPTO.password, encrypKey);
                    deviceInfo.areaId = deviceInfoRPTO.areaId;
                    deviceInfo.areaName = deviceInfoRPTO.areaName;
                    deviceInfo.serverTime = deviceInfoRPTO.serverTime;

                    TimeManager.getInstance().setTime(deviceInfoRPTO.serverTime);
                    List<DeviceInfoRPTO.DevicePeaksDTO> devicePeaks = deviceInfoRPTO.devicePeaks;
                    List<DeviceInfo.DevicePeaksDTO> devicePeaksRQTOS = new ArrayList<>();
                    // With a null or empty peak list, deviceInfo.devicePeaks keeps whatever value
                    // was stored before.
                    if (devicePeaks != null && !devicePeaks.isEmpty()) {

                        for (DeviceInfoRPTO.DevicePeaksDTO peaksDTO : devicePeaks) {
                            // Keeps type 0 entries only when they have a date and type 1 entries
                            // only when they have a week; for example {type 1, week null} is
                            // dropped, as is every entry of any other type.
                            if ((peaksDTO.type == 0 && peaksDTO.date != null)
                                    || (peaksDTO.type == 1 && peaksDTO.week != null)) {

                                DeviceInfo.DevicePeaksDTO devicePeaksRQ = new DeviceInfo.DevicePeaksDTO();

                                devicePeaksRQ.date = peaksDTO.date;
                                devicePeaksRQ.week = peaksDTO.week;
                                devicePeaksRQ.startTime = peaksDTO.startTime;
                                devicePeaksRQ.endTime = peaksDTO.endTime;
                                devicePeaksRQ.type = peaksDTO.type;
                                devicePeaksRQ.deviceId = peaksDTO.deviceId;

                                devicePeaksRQTOS.add(devicePeaksRQ);
                            }
                        }
                        deviceInfo.devicePeaks = devicePeaksRQTOS;
                    }
                    TinySet.set(deviceInfo);
                    TinySet.set(token);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Starts a flagged full sync; the flag prevents overlapping downloads until the chain ends in
     * updateFeatureByImage.
     */
    public void getFeatureDatas() {

        if (onDownLoading) {
            return;
        }
        onDownLoading = true;

        // Requests all four person types, 0 through 3, in one download.
        List<Integer> types = new ArrayList<>();
        types.add(0);
        types.add(1);
        types.add(2);
        types.add(3);

        getFeatureData(types);
    }

    /**
     * Synchronous; the response is returned whatever its outcome, so the caller must check isSucc.
     */
    public SimpleJsonResponse<List<WaveTimeRPTO>> getWaveTime(long date,int outsourceId) {
        SimpleJsonResponse<List<WaveTimeRPTO>> response =  mAttendanceRequest.selectWaveTime(date,outsourceId);
        response.execute();
        return response;
    }

    public SimpleJsonResponse<SupplierInfoRQTO> waveLogin(String code) {
        // The code is encrypted with the shared key before it is sent.
        SimpleJsonResponse<SupplierInfoRQTO> response =  mAttendanceRequest.waveLogin(AESUtil.aesEncrypt(code,encrypKey));
        response.execute();
        return response;
    }


    public void getFeatureData(List<Integer> postTypes) {
        // Resumes from the latest time in the user table; an empty table yields null, which
        // becomes 0 so every user is downloaded.
        startTime = mUserInfoDao.getLastTime();
        if (startTime == null) {
            startTime = 0L;
        }
        downloadAllUsers(postTypes,startTime, 1, true, "");
    }

    /**
     * 拉取全量人员信息
     * postType 人员类型
     * startTime 开始拉取时间戳
     */
    public void downloadAllUsers(List<Integer> postType,long startTime, int page, boolean isFront, String callback) {
        // Each page is its own ThreadPoolManager task, and the next page is submitted from inside
        // the current one, so pages are fetched strictly one after another.
        ThreadPoolManager.getInstance().execute(() -> {
            SimpleJsonResponse<FeatureDataRQTO> response = mAttendanceRequest.getFeatureData(postType,startTime, page);
            response.execute();
            if (response.isSucc() && response.getData() != null && response.getData().list != null) {
                if (response.getData().list.size() > 0) {
                    List<UserInfo> list = response.getData().list;
                    for (UserInfo info : list) {
                        // Stamps each downloaded user with the device clock so deleteExpiredInfo
                        // does not treat fresh users as expired.
                        info.lastUsedTime = TimeManager.getInstance().getTime();
                    }
                    // Rows are kept in currentList for feature saving and inserted into the table
                    // page by page.
                    currentList.addAll(list);
                    mUserInfoDao.insertAll(list);
                }
                if (isFront) {
                    // The tip shows the running total across pages, with the progress value fixed
                    // at 70.
                    PrepareDialog.getInstance().setProgressTips("下载用户资料中[" + currentList.size() + "]", 70);
                }
                // For three pages, tasks run for pages 1, 2 and 3, and only the page 3 task
                // reaches the cleanup branch below.
                if(response.getData().hasNextPage) {
                    downloadAllUsers(postType,startTime, page + 1, isFront, callback);
                } else {
                    // Duplicate and invalid rows are removed once, after the last page, before
                    // features are stored.
                    mUserInfoDao.deleteRepeatByEmployeeId();
                    mUserInfoDao.deleteRepeatByCardNoMd5();
                    mUserInfoDao.deleteInvalid();
                    //保存人脸特征 取特征值
                    updateFeature(callback);
                }
            }else{
                // A failed page runs the same cleanup and feature step, so rows from earlier pages
                // are still processed and the chain still clears onDownLoading.
                mUserInfoDao.deleteRepeatByEmployeeId();
                mUserInfoDao.deleteRepeatByCardNoMd5();
                mUserInfoDao.deleteInvalid();
                //保存人脸特征 取特征值
                updateFeature(callback);
            }
        });
    }

    /**
     * Saves the downloaded feature strings inside one BinocularSingle transaction on the
     * single-thread executor, then queues the photo-based pass.
     */
    private void updateFeature(String callback) {
        mThreadPool.execute(() -> {
            BinocularSingle.getInstance().beginTransaction();
            try {
                // Walks backwards so that i equals the number of users left; with 5 users the
                // first tip reads 4.
                for (int i = currentList.size() - 1; i >= 0; i--) {

                    UserInfo info = currentList.get(i);
                    // Skips a user lacking both identifiers or lacking a feature string.
                    if ((TextUtils.isEmpty(info.employeeId) && info.cardNoMd5 == null) || TextUtils.isEmpty(info.feature)) {
                        XLog.d("SSID", "人员唯一id 或者 特征值 为空,这个数据不要");
                    } else {
                        featureExtractManager.queryAndSaveFeature(info.employeeId, info.cardNoMd5, info.feature);
                        PrepareDialog.getInstance().setProgressTips("保存用户资料中,还剩余[" + i + "]条", 80);
                    }
                }
                // Marked successful only when the loop finishes without an exception, so a failure
                // part-way leaves the transaction unmarked.
                BinocularSingle.getInstance().setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs even after an exception, so the list is emptied, the transaction ends and
                // the dialog closes in every case.
                currentList.clear();
                BinocularSingle.getInstance().endTransaction();
                PrepareDialog.getInstance().setProgressTips("完成", 100);
                PrepareDialog.getInstance().dismiss();
            }
            //通过照片更新特征
            updateFeatureByImage(callback);
        });
    }

    /**
     * Extracts features from photo URLs for the users getEmptyDatas returns, then ends the sync;
     * it is also public and can be queued on its own.
     */
    public void updateFeatureByImage(String callback) {
        mThreadPool.execute(() -> {
            List<UserInfo> infoList = mUserInfoDao.getEmptyDatas();
            if (infoList.size() != 0) {
                for (UserInfo info : infoList) {
                    if (TextUtils.isEmpty(info.photoFileUrl)) {
                        continue;
                    }

                    byte[] imageByteData = ImageDisposeUtils.toByteArray(info.photoFileUrl);
                    // Extraction runs only when the photo download produced bytes.
                    if (imageByteData.length > 0) {
                        featureExtractManager.extractAndSave(imageByteData, info.employeeId, info.cardNoMd5);
                    }
                }
            }

            // End of the sync chain; getFeatureDatas can start a new download from here on.
            onDownLoading = false;

            // A callback passed in is reported to the server through cleanCacheCallback;
            // getFeatureDatas passes an empty one, so no report is made.
            if (!TextUtils.isEmpty(callback)) {
                AttendanceRequestImpl.getInstance().cleanCacheCallback(callback).execute();
            }
            //发送初始化完成消息
            EventBus.getDefault().post(new InitCompletedEvent("初始化完成,自动跳转至打卡页面"));
        });
    }

    /**
     * Sends the image bytes Base64-encoded without line breaks for server-side recognition. It
     * never returns null: on failure it returns a new UserInfo carrying only the error message.
     */
    public UserInfo searchFeature(byte[] bmp, int cameraDisplayOrientation) {

        String str = Base64.encodeToString(bmp, Base64.NO_WRAP);

        SimpleJsonResponse<UserInfo> simpleJsonResponse = mAttendanceRequest.searchFeature(str);
        simpleJsonResponse.execute();

        if (simpleJsonResponse.isSucc() && simpleJsonResponse.getData() != null) {
            UserInfo userInfo = simpleJsonResponse.getData();
            // The user is stored and queued for local feature extraction only when it has an
            // employee id or a card MD5, but it is returned either way.
            if (!TextUtils.isEmpty(userInfo.employeeId) || userInfo.cardNoMd5 != null) {
                userInfo.lastUsedTime = TimeManager.getInstance().getTime();
                mUserInfoDao.insert(userInfo);
                //保存特征值
                mThreadPool.execute(() -> {
                    featureExtractManager.extractAndSave(bmp, userInfo.employeeId, userInfo.cardNoMd5);
                });
            }
            return userInfo;
        }

        UserInfo userInfo = new UserInfo();
        userInfo.errorMessage = simpleJsonResponse.getError();
        return userInfo;
    }


    /**
     * 上报考勤数据
     */
    public void saveAttendanceData(Attendance attendance) {
        // Inserts the record before uploading so it stays in the table even when the upload fails;
        // the upload and the last-used update then run in the same task.
        ThreadPoolManager.getInstance().execute(() -> {
            mAttendanceDao.insert(attendance);
            AttendanceRQTO rqDto = new UploadTransfer().transfer(attendance);
            uploadAttendanceData(attendance, rqDto);
            //更新人员最后一次使用时间
            updateUsedTime(attendance.employeeId, attendance.cardNoMd5);
        });
    }

    /**
     * The response data lists the records the server rejected; an empty list means success. For a
     * single record, [] gives UPLOADED and any entry gives FAIL_UPLOAD.
     */
    private void uploadAttendanceData(Attendance attendance, AttendanceRQTO rqDto) {
        List<AttendanceRQTO> datas = new ArrayList<>();
        datas.add(rqDto);
        SimpleJsonResponse<List<String>> response = mAttendanceRequest.uploadAttendance(datas);
        response.execute();

        if (response.isSucc() && response.getData() != null) {
            int state = UploadState.UPLOADED.getType();
            if (!response.getData().isEmpty()) {
                state = UploadState.FAIL_UPLOAD.getType();
            }
            // The row is located by its attendance time; the upload time is now when the server
            // answered and 0 when the request itself failed.
            mAttendanceDao.updateSuccByTime(attendance.attendanceTime, TimeManager.getInstance().getTime(), state);
        } else {
            mAttendanceDao.updateSuccByTime(attendance.attendanceTime, 0L, UploadState.FAIL_UPLOAD.getType());
        }
    }

    public List<Attendance> findAll(int pageIndex, int pageSize, long startTime, long endTime, int type, String employeeName) {
        // Pages are 1-based: page 3 with size 20 gives offset 40. Type 0 selects all records, 1
        // selects error records and any other value selects records not yet uploaded.
        int offset = (pageIndex - 1) * pageSize;
        if (TextUtils.isEmpty(employeeName)) {
            if (type == 0) {
                return mAttendanceDao.findAll(offset, pageSize, startTime, endTime);
            } else if (type == 1) {
                return mAttendanceDao.findAllErrorData(offset, pageSize, startTime, endTime);
            } else {
                return mAttendanceDao.findAllUnUpload(offset, pageSize, startTime, endTime);
            }
        } else {
            if (type == 0) {
                return mAttendanceDao.findAllByName(offset, pageSize, startTime, endTime, employeeName);
            } else if (type == 1) {
                return mAttendanceDao.findAllErrorDataByName(offset, pageSize, startTime, endTime, employeeName);
            } else {
                return mAttendanceDao.findAllUnUploadByName(offset, pageSize, startTime, endTime, employeeName);
            }
        }
    }

    public List<UserInfo> findAllEmployee(int pageIndex, int pageSize) {
        // Same 1-based paging as findAll; page 1 starts at offset 0.
        int offset = (pageIndex - 1) * pageSize;
        return mUserInfoDao.findEmployees(offset, pageSize);
    }

    public List<UserInfo> findEmployeeByName(String name, int pageIndex, int pageSize) {
        int offset = (pageIndex - 1) * pageSize;
        return mUserInfoDao.findEmployeeByName(name, offset, pageSize);
    }

    public List<Schedule> findAllRoster(int pageIndex, int pageSize) {
        int offset = (pageIndex - 1) * pageSize;
        return mScheduleDao.findAllRoster(offset, pageSize);
    }

    public List<Schedule> findRosterByName(String employeeName, int pageIndex, int pageSize) {
        int offset = (pageIndex - 1) * pageSize;
        return mScheduleDao.findRosterByName(employeeName, offset, pageSize);
    }

    public boolean checkHasClock(String employeeId, Integer cardNoMd5) {
        // Looks back 30 seconds on the device clock: at time 100000 ms, records from 70000 ms
        // onward count as an existing clock-in.
        long time = TimeManager.getInstance().getTime() - 30 * 1000;
        List<Attendance> attendanceList =
                mAttendanceDao.findClockInfo(employeeId, cardNoMd5, time);
        if (attendanceList == null || attendanceList.size() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    private String getBitmapBase64(Bitmap bmp, int cameraDisplayOrientation) {

        Matrix matrix = new Matrix();
        // The orientation counts quarter turns: 1 rotates by 90 degrees and 2 by 180.
        matrix.preRotate(cameraDisplayOrientation * 90);

        Bitmap dstBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);

        return ImageUtils.bitmapToBase64(dstBmp);
    }

    public List<UserInfo> getFaceFeatures() {
        return mUserInfoDao.getAll();
    }

    /**
     * 查询人员信息，先按卡号MD5，再按工号
     */
    public UserInfo queryUserInfoByUniqueId(int uniqueId) {
        UserInfo userInfo = mUserInfoDao.getDataByCardNoMd5(uniqueId);
        if (userInfo != null) {
            return userInfo;
        }
        // The same number is retried as a decimal string, so 1024 becomes "1024".
        return mUserInfoDao.getDataByEmployeeId(uniqueId + "");
    }

    /**
     * 根据特征值查询人员信息
     */
    public UserInfo queryUserInfoByFeature(String feature) {
        return mUserInfoDao.queryUserByFeature(feature);
    }

    /**
     * Each page runs as its own ThreadPoolManager task, and the next page is queued from inside
     * the current task.
     */
    public void getSchedule(int page) {
        ThreadPoolManager.getInstance().execute(() -> {
            SimpleJsonResponse<ScheduleRQTO> response = mAttendanceRequest.getSchedule(page);
            response.execute();
            if (response.isSucc() && response.getData() != null) {
                // Pages accumulate in mScheduleList. Because of the return below, the table is
                // written only by the task for the last page. The stored schedule is replaced only
                // when at least one row was collected.
                if (response.getData().size > 0) {
                    mScheduleList.addAll(response.getData().list);
                }
                if (response.getData().hasNextPage) {
                    getSchedule(page + 1);
                    return;
                }
            } else {
                // A failed page keeps the stored schedule and drops the pages collected so far.
                mScheduleList.clear();
                return;
            }
            if (!mScheduleList.isEmpty()) {
                mScheduleDao.deleteAll();
                mScheduleDao.insertAll(mScheduleList);
                mScheduleList.clear();
            }

        });
    }

    /**
     * Holds schedule pages between the per-page tasks of getSchedule.
     */
    private List<Schedule> mScheduleList = new ArrayList<>();

    public int getEmployeeCount() {
        return mUserInfoDao.queryEmployeeCount();
    }

    /**
     * Sets every user's last-used time to the given value on ThreadPoolManager.
     */
    public void initLastUsedTime(long userInfoTime) {
        ThreadPoolManager.getInstance().execute(() -> {
            mUserInfoDao.updateAllLastUsedTime(userInfoTime);
        });
    }

    private void updateUsedTime(String employeeID, Integer cardNoMd5) {
        mUserInfoDao.updateLastUsedTime(employeeID, cardNoMd5, TimeManager.getInstance().getTime());
    }

    /**
     * Removes users idle since the DateUtils.getBeforeThreeMonthTime cutoff, along with their
     * stored features.
     */
    public void deleteExpiredInfo() {
        ThreadPoolManager.getInstance().execute(() -> {
            try {
                long time = DateUtils.getBeforeThreeMonthTime();
                // Both id lists are read before any row is deleted, since the delete below would
                // leave nothing to collect.
                List<String> subTimeEmployeeIds = mUserInfoDao.queryExpiredEmployeeId(time);
                List<Integer> subTimeCardNoMd5s = mUserInfoDao.queryExpiredCardNoMd5(time);
                if (subTimeEmployeeIds != null && subTimeEmployeeIds.size() > 0) {
                    mUserInfoDao.deleteExpiredInfo(time);
                    for (String employeeId : subTimeEmployeeIds) {
                        // Employee ids key the feature store as integers; a non-numeric id throws
                        // NumberFormatException, which the catch prints, and the remaining
                        // deletions are skipped.
                        featureExtractManager.deleteFeature(Integer.parseInt(employeeId));
                    }
                }

                if (subTimeCardNoMd5s != null && subTimeCardNoMd5s.size() > 0) {
                    mUserInfoDao.deleteExpiredInfo(time);
                    for (Integer cardNoMD5 : subTimeCardNoMd5s) {
                        if (cardNoMD5 != null) {
                            featureExtractManager.deleteFeature(cardNoMD5);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 根据时间重新上传数据
     */
    public void findAttendanceDataByTimeAndReSubmit(ReSubmitModel resubmitModel) {
        ThreadPoolManager.getInstance().execute(() -> {
            // Loads records between the model's start and end dates and resubmits them on
            // ThreadPoolManager.
            List<Attendance> list = mAttendanceDao.findDataByTime(resubmitModel.startDate, resubmitModel.endDate);
            reSubmitAttendanceData(list);
        });
    }

    /**
     * 根据人员和时间重新上传数据
     */
    public void findAttendanceDataByTimeAndUserAndReSubmit(ReSubmitModel resubmitModel) {
        ThreadPoolManager.getInstance().execute(() -> {
            // The employee id is passed to the DAO as a string, alongside the card MD5.
            List<Attendance> list = mAttendanceDao.findDataByTimeAndUser(resubmitModel.startDate, resubmitModel.endDate, resubmitModel.employeeId + "", resubmitModel.cardNoMD5);
            reSubmitAttendanceData(list);
        });
    }

    /**
     * 重新上传数据
     */
    private void reSubmitAttendanceData(List<Attendance> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Uploads in batches of 50: 120 records go as 50, 50 and 20.
        List<List<Attendance>> splitLists = ListUtils.splitListByCount(list, 50);
        for (List<Attendance> l : splitLists) {
            List<AttendanceRQTO> datas = new ArrayList<>();
            for (Attendance a : l) {
                datas.add(new UploadTransfer().transfer(a));
            }
            SimpleJsonResponse<List<String>> response = AttendanceRequestImpl.getInstance().uploadAttendance(datas);
            response.execute();
            if (response.isSucc() && response.getData() != null) {
                // Rows are updated when at least one record in the batch was accepted: with 50
                // sent and 3 rejected, 47 are marked uploaded. A fully rejected batch or a failed
                // request leaves its rows unchanged, and the loop moves on.
                if (response.getData().isEmpty() || response.getData().size() < datas.size()) {
                    //有上传成功的
                    List<Attendance> successList = queryUploadSuccess(response.getData(), l);
                    mAttendanceDao.updateAll(successList);
                }
            }
        }
    }

    /**
     * Returns the records whose id is absent from the error list, comparing against
     * String.valueOf(id). It marks these source entities uploaded in place and updates their
     * users' last-used time.
     */
    private List<Attendance> queryUploadSuccess(List<String> error, List<Attendance> src) {
        List<Attendance> list = new ArrayList<>();
        for (Attendance tt : src) {
            if (error.contains(String.valueOf(tt.id))) {
                continue;
            }
            tt.uploadState = UploadState.UPLOADED.getType();
            tt.uploadTime = TimeManager.getInstance().getTime();
            list.add(tt);
            //更新人员最后一次使用时间
            updateUsedTime(tt.employeeId, tt.cardNoMd5);
        }
        return list;
    }

    public void cleanCache(Context context) {
        Token token = TinySet.get(Token.class);
        // The flag must still be true for the wipe to run.
        boolean hasDelete = token.hasOnlyDeleteOnce;
        String currentVersion = ApplicationInfoUtils.getVersionName(context);
        // The wipe runs only under one specific version name and while the flag is set. The flag
        // is cleared and saved before deleting, so the wipe runs only once.
        if (currentVersion != null && "1.14.1".equals(currentVersion) && hasDelete) {
            token.hasOnlyDeleteOnce = false;
            TinySet.set(token);
            //清除特征值
            FeaturesDBHelper dbHelper = new FeaturesDBHelper(context);
            dbHelper.cleanAllFeature();
            //清除人员
            DatabaseManager.getInstance().mDatabase.userInfoDao().deleteAll();
        }
    }

    /**
     * Synchronous; returns the executed response for the caller to check.
     */
    public SimpleJsonResponse<WaveStatusRPTO> queryWaveStatus(long waveId, long centerId,int attendanceType) {
        SimpleJsonResponse<WaveStatusRPTO> response =  mAttendanceRequest.queryWaveStatus(waveId,centerId,attendanceType);
        response.execute();
        return response;
    }
}
