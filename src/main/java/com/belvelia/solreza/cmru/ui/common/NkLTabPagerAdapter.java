/*
 * Supplies pager pages for a BaseActivity host. The host gives the page count and picks the layout
 * id for every page, and a default layout is used when it reports 0. Each inflated view is also
 * the page key, so instantiateItem, isViewFromObject and destroyItem all treat the object as that
 * view. Two static tables map a page index to its tab icon, selected or unselected.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.belvelia.solreza.cmru.R;

public class NkLTabPagerAdapter extends PagerAdapter {

    /**
     * Both tables are indexed by page position and hold four entries each, so an idx outside 0 to
     * 3 throws ArrayIndexOutOfBoundsException.
     */
    private static int[] selectedDrawableIds   = { R.drawable.tab_1a,
                                                   R.drawable.tab_2a,
                                                   R.drawable.tab_3a,
                                                   R.drawable.tab_4a };

    private static int[] unselectedDrawableIds = { R.drawable.tab_1b,
                                                   R.drawable.tab_2b,
                                                   R.drawable.tab_3b,
                                                   R.drawable.tab_4b };

    /**
     * getCount and instantiateItem cast this to BaseActivity and Activity, so any other Context
     * throws ClassCastException.
     */
    private Context context = null;

    /**
     * コンストラクタ
     * @param context Activity
     */
    NkLTabPagerAdapter(final Context context) {
        this.context = context;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {

        container.removeView((View) object);
    }

    @Override
    public int getCount() {

        return ((BaseActivity) this.context).getPageCount();
    }

    @Override
    public CharSequence getPageTitle(final int position) {

        return null;
    }

    /**
     * 指定されたページが選択状態に対するリソースIDを返す
     * @param idx page index
     * @return resource id
     */
    public int getSelectedDrawableId(final int idx) {

        return NkLTabPagerAdapter.selectedDrawableIds[idx];
    }

    /**
     * 指定されたページが未選択状態に対するリソースIDを返す
     * @param idx page index
     * @return resource id
     */
    public int getUnselectedDrawableId(final int idx) {

        return NkLTabPagerAdapter.unselectedDrawableIds[idx];
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        int layRes = ((BaseActivity) this.context).getPageState();
        if (layRes == 0) {
            layRes = R.layout.pager_item;
        }
        // The view is inflated unattached and then added explicitly, so the same view can be
        // returned as the page key.
        final View v = ((Activity) this.context).getLayoutInflater().inflate(layRes, container, false);

        container.addView(v);

        return v;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {

        return object == view;
    }
}
