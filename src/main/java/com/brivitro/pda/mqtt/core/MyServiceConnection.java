/*
 * Links an Android service binding to MQTTService: the callback stored beforehand is handed to the
 * service when the binder arrives, and the bound service is then exposed.
 */
package com.brivitro.pda.mqtt.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class MyServiceConnection implements ServiceConnection {

    private MQTTService mqttService;

    private IGetMessageCallBack IGetMessageCallBack;

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

        // The cast holds only for the binder that MQTTService.onBind returns.
        mqttService = ((MQTTService.CustomBinder)iBinder).getService();
        mqttService.setIGetMessageCallBack(IGetMessageCallBack);
    }

    public MQTTService getMqttService(){
        return mqttService;
    }

    /**
     * Must be called before binding; a later call is not passed to an already connected service.
     */
    public void setIGetMessageCallBack(IGetMessageCallBack IGetMessageCallBack) {
        this.IGetMessageCallBack = IGetMessageCallBack;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }
}
