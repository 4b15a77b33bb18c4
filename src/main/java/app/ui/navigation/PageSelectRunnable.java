/*
 * Reports a tab pager's scroll progress as one number and, once the pager settles on a page,
 * commits that page.
 */
package app.ui.navigation;

import app.camera.control.AppState;

import com.belvelia.solreza.cmru.frontend.ui.NklTabPager;

public final class PageSelectRunnable implements Runnable {
    public final NklTabPager.PageChangeListener outer;
    public final int position;
    public final float offset;

    public PageSelectRunnable(NklTabPager.PageChangeListener outer, int position, float offset) {
        this.outer = outer;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public final void run() {
        NklTabPager pager = outer.pager;
        ValueListener listener = pager.tabListener;
        int currentIndex = position;
        float currentTime = offset;
        // The fraction is page index plus offset; for example, position 2 with offset 0.25 reports
        // 2.25.
        listener.onFraction((float) currentIndex + currentTime);
        // Only an offset of exactly 0 counts as resting on a page; only then is the main view
        // refreshed and the selection checked.
        if (currentTime == 0.0f) {
            AppState.activity.getMainView().refresh();
            // forceSelect makes the same page count as a new selection once, then is cleared so
            // later repeats are ignored.
            if (pager.currentPage != currentIndex || pager.forceSelect) {
                pager.forceSelect = false;
                pager.currentPage = currentIndex;
                pager.tabListener.onDurationChanged(currentIndex);
            }
        }
    }
}
