/*
 * Switches between a fixed list of fragments inside one container, driven by clicks on registered
 * tab views. The n-th view passed to addEventListener is paired with the n-th fragment, so
 * registration order must match the fragment list. A click or a showTab call asks the optional
 * interceptor first; if it declines, the selected state of the views is updated and switchTab adds
 * the target fragment if needed, shows it, hides the rest and records it in currentTab.
 */
package com.brivitro.quickrecyclerviewadapter.quick.adapter;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter implements View.OnClickListener {
    private String TAG = FragmentTabAdapter.class.getSimpleName();
    private List<Fragment> fragments;
    /**
     * Tab views in registration order; a view's index here is the index of the fragment it
     * switches to.
     */
    private List<View> views = new ArrayList<>();

    /**
     * currentTab starts at 0, so getCurrentFragment returns the first fragment before any switch.
     */
    private int fragmentContentId, currentTab;
    private FragmentActivity fragmentActivity;

    private OnTabInterceptListener mOnTabInterceptListener;


    public FragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments,
                              int fragmentContentId) {
        super();
        this.fragments = fragments;
        this.fragmentActivity = fragmentActivity;
        this.fragmentContentId = fragmentContentId;

    }

    public void setOnTabInterceptListener(OnTabInterceptListener onTabInterceptListener) {
        mOnTabInterceptListener = onTabInterceptListener;
    }

    public void addEventListener(View view) {
        views.add(view);
        view.setOnClickListener(this);
    }

    private View findViewByPosition(int position) {
        if (position > views.size()) {
            return null;
        }
        return views.get(position);
    }

    /**
     * Matches by view id rather than identity, so if two registered views share an id, both
     * resolve to the first one.
     */
    private int findPositionByView(View view) {
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i).getId() == view.getId()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        int position = findPositionByView(v);
        if (position >= 0) {
            Log.d(TAG, "你点击的是:" + position);

            // Captures the tab shown before this click so it can be reselected if the switch is
            // intercepted, since resetSelected clears every view first.
            int currentTab = getCurrentTab();

            resetSelected();


            // With no listener set, every click on a registered view switches tabs.
            boolean isIntercept = mOnTabInterceptListener != null && mOnTabInterceptListener.OnTabIntercept(position);
            if (isIntercept) {
                // 被拦截时恢复原来选中的标签
                v.setSelected(false);
                findViewByPosition(currentTab).setSelected(true);
            } else {
                v.setSelected(true);
                switchTab(position);
            }

        }
    }

    private void resetSelected() {
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setSelected(false);
        }
    }

    public void showTab(int index) {

        // When intercepted, nothing changes, not even the selected state of the views.
        boolean intercept = mOnTabInterceptListener != null && mOnTabInterceptListener.OnTabIntercept(index);
        if (!intercept) {
            resetSelected();
            findViewByPosition(index).setSelected(true);
            switchTab(index);
        }
    }

    /**
     * Notifies the outgoing and returning fragments by calling onPause and onResume directly; a
     * fragment not yet added is instead added into fragmentContentId through ft.
     */
    private void switchTab(int index) {
        Fragment fragment = fragments.get(index);

        FragmentTransaction ft = obtainFragmentTransaction(index);

        Fragment sources = getCurrentFragment();
        sources.onPause();
        if (fragment.isAdded()) {
            fragment.onResume();
        } else {
            ft.add(fragmentContentId, fragment);
        }
        showFragment(index);
        ft.commitAllowingStateLoss();
    }

    private void showFragment(int index) {


        // Each fragment gets its own transaction, committed at once; commitAllowingStateLoss does
        // not throw if the activity state was already saved.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction ft = obtainFragmentTransaction(index);
            if (index == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commitAllowingStateLoss();
        }

        currentTab = index;
    }

    private FragmentTransaction obtainFragmentTransaction(int index) {
        return fragmentActivity.getSupportFragmentManager().beginTransaction();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public Fragment getCurrentFragment() {
        return fragments.get(currentTab);
    }

    /**
     * Return true to keep the current tab; position is the index of the requested tab.
     */
    public interface OnTabInterceptListener {
        public boolean OnTabIntercept(int position);
    }

}
