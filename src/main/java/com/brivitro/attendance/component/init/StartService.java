/*
 * Runs app start-up work on the IntentService worker thread and announces when it is done. start
 * sends an explicit intent to this service. onHandleIntent then runs InitProcessor, then InitPool
 * with the Application, and times both. It then broadcasts the elapsed milliseconds so that
 * listeners know initialization has finished.
 */
package com.brivitro.attendance.component.init;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brivitro.attendance.component.init.engine.InitPool;
import com.brivitro.attendance.component.init.engine.InitProcessor;
import com.brivitro.attendance.component.utils.Broadcast;
import com.brivitro.attendance.component.utils.Extra;

/**
 * 用于处理整个APP的初始化工作。
 * 采取IntentService的方式执行，这样可以安全的执行在子线程，不阻塞主线程。
 */
public class StartService extends IntentService {

    private static final String TAG = "StartService";

    /**
     * Set on the start intent, but onHandleIntent does not check it, so any intent delivered here
     * runs the full initialization.
     */
    private static final String ACTION_INIT_APP = "com.brivitro.attendance.service.INIT";

    private static final String HANDLER_SCAN_PACKAGE_NAME = "com.brivitro.attendance.component.init.handler";

    public StartService() {
        super(TAG);
    }

    /**
     * Logs the caller's process id, then builds an intent that names this class explicitly, so
     * delivery needs no intent filter.
     */
    public static void start(Context context) {
        Log.d(TAG, "启动 StartService pid = " + android.os.Process.myPid());
        Intent intent = new Intent(context, StartService.class);
        intent.setAction(ACTION_INIT_APP);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(TAG, "onCreate StartService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Wall-clock time from currentTimeMillis covers both phases; for example, 120 ms in
        // InitProcessor plus 380 ms in InitPool reports 500.
        long startTime = System.currentTimeMillis();
        Log.d(TAG, "---------初始化开始----------");

        // InitProcessor finishes before InitPool starts, since both calls run in sequence on this
        // one worker thread.
        InitProcessor processor = new InitProcessor();
        processor.process();

        // getApplication supplies the application context, which stays valid after this service
        // stops.
        InitPool.getInstance().execute(getApplication());

        long costTime = System.currentTimeMillis() - startTime;
        Log.d(TAG, "初始化完成,累计耗时:" + costTime);
        Log.d(TAG, "---------初始化结束---------");
        // The broadcast goes out only if both steps return normally; an exception from either one
        // skips it.
        sendCompleteBroadcast(costTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy StartService");
    }

    /**
     * A plain sendBroadcast reaches any receiver registered for this action, and the cost travels
     * as a long extra.
     */
    private void sendCompleteBroadcast(long costTime) {
        Intent intent = new Intent(Broadcast.App.ACTION_START_SERVICE);
        intent.putExtra(Extra.App.COST_TIME, costTime);
        sendBroadcast(intent);
    }
}
