/*
 * Base for runners that send HandlerTasks to a worker thread and post results back through
 * mainHandler, which is bound to the main looper at construction. postTask wraps a task in a
 * Message whose what is taskCode. postTask checks workerThread but sends through workerHandler, so
 * both must be set together.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public abstract class TaskRunner<T extends STHandler> {
    public Handler mainHandler;
    public String name;
    public HandlerThread workerThread;
    public WorkerHandler workerHandler;

    public TaskRunner(String name) {
        this.name = name;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    // Tasks are dropped while the worker thread is not running.
    public void postTask(int taskCode, HandlerTask<T> task) {
        if (this.workerThread != null) {
            this.workerHandler.sendMessage(Message.obtain(this.workerHandler, taskCode, task));
        }
    }
}
