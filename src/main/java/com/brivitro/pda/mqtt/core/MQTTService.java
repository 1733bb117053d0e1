/*
 * Runs an Android bound service that owns one shared Paho MQTT client. On creation it builds
 * connect options from MQTTConfig, connects, and starts a screen listener whose screen-on and
 * unlock events retry the connection. Each successful connect() subscribes to the configured
 * topic. Incoming messages, connection events and delivery results are logged and forwarded to an
 * optional static IGetMessageCallBack. Because the client and callback are static, the static
 * publish methods work from anywhere once a connection exists, and onDestroy releases both.
 */
package com.brivitro.pda.mqtt.core;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.brivitro.pda.mqtt.MQTTConfig;
import com.brivitro.pda.mqtt.core.receiver.ScreenListener;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MQTTService extends Service {
    /**
     * 发送+接收的会话
     */
    private static MqttAndroidClient client;
    /**
     * Built once in init and reused by every connect attempt, so retries keep the same session,
     * timeout and credential settings.
     */
    private MqttConnectOptions conOpt;
    /**
     * Set through setIGetMessageCallBack. Each read is null-checked, so the service runs fine with
     * no receiver attached.
     */
    private static IGetMessageCallBack messageCallBack;


    /**
     * Besides driving reconnects on screen events, it is re-queried after a failed connect or a
     * lost connection.
     */
    private ScreenListener listener;

    @Override
    public void onCreate() {
        super.onCreate();
        // init must come first, because begin() immediately reports the current screen state. With
        // the screen lit, that report calls doClientConnection, which needs client and conOpt to
        // exist.
        init();
        //判断屏幕 唤醒
        createScreenStateListenner();
    }

    private void createScreenStateListenner() {
        listener = new ScreenListener(getApplicationContext());
        // Screen-on and unlock both attempt a connection. Screen-off is ignored, so the service
        // itself does not drop the link when the display turns off.
        listener.begin(new ScreenListener.ScreenStateListener() {

            @Override
            public void onScreenOn() {
                doClientConnection();
            }

            @Override
            public void onUserPresent() {
                doClientConnection();
            }

            @Override
            public void onScreenOff() {
            }
        });
    }

    private void init() {
        // The subscription topic is derived from CLIENT_ID here, so CLIENT_ID, USERNAME and
        // PASSWORD must be set before the service is created. A null PASSWORD would throw at
        // toCharArray below.
        MQTTConfig.init();
        String serverURI = MQTTConfig.HOST;
        // The ID appends the current millisecond count, so each service instance gets a distinct
        // ID; CLIENT_ID "dev1" gives "dev1#10086#" followed by that number.
        client = new MqttAndroidClient(this, serverURI, MQTTConfig.CLIENT_ID + "#10086#" + System.currentTimeMillis());
        conOpt = new MqttConnectOptions();
        // 保留会话
        conOpt.setCleanSession(false);
        // 设置自动重连
        conOpt.setAutomaticReconnect(true);
        // 设置连接超时时间 单位为秒
        conOpt.setConnectionTimeout(MQTTConfig.CONNECT_TIMEOUT);
        // 设置心跳包发送间隔 单位为秒
        conOpt.setKeepAliveInterval(MQTTConfig.KEEP_ALIVE_INTERVAL);
        // 设置用户名
        conOpt.setUserName(MQTTConfig.USERNAME);
        // 设置密码
        conOpt.setPassword(MQTTConfig.PASSWORD.toCharArray());
        // 设置回调
        client.setCallback(mqttCallback);
        //连接
        doClientConnection();
    }

    /**
     * 推送消息
     *
     * @param msg   消息主体
     * @param topic 主题
     */
    public static void publish(String msg, String topic) {
        Log.i(MQTTConfig.TAG, "msg = " + msg + ", topic = " + topic);
        // Defaults to QoS 1 and a non-retained message.
        publish(msg, topic, 1, false);
    }

    /**
     * 推送消息
     *
     * @param msg      消息主体
     * @param topic    主题
     * @param qos      消息质量
     * @param retained 是否保留
     */
    public static void publish(String msg, String topic, int qos, boolean retained) {
        try {
            // When no client exists or the link is down, the message is dropped without any error;
            // nothing is queued for later.
            if (client != null && client.isConnected()) {
                client.publish(topic, msg.getBytes(), qos, retained);
            }
        } catch (MqttException e) {
            e.printStackTrace();
            Log.i(MQTTConfig.TAG, "推送消息异常:" + e.getMessage());
            if (messageCallBack != null) {
                messageCallBack.logCallBack("连接异常:" + e.getMessage());

            }
        }
    }

    private Context getContext() {
        return getApplicationContext();
    }

    private void doClientConnection() {
        // 未连接时判断网络是否连通
        if (!client.isConnected() && isConnectIsNormal()) {
            try {
                // connect returns at once. Success or failure arrives later in
                // iMqttActionListener.
                client.connect(conOpt, null, iMqttActionListener);
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(MQTTConfig.TAG, "连接异常:" + e.getMessage());
                if (messageCallBack != null) {
                    messageCallBack.logCallBack("连接异常:" + e.getMessage());

                }
            }
        }

    }

    /**
     * 回调接口
     */
    private IMqttActionListener iMqttActionListener = new IMqttActionListener() {

        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            Log.i(MQTTConfig.TAG, "MQTT已经连接成功，开始发送。。。");
            try {
                // 订阅
                client.subscribe(MQTTConfig.RESPONSE_TOPIC_USERINFO, 1);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            // Re-reading the screen state calls onScreenOn when the screen is lit, which runs
            // doClientConnection again. With the screen off, no retry starts here.
            listener.getScreenState();
            exception.printStackTrace();
        }
    };

    /**
     * 检查网络是否正常
     *
     * @return 网络是否可用
     */
    private boolean isConnectIsNormal() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // Any available active network counts as usable; the broker itself is not probed.
        if (info != null && info.isAvailable()) {
            String name = info.getTypeName();
            Log.i(MQTTConfig.TAG, "MQTT当前网络名称：" + name);
            if (messageCallBack != null) {
                messageCallBack.logCallBack("MQTT当前网络名称：" + name);
            }
            return true;
        } else {
            Log.i(MQTTConfig.TAG, "MQTT没有可用网络");
            if (messageCallBack != null) {
                messageCallBack.logCallBack("MQTT没有可用网络");
            }
            return false;
        }
    }

    /**
     * MQTT 回调接口
     */
    private MqttCallback mqttCallback = new MqttCallbackExtended() {

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            // reconnect is true when automatic reconnect restored the link, and false on the first
            // connect.
            Log.i(MQTTConfig.TAG, reconnect ? "连接恢复" : "连接成功");
            if (messageCallBack != null) {
                messageCallBack.logCallBack(reconnect ? "连接恢复" : "连接成功");

            }
        }

        @Override
        public void connectionLost(Throwable cause) {
            Log.i(MQTTConfig.TAG, "连接断开");
            // As in onFailure, this retries the connection only if the screen is currently on.
            listener.getScreenState();
            if (messageCallBack != null) {
                messageCallBack.logCallBack("连接断开");
            }
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            // Decodes with the platform default charset, the same one msg.getBytes() uses in
            // publish.
            String msg = new String(message.getPayload());
            Log.i(MQTTConfig.TAG, "接收到消息: topic=" + topic + ", message=" + msg);
            if (messageCallBack != null) {
                // The message is handed to setMessage first, then logged through logCallBack.
                messageCallBack.setMessage(topic, msg);
                messageCallBack.logCallBack("接收到消息:" + msg);
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            Log.i(MQTTConfig.TAG, "消息发布成功:" + token.getMessageId());
            if (messageCallBack != null) {
                messageCallBack.logCallBack("消息发布成功:" + token.getMessageId());
            }
        }
    };

    /**
     * Returned by onBind so a binder user in the same process, such as MyServiceConnection, can
     * cast it and reach this service instance.
     */
    public class CustomBinder extends Binder {
        public MQTTService getService() {
            return MQTTService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new CustomBinder();
    }

    @Override
    public void onDestroy() {
        try {
            // The screen receiver is removed first, so screen events cannot start a connection on
            // a client that is being torn down.
            listener.unregisterListener();
            if (client != null) {
                client.unregisterResources();
                client.close();
                client.disconnect();
                client.setCallback(null);
                // Nulling the static client makes later publish calls skip silently instead of
                // using a released client.
                client = null;
                Log.i(MQTTConfig.TAG, "MQTT连接释放");
                if (messageCallBack != null) {
                    messageCallBack.logCallBack("MQTT连接释放");
                    // Once cleared, the callback must be set again by a new binding before events
                    // are forwarded.
                    messageCallBack = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.i(MQTTConfig.TAG, "MQTT连接释放异常:" + e.getMessage());
            if (messageCallBack != null) {
                messageCallBack.logCallBack("MQTT连接释放异常:" + e.getMessage());
                messageCallBack = null;

            }
        }
        super.onDestroy();
    }

    public void setIGetMessageCallBack(IGetMessageCallBack messageCallBack) {
        // Writes the static field shared by all instances; a later call replaces the previous
        // callback.
        this.messageCallBack = messageCallBack;
    }

}
