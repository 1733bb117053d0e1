/*
 * A singleton that sets up MQTT client settings, binds to MQTTService, and acts on commands pushed
 * to it. The constructor writes the client id, credentials and host into the static MQTTConfig
 * fields. init then stores the two contexts and binds the service through MyServiceConnection,
 * which calls back into setMessage and logCallBack. Messages on the user-info topic are parsed on
 * a pool thread and dispatched by commandType. The handlers change the local user and feature
 * stores, start downloads in AttendanceRepository, and send receipts through
 * AttendanceRequestImpl. cleanCache uses both contexts, so init must run before that command
 * arrives.
 */
package com.brivitro.attendance.component.mqtt;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivitro.attendance.base.core.AppManager;
import com.brivitro.attendance.base.env.EnvConfig;
import com.brivitro.attendance.base.widget.PrepareDialog;
import com.brivitro.attendance.component.db.DatabaseManager;
import com.brivitro.attendance.component.db.dao.UserInfoDao;
import com.brivitro.attendance.component.db.entity.UserInfo;
import com.brivitro.attendance.component.db.feature.FeaturesDBHelper;
import com.brivitro.attendance.component.event.bus.WaveWarningEvent;
import com.brivitro.attendance.component.http.request.attendance.AttendanceRequestImpl;
import com.brivitro.attendance.component.mqtt.model.BaseCommandTypeModel;
import com.brivitro.attendance.component.mqtt.model.QueryUserInfoModel;
import com.brivitro.attendance.component.mqtt.model.ReSubmitModel;
import com.brivitro.attendance.component.mqtt.model.UpdateScheduleModel;
import com.brivitro.attendance.component.mqtt.model.UpdateUserInfoModel;
import com.brivitro.attendance.component.repo.AttendanceRepository;
import com.brivitro.attendance.component.sensetime.core.BinocularSingle;
import com.brivitro.attendance.component.sensetime.core.SSIDFeatureExtractManager;
import com.brivitro.attendance.component.sp.model.Token;
import com.brivitro.attendance.component.ui.NewBinocularFaceActivity;
import com.brivitro.attendance.component.utils.ThreadPoolManager;
import com.brivitro.attendance.component.utils.TimeManager;
import com.brivitro.pda.mqtt.MQTTConfig;
import com.brivitro.pda.mqtt.core.IGetMessageCallBack;
import com.brivitro.pda.mqtt.core.MQTTService;
import com.brivitro.pda.mqtt.core.MyServiceConnection;
import com.brivitro.tinyset.TinySet;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MQTTManager implements IGetMessageCallBack {
    private static final String TAG = "MQTTManager";
    private static MQTTManager mInstance = null;//实例对象
    /**
     * Holds the result of bindService; together with serviceConnection it keeps repeated init
     * calls from binding again.
     */
    private boolean hasConnected;
    private MyServiceConnection serviceConnection;
    /**
     * Null until init; cleanCache uses it to open FeaturesDBHelper.
     */
    private Context mContext;
    /**
     * Null until init; cleanCache uses it to create PrepareDialog.
     */
    private Context mActivityContext;

    /**
     * Creation happens inside the class lock, and the first call runs initMQTT, so a Token must
     * already be stored in TinySet by then.
     */
    public static MQTTManager getInstance() {
        synchronized (MQTTManager.class) {
            if (mInstance == null) {
                mInstance = new MQTTManager();
            }
        }
        return mInstance;
    }

    private MQTTManager() {
        // 初始化MQTT
        initMQTT();
    }

    /**
     * The contexts are replaced on every call, but the service is bound only on the first call,
     * while serviceConnection is still null.
     */
    public void init(Context context, Context activityContext) {
        // 初始化上下文
        mContext = context;
        mActivityContext = activityContext;
        // 初始化连接
        if (serviceConnection == null && !hasConnected) {
            initService(context);
        }
    }

    /**
     * The client id and the username are both the device token's sn. EnvConfig.hasDEBUG picks
     * which of the two hosts is written.
     */
    private void initMQTT() {
        Token token = TinySet.get(Token.class);
        MQTTConfig.CLIENT_ID = token.sn;
        MQTTConfig.USERNAME = token.sn;
        MQTTConfig.PASSWORD = "YOUR_MQTT_PASSWORD";
        if (EnvConfig.hasDEBUG()) {
            MQTTConfig.HOST = "tcp://mqtt-fat.attendance.example:1883";
        } else {
            MQTTConfig.HOST = "tcp://mqtt1.attendance.example:1883";
        }
    }

    // 绑定Service
    private void initService(Context context) {
        serviceConnection = new MyServiceConnection();
        serviceConnection.setIGetMessageCallBack(this);
        Intent intent = new Intent(context, MQTTService.class);
        // Gives BIND_AUTO_CREATE so Android creates the service if it is not already running.
        hasConnected = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    // 推送的消息
    @Override
    public void setMessage(String topic, String msg) {
        Log.d(TAG, "我接收到了数据,是从我订阅的这个topic:" + topic + ",接收到的消息内容是:" + msg);
        // Messages on any other topic are only logged above.
        if (topic.equals(MQTTConfig.RESPONSE_TOPIC_USERINFO)) {
            disposeData(msg);
        }
    }

    // 日志
    @Override
    public void logCallBack(String string) {
        Log.d(TAG, "MQTT消息日志:" + string);
    }

    /**
     * Expects JSON shaped like {"messageId":…, "msg":{"commandType":…, …}}, and each handler
     * re-parses the inner msg object into its own model. Everything runs on a ThreadPoolManager
     * thread. Any exception, including a missing msg object or a null commandType reaching the
     * switch, is caught and printed, so that message is dropped. A commandType that matches no
     * case does nothing.
     */
    private void disposeData(String msg) {
        ThreadPoolManager.getInstance().execute(() -> {
            try {
                JSONObject jsonObject = JSONObject.parseObject(msg);
                JSONObject dataObject = jsonObject.getJSONObject("msg");
                String messageId = jsonObject.getString("messageId");
                String commandType = dataObject.getString("commandType");
                UserInfo userInfo;
                QueryUserInfoModel queryUserInfoModel;
                UpdateUserInfoModel updateUserInfoModel;
                BaseCommandTypeModel baseCommand;
                UpdateScheduleModel updateScheduleModel;
                ReSubmitModel reSubmitModel;
                switch (commandType) {
                    case "UPDATE_USER_INFO":
                        // 更新人员指令,根据中控推送的数据,逻辑由本地执行
                        userInfo = JSON.parseObject(dataObject.toString(), UserInfo.class);
                        updateUserInfo(userInfo, messageId);
                        break;
                    case "CLEAN_CACHE":
                        // 清空设备指令,逻辑由本地执行
                        baseCommand = JSON.parseObject(dataObject.toString(), BaseCommandTypeModel.class);
                        cleanCache(baseCommand);
                        break;
                    case "UPDATE_TIMESTAMP":
                        // 更新人员指令,按时间戳重新下载人员,时间为空,不予理睬
                        updateUserInfoModel = JSON.parseObject(dataObject.toString(), UpdateUserInfoModel.class);
                        updateUserInfo(updateUserInfoModel);
                        break;
                    case "GET_USER_INFO":
                        // 查询人员结果指令,逻辑由本地执行
                        queryUserInfoModel = JSON.parseObject(dataObject.toString(), QueryUserInfoModel.class);
                        queryUserInfo(queryUserInfoModel);
                        break;
                    case "GET_APP_VERSION":
                        // 查询应用信息指令,逻辑由本地执行
                        baseCommand = JSON.parseObject(dataObject.toString(), BaseCommandTypeModel.class);
                        getAppVersion(baseCommand);
                        break;
                    case "GET_SCHEDULE":
                        // 拉取排班并回执
                        baseCommand = JSON.parseObject(dataObject.toString(), BaseCommandTypeModel.class);
                        // The schedule pull is requested first and the receipt is sent right
                        // after, in that order.
                        AttendanceRepository.getInstance().getSchedule(1);
                        getScheduleCallback(baseCommand);
                        break;
                    case "UPDATE_SCHEDULE":
                        // 更新排班指令,本地不进行处理
                        updateScheduleModel = JSON.parseObject(dataObject.toString(), UpdateScheduleModel.class);
                        break;
                    case "RE_SUBMIT":
                        // 考勤数据重新提交,根据时间进行回查.
                        reSubmitModel = JSON.parseObject(dataObject.toString(), ReSubmitModel.class);
                        // A null model, or a start or end of 0, returns without a lookup or
                        // receipt. A null or 0 in both employeeId and cardNoMD5 picks the
                        // time-only lookup; for example, employeeId 42 picks the per-person lookup
                        // instead. The receipt is sent only after one of the lookups has been
                        // called.
                        if (reSubmitModel == null) {
                            return;
                        } else if (reSubmitModel.startDate == 0 || reSubmitModel.endDate == 0) {
                            return;
                        } else if ((reSubmitModel.employeeId == null || reSubmitModel.employeeId == 0) && (reSubmitModel.cardNoMD5 == null || reSubmitModel.cardNoMD5 == 0)) {
                            // 时间回查
                            AttendanceRepository.getInstance().findAttendanceDataByTimeAndReSubmit(reSubmitModel);
                        } else {
                            // 人员刷脸记录回查
                            AttendanceRepository.getInstance().findAttendanceDataByTimeAndUserAndReSubmit(reSubmitModel);
                        }
                        reSubmitCallback(reSubmitModel);
                        break;
                    // Only notifies EventBus subscribers; no receipt is sent for this command.
                    case "TEMPS_WAVE_FULL":
                        baseCommand = JSON.parseObject(dataObject.toString(), BaseCommandTypeModel.class);
                        // 发送波形告警事件
                        EventBus.getDefault().post(new WaveWarningEvent());
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Sends the outcome text back, keyed by the messageId of the pushed message.
     */
    private void featureCallBack(String messageId, String msg) {
        AttendanceRequestImpl.getInstance().featureCallBack(messageId, msg).execute();
    }

    /**
     * The user row is inserted and stamped with lastUsedTime before the checks, so it is saved
     * even when a failure receipt is sent. For example, an empty feature with a photo URL saves
     * the row, stores no feature, and replies that the feature is empty. Only a non-empty feature
     * is handed to SSIDFeatureExtractManager, followed by a success receipt.
     */
    private void updateUserInfo(UserInfo userInfo, String messageId) {
        UserInfoDao userInfoDao = DatabaseManager.getInstance().mDatabase.userInfoDao();
        userInfo.lastUsedTime = TimeManager.getInstance().getTime();
        userInfoDao.insert(userInfo);
        if (TextUtils.isEmpty(userInfo.feature) && TextUtils.isEmpty(userInfo.photoFileUrl)) {
            featureCallBack(messageId, "消费失败,特征值和图片链接均为空");
            return;
        }
        if (TextUtils.isEmpty(userInfo.feature)) {
            featureCallBack(messageId, "消费失败,特征值为空");
            return;
        }
        SSIDFeatureExtractManager.getInstance().queryAndSaveFeature(userInfo.employeeId, userInfo.cardNoMd5, userInfo.feature);
        featureCallBack(messageId, "消费成功");
    }

    /**
     * The face activity is finished only if it is the current one, so wiping the stores does not
     * happen under it. Features and users are cleared before the full download with timestamp 0,
     * which carries this commandId.
     */
    private void cleanCache(BaseCommandTypeModel baseCommand) {
        if (AppManager.getInstance().currentActivity().getClass() == NewBinocularFaceActivity.class) {
            AppManager.getInstance().finishActivity();
        }
        FeaturesDBHelper featuresDBHelper = new FeaturesDBHelper(mContext);
        featuresDBHelper.cleanAllFeature();
        UserInfoDao userInfoDao = DatabaseManager.getInstance().mDatabase.userInfoDao();
        userInfoDao.deleteAll();
        downloadUserAndFeature(0, baseCommand.commandId);
        // The dialog is shown from the main thread, so this pool thread returns.
        new Handler(Looper.getMainLooper()).post(() -> {
            PrepareDialog.getInstance().setCancelable(false).create(mActivityContext);
            PrepareDialog.getInstance().setProgressTips("开始远程重置设备本地资料,\n正在重新下载中,请稍等...", 50);
        });
    }

    /**
     * A null timestamp ignores the command. Otherwise users are downloaded from that timestamp,
     * with an empty commandId.
     */
    private void updateUserInfo(UpdateUserInfoModel updateUserInfoModel) {
        if (updateUserInfoModel.updateTimestamp == null) {
            return;
        }
        downloadUserAndFeature(updateUserInfoModel.updateTimestamp, "");
    }

    private void queryUserInfo(QueryUserInfoModel queryUserInfoModel) {
        try {
            // A cardNoMd5 of 0 means the field was absent, since it is a primitive int; no query
            // and no receipt follow.
            if (queryUserInfoModel.cardNoMd5 == 0) {
                return;
            }
            UserInfoDao userInfoDao = DatabaseManager.getInstance().mDatabase.userInfoDao();
            UserInfo userInfo = userInfoDao.getDataByCardNoMd5(queryUserInfoModel.cardNoMd5);
            boolean isSuccess;
            // Success means only that BinocularSingle returned a non-null pair. userInfo can be
            // null if there is no local row, and it is passed to the receipt as is.
            Pair<Integer, String> stringPair = BinocularSingle.getInstance().querySync(queryUserInfoModel.cardNoMd5);
            isSuccess = stringPair != null;
            AttendanceRequestImpl.getInstance().getQueryUserInfoCallback(queryUserInfoModel.commandId, queryUserInfoModel.cardNoMd5, isSuccess, userInfo).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getAppVersion(BaseCommandTypeModel baseCommand) {
        AttendanceRequestImpl.getInstance().getAppVersionCallback(baseCommand.commandId).execute();
    }

    /**
     * Requests types 0 through 3 together in one download call.
     */
    private void downloadUserAndFeature(long timestamp, String commandId) {
        List<Integer> types = new ArrayList<>();
        types.add(0);
        types.add(1);
        types.add(2);
        types.add(3);
        AttendanceRepository.getInstance().downloadAllUsers(types, timestamp, 1, false, commandId);
    }

    /**
     * The receipt carries only the commandId.
     */
    private void getScheduleCallback(BaseCommandTypeModel baseCommand) {
        AttendanceRequestImpl.getInstance().getScheduleCallback(baseCommand.commandId).execute();
    }

    private void reSubmitCallback(ReSubmitModel reSubmitModel) {
        AttendanceRequestImpl.getInstance().reSubmitCallback(reSubmitModel.commandId).execute();
    }
}
