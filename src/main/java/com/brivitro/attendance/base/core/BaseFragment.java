/*
 * Base for data-binding fragments hosted by BaseFragmentActivity. onAttach keeps the host, and
 * onCreateView gets the fragment-scoped view model and inflates the configured layout against the
 * host's base_container. onViewCreated runs initView and then registers loading observers tied to
 * the view lifecycle. jumpTo and goBack move between fragments inside base_container through the
 * host's back stack, while dialogs go to the child fragment manager. The abstract hooks are
 * package-private, so subclasses must sit in this package.
 */
package com.brivitro.attendance.base.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.brivitro.attendance.base.R;
import com.brivitro.lib.aspectj.collection.aop.ToastAOP;

import java.lang.reflect.ParameterizedType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends Fragment {

    private static JoinPoint.StaticPart toastShowPart = null;

    static {
        Factory factory = new Factory("BaseFragment.java", BaseFragment.class);
        toastShowPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "show", "android.widget.Toast", "", "", "", "void"), 102);
    }

    public VM mViewModel;
    public DB mDatabinding;
    public ViewGroup mContainer;

    public FragmentActivity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a BaseFragmentActivity, or this cast throws ClassCastException during
        // attach.
        mActivity = (BaseFragmentActivity) context;
    }

    public VM createViewModel() {
        // Scoped to this fragment rather than the host, so the fragment and its activity hold
        // separate view models, and a recreated view gets the same instance back.
        return new ViewModelProvider(this).get(getVmClazz(this));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //创建viewmodel
        mViewModel = createViewModel();
        //创建界面布局
        DataBindingConfig dataBindingConfig = getDataBindingConfig();
        // The host's base_container only supplies layout params; attachToParent is false, and the
        // fragment manager attaches the returned root.
        mDatabinding = DataBindingUtil.inflate(inflater, dataBindingConfig.layout,(ViewGroup)mActivity.findViewById(R.id.base_container),false);
        //关联viewmodel
        mDatabinding.setLifecycleOwner(this);
        mDatabinding.setVariable(dataBindingConfig.vmVariableID, dataBindingConfig.stateViewModel);

        // container is whatever the fragment manager passed, and it may be null.
        this.mContainer = container;
        return mDatabinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before the observers are registered.
        initView(savedInstanceState);

        // Runs on every onViewCreated. Both loadingEvent observers ignore the value and are
        // removed with the view.
        registorUICallback();
    }

    /**
     * 注册监听
     */
    private void registorUICallback() {
        mViewModel.uc.loadingEvent.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s.isEmpty()) {

                } else {

                }

            }
        });


        mViewModel.uc.loadingEvent.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
            }
        });
    }

    public void jumpTo(Fragment fragment) {
        FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The hide goes in the same transaction, so popping it reverses both the hide and the add
        // or show.
        transaction.hide(this);
        //如果已包含，则显示。否则添加
        if (fragmentManager.getFragments().contains(fragment)) {
            // A fragment already in the manager is shown again and allowed back to RESUMED; a new
            // one is added to base_container without a tag.
            transaction.show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        } else {
            transaction.add(R.id.base_container, fragment);
        }
        // The entry name is the fragment's tag, which stays null unless the fragment got one
        // elsewhere, since the add above sets none.
        transaction.addToBackStack(fragment.getTag());
        // commit is asynchronous; the switch happens on a later main-thread pass.
        transaction.commit();
    }

    public void showToast(String text){
        Toast toast = Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);
        //通知切面采集Toast文本
        JoinPoint joinPoint = Factory.makeJP(toastShowPart, this, toast);
        // As in BaseActivity, ToastAOP gets the join point before the toast is shown.
        ToastAOP.aspectOf().getToastText(joinPoint);
        toast.show();
    }

    public void goBack() {
        // Pops the latest back stack entry asynchronously, undoing the most recent jumpTo made by
        // any fragment on this host.
        mActivity.getSupportFragmentManager().popBackStack();
    }

    private Class<VM> getVmClazz(Object o) {
        // Same rule as the activity: the direct superclass's first type argument is used if its
        // text contains ViewModel, or else this fragment's own class.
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
     *
     * @param savedInstanceState
     */
    abstract void initView(Bundle savedInstanceState);

    /**
     * 返回页面的数据绑定配置
     *
     * @return
     */
    abstract DataBindingConfig getDataBindingConfig();

    public void showDialogAllowingStateLoss(DialogFragment dialogFragment, String tag) {
        // Uses the child fragment manager and checks neither the tag nor the foreground state, so
        // a second call with the same tag adds another dialog; any exception is only printed.
        try {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(dialogFragment, tag);
            ft.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissDialog(String tag) {
        try {
            // Searches only the child fragment manager, so dialogs shown through the host
            // activity's manager are not found here.
            DialogFragment dialogFragment = (DialogFragment) getChildFragmentManager().findFragmentByTag(tag);
            if (dialogFragment != null) {
                try {
                    dialogFragment.dismissAllowingStateLoss();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
