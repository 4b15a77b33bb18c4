/*
 * Hosts a PagerTouchGuard whose pages are the TransitionPanels in items. The inner adapter wraps
 * each panel in an inflated RelativeLayout, removes it again when the page is destroyed, and keeps
 * up to three pages off screen. The pager starts at index 3. Scroll-state changes change the app's
 * bottom bar, and scroll offsets are posted to the main thread as PageSelectRunnable tasks.
 * setItems replaces the panel list in place, so the adapter's count and currentIndex look up
 * panels in that same list.
 */
package com.belvelia.solreza.cmru.frontend.ui;

import app.camera.control.AppState;
import app.photoviewer.GalleryPage;
import app.ui.navigation.PageSelectRunnable;
import app.ui.navigation.PagerTouchGuard;
import app.ui.navigation.TransitionPanel;
import app.ui.navigation.ValueListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NklTabPager extends RelativeLayout {

    public final PagerTouchGuard pager;

    public int currentIndex;
    public final ArrayList<TransitionPanel> items;
    public boolean initialized;

    public boolean pagingEnabled;
    public ValueListener listener;

    public NklTabPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 3 is passed to the pager below as its first page, so getCurrentItem stays null
        // until at least four panels are set.
        this.currentIndex = 3;
        this.items = new ArrayList<TransitionPanel>();
        this.pagingEnabled = true;
        this.listener = null;
        this.pager = new PagerTouchGuard(this, getContext());
        this.pager.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        this.pager.setOffscreenPageLimit(3);
        this.pager.v(this.currentIndex, false);
        this.pager.b(new ViewPager.j_2() {
            @Override
            public final void a(int state) {
                // State 1 sets bar type 0 on the bottom bar, and state 0 shows the bar again;
                // other states leave it unchanged.
                if (state == 1) {
                    AppState.navigation.getBottomBar().setBarType(0);
                } else if (state == 0) {
                    AppState.navigation.getBottomBar().show();
                }
            }

            @Override
            public final void b(float positionOffset, int positionOffsetPixels, int secondaryOffset) {
                // Posted rather than run directly, so the work happens on the main thread after
                // this callback returns.
                AppState.post(new PageSelectRunnable(this, positionOffsetPixels, positionOffset));
            }
        });
        this.pager.setAdapter(new TabPagerAdapter());
        addView(this.pager);
    }

    public TransitionPanel getCurrentItem() {
        // Returns null when items has no entry at currentIndex, for example before setItems or
        // with only three panels at index 3.
        if (this.items.size() <= this.currentIndex) {
            return null;
        }
        return this.items.get(this.currentIndex);
    }

    public int getPos() {
        return this.currentIndex;
    }

    public void setGalleryPreloaderVisible(boolean visible) {
        // Only an empty list is skipped; any other list needs a GalleryPage at index 1, or the get
        // or the cast throws.
        if (this.items.size() == 0) {
            return;
        }

        final GalleryPage page = (GalleryPage) items.get(1);
        page.setGalleryPreloaderVisible(visible);
    }

    public void setItems(List<TransitionPanel> newItems) {
        // The list is filled in place, because the adapter reads this same object for its count
        // and pages.
        this.items.clear();
        this.items.addAll(newItems);
        M0.a_2 adapter = this.pager.getAdapter();
        if (adapter != null) {
            adapter.f();
        }
    }

    public void setListener(ValueListener listener) {
        this.listener = listener;
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    /**
     * Each page key is the wrapper RelativeLayout that d returns: e matches a view to its key, and
     * a detaches both.
     */
    public final class TabPagerAdapter extends M0.a_2 {

        @Override
        public final void a(ViewPager collection, Object view) {
            ((RelativeLayout) view).removeAllViews();
            collection.removeView((View) view);
        }

        @Override
        public final int b() {
            return NklTabPager.this.items.size();
        }

        @Override
        public final int c() {
            // Returns -2 for every object.
            return -2;
        }

        @Override
        public final Object d(ViewPager collection, int position) {
            RelativeLayout layout = (RelativeLayout) AppState.inflate(2131427573);
            // Fails right away with a NullPointerException if inflation returns nothing, rather
            // than failing later at setTag.
            Objects.requireNonNull(layout);
            layout.setTag(position);
            // When position is past the end of items, the wrapper is still added, but empty.
            if (NklTabPager.this.items.size() > position) {
                layout.addView((TransitionPanel) NklTabPager.this.items.get(position));
            }
            collection.addView(layout, 0);
            return layout;
        }

        @Override
        public final boolean e(View view, Object object) {
            return view.equals(object);
        }
    }
}
