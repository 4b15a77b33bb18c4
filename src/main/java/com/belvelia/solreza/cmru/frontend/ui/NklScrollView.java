/*
 * Horizontal scroll view that batches scroll notifications into one delayed DispatchTask and,
 * while the shooting screen is editing exposure, keeps the exposure picker and its value text in
 * step with the option scroll position. The listener must be a ShootingScreen.ScrollHolder, since
 * it is cast to that type on every scroll.
 */
package com.belvelia.solreza.cmru.frontend.ui;

import app.camera.control.AppState;
import app.camera.shooting.ShootingScreen;
import app.tasks.DispatchTask;
import app.ui.navigation.ScrollListener;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class NklScrollView extends HorizontalScrollView
{
    public ScrollListener scrollListener = null;
    public DispatchTask scrollRunnable = null;
    /**
     * Scroll position recorded when the pending task was scheduled.
     */
    public int lastScrollX = 0;

    public NklScrollView(Context context, AttributeSet attributes)
    {
        super(context, attributes);
    }

    @Override
    public final void onScrollChanged(final int left, final int top, final int oldLeft, final int oldTop)
    {
        super.onScrollChanged(left, top, oldLeft, oldTop);

        // Only one pending task per burst of scroll events
        synchronized (this)
        {
            if (scrollRunnable == null)
            {
                // While scrollRunnable stays non-null, further scroll events schedule nothing new.
                scrollRunnable = new DispatchTask(this, 10);
                lastScrollX = getScrollX();
                AppState.schedule(scrollRunnable, 100, 1001);
            }
        }

        if (scrollListener != null)
        {
            final ShootingScreen.ScrollHolder holder = (ShootingScreen.ScrollHolder) scrollListener;
            final ShootingScreen screen = holder.screen;
            if (screen.editMode == 3 && screen.expPicker != null)
            {
                final int scrollX = screen.optionScroll.getScrollX();
                final float width = screen.expPicker.getExpW() * AppState.unit;
                // Rounds the scroll offset to the nearest item, e.g. scrollX 250 with 40-unit
                // items at unit 2 (80 pixels) gives round(3.125) = 3.
                final int index = Math.round(scrollX / width);
                screen.expPicker.setSelection(index, screen.optionScroll.getScrollX());
                screen.editValueText.setText(AppState.formatExposure(screen.expPicker.getExp()));
            }
        }
    }

    public void setListener(final ScrollListener listener)
    {
        scrollListener = listener;
    }
}
