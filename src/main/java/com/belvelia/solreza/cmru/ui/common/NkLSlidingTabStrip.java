/*
 * Draws the tab indicator, a bottom border and dividers under and between the tab views that
 * NkLSlidingTabLayout adds as this layout's children. The tab layout reports pager movement
 * through onViewPagerPageChanged, which stores the selected position and the fraction moved toward
 * the next tab, then requests a redraw. onDraw then slides the indicator between the two tabs and
 * blends their colors. Colors come from a SimpleTabColorizer set up in the constructor, and
 * thicknesses are fixed dp values converted to pixels.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class NkLSlidingTabStrip extends LinearLayout {
    //************************************************************************************************************
    // Constants
    //************************************************************************************************************
    private static final float DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS = 1;
    /**
     * Alpha 0x26 (38 of 255, about 15 percent), applied to the theme's foreground color for the
     * bottom border.
     */
    private static final byte DEFAULT_BOTTOM_BORDER_COLOR_ALPHA = 0x26;

    /**
     * Indicator height: 8 dp, so 24 px at density 3.0.
     */
    private static final float SELECTED_INDICATOR_THICKNESS_DIPS = 8;
    private static final float DEFAULT_DIVIDER_THICKNESS_DIPS = 1;
    /**
     * Divider length as a fraction of the strip's height. It is clamped to 0..1 in onDraw and the
     * divider is centred vertically.
     */
    private static final float DEFAULT_DIVIDER_HEIGHT = 0.5f;
    /**
     * Alpha 0x20 (32 of 255, about 12.5 percent), applied to the foreground color for dividers.
     */
    private static final byte DEFAULT_DIVIDER_COLOR_ALPHA = 0x20;

    //************************************************************************************************************
    // Variables
    //************************************************************************************************************
    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;

    private final int selectedIndicatorThickness;
    private final Paint selectedIndicatorPaint;

    private final Paint dividerPaint;
    private final float dividerHeightRatio;

    private final int defaultBottomBorderColor;

    private final NkLSlidingTabStrip.SimpleTabColorizer tabColorizer;

    /**
     * Written by onViewPagerPageChanged: the tab the indicator starts from, and how far (0 to 1)
     * it has moved toward the next tab. Both start at 0, so the first tab is marked before any
     * pager event.
     */
    private int selectedPosition;
    private float selectionOffset;

    //************************************************************************************************************
    // Methods
    //************************************************************************************************************
    NkLSlidingTabStrip(Context context) {
        this(context, null);
    }


    private NkLSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, null);
        // LinearLayout skips onDraw by default, and the indicator, border and dividers are all
        // drawn there.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        // Reads the theme's foreground color with reference resolution on, so outValue.data holds
        // the resolved value.
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        final int themeForegroundColor = outValue.data;

        this.defaultBottomBorderColor = setColorAlpha(themeForegroundColor,
                DEFAULT_BOTTOM_BORDER_COLOR_ALPHA);

        this.tabColorizer = new NkLSlidingTabStrip.SimpleTabColorizer();
        // A single color for the indicator. Colors cycle by position modulo the array length, so
        // every tab gets it.
        this.tabColorizer.setIndicatorColors(0xFFCCDC00);
        this.tabColorizer.setDividerColors(setColorAlpha(themeForegroundColor,
                DEFAULT_DIVIDER_COLOR_ALPHA));

        this.bottomBorderThickness = (int) (DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS * density);
        this.bottomBorderPaint = new Paint();
        this.bottomBorderPaint.setColor(this.defaultBottomBorderColor);

        this.selectedIndicatorThickness = (int) (SELECTED_INDICATOR_THICKNESS_DIPS * density);
        this.selectedIndicatorPaint = new Paint();

        this.dividerHeightRatio = DEFAULT_DIVIDER_HEIGHT;
        this.dividerPaint = new Paint();
        this.dividerPaint.setStrokeWidth((int) (DEFAULT_DIVIDER_THICKNESS_DIPS * density));
    }

    /**
     * Set the alpha value of the {@code color} to be the given {@code alpha} value.
     */
    private static int setColorAlpha(int color, byte alpha) {
        // Keeps the RGB of color and replaces its alpha. Both constants are below 0x80, so the
        // signed byte widens to the same positive int.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Called by the tab layout on each scroll step and on idle selection. invalidate schedules
     * onDraw to redraw the indicator at the new place.
     */
    final void onViewPagerPageChanged(int position, float positionOffset) {
        this.selectedPosition = position;
        this.selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        // Clamps the ratio to 0..1 before scaling: a 144 px high strip with 0.5 gives 72 px
        // dividers.
        final int dividerHeightPx = (int) (Math.min(Math.max(0f, dividerHeightRatio), 1f) * height);
        final NkLSlidingTabLayout.TabColorizer tabColorizer = this.tabColorizer;

        if (childCount > 0) {
            // getChildAt returns null for an index past the end, so whenever children exist
            // selectedPosition must name an existing tab.
            View selectedTitle = getChildAt(this.selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(this.selectedPosition);

            // Blends and slides only while moving toward a next tab that exists; on the last tab
            // the indicator stays put.
            if (this.selectionOffset > 0f && this.selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(this.selectedPosition + 1);
                if (color != nextColor) {
                    // Blend the current and next indicator colors by the selection offset
                    float inverseOffset = 1.0f - this.selectionOffset;
                    float red = Color.red(nextColor) * this.selectionOffset + Color.red(color) * inverseOffset;
                    float green = Color.green(nextColor) * this.selectionOffset + Color.green(color) * inverseOffset;
                    float blue = Color.blue(nextColor) * this.selectionOffset + Color.blue(color) * inverseOffset;
                    color = Color.rgb((int) red, (int) green, (int) blue);
                }
                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(this.selectedPosition + 1);

                // Linear interpolation of both edges. With offset 0.25, left 0 moving to 216 gives
                // 54, and right 216 moving to 432 gives 270.
                left = (int) (this.selectionOffset * nextTitle.getLeft() +
                        (1.0f - this.selectionOffset) * left);
                right = (int) (this.selectionOffset * nextTitle.getRight() +
                        (1.0f - this.selectionOffset) * right);
            }
            this.selectedIndicatorPaint.setColor(color);
            // The indicator fills the bottom selectedIndicatorThickness px of the strip between
            // left and right.
            canvas.drawRect(left, height - this.selectedIndicatorThickness, right,
                    height, this.selectedIndicatorPaint);
        }
        // Drawn after the indicator, so the full-width border lies on top of the indicator's
        // lowest pixels.
        canvas.drawRect(0, height - this.bottomBorderThickness, getWidth(),
                height, this.bottomBorderPaint);
        // Centres each divider: a height of 144 with 72 px dividers gives a top of 36.
        int separatorTop = (height - dividerHeightPx) / 2;
        // One divider at the right edge of each tab except the last, so n tabs get n-1 dividers.
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            this.dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), separatorTop, child.getRight(),
                    separatorTop + dividerHeightPx, this.dividerPaint);
        }
    }

    /**
     * Picks colors by position modulo the array length, so with colors {a, b}, position 3 gets b.
     * Each setter keeps the varargs array it is given. Each getter needs its setter to have been
     * called with at least one color first, which the strip's constructor does for both.
     */
    static class SimpleTabColorizer implements NkLSlidingTabLayout.TabColorizer {
        private int[] indicatorColors;
        private int[] dividerColors;

        private SimpleTabColorizer() {
        }

        final void setIndicatorColors(int... colors) {
            this.indicatorColors = colors;
        }

        final void setDividerColors(int... colors) {
            this.dividerColors = colors;
        }

        @Override
        public final int getIndicatorColor(int position) {
            return this.indicatorColors[position % this.indicatorColors.length];
        }

        @Override
        public final int getDividerColor(int position) {
            return this.dividerColors[position % this.dividerColors.length];
        }
    }

}
