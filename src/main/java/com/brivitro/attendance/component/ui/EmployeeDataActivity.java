/*
 * Paged, searchable employee list. initListView sets a page size of 10 and lets the list ask for
 * more pages. Each request goes through load, which reads the list's current page and size, and
 * then asyncLoad, which runs a PageLoadTask. That task's delegate queries the view model and hands
 * the result to setListData. Typing in the search box or clearing it resets the page through
 * reload, and the delegate reads the search text when the task runs its load, not when the task is
 * built.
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
import com.brivitro.attendance.component.home.databinding.ActivityEmployeeBinding;
import com.brivitro.attendance.component.list.adapter.EmployeeAdapter;
import com.brivitro.attendance.component.utils.PageLoadTask;
import com.brivitro.attendance.component.vm.EmployeeViewModel;

import java.util.List;

public class EmployeeDataActivity extends BaseActivity<EmployeeViewModel, ActivityEmployeeBinding> {

    private static final String TAG = "EmployeeDataActivity";

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_employee, BR.vm, mViewModel);
    }

    @Override
    public void initView() {
        // Top padding equal to the status bar height keeps the list content below the status bar.
        mDatabinding.llParent.setPadding(0, getStatusBarHeight(), 0, 0);
        initListView();
        initSearchViw();
    }


    public void initListView() {
        // Ten rows per page; load reads this size back from the list for every request.
        setPageSize(10);
        EmployeeAdapter adapter = new EmployeeAdapter();
        mDatabinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDatabinding.recyclerView.setAdapter(adapter);
        // Pull-down refresh is off and load-more is on, so further pages arrive through
        // onLoadMore.
        mDatabinding.recyclerView.setEnableDownPullRefresh(false);
        mDatabinding.recyclerView.setEnableLoadMore(true);
        mDatabinding.recyclerView.setCallback(new ListGroup.Callback() {
            @Override
            public void onErrorToast(String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void onRefresh() {
                Log.d(TAG, "下拉刷新");
                load();
            }

            @Override
            public void onLoadMore() {
                Log.d(TAG, "加载更多");
                // The page is advanced before load because load takes the page number from the
                // list.
                mDatabinding.recyclerView.switchNextPage();
                load();
            }
        });
    }

    public void reload() {
        // The list's page is reset before loading, so a new search does not continue from the page
        // the previous one reached.
        mDatabinding.recyclerView.resetPage();
        load();
    }


    public void setPageSize(int pageSize) {
        mDatabinding.recyclerView.setPageSize(pageSize);
    }

    public void load() {
        asyncLoad(mDatabinding.recyclerView.getPage(), mDatabinding.recyclerView.getPageSize());
    }

    public void asyncLoad(int page, int pageSize) {
        PageLoadTask task = new PageLoadTask(page, pageSize, new PageLoadTask.Delegate() {
            @Override
            public List load(int page, int pageSize) {
                final String searchText = mDatabinding.searchView.getSearchText();
                // Non-empty text searches by name, while empty or null text lists all employees.
                return !TextUtils.isEmpty(searchText) ?
                        mViewModel.findEmployeeByName(searchText, page, pageSize) :
                        mViewModel.findAllEmployee(page, pageSize);
            }

            @Override
            public void complete(List result) {
                setListData(result);
            }
        });
        task.execute();
    }

    public void setListData(List data) {
        mDatabinding.recyclerView.setData(data);
    }

    private void initSearchViw() {
        mDatabinding.searchView.setOnClearClickListener((text) -> {
            // The text is emptied before reloading, so the delegate then sees no search text and
            // lists everyone.
            mDatabinding.searchView.setSearchText("");
            reload();
        });
        // Every edit reloads, and each reload starts its own task.
        mDatabinding.searchView.setOnEditChangeListener((text) -> reload());
        mDatabinding.searchView.setOnBackClickListener(this::finish);
    }

    @Override
    public int getStatusBarHeight() {
        int result = 0;
        // The platform's status_bar_height dimension is looked up by name; the result stays 0 when
        // no such resource id is found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
