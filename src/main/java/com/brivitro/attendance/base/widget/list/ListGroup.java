/*
 * Combines a swipe-to-refresh RecyclerView with empty, loading and error overlays, and switches
 * between them by visibility. It keeps paging state and sends refresh and load-more requests to a
 * Callback, which fetches data and returns it through setData or showError. setData decides from
 * the page number whether to replace or append the data, then updates the adapter's load-more
 * state. setAdapter must be called before setData, showError, loadMoreFail or stopLoadMore, since
 * these use mAdapter without a null check.
 */
package com.brivitro.attendance.base.widget.list;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivitro.attendance.base.R;
import com.brivitro.attendance.component.utils.XLog;
import com.brivitro.quickrecyclerviewadapter.adapter.BaseQuickAdapter;

import java.util.List;

public class ListGroup extends FrameLayout {

    private static final String TAG = "ListGroup";

    /**
     * A result shorter than the page size is treated as the last page.
     */
    private static final int DEFAULT_PAGE_SIZE = 30;

    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final RecyclerView mRecyclerView;

    private final ListEmpty mListEmpty;
    private final ListLoading mListLoading;
    private final ListError mListError;

    private BaseQuickAdapter mAdapter;

    private Callback mCallback;

    private int mPageSize = DEFAULT_PAGE_SIZE;
    /**
     * Read only by hasFirstPage.
     */
    private int mPageStart = 1;
    /**
     * Current page: activeRefresh resets it to 1 and switchNextPage advances it.
     */
    private int mPage = 1;

    /**
     * 允许下拉刷新
     */
    private boolean mDownPullRefreshEnable = false;
    //是否允许加载更多
    private boolean mLoadMoreEnable = false;

    public ListGroup(Context context) {
        this(context, null);
    }

    public ListGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_list, this);

        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mListEmpty = findViewById(R.id.list_empty);
        mListLoading = findViewById(R.id.list_loading);
        mListError = findViewById(R.id.list_error);

        mListError.setButtonListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Retry after a first-page error: show the loading overlay, then refresh from page
                // 1.
                showLoading();
                activeRefresh();
            }
        });

        // 设置下拉刷新的按钮的颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down to refresh takes the same path as a retry.
                activeRefresh();
            }
        });

        // Pull-to-refresh stays off until the caller enables it.
        setEnableDownPullRefresh(false);
    }

    public void activeRefresh() {

        // With no callback, nothing is reset and nothing is requested.
        if (mCallback == null) {
            return;
        }

        //      重置页码
        startDownPullRefresh();

        //请求数据
        mCallback.onRefresh();
    }

    private void showErrorToast(String errorMessage) {

        if (mCallback == null) {
            return;
        }

        mCallback.onErrorToast(errorMessage);
    }

    public void resetPage() {
        mPage = 1;
    }

    private void startDownPullRefresh() {
        //重置页码
        resetPage();
    }

    public void stopDownPullRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void enableLoad(boolean enable) {
        //允许加载更多
        setEnableLoadMore(enable);
        //允许下拉刷新
        setEnableDownPullRefresh(enable);
    }

    /**
     * The stored flag lets showList restore the swipe layout after showError has disabled it.
     */
    public void setEnableDownPullRefresh(boolean enable) {

        this.mDownPullRefreshEnable = enable;
        mSwipeRefreshLayout.setEnabled(mDownPullRefreshEnable);
    }

    /**
     * 设置是否允许加载更多
     */
    public void setEnableLoadMore(boolean enabled) {
        // Only records the flag; the adapter's load-more is set up by openLoadMore during a
        // first-page setData.
        mLoadMoreEnable = enabled;
        XLog.e(TAG, "setEnableLoadMore %b", enabled);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public ListEmpty getListEmpty() {
        return mListEmpty;
    }

    public ListLoading getListLoading() {
        return mListLoading;
    }

    public void showEmpty() {
        Log.d(TAG, "showEmpty");
        mRecyclerView.setVisibility(View.INVISIBLE);
        mListEmpty.setVisibility(VISIBLE);
        mListLoading.setVisibility(View.INVISIBLE);
        mListError.setVisibility(View.INVISIBLE);
    }

    public void showLoading() {
        Log.d(TAG, "showLoading");
        mRecyclerView.setVisibility(View.INVISIBLE);
        mListEmpty.setVisibility(View.INVISIBLE);
        mListLoading.setVisibility(VISIBLE);
        mListError.setVisibility(View.INVISIBLE);
    }

    public void showList() {
        Log.d(TAG, "showList");
        // Reapplies the stored flag, which a first-page error leaves as it was.
        setEnableDownPullRefresh(mDownPullRefreshEnable);
        mRecyclerView.setVisibility(VISIBLE);
        mListEmpty.setVisibility(View.INVISIBLE);
        mListLoading.setVisibility(View.INVISIBLE);
        mListError.setVisibility(View.INVISIBLE);
    }

    public void showError(String message) {
        Log.d(TAG, "showError");
        // With no data yet, the whole list is replaced by the error view and swipe is disabled;
        // otherwise the list stays visible and the message goes to the callback.
        if (mAdapter.getData().size() == 0) {
            //是第一页的错误
            mSwipeRefreshLayout.setEnabled(false);
            mRecyclerView.setVisibility(View.INVISIBLE);
            mListEmpty.setVisibility(View.INVISIBLE);
            mListLoading.setVisibility(View.INVISIBLE);
            mListError.setVisibility(VISIBLE);
            mListError.setMessage(message);

        } else {
            //下拉分页的错误
            showList();
            stopDownPullRefresh();
            showErrorToast(message);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        mRecyclerView.setLayoutManager(layout);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        mRecyclerView.addItemDecoration(decor);
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public void loadMoreFail() {
        mAdapter.loadMoreFail();
    }

    /**
     * Only moves the counter; the next setData then appends, because mPage is no longer 1.
     */
    public void switchNextPage() {
        mPage++;
    }

    public void setPageStart(int mPageStart) {
        this.mPageStart = mPageStart;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public void setPageSize(int mPageSize) {
        this.mPageSize = mPageSize;
    }

    public int getPage() {
        return mPage;
    }

    /**
     * True when the current page equals the configured start page.
     */
    public boolean hasFirstPage() {
        return mPage == mPageStart;
    }

    public void setData(List data) {
        // After activeRefresh, mPage is 1 and the data replaces the list; after switchNextPage,
        // mPage is 2 and the data is appended.
        final boolean isRefresh = (mPage == 1);
        Log.d(TAG, "isRefresh:" + isRefresh);
        // A null result counts as zero items.
        int size = data == null ? 0 : data.size();

        if (isRefresh) {

            mAdapter.setNewData(data);
            stopDownPullRefresh();

            Log.d(TAG, "item count:" + mAdapter.getItemCount());
            if (mAdapter.getItemCount() == 0) {
                showEmpty();
            } else {
                showList();
            }
            //数据满一页时开启加载更多
            if (size >= mPageSize && mLoadMoreEnable) {
                openLoadMore();
            }
        } else {

            if (size > 0) {
                mAdapter.addData(data);
            }
        }

        // When load-more is off, the adapter's load-more state is left unchanged.
        if (!mLoadMoreEnable) {
            return;
        }
        // With a page size of 30, a result of 12 items calls loadMoreEnd, while 30 items call
        // loadMoreComplete because more may follow.
        if (size < mPageSize) {
            //数据已加载完毕
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            //填充了数据
            mAdapter.loadMoreComplete();
        }
    }

    public void stopLoadMore() {
        mAdapter.loadMoreComplete();
    }

    /**
     * Connects the adapter's load-more to mRequestLoadMoreListener or clears it, depending on
     * mLoadMoreEnable; does nothing without an adapter.
     */
    private void openLoadMore() {
        if (mAdapter == null) {
            return;
        }

        if (mLoadMoreEnable) {
            mAdapter.setOnLoadMoreListener(mRequestLoadMoreListener, mRecyclerView);
        } else {
            mAdapter.setOnLoadMoreListener(null);
        }

        mAdapter.setEnableLoadMore(mLoadMoreEnable);
    }

    /**
     * Passes the adapter's load-more request to the callback, which fetches the next page;
     * advancing mPage is left to the caller through switchNextPage.
     */
    private final BaseQuickAdapter.RequestLoadMoreListener mRequestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {

            if (mCallback == null) {
                return;
            }

            mCallback.onLoadMore();
        }
    };

    /**
     * Put into effect by the screen that hosts the list: it fetches pages and shows error messages
     * that arrive while data is already listed.
     */
    public interface Callback {

        void onLoadMore();

        void onRefresh();

        void onErrorToast(String errorMessage);
    }

}
