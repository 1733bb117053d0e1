/*
 * Shows attendance records in a paged list that can be narrowed by a date range, a popup filter
 * and a name picked in SearchActivity. Each filter change stores its value in a field and calls
 * reload, which resets the list's page and runs load. load reads the page and page size back from
 * the list and hands them to a PageLoadTask, whose delegate calls mViewModel.findAll with the
 * current startTime, endTime, mistakeType and name and then passes the rows to setListData.
 * Load-more advances the page first and then goes through the same load.
 */
package com.brivitro.attendance.component.ui;

import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivitro.attendance.base.core.BaseActivity;
import com.brivitro.attendance.base.core.DataBindingConfig;
import com.brivitro.attendance.base.widget.calendar.CalendarDailog;
import com.brivitro.attendance.base.widget.calendar.OnDailogClickListener;
import com.brivitro.attendance.base.widget.list.ListGroup;
import com.brivitro.attendance.base.widget.popup.ActionItem;
import com.brivitro.attendance.base.widget.popup.TitleBarPopup;
import com.brivitro.attendance.component.home.BR;
import com.brivitro.attendance.component.home.R;
import com.brivitro.attendance.component.home.databinding.ActivityDataBinding;
import com.brivitro.attendance.component.list.adapter.DataAdapter;
import com.brivitro.attendance.component.utils.DateUtils;
import com.brivitro.attendance.component.utils.PageLoadTask;
import com.brivitro.attendance.component.vm.AttendanceDataViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Desc: 考勤数据
 */
public class AttendanceDataActivity extends BaseActivity<AttendanceDataViewModel, ActivityDataBinding> {

    private static final String TAG = "AttendanceDataActivity";

    private TitleBarPopup mTitleBarPopup;
    //默认开始和结束时间为今天
    private long startTime = DateUtils.getTodayStartTime();
    private long endTime = DateUtils.getTodayEndTime();
    /**
     * Starts at 0, the same value the popup preselects with setSelect(0), and is replaced by the
     * popup's t on each pick.
     */
    private int mistakeType = 0;
    /**
     * Name filter: null until a search result or a clear sets it, and passed to findAll as it is.
     */
    private String name;
    /**
     * Request code that ties the SearchActivity launch to the check in onActivityResult.
     */
    private final int ATTENDANCE_DATA_REQUEST = 100;

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_data, BR.vm, mViewModel);
    }

    @Override
    public void initView() {

        Log.e(TAG, startTime + "~" + endTime);
        String date = DateUtils.getYMD();
        mDatabinding.tvDate.setText(date);
        initPopUpView();
        // Sets a page size of 10 and ends with the first reload, so the first query uses today's
        // range, mistakeType 0 and a null name.
        initListView();
        initCandler();
        initSearchViw();
        // Top padding equal to the status bar height pushes the content below it; the padding is 0
        // when the system dimension is missing.
        mDatabinding.llParent.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    /**
     * 初始化搜索view
     */
    private void initSearchViw() {
        //不让软键盘弹出
        mDatabinding.searchView.getSearchEditTextID().setFocusable(false);
        //点击清除
        mDatabinding.searchView.setOnClearClickListener(content -> {
            // Clearing sets name to an empty string, not null, and then queries again from the
            // first page.
            name = "";
            mDatabinding.searchView.setSearchText("");
            reload();
        });

        //姓名搜索
        mDatabinding.searchView.setOnEditTextClickListener(v -> {
            // The edit text cannot take focus, so a tap opens SearchActivity instead, and its
            // result arrives in onActivityResult.
            startActivityForResult(new Intent(this, SearchActivity.class), ATTENDANCE_DATA_REQUEST);
        });

        //返回
        mDatabinding.searchView.setOnBackClickListener(() -> finish());

        //点击筛选
        mDatabinding.searchView.setOnScreenClickListener(v -> {
            if (mTitleBarPopup != null) {
                mTitleBarPopup.show(v);
            }

        });
    }


    /**
     * 初始化选择日期view
     */
    private void initCandler() {

        mDatabinding.tvDate.setOnClickListener(v -> {
            final CalendarDailog calendarDailog = new CalendarDailog();
            calendarDailog.show(getFragmentManager(), "calendarDailog");
            calendarDailog.setOnDailogClickListener(new OnDailogClickListener() {
                @Override
                public void positive(Date date1, Date date2) {
                    String startTimeStr = DateUtils.getDate(date1);
                    String endTimeStr = DateUtils.getDate(date2);

                    // Both dates become millis before they are compared, while the label strings
                    // keep the order in which they were picked.
                    startTime = DateUtils.getMillis(date1);
                    endTime = DateUtils.getMillis(date2);

                    //当开始时间大于结束时间时
                    if (startTime > endTime) {
                        // Picked backwards, for example date1 on the 10th and date2 on the 3rd:
                        // start becomes the 3rd, end is getEndTime of the 10th, and the label
                        // shows the 3rd first.
                        startTime = DateUtils.getMillis(date2);
                        endTime = DateUtils.getEndTime(DateUtils.getMillis(date1));
                        mDatabinding.tvDate.setText(endTimeStr + "~" + startTimeStr);
                    } else if (startTime == endTime) {
                        // The same day was picked twice, so both bounds are equal and end is
                        // widened through getEndTime from that value.
                        endTime = DateUtils.getEndTime(startTime);
                        mDatabinding.tvDate.setText(startTimeStr + "~" + endTimeStr);
                    } else {
                        endTime = DateUtils.getEndTime(endTime);
                        mDatabinding.tvDate.setText(startTimeStr + "~" + endTimeStr);
                    }
                    Log.e(TAG, startTime + "~" + endTime);
                    calendarDailog.dismiss();
                    // reload restarts paging from the reset page, so the new range is not queried
                    // on the page the old range reached.
                    reload();
                }

                @Override
                public void negative() {
                    calendarDailog.dismiss();
                }
            });

        });
    }

    /**
     * 初始化popup 选择
     */
    private void initPopUpView() {
        List<ActionItem> actionItems = new ArrayList<>();
        // These item listeners only log; the filter change itself happens in
        // setOnItemClickListener below.
        actionItems.add(new ActionItem("全部", v -> Log.e(TAG, "异常数据")));
        actionItems.add(new ActionItem("打卡异常", v -> Log.e(TAG, "异常数据")));
        actionItems.add(new ActionItem("上传失败", v -> Log.e(TAG, "上传失败")));
        mTitleBarPopup = new TitleBarPopup(this, actionItems);
        mTitleBarPopup.setSelect(0);
        mTitleBarPopup.setSingleSelect();
        mTitleBarPopup.setShowCheckBox(true);
        mTitleBarPopup.setOnItemClickListener((v, parentView, t, id) -> {
            // Store the filter before reload, because findAll reads mistakeType when the task
            // runs.
            mistakeType = t;
            mTitleBarPopup.dismiss();
            reload();
        });
    }

    /**
     * 初始化列表view
     */
    public void initListView() {
        // Must come before the reload at the end of this method, so that the first request already
        // asks for 10 rows.
        setPageSize(10);
        DataAdapter adapter = new DataAdapter();
        mDatabinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDatabinding.recyclerView.setAdapter(adapter);
        // Pull-down refresh is switched off; if onRefresh still fires, it loads the current page
        // without resetting it.
        mDatabinding.recyclerView.setEnableDownPullRefresh(false);
        mDatabinding.recyclerView.setEnableLoadMore(true);
        mDatabinding.recyclerView.setCallback(new ListGroup.Callback() {

            @Override
            public void onErrorToast(String msg) {
                showToast(msg);
            }

            @Override
            public void onRefresh() {
                Log.d(TAG, "下拉刷新");
                load();

            }

            @Override
            public void onLoadMore() {
                Log.d(TAG, "加载更多");
                // Advances the page before load, because load reads the page back from the list.
                mDatabinding.recyclerView.switchNextPage();
                load();
            }
        });
        reload();
    }

    public void load() {
        final int page = mDatabinding.recyclerView.getPage();
        final int pageSize = mDatabinding.recyclerView.getPageSize();
        asyncLoad(page, pageSize);
    }


    public void asyncLoad(int page, int pageSize) {
        // The delegate reads startTime, endTime, mistakeType and name when its load runs, not when
        // the task is built, and complete hands the returned rows to setListData.
        new PageLoadTask(page, pageSize, new PageLoadTask.Delegate() {
            @Override
            public List load(int page, int pageSize) {
                return mViewModel.findAll(page, pageSize, startTime, endTime, mistakeType, name);
            }

            @Override
            public void complete(List models) {
                setListData(models);
            }
        }).execute();
    }


    public void setPageSize(int size) {
        mDatabinding.recyclerView.setPageSize(size);
    }

    public void showError(String msg) {
        mDatabinding.recyclerView.showError(msg);
    }

    public void showEmpty() {
        mDatabinding.recyclerView.showEmpty();
    }

    public void showLoading() {
        mDatabinding.recyclerView.showLoading();
    }


    public void setListData(List datas) {
        mDatabinding.recyclerView.setData(datas);
    }

    public int getPage() {
        return mDatabinding.recyclerView.getPage();
    }

    public int getPageSize() {
        return mDatabinding.recyclerView.getPageSize();
    }

    public void setPageStart(int pageStart) {
        mDatabinding.recyclerView.setPageStart(pageStart);
    }

    public void loadMoreFail() {
        mDatabinding.recyclerView.loadMoreFail();
    }

    public void loadFail(String msg) {
        mDatabinding.recyclerView.showError(msg);
    }

    public void reload() {
        // resetPage must come before load, which reads the page from the list; every filter change
        // goes through here.
        mDatabinding.recyclerView.resetPage();
        load();
    }

    public void stopLoad() {
        mDatabinding.recyclerView.showList();

        // On page 1 this stops the pull-refresh indicator, and on any later page it stops the
        // load-more indicator.
        if (getPage() == 1) {
            mDatabinding.recyclerView.stopDownPullRefresh();
        } else {
            mDatabinding.recyclerView.stopLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to this request changes the name; a cancelled search keeps the
        // previous filter.
        if (requestCode == ATTENDANCE_DATA_REQUEST && resultCode == RESULT_OK) {
            name = data.getStringExtra("attendance_name");
            mDatabinding.searchView.setSearchText(name);
            reload();
        }
    }

    @Override
    public int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it is absent, which gives a height of 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
