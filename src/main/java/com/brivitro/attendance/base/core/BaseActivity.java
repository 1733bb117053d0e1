/*
 * Base for data-binding activities that supplies a view model, a bound layout and shared dialog
 * and toast helpers. onCreate builds the view model from the subclass's first generic argument and
 * inflates and binds the layout named by getDataBindingConfig. It then applies ImmersionBar,
 * records the activity with AppManager, calls initView and starts observing the view model's toast
 * events. A foreground flag kept by onResume and onPause gates dialog display. The progress dialog
 * helpers share one fragment, one tag and a start time, so the dialog stays visible at least 300
 * ms. Toasts shown with a duration are reported to ToastAOP through a join point built once per
 * class.
 */
package com.brivitro.attendance.base.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.brivitro.attendance.base.R;
import com.brivitro.attendance.base.widget.dialog.ProgressDialogFragment;
import com.brivitro.attendance.component.utils.ToastUtil;
import com.brivitro.lib.aspectj.collection.aop.ToastAOP;

import java.lang.reflect.ParameterizedType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseActivity<VM extends BaseViewModel, DB extends ViewDataBinding>
        extends AppCompatActivity implements Handler.Callback {

    /**
     * Describes a call to Toast.show; it is built once per class and reused by showToast(msg,
     * duration) for every join point it reports.
     */
    private static JoinPoint.StaticPart toastShowPart = null;

    static {
        Factory factory = new Factory("BaseActivity.java", BaseActivity.class);
        toastShowPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "show", "android.widget.Toast", "", "", "", "void"), 123);
    }

    public VM mViewModel;
    public DB mDatabinding;
    public boolean isInit = false;

    private Context mContext;
    private ProgressDialogFragment progressDialogFragment;

    /**
     * Time of the last showProgressDialog request; dismissProgressDialog measures from it to keep
     * the dialog up for at least 300 ms.
     */
    private long mStartProgressDialogTime = 0;
    /**
     * True only between onResume and onPause; showDialog ignores requests while it is false.
     */
    private boolean isForeground = false;

    /**
     * Bound to the thread that constructs the activity; messages sent to it go to handleMessage
     * below.
     */
    protected final Handler mHandler = new Handler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        //创建viewmodel
        mViewModel = createViewModel();
        //创建界面布局
        DataBindingConfig dataBindingConfig = getDataBindingConfig();
        // The view model already exists when getDataBindingConfig is called, so a subclass can put
        // it in the config it returns.
        mDatabinding = DataBindingUtil.setContentView(this, dataBindingConfig.layout);
        //关联viewmodel
        mDatabinding.setLifecycleOwner(this);
        // Binds the config's stateViewModel, which need not be mViewModel, to the layout variable
        // vmVariableID.
        mDatabinding.setVariable(dataBindingConfig.vmVariableID, dataBindingConfig.stateViewModel);

        ImmersionBar.with(this).init();

        //把所有activity记录在一个集合中
        AppManager.getInstance().addActivity(this);
        // initView runs after the binding and view model are set, so subclasses can use both;
        // registorUICallback comes last and needs mViewModel.uc.
        initView();
        registorUICallback();
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    //注册一些回调监听
    private void registorUICallback() {
        // loadingEvent values are ignored. toastEvent values are shown as toasts. Both observers
        // are removed when this activity is destroyed.
        mViewModel.uc.loadingEvent.observe(this, s -> {
        });

        mViewModel.uc.toastEvent.observe(this, s -> {
            showToast(s);
        });
    }

    private VM createViewModel() {
        // ViewModelProvider(this) scopes the view model to this activity and returns the same
        // instance after a configuration change.
        return new ViewModelProvider(this).get(getVmClazz(this));
    }

    private Class<VM> getVmClazz(Object o) {
        // Only the direct generic superclass is read, so a subclass of a concrete BaseActivity
        // subclass is not parameterized and gets the fallback.
        if (o.getClass().getGenericSuperclass() instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) (o.getClass().getGenericSuperclass());
            // Example: for LoginActivity extends BaseActivity<LoginViewModel,
            // ActivityLoginBinding>, the first argument's text contains ViewModel, so
            // LoginViewModel is returned.
            if (parameterizedType.getActualTypeArguments().length > 0 &&
                    parameterizedType.getActualTypeArguments()[0].toString().contains("ViewModel")) {
                return (Class) parameterizedType.getActualTypeArguments()[0];
            }
        }
        return (Class<VM>) o.getClass();
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 初始化View
     */
    public abstract void initView();

    /**
     * 返回页面的数据绑定配置
     *
     * @return
     */
    protected abstract DataBindingConfig getDataBindingConfig();

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Returning false marks messages sent to mHandler as unhandled unless a subclass overrides
        // this.
        return false;
    }

    public void showToast(String msg) {
        ToastUtil.showT(this, msg);
    }

    public void showToast(String msg, int duration) {
        Toast toast = Toast.makeText(this, msg, duration);
        //通知切面采集Toast文本
        JoinPoint joinPoint = Factory.makeJP(toastShowPart, this, toast);
        // The join point names this activity as caller and the toast as call target; ToastAOP
        // reads it before show runs.
        ToastAOP.aspectOf().getToastText(joinPoint);
        toast.show();
    }

    public void showProgressDialog() {
        // This overload hops to the UI thread; the overloads below do not, so call them from the
        // main thread.
        runOnUiThread(new Runnable() {
            public void run() {
                showProgressDialog("请稍等...");
            }
        });
    }

    public void showProgressDialog(String title) {
        showProgressDialog(title, "progress_dialog");
    }

    public void showProgressDialog(String title, String tag) {
        Log.d("123", "showProgressDialog");
        // The start time is reset on every call, even when showDialog then declines because the
        // activity is in the background.
        mStartProgressDialogTime = System.currentTimeMillis();

        // One ProgressDialogFragment is reused for the life of the activity; only its title
        // changes between shows.
        if (progressDialogFragment == null) {
            progressDialogFragment = new ProgressDialogFragment();
        }
        progressDialogFragment.setTitle(title);
        showDialog(progressDialogFragment, tag);
    }

    public void dismissProgressDialog() {
        Log.d("123", "dismissProgressDialog");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: shown at 1000 ms and dismissed at 1120 ms gives 120, so dismissal waits
                // 180 ms and the dialog stays up 300 ms in total.
                long time = System.currentTimeMillis() - mStartProgressDialogTime;
                if (time < 300) {
                    // Created inside the UI-thread runnable, so this Handler posts back to the
                    // main looper.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Log.d("123", "dismissDialog");
                            // Always dismisses the progress_dialog tag; a progress dialog shown
                            // under another tag through showProgressDialog(title, tag) stays open.
                            dismissDialog("progress_dialog");
                        }
                    }, 300 - time);
                } else {
                    dismissDialog("progress_dialog");
                }
            }
        });
    }

    public void showDialog(DialogFragment dialogFragment, String tag) {
        if (!isForeground) {
            return;
        }
        try {
            // Returns early if this fragment is already added or any fragment holds the tag, so
            // repeated calls never stack two dialogs.
            if (dialogFragment.isAdded() || getSupportFragmentManager().findFragmentByTag(tag) != null) {
                return;
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(dialogFragment, tag);
            // Commits synchronously, so isAdded is already true on the next call, and does not
            // throw after state has been saved.
            ft.commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void dismissDialog(String tag) {
        // A fragment under this tag that is not a DialogFragment throws ClassCastException here;
        // if no fragment has the tag, nothing happens.
        DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (dialogFragment != null) {
            try {
                dialogFragment.dismissAllowingStateLoss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    protected int getStatusBarHeight() {
        return ImmersionBar.getStatusBarHeight(this);
    }

    /**
     * 设置标题栏和状态栏颜色一致
     */
    protected void setTitleBarColor() {
        ImmersionBar.with(this).statusBarColor(R.color.main_color).init();

    }

    protected boolean canDialogDismiss(Dialog dialog) {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing() && !isDestroyed() && !isFinishing();
    }
}
