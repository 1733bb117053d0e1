/*
 * Binds a list to a RecyclerView: subclasses give the layout per view type, build the holder and
 * fill it in convert, while this class inflates rows, wires item clicks and requests further
 * pages. Binding the last position calls autoLoadMore, which sets mLoading and calls the load-more
 * listener, posted to the RecyclerView when one was given. Another request waits until
 * loadMoreComplete, loadMoreFail or setNewData clears mLoading; after loadMoreEnd none comes until
 * setNewData.
 */
package com.brivitro.quickrecyclerviewadapter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.quickrecyclerviewadapter.holder.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a live data list, with item clicks and load-more: binding the last
 * item asks the listener for the next page once, until the page load completes, fails or ends.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Kept as given, not copied: getData returns it and setNewData adopts the caller's list, so
     * direct edits need a notify call.
     */
    private List<T> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnable;
    private boolean mLoading;
    private boolean mLoadMoreEnd;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * The layout of an item of this view type.
     */
    protected abstract int getLayoutId(int viewType);

    protected abstract VH createHolder(View view);

    protected abstract void convert(VH holder, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setNewData(List<T> data) {
        // A null list becomes an empty one, and both paging flags reset so the new first page can
        // ask for more.
        mData = data == null ? new ArrayList<>() : data;
        mLoading = false;
        mLoadMoreEnd = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        // Notifies only the appended range: 10 items plus 5 new ones notify positions 10 to 14.
        notifyItemRangeInserted(start, newData.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        setOnLoadMoreListener(listener);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mRequestLoadMoreListener = listener;
        // A listener turns load-more on and null turns it off; setEnableLoadMore can change this
        // afterwards.
        mLoadMoreEnable = listener != null;
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
    }

    public void loadMoreComplete() {
        mLoading = false;
    }

    public void loadMoreEnd(boolean gone) {
        mLoading = false;
        mLoadMoreEnd = true;
    }

    public void loadMoreFail() {
        mLoading = false;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        VH holder = createHolder(view);
        // The position is read at click time, so moves since binding are accounted for;
        // NO_POSITION, as for a row being removed, is ignored.
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, getItem(position));
        // Only the last row triggers paging: with 20 items, binding position 19 does. An empty
        // list binds nothing and never asks.
        if (position == mData.size() - 1) {
            autoLoadMore();
        }
    }

    private void autoLoadMore() {
        if (!mLoadMoreEnable || mRequestLoadMoreListener == null || mLoading || mLoadMoreEnd) {
            return;
        }
        // Set before calling out, so a listener that finishes at once and calls loadMoreComplete
        // leaves the flag cleared.
        mLoading = true;
        RequestLoadMoreListener listener = mRequestLoadMoreListener;
        if (mRecyclerView != null) {
            // Posting runs the request after the current bind, so a listener that adds data does
            // not notify the adapter while RecyclerView is still laying out.
            mRecyclerView.post(listener::onLoadMoreRequested);
        } else {
            listener.onLoadMoreRequested();
        }
    }

    /**
     * Builds a binder through its public one-argument constructor that takes this adapter.
     */
    protected <B> B newBinder(Class<? extends B> binderClass) {
        // getConstructors lists only public constructors; the first whose single parameter accepts
        // this adapter's runtime class is used, e.g. one taking SimpleQuickAdapter for a subclass
        // of it.
        for (Constructor<?> constructor : binderClass.getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length == 1 && types[0].isAssignableFrom(getClass())) {
                try {
                    return binderClass.cast(constructor.newInstance(this));
                } catch (Exception e) {
                    throw new IllegalStateException("cannot create " + binderClass.getName(), e);
                }
            }
        }
        throw new IllegalStateException(binderClass.getName() + " needs a public constructor taking " + getClass().getName());
    }
}
