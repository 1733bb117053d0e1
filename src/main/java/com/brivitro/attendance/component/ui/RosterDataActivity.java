/*
 * Shows a paged roster list, ten rows per page, filtered by the search text. load() reads the
 * current page and page size back from the list and runs a PageLoadTask. The task's delegate
 * queries either by name or for the full roster and passes the result to setListData. Load-more
 * first advances the list's page, while clearing or editing the search text resets to the first
 * page through reload.
 */
package com.brivitro.attendance.component.ui;

import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivitro.attendance.base.core.BaseActivity;
import com.brivitro.attendance.base.core.DataBindingConfig;
import com.brivitro.attendance.base.widget.list.ListGroup;
import com.brivitro.attendance.component.home.BR;
import com.brivitro.attendance.component.home.R;
import com.brivitro.attendance.component.home.databinding.ActivityRosterBinding;
import com.brivitro.attendance.component.list.adapter.RosterAdapter;
import com.brivitro.attendance.component.utils.PageLoadTask;
import com.brivitro.attendance.component.vm.RosterViewModel;

import java.util.List;

public class RosterDataActivity extends BaseActivity<RosterViewModel, ActivityRosterBinding> {

    private static final String TAG = "RosterDataActivity";

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_roster, BR.vm, mViewModel);
    }

    @Override
    public void initView() {
        mDatabinding.llParent.setPadding(0, getStatusBarHeight(), 0, 0);
        initListView();
        initSearchViw();
    }

    public void initListView() {
        // The page size is set before any callback can run, so every load reads 10 from the list.
        setPageSize(10);
        RosterAdapter employeeAdapter = new RosterAdapter();
        mDatabinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDatabinding.recyclerView.setAdapter(employeeAdapter);
        // onRefresh is still wired, but pull refresh is off, so in this screen paging moves only
        // through load-more and reload.
        mDatabinding.recyclerView.setEnableDownPullRefresh(false);
        mDatabinding.recyclerView.setEnableLoadMore(true);
        mDatabinding.recyclerView.setCallback(new ListGroup.Callback() {
            @Override
            public void onErrorToast(String error) {
                showToast(error);
            }

            @Override
            public void onRefresh() {
                Log.d(TAG, "下拉刷新");
                load();
            }

            @Override
            public void onLoadMore() {
                Log.d(TAG, "加载更多");
                // The page must advance before load, because load reads the page number back from
                // the list.
                mDatabinding.recyclerView.switchNextPage();
                load();
            }
        });
    }


    public void reload() {
        // Resetting the page before loading makes a new search start from the first page, not from
        // the page the user had reached.
        mDatabinding.recyclerView.resetPage();
        load();
    }


    public void setPageSize(int pageSize) {
        mDatabinding.recyclerView.setPageSize(pageSize);
    }

    public void load() {
        int page = mDatabinding.recyclerView.getPage();
        int pageSize = mDatabinding.recyclerView.getPageSize();
        asyncLoad(page, pageSize);
    }

    public void asyncLoad(int page, int pageSize) {
        final PageLoadTask pageLoadTask = new PageLoadTask(page, pageSize, new PageLoadTask.Delegate() {
            @Override
            public List load(int page, int pageSize) {
                // The keyword is read when the task runs, not when it was created, so the query
                // uses the text current at that moment. An empty keyword falls through to the full
                // roster query.
                String keyword = mDatabinding.searchView.getSearchText();
                if (!TextUtils.isEmpty(keyword)) {
                    // 关键字查询
                    return mViewModel.findEmployeeByName(keyword, page, pageSize);
                }
                // 全量查询
                return mViewModel.findAllRoster(page, pageSize);
            }

            @Override
            public void complete(List list) {
                setListData(list);
            }
        });
        pageLoadTask.execute();
    }

    public void setListData(List data) {
        mDatabinding.recyclerView.setData(data);
    }


    private void initSearchViw() {
        mDatabinding.searchView.setOnClearClickListener(s -> {
            //清空按钮
            mDatabinding.searchView.setSearchText("");
            reload();
        });
        //搜索
        mDatabinding.searchView.setOnEditChangeListener(s -> {
            // Each edit reloads from the first page with the new keyword.
            reload();
        });
        mDatabinding.searchView.setOnBackClickListener(() -> {
            finish();
        });
    }

    @Override
    public int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the platform dimension is not found, and the method then
        // reports a height of 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
