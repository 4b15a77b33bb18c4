/*
 * Shows one icon tab per page of a ViewPager in a horizontally scrolling strip, and keeps the
 * tabs, the strip's indicator and the pager in step. setViewPager rebuilds every tab from the
 * pager's adapter. Each tab is a RelativeLayout holding the selected or unselected icon and, for
 * tabs 0, 1 and 3, a badge view whose visibility comes from the static fields or from stored
 * preferences. Pager events reach InternalViewPagerListener, which moves the indicator through
 * NkLSlidingTabStrip.onViewPagerPageChanged, scrolls the tab into view, forwards the event to an
 * optional outside listener and, on selection, notifies the BaseActivity given to setContext. Tab
 * clicks go the other way, through TabClickListener to ViewPager.setCurrentItem.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.util.NkLPreferences;

public class NkLSlidingTabLayout extends HorizontalScrollView {
    /**
     * Supplies colors by tab position to the strip's drawing: the indicator color of the selected
     * tab and its neighbour, and the divider color to the right of each tab.
     */
    public interface TabColorizer {

        /**
         * @return return the color of the indicator used when {@code position} is selected.
         */
        int getIndicatorColor(int position);

        /**
         * @return return the color of the divider drawn to the right of {@code position}.
         */
        int getDividerColor(int position);

    }

    //************************************************************************************************************
    // Variables
    //************************************************************************************************************
    private int scrollOffset;
    /**
     * Set only through setContext. onPageSelected casts it to BaseActivity, so it must hold that
     * activity before any page is selected.
     */
    private Context context = null;
    private final NkLSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private InternalViewPagerListener internalPageChangeListener;
    /**
     * In this class it is read only while setViewPager builds tab 0: if false, the exclamation
     * icon starts INVISIBLE. Changing the flag later leaves tabs that are already built unchanged.
     */
    public static boolean ExclmationFLG = false;
    /**
     * Shown as the text of tab 3's badge when the tabs are built. A value of 0 still sets the text
     * "0" but makes the badge INVISIBLE.
     */
    public static int badgeCount = 0;

    //************************************************************************************************************
    // Methods
    //************************************************************************************************************
    public NkLSlidingTabLayout(Context context) {
        this(context, null);
    }

    public NkLSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NkLSlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Hides the scroll bar, and lets the single child strip stretch to the viewport's width
        // when it would otherwise be narrower.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // Gap in pixels kept between the scrolled-to tab and the left edge: 24 dp, so 72 px at
        // density 3.0.
        this.scrollOffset = (int) (24.0f * getResources().getDisplayMetrics().density);
        // The strip is this scroll view's only child, and every tab goes into it in page order, so
        // a child index in tabStrip equals a page index.
        this.tabStrip = new NkLSlidingTabStrip(context);
        addView(tabStrip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Scrolls so that tab position sits scrollOffset px from the left edge, moved on by
     * positionOffset px during a swipe. Positions outside the tabs are ignored. Example: tab left
     * 432, offset 0, scrollOffset 72 gives scrollTo(360, 0); HorizontalScrollView clamps the value
     * into its scroll range.
     */
    private void scrollToTab(int position, int positionOffset) {
        final int childCount = this.tabStrip.getChildCount();
        if (childCount == 0 || position < 0 || position >= childCount) {
            return;
        }

        final View selectedChild = this.tabStrip.getChildAt(position);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft()
                    + positionOffset;

            // The gap is skipped only for tab 0 at rest, so the first tab stays flush with the
            // left edge.
            if (position > 0 || positionOffset > 0) {
                targetScrollX -= this.scrollOffset;
            }

            scrollTo(targetScrollX, 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Brings the pager's current tab into view once attached, even before any page event
        // arrives.
        super.onAttachedToWindow();
        if (this.viewPager != null) {
            scrollToTab(this.viewPager.getCurrentItem(), 0);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Receives scroll-state and selection events after this class has handled them, and scroll
     * events only for in-range positions. Only one listener is held; a later call replaces the
     * earlier one.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * Rebuilds all tabs from the pager's adapter and moves the internal listener from the old
     * pager to the new one, so repeated calls leave neither duplicate tabs nor duplicate
     * listeners. A null pager leaves an empty strip. The adapter must be an NkLTabPagerAdapter.
     * Set the pager's current item first, because it decides which tab gets the selected icon.
     */
    public void setViewPager(ViewPager viewPager) {
        this.tabStrip.removeAllViews();
        if (this.viewPager != null && this.internalPageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(this.internalPageChangeListener);
        }
        this.internalPageChangeListener = null;
        this.viewPager = viewPager;

        if (viewPager != null) {
            this.internalPageChangeListener = new InternalViewPagerListener();
            viewPager.addOnPageChangeListener(this.internalPageChangeListener);
            NkLTabPagerAdapter adapter = (NkLTabPagerAdapter) this.viewPager.getAdapter();

            final NkLSlidingTabLayout.TabClickListener tabClickListener = new NkLSlidingTabLayout.TabClickListener();

            for (int i = 0; i < adapter.getCount(); i++) {
                int drawableId;
                int addLayoutWidthsubSide;
                int addTopSide;
                Context mContext = getContext();
                NkLTabPagerAdapter mTabAdapter = (NkLTabPagerAdapter)this.viewPager.getAdapter();

                RelativeLayout clickTab = new RelativeLayout(mContext);
                // Padding of 16 dp around each icon and an 8 dp top margin for badges: 48 px and
                // 24 px at density 3.0.
                addLayoutWidthsubSide = (int)(16.0f * getResources().getDisplayMetrics().density);
                addTopSide = (int)(8.0f * getResources().getDisplayMetrics().density);
                ImageView tabImage = new ImageView(mContext);
                tabImage.setPadding(addLayoutWidthsubSide, addLayoutWidthsubSide, addLayoutWidthsubSide, addLayoutWidthsubSide);

                RelativeLayout.LayoutParams layoutParamsSelf = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParamsSelf.addRule(RelativeLayout.CENTER_IN_PARENT);
                tabImage.setLayoutParams(layoutParamsSelf);

                int tabWidth = 0;
                // Only the current item gets its selected drawable and selected state; every other
                // tab gets its unselected drawable.
                if (this.viewPager.getCurrentItem() ==  i){
                    drawableId = mTabAdapter.getSelectedDrawableId(i);
                    tabImage.setSelected(true);
                }else {
                    drawableId = mTabAdapter.getUnselectedDrawableId(i);
                }
                // From API 22 (LOLLIPOP_MR1) on, the overload that takes a Theme is used, with a
                // null theme; older versions use the single-argument form.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    tabImage.setImageDrawable(getResources().getDrawable(drawableId, null));
                } else {
                    tabImage.setImageDrawable(getResources().getDrawable(drawableId));
                }
                // The screen width is split evenly into minimum tab widths: 1080 px over 5 pages
                // gives 216 px each. Integer division drops any remainder, so 1080 over 7 gives
                // 154.
                tabWidth = getResources().getDisplayMetrics().widthPixels / this.viewPager.getAdapter().getCount();
                clickTab.setMinimumWidth(tabWidth);
                clickTab.addView(tabImage);
                // バッヂ数を表示する
                if (i == 3){
                    // The badge is placed with a left margin of tabWidth/2 - 16 dp + 12 dp and a
                    // top margin of 8 dp. Example: tabWidth 216 at density 3.0 gives 108 - 48 + 36
                    // = 96 px left and 24 px top.
                    TextView textView = new TextView(mContext);
                    textView.setTextColor(Color.WHITE);
                    // A fixed id lets this badge be found later with findViewById.
                    textView.setId(R.id.actionbar_badge_Id);
                    textView.setTextSize(10);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    textView.setTypeface(android.graphics.Typeface.defaultFromStyle(Typeface.BOLD));

                    textView.setBackgroundResource(R.drawable.tab_8);

                    RelativeLayout.LayoutParams tabImageLayoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tabImageLayoutParams.setMargins(tabWidth/2-addLayoutWidthsubSide+(int) (12.0f * getResources().getDisplayMetrics().density), addTopSide, 0, 0);
                    textView.setLayoutParams(tabImageLayoutParams);

                    textView.setText(String.valueOf(badgeCount));
                    // INVISIBLE hides the badge but keeps its layout space, so showing it later
                    // does not shift the icon.
                    if(badgeCount == 0){
                        textView.setVisibility(View.INVISIBLE);
                    }
                    clickTab.addView(textView);
                }
                // ギャラリーのバッヂ
                if (i == 1){
                    // Placed with the same margin formula as tab 3's badge, but it shows only its
                    // background and no text.
                    TextView textView = new TextView(mContext);
                    textView.setId(R.id.actionbar_gallery_badge_Id);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    textView.setBackgroundResource(R.drawable.tab_7);

                    RelativeLayout.LayoutParams tabImageLayoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tabImageLayoutParams.setMargins(tabWidth / 2 - addLayoutWidthsubSide
                            + (int) (12.0f * getResources().getDisplayMetrics().density), addTopSide, 0, 0);
                    textView.setLayoutParams(tabImageLayoutParams);

                    // バッヂ数があり、かつ、全転送完了(値が1)の場合のみ表示する
                    NkLPreferences appOption = new NkLPreferences(getContext(), "admiral");
                    // The stored count is read as an int and widened to long. A missing key reads
                    // as 0, which keeps the badge hidden.
                    long keepCmtCount = appOption.getInt("key_gallery_badge_count", 0);
                    int transCmp = appOption.getInt("key_transfer_all_comp", 0);
                    if (keepCmtCount > 0 && transCmp == 1) {
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        textView.setVisibility(View.INVISIBLE);
                    }
                    clickTab.addView(textView);

                }
                if (i == 0){
                    // 感嘆符アイコン(ExclmationFLGが立っていなければ非表示)
                    ImageView imgbtn = new ImageView(mContext);
                    imgbtn.setImageResource(R.drawable.tab_5);
                    // Its own id lets this icon be looked up separately from the two badges.
                    imgbtn.setId(R.id.actionbar_exclamation_Id);
                    RelativeLayout.LayoutParams tabImageLayoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tabImageLayoutParams.setMargins(tabWidth/2-addLayoutWidthsubSide+(int) (12.0f * getResources().getDisplayMetrics().density), addTopSide, 0, 0);
                    imgbtn.setLayoutParams(tabImageLayoutParams);
                    if (!ExclmationFLG) {
                        imgbtn.setVisibility(View.INVISIBLE);
                    }
                    clickTab.addView(imgbtn);
                }
                // All tabs share one click listener, which finds the tapped tab by its index in
                // the strip.
                clickTab.setOnClickListener(tabClickListener);
                this.tabStrip.addView(clickTab);
            }
        }
    }

    /**
     * One instance is created per setViewPager call and registered on that pager. It drives the
     * indicator and scroll position from pager events, then forwards each event to
     * pageChangeListener.
     */
    class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        private NkLSlidingTabLayout tabLayout = NkLSlidingTabLayout.this;
        /**
         * Last scroll state seen. onPageSelected moves the indicator itself only while this is
         * IDLE, because during a drag or settle onPageScrolled already moves it.
         */
        private int scrollState;

        private InternalViewPagerListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = this.tabLayout.tabStrip.getChildCount();
            // positionOffset runs from 0 to 1 toward page position+1. The indicator follows that
            // fraction, and the scroll shifts by the same fraction of the tab's width: 0.25 on a
            // 216 px tab adds 54 px.
            if ((tabStripChildCount != 0) && (position >= 0) && (position < tabStripChildCount)) {
                this.tabLayout.tabStrip.onViewPagerPageChanged(position, positionOffset);

                View selectedTitle = this.tabLayout.tabStrip.getChildAt(position);
                int extraOffset = (selectedTitle != null)
                        ? (int)(positionOffset * selectedTitle.getWidth())
                        : 0;
                this.tabLayout.scrollToTab(position, extraOffset);

                if (this.tabLayout.pageChangeListener != null) {
                    this.tabLayout.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            this.scrollState = state;

            if (this.tabLayout.pageChangeListener != null) {
                this.tabLayout.pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        /**
         * Tells the BaseActivity held in context to move to and record the new page before the
         * strip is updated. The cast requires setContext to have been given a BaseActivity.
         */
        @Override
        public void onPageSelected(int position) {
            ((BaseActivity) this.tabLayout.context).moveToActivity(position);
            ((BaseActivity) this.tabLayout.context).setCurrentPage(position);

            // When idle, the indicator and scroll jump straight to the new tab with no offset.
            if (this.scrollState == ViewPager.SCROLL_STATE_IDLE) {
                this.tabLayout.tabStrip.onViewPagerPageChanged(position, 0);
                this.tabLayout.scrollToTab(position, 0);
            }

            if (this.tabLayout.pageChangeListener != null) {
                this.tabLayout.pageChangeListener.onPageSelected(position);
            }
        }
    }

    /**
     * Maps a tapped tab back to its page by comparing the strip's children by identity; a view not
     * found among them does nothing.
     */
    class TabClickListener implements OnClickListener {
        private NkLSlidingTabLayout tabLayout = NkLSlidingTabLayout.this;

        private TabClickListener() {
        }

        @Override
        public void onClick(View v) {
            int childCount = this.tabLayout.tabStrip.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (v == this.tabLayout.tabStrip.getChildAt(i)) {
                    // If this changes the page, ViewPager reports onPageSelected, which updates
                    // the indicator and the activity.
                    this.tabLayout.viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }
}
