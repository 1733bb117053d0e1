/*
 * Host activity for BaseFragment screens. onCreate gets a view model from the subclass's first
 * generic argument, sets one shared layout, binds the config's view model and hides the status
 * bar. It then calls initView and registers loading observers. It keeps no foreground or dialog
 * state, shows no toasts and does not register with AppManager. Its abstract hooks are
 * package-private, so subclasses must be in this package.
 */
package com.brivitro.attendance.base.core;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.brivitro.attendance.base.R;

import java.lang.reflect.ParameterizedType;

public abstract class BaseFragmentActivity<VM extends BaseViewModel, DB extends ViewDataBinding>
        extends FragmentActivity {

    public VM mViewModel;
    public DB mDatabinding;

    public View container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //创建viewmodel
        mViewModel = createViewModel();
        //创建界面布局
        DataBindingConfig dataBindingConfig = getDataBindingConfig();
        // dataBindingConfig.layout is ignored: every subclass gets this shared layout, and only
        // vmVariableID and stateViewModel are taken from the config.
        mDatabinding = DataBindingUtil.setContentView(this,R.layout.layout_activity_fragment_base);
        //关联viewmodel
        mDatabinding.setLifecycleOwner(this);
        mDatabinding.setVariable(dataBindingConfig.vmVariableID, dataBindingConfig.stateViewModel);

        ImmersionBar.with(this).init();
        // The status bar is hidden after ImmersionBar setup, so these screens run without one.
        ImmersionBar.hideStatusBar(getWindow());

        initView();
        registorUICallback();
    }

    //注册一些回调监听
    private void registorUICallback() {
        mViewModel.uc.loadingEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s.isEmpty()) {

                } else {

                }

            }
        });


        mViewModel.uc.loadingEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
            }
        });
    }

    private VM createViewModel() {
        // Same lookup as the other bases: the first type argument of the direct generic superclass
        // if its text contains ViewModel.
        return new ViewModelProvider(this).get(getVmClazz(this));
    }

    private Class<VM> getVmClazz(Object o) {
        if (o.getClass().getGenericSuperclass() instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) (o.getClass().getGenericSuperclass());
            if (parameterizedType.getActualTypeArguments().length > 0 &&
                    parameterizedType.getActualTypeArguments()[0].toString().contains("ViewModel")) {
                return (Class) parameterizedType.getActualTypeArguments()[0];
            }
        }
        return (Class<VM>) o.getClass();
    }

    /**
     * 初始化View
     */
    abstract void initView();

    /**
     * 返回页面的数据绑定配置
     *
     * @return
     */
    abstract DataBindingConfig getDataBindingConfig();
}
