/*
 * A RelativeLayout that stacks a StickyListView, which fills the view, under a header container
 * pinned to the top. As the list scrolls, StickyScrollListener finds the row under the header's
 * bottom edge. It shows the header text for that row's section in the container, and when a header
 * row reaches the top it scrolls the container so the old header appears pushed up.
 * getContentOffsetY estimates the scroll distance from a fixed header height and the row height
 * set with setCellH. The adapter and the listener must be set before scrolling, because the scroll
 * callbacks use both without a null check.
 */
package com.belvelia.solreza.cmru.frontend.ui;

import app.camera.control.AppState;
import app.camera.control.ResultCallback;
import app.ui.navigation.ItemClickForwarder;
import app.ui.navigation.SectionedAdapter;
import app.ui.navigation.StickyListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class NklStickyListView extends RelativeLayout {

    public final StickyListView listView;
    public final RelativeLayout headerContainer;
    public View headerView;

    /**
     * Height of each non-header row, used only by getContentOffsetY; it stays 0 until setCellH is
     * called, so rows then add nothing.
     */
    public int h;

    public ResultCallback listener;
    public SectionedAdapter adapter;
    public final StickyScrollListener scrollListener;

    public NklStickyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RelativeLayout.LayoutParams params;

        listView = new StickyListView(this, getContext(), attrs);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The list fills the view from its top edge.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        listView.setLayoutParams(params);

        scrollListener = new StickyScrollListener();
        listView.setOnScrollListener(scrollListener);

        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(new ItemClickForwarder(this));
        addView(listView);

        headerContainer = new RelativeLayout(context);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        headerContainer.setLayoutParams(params);
        // Bottom gravity keeps the header's bottom edge aligned when the container's height is
        // changed.
        headerContainer.setGravity(Gravity.BOTTOM);
        addView(headerContainer);

        h = 0;
    }

    public final void scrollListTo(final int position, final int offset) {
        // ListView calls must happen on the main thread, so calls from other threads are re-posted
        // there and the method runs again.
        if (!AppState.isOnMainThread()) {
            AppState.post(new Runnable() {
                @Override
                public void run() {
                    NklStickyListView.this.scrollListTo(position, offset);
                }
            });
            return;
        }

        ListView view = listView;
        if (view == null) {
            return;
        }
        view.setSelectionFromTop(position, offset);
    }

    /**
     * Estimates how far the list has scrolled: each header before the first visible position adds
     * 44 dp, each other row adds h, and the first child's top offset is subtracted. Example:
     * density 2 (header 88), h = 200, headers at 0 only, first visible position 3, child top -50:
     * 88 + 200 + 200 + 50 = 538.
     */
    public int getContentOffsetY() {
        int position = -1;
        int count = 0;
        int headerTotal = 0;
        int offset = 0;
        int headerH = (int) (44.0f * AppState.density);
        ListView view = listView;
        if (view == null) {
            return 0;
        }
        int scrollY = 0;
        if (view.getChildCount() != 0) {
            View firstChild = listView.getChildAt(0);
            position = listView.getFirstVisiblePosition();
            if (position >= 0) {
                while (count < position) {
                    // The list's adapter must be a SectionedAdapter here, or this cast fails.
                    if (((SectionedAdapter) listView.getAdapter()).isHeaderPosition(count)) {
                        headerTotal = headerTotal + headerH;
                    } else {
                        offset += this.h;
                    }
                    count++;
                }
                scrollY = (headerTotal + offset) - firstChild.getTop();
            }
            return scrollY;
        }
        return 0;
    }

    public int getFirstVisiblePosition() {
        ListView view = listView;
        if (view == null) {
            return 0;
        }
        return view.getFirstVisiblePosition();
    }

    /**
     * Reads the text view with id 2131231443 in the header currently shown; it returns an empty
     * string before any header has been added.
     */
    public String getHeaderText() {
        if (this.headerContainer.getChildAt(0) != null) {
            return ((TextView) this.headerContainer.getChildAt(0).findViewById(2131231443)).getText().toString();
        }
        return "";
    }

    public int getLastVisiblePosition() {
        ListView view = listView;
        if (view == null) {
            return 0;
        }
        return view.getLastVisiblePosition();
    }

    public ListView getListView() {
        return this.listView;
    }

    public void setAdapter(SectionedAdapter adapter) {
        this.adapter = adapter;
        this.listView.setAdapter(adapter);
    }

    public void setCellH(int cellH) {
        this.h = cellH;
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * Keeps the sticky header in step with the list. lastFirstVisible holds the row under the
     * header from the last change, stickyIndex the section now shown, stuck whether a header row
     * is pushing the overlay, and headerHeight, childHeight and headerReady the sizes used for the
     * push, which are worked out once each time stuck mode starts.
     */
    public final class StickyScrollListener implements AbsListView.OnScrollListener {
        public int lastFirstVisible = -1;
        public int stickyIndex = -1;
        public boolean scrolling;
        public boolean stuck;
        public int sectionIndex;
        public int scrollDelta;
        public int headerHeight;
        public int childHeight;
        public View headerChild;
        public boolean headerReady;

        /**
         * Once a header view exists, only its text is updated: it is copied from a view that the
         * adapter builds for the section. The first call instead measures the adapter's view at
         * the container's width, sizes the container to fit it, and adds it. Both branches reset
         * the scroll, undoing any push offset.
         */
        public final void showHeaderFor(int section) {
            if (NklStickyListView.this.headerContainer.getChildAt(0) != null) {
                String headerText = ((TextView) NklStickyListView.this.adapter.getHeaderView(NklStickyListView.this.headerView, section, 0).findViewById(2131231443)).getText().toString();
                ((TextView) NklStickyListView.this.headerContainer.getChildAt(0).findViewById(2131231443)).setText(headerText);
                NklStickyListView.this.headerView.scrollTo(0, 0);
                NklStickyListView.this.headerContainer.scrollTo(0, 0);
                return;
            }

            NklStickyListView.this.headerView = NklStickyListView.this.adapter.getHeaderView(NklStickyListView.this.headerView, section, 0);
            NklStickyListView.this.headerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            NklStickyListView.this.headerView.measure(View.MeasureSpec.makeMeasureSpec(NklStickyListView.this.headerContainer.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            NklStickyListView.this.headerContainer.getLayoutParams().height = NklStickyListView.this.headerView.getMeasuredHeight();
            NklStickyListView.this.headerView.scrollTo(0, 0);
            NklStickyListView.this.headerContainer.scrollTo(0, 0);
            NklStickyListView.this.headerContainer.addView(NklStickyListView.this.headerView, 0);
        }

        @Override
        public final void onScrollStateChanged(AbsListView view, int scrollState) {
            boolean moving = true;
            // Any state other than SCROLL_STATE_IDLE counts as scrolling.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                moving = false;
            }
            this.scrolling = moving;
        }

        @Override
        public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (this.scrolling) {
                // Sends 1 to the listener on every scroll callback while the scroll state is not
                // idle.
                NklStickyListView.this.listener.onResult(1);
            }
            // At the very top with no header yet, section 0's header is shown straight away.
            if (visibleItemCount > 0 && firstVisibleItem == 0 && NklStickyListView.this.headerContainer.getChildAt(0) == null) {
                showHeaderFor(0);
                this.stickyIndex = 0;
            }
            int i = -1;
            if (visibleItemCount != 0) {
                // Walks the children, adding their heights to the first child's top until the sum
                // reaches the container's height. Example: header 100, first top -30, heights 80
                // and 120: -30 → 50 → 170 stops at count 2, so i = first + 1, the row crossing the
                // header's bottom.
                int visibleHeight = NklStickyListView.this.listView.getChildAt(0).getTop();
                int count = 0;
                for (; count < visibleItemCount && visibleHeight < NklStickyListView.this.headerContainer.getHeight(); count++) {
                    visibleHeight += NklStickyListView.this.listView.getChildAt(count).getHeight();
                }
                i = Math.max(firstVisibleItem, (firstVisibleItem + count) - 1);
            }
            int lastVisibleItem = i;
            // The section logic runs only when the row under the header changes. scrollDelta is
            // positive when moving down the list and negative when moving up.
            if (totalItemCount > 0 && this.lastFirstVisible != lastVisibleItem) {
                this.scrollDelta = lastVisibleItem - this.lastFirstVisible;
                this.sectionIndex = NklStickyListView.this.adapter.sectionForPosition(lastVisibleItem);
                boolean isLastOfSection = NklStickyListView.this.adapter.isHeaderPosition(lastVisibleItem);
                boolean isPreviousSectionVisible = NklStickyListView.this.adapter.getItemCountInSection(this.sectionIndex - 1) > 0;
                // A header row under the overlay, away from the top, starts stuck mode.
                // stickyIndex is set to -1 so that, after the row passes, the else branch shows
                // the current section again.
                if (isLastOfSection && firstVisibleItem > 0) {
                    if (!isPreviousSectionVisible) {
                        int index = this.sectionIndex - 1;
                        this.stuck = false;
                        showHeaderFor(index);
                        NklStickyListView.this.headerContainer.requestLayout();
                        this.stickyIndex = index;
                    }
                    this.stuck = true;
                    this.headerReady = false;
                    this.stickyIndex = -1;
                } else if (this.stickyIndex != this.sectionIndex) {
                    showHeaderFor(this.sectionIndex);
                    NklStickyListView.this.headerContainer.requestLayout();
                    this.stuck = false;
                    this.stickyIndex = this.sectionIndex;
                }
                this.lastFirstVisible = lastVisibleItem;
            }
            if (this.stuck) {
                int bottomMargin = 0;
                if (lastVisibleItem >= firstVisibleItem) {
                    // bottomMargin is the top of the row under the header, measured relative to
                    // the list.
                    bottomMargin = NklStickyListView.this.listView.getChildAt(lastVisibleItem - firstVisibleItem).getTop();
                }
                if (!this.headerReady) {
                    if (this.scrollDelta > 0) {
                        this.childHeight = lastVisibleItem >= firstVisibleItem ? NklStickyListView.this.listView.getChildAt(lastVisibleItem - firstVisibleItem).getMeasuredHeight() : 0;
                    }
                    this.headerChild = NklStickyListView.this.headerContainer.getChildAt(0);
                    this.headerHeight = this.headerChild != null ? this.headerChild.getMeasuredHeight() : NklStickyListView.this.headerContainer.getHeight();
                    // When scrolling up, the previous section's header is shown first, and the
                    // container starts shifted up by its full height so it can slide back in.
                    if (this.scrollDelta < 0) {
                        int section = this.sectionIndex;
                        int previousSection = section - 1;
                        if (this.stickyIndex != previousSection) {
                            showHeaderFor(Math.max(0, section - 1));
                            NklStickyListView.this.headerContainer.getChildAt(0);
                        }
                        this.childHeight = NklStickyListView.this.headerContainer.getChildCount() > 0 ? NklStickyListView.this.headerContainer.getChildAt(0).getMeasuredHeight() : 0;
                        NklStickyListView.this.headerContainer.scrollTo(0, this.headerHeight);
                    }
                    // The push is used only when both heights are known; until then pushOffset
                    // stays 0.
                    this.headerReady = this.headerChild != null && this.headerHeight > 0 && this.childHeight > 0;
                }
                int pushOffset = 0;
                if (this.headerReady) {
                    // Example: scrollDelta 1 and header and child heights of 100 each give (0 × …)
                    // / 100 + 100 = 100.
                    pushOffset = ((this.headerHeight - this.childHeight) * this.scrollDelta * Math.abs(bottomMargin)) / (this.scrollDelta < 0 ? this.childHeight : this.headerHeight) + (this.scrollDelta > 0 ? this.childHeight : this.headerHeight);
                }
                // The container moves up by however far bottomMargin falls below pushOffset. With
                // pushOffset 100 and bottomMargin 60 it scrolls 40 px; when bottomMargin is at
                // least pushOffset it rests at 0.
                NklStickyListView.this.headerContainer.scrollTo(0, -Math.min(0, bottomMargin - pushOffset));
            }
        }
    }
}
