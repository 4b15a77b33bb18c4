/*
 * Drives a full-screen pager with one page per cell across all sections, each page an
 * NkLPagerFragment made from its flat position. The adapter registers itself as the fragments'
 * static ChangeInfoCallback to count live fragments, and isCompleteRead compares that count with
 * the pages that should exist around the current one. setViewPager must be called before
 * isCompleteRead, loadInfo or onChangeVisibility, which read the pager's current item and
 * offscreen limit. setPrimaryItem tracks the current and previous primary fragment.
 */
package com.belvelia.solreza.cmru.ui.gallery;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.belvelia.solreza.cmru.ui.camera.NkLLikeFullScreenActivity;

import java.util.List;

public class NkLPagerAdapter extends FragmentStatePagerAdapter implements NkLPagerFragment.ChangeInfoCallback {

    private NkLPagerFragment currentFragment = null;
    private NkLPagerFragment oldFragment = null;
    private NkLViewPager viewPager;
    private int itemCount = 0;
    /**
     * Raised by onCreateFragment and lowered by destroyItem, giving the number of page fragments
     * alive.
     */
    private int createdItemCount = 0;
    public NkLPagerAdapter(FragmentManager fm, List<NkLSectionData> list) {
        super(fm);
        updateItemCount(list);
        // The callback is static on NkLPagerFragment, so only the most recently constructed
        // adapter receives fragment events.
        NkLPagerFragment.setChangeInfoCallback(this);
    }

    private Fragment getFragmentAt(ViewPager container, int position) {
        // Out-of-range positions give null; otherwise instantiateItem returns the fragment already
        // held for that position or creates one through getItem.
        return position >= 0 && getCount() > position ? (Fragment) instantiateItem(container, position) : null;
    }

    private void updateItemCount(List<NkLSectionData> list) {
        int itemCount = 0;
        if (null != list) {
            for (NkLSectionData sectionData : list) {
                // The page count is the total of all sections' cells; a null list gives zero
                // pages.
                itemCount += sectionData.getCellDataList().size();
            }
        }
        this.itemCount = itemCount;
    }

    public void dataListUpdated(List<NkLSectionData> list) {
        updateItemCount(list);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        --createdItemCount;
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    public int getCreatedItemCount() {
        return createdItemCount;
    }

    public NkLPagerFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return NkLPagerFragment.newInstance(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so
        // dataListUpdated rebuilds all fragments.
        return POSITION_NONE;
    }

    public NkLPagerFragment getOldFragment() {
        return oldFragment;
    }

    /**
     * Expected pages are the current one plus up to the offscreen limit on each side, clipped at
     * both ends: at item 0 with limit 1 and 5 pages, 1 + 0 + 1 = 2, so the read is complete once
     * at least 2 fragments exist.
     */
    public boolean isCompleteRead() {
        int fragmentCount = createdItemCount;
        int beforeCount = Math.min(viewPager.getCurrentItem(), viewPager.getOffscreenPageLimit());
        int afterCount = Math.min(getCount() - 1 - viewPager.getCurrentItem(), viewPager.getOffscreenPageLimit());
        int pageCount = 1 + beforeCount + afterCount;
        new StringBuilder("position = ").append(viewPager.getCurrentItem() + 1).append(" limit = ")
                .append(viewPager.getOffscreenPageLimit()).append(" dataCount  = ").append(getCount());
        return fragmentCount >= Math.min(pageCount, getCount());
    }

    public void loadInfo(boolean load) {
        // The window runs from current minus limit to current plus limit, clamped to valid
        // positions, e.g. item 3 with limit 1 of 10 pages covers 2 to 4; with no pages end is -1
        // and the loop does not run.
        int start = Math.max(viewPager.getCurrentItem() - viewPager.getOffscreenPageLimit(), 0);
        int end = Math.min(viewPager.getCurrentItem() + viewPager.getOffscreenPageLimit(), getCount() - 1);
        for (int pos = start; pos <= end; ++pos) {
            NkLPagerFragment fragment = (NkLPagerFragment)getFragmentAt(viewPager, pos);
            if (null != fragment) {
                fragment.loadInfo(load);
            }
        }
    }

    @Override
    public void onChangeVisibility(boolean visibility) {
        // Same window as loadInfo, so every page the pager keeps alive switches its info view
        // together.
        int start = Math.max(viewPager.getCurrentItem() - viewPager.getOffscreenPageLimit(), 0);
        int end = Math.min(viewPager.getCurrentItem() + viewPager.getOffscreenPageLimit(), getCount() - 1);
        for (int pos = start; pos <= end; ++pos) {
            NkLPagerFragment fragment = (NkLPagerFragment)getFragmentAt(viewPager, pos);
            if (null != fragment) {
                fragment.changeInfoView(visibility);
            }
        }
    }

    @Override
    public void onCreateFragment() {
        ++createdItemCount;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (null != object) {
            // Only a change of primary moves the previous fragment into oldFragment and hands the
            // new one the pager; super and the file-name refresh run on every call.
            if (currentFragment != object) {
                oldFragment = currentFragment;
                currentFragment = (NkLPagerFragment) object;
                currentFragment.setViewPager(viewPager);
            }
            super.setPrimaryItem(container, position, object);
            FragmentActivity activity = currentFragment.getActivity();
            if (activity instanceof NkLLikeFullScreenActivity) {
                ((NkLLikeFullScreenActivity)activity).showFileName();
            }
        }
    }

    public void setViewPager(NkLViewPager pager) {
        viewPager = pager;
        if (null != currentFragment) {
            currentFragment.setViewPager(pager);
        }
    }
}
