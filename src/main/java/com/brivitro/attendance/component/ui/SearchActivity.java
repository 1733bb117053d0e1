/*
 * Lets the user enter a name or pick one from a stored history, then returns the chosen name to
 * the calling screen. initView reads a SearchHistory through TinySet, draws its entries as
 * tappable rows in anlHistory, and wires the search view's callbacks. Confirming a non-empty name
 * adds it to that SearchHistory, writes it back with TinySet.set, and returns it with RESULT_OK.
 * Text changes, the clear button and history taps switch between llHint and recyclerView through
 * showHistoryView.
 */
package com.brivitro.attendance.component.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitro.attendance.base.core.BaseActivity;
import com.brivitro.attendance.base.core.DataBindingConfig;
import com.brivitro.attendance.base.widget.FairySearchView;
import com.brivitro.attendance.component.home.BR;
import com.brivitro.attendance.component.home.R;
import com.brivitro.attendance.component.home.databinding.ActivitySearchBinding;
import com.brivitro.attendance.component.sp.model.SearchHistory;
import com.brivitro.attendance.component.vm.SearchViewModel;
import com.brivitro.tinyset.TinySet;

public class SearchActivity extends BaseActivity<SearchViewModel, ActivitySearchBinding> {

    /**
     * Loaded once in initView and shared by all listeners; each change to its list is followed by
     * TinySet.set.
     */
    private SearchHistory searchHistory;

    private static final String TAG = SearchActivity.class.getSimpleName();

    @Override
    protected DataBindingConfig getDataBindingConfig() {

        return new DataBindingConfig(R.layout.activity_search, BR.vm, mViewModel);
    }

    @Override
    public void initView() {

        mDatabinding.llParent.setPadding(0, getStatusBarHeight(), 0, 0);
        setTitleBarColor();

        searchHistory = TinySet.get(SearchHistory.class);

        addAllHistoryView();

        TextView tv_scan = mDatabinding.searchView.getScreenViewID();
        // Removes all four compound drawables from the confirm view, then sets 30 px side padding,
        // 2 px vertical padding and the bg_button background.
        tv_scan.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv_scan.setPadding(30, 2, 30, 2);
        tv_scan.setBackground(getResources().getDrawable(R.drawable.bg_button));

        //// 自定义 返回键点击功能
        mDatabinding.searchView.setOnBackClickListener(new FairySearchView.OnBackClickListener() {
            @Override
            public void onClick() {
                // Closes without setResult, so the caller gets RESULT_CANCELED and no name.
                finish();
            }
        });

        //// 自定义 右侧确定 搜索点击功能
        mDatabinding.searchView.setOnScreenClickListener(new FairySearchView.OnScreenClickListener() {
            @Override
            public void onClick(View rightView) {

                String name = mDatabinding.searchView.getSearchText();
                // Null or empty text stops here with a toast; nothing is stored and the screen
                // stays open.
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入姓名");
                    return;
                }

                //// 有值则更新json中的数据
                searchHistory.addDta(name);
                TinySet.set(searchHistory);
                //// 重新显示全部历史记录

                addAllHistoryView();

                Intent intent = new Intent();
                // The caller reads the confirmed name from this extra alongside RESULT_OK.
                intent.putExtra("attendance_name", name);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        //// 自定义 清除按钮点击功能
        mDatabinding.searchView.setOnClearClickListener(new FairySearchView.OnClearClickListener() {
            @Override
            public void onClick(String oldContent) {

                mDatabinding.searchView.setSearchText("");
                showHistoryView(View.VISIBLE, View.GONE);
            }
        });

        //// 自定义 search监听
        mDatabinding.searchView.setOnEditChangeListener(new FairySearchView.OnEditChangeListener() {
            @Override
            public void onEditChanged(String nowContent) {

                // Empty text shows llHint and hides recyclerView; any other text does the reverse.
                if (TextUtils.isEmpty(nowContent)) {
                    showHistoryView(View.VISIBLE, View.GONE);
                } else {
                    showHistoryView(View.GONE, View.VISIBLE);
                }
            }
        });

        //// 清空由搜索框填入历史记录表中的数据
        mDatabinding.ivRecyclebin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removes the rows, then clears and stores the list, so both the screen and the
                // stored history end up empty.
                mDatabinding.anlHistory.removeAllViews();

                searchHistory.list.clear();
                TinySet.set(searchHistory);
                showToast("搜索记录已清空");
            }
        });
    }

    //// 按从新到旧的顺序重新添加全部历史记录
    private void addAllHistoryView() {

        // Clearing first keeps rows from doubling when this runs again after a confirm. The loop
        // walks from the last index down to 0, so a list [a, b, c] adds rows c, b, a, and an empty
        // list leaves the container empty.
        mDatabinding.anlHistory.removeAllViews();
        for (int i = searchHistory.list.size() - 1; i >= 0; --i) {

            newTextview(this, searchHistory.list.get(i));
        }
    }

    //// 根据填入框 是否为空 显示对应历史记录 和 模糊查询的历史记录
    private void showHistoryView(int ll_history, int rv_history) {

        mDatabinding.llHint.setVisibility(ll_history);
        mDatabinding.recyclerView.setVisibility(rv_history);
    }

    //// 为一条检索记录创建textview，并添加为layout的子View
    private void newTextview(Context context, String text) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        // Inflated without a parent, so the root's XML layout params are dropped; the
        // wrap-content, match-parent, weight 1 params built above are applied instead.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_searchhistory, null);
        layout.setLayoutParams(params);

        LinearLayout lay_history = (LinearLayout) layout.findViewById(R.id.ll_history);
        TextView tv_history = (TextView) lay_history.findViewById(R.id.tv_history);
        tv_history.setText(text);
        // Tapping a row only shows recyclerView and copies the row text into the search box; it
        // neither stores nor returns anything.
        tv_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showHistoryView(View.GONE, View.VISIBLE); //// 点击后，隐藏 历史记录布局，显示 搜索过后的布局
                mDatabinding.searchView.setSearchText(tv_history.getText().toString());
            }
        });

        mDatabinding.anlHistory.addView(layout);  //// 动态添加输入框下方 历史搜索记录
    }
}
