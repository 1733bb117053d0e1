/*
 * View model base that gives every subclass a UIChangeLiveData holder. BaseActivity turns its
 * toastEvent into toasts, and the base screens observe its loadingEvent. The lifecycle hooks are
 * empty and fire only once the instance is added to a lifecycle as an observer.
 */
package com.brivitro.attendance.base.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel implements LifecycleObserver {

    /**
     * 数据改变通知类
     */
    public UIChangeLiveData uc;

    public BaseViewModel(){
        uc = new UIChangeLiveData();

    }

    /**
     * A non-static inner class, so each holder keeps a reference to its BaseViewModel.
     */
    public class UIChangeLiveData {
        public SingleLiveEvent<String> loadingEvent;//progressbar加载对话框状态通知
        public SingleLiveEvent<String> toastEvent;//toast消息通知

        public UIChangeLiveData(){
            loadingEvent = new SingleLiveEvent<String>();
            toastEvent = new SingleLiveEvent<String>();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void create(){

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void start(){

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void resume(){

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void destory(){

    }

}
