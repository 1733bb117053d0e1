/*
 * Runs the network test screen. initView tints the title bar, pads the layout below the status bar
 * and asks the view model for results. Each pingResult list is appended to the adapter and closes
 * the progress dialog. The progress dialog opens only on the first onResume, which hasFirst
 * tracks.
 */
package com.brivitro.attendance.component.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivitro.attendance.base.core.BaseActivity;
import com.brivitro.attendance.base.core.DataBindingConfig;
import com.brivitro.attendance.component.home.BR;
import com.brivitro.attendance.component.home.R;
import com.brivitro.attendance.component.home.databinding.ActivityNetTestBinding;
import com.brivitro.attendance.component.list.adapter.NetTestAdapter;
import com.brivitro.attendance.component.vm.NetTestViewModel;

public class NetTestActivity extends BaseActivity<NetTestViewModel, ActivityNetTestBinding> {
    private NetTestAdapter adapter;
    private boolean hasFirst = true;

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_net_test, BR.vm, mViewModel);
    }

    @Override
    public void initView() {
        setTitleBarColor();
        mDatabinding.llParent.setPadding(0, getStatusBarHeight(), 0, 0);
        initListView();
    }

    private void initListView() {
        adapter = new NetTestAdapter();
        mDatabinding.list.setLayoutManager(new LinearLayoutManager(this));
        mDatabinding.list.setAdapter(adapter);
        // Pull-refresh and load-more are off, so rows arrive only through the pingResult observer.
        mDatabinding.list.setEnableDownPullRefresh(false);
        mDatabinding.list.setEnableLoadMore(false);
        mViewModel.getData();
        mViewModel.pingResult.observe(this, list -> {
            dismissProgressDialog();
            // addData appends, so each emission adds rows after those already shown.
            adapter.addData(list);
        });
        mDatabinding.ivBack.setOnClickListener(view -> {
            finish();
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (hasFirst) {
            hasFirst = false;
            showProgressDialog("正在进行\n网络测试");
        }
    }
}
