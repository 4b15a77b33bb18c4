/*
 * Hosts the sliding tab bar and its ViewPager, and keeps the selected tab in step with the page
 * that BaseActivity reports as current. onViewCreated gives the pager a new NkLTabPagerAdapter and
 * hands the activity to the tab layout. The pager is linked to the tabs either right away on a
 * first creation, or in onViewStateRestored using the tab position saved by onSaveInstanceState.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvelia.solreza.cmru.R;

public class NkLSlidingTabsBasicFragment extends Fragment {
    //************************************************************************************************************
    // Constants
    //************************************************************************************************************
    private static final String KEY_TAB_POSITION = "NkLSlidingTabsPosition";

    //************************************************************************************************************
    // Variables
    //************************************************************************************************************
    private NkLSlidingTabLayout tabLayout;
    private ViewPager viewPager;

    //************************************************************************************************************
    // Methods
    //************************************************************************************************************

    private int getTabPosition() {
        // Requires the host activity to be a BaseActivity; the current page is held there, not in
        // this fragment.
        BaseActivity activity = (BaseActivity)getActivity();
        return activity.getCurrentPage();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sliding_tab_layout, container, false);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // 現在のタブ位置を保存する
        int tabPos = getTabPosition();
        outState.putInt(NkLSlidingTabsBasicFragment.KEY_TAB_POSITION, tabPos);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // ViewPagerを取得してアダプタを設定する
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.setAdapter(new NkLTabPagerAdapter(getActivity()));

        // Sliding-Tabを取得する
        tabLayout = (NkLSlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        // Must come before setViewPager can cause onPageSelected, which casts this context to
        // BaseActivity.
        tabLayout.setContext(getActivity());

        // 保存状態が無い場合のみここでViewPagerを設定する
        if (savedInstanceState == null) {
            // The current item is set before setViewPager because setViewPager chooses each tab's
            // selected icon from getCurrentItem.
            viewPager.setCurrentItem(getTabPosition());
            tabLayout.setViewPager(viewPager);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            // A missing key reads as 0, the first tab. Both this branch and the one in
            // onViewCreated test the same bundle for null, so exactly one of them builds the tabs
            // per view creation.
            int tabPos = savedInstanceState.getInt(NkLSlidingTabsBasicFragment.KEY_TAB_POSITION, 0);

            // 保存しておいたタブ位置を選択し直す
            viewPager.setCurrentItem(tabPos);
            tabLayout.setViewPager(viewPager);
        }
    }

}
