/*
 * Draws a draggable scroll handle along the view's right edge and reports drags through posted
 * ScrollBarTask objects. handleY, the handle's top, moves between handleMargin and handleMargin
 * plus trackLength, either from setScrollRate or from touch moves. barX is the visible handle
 * width from the right edge; it animates from barWidth to the wider dragWidth while dragging, when
 * the handle also shows handleText. setVisible slides the whole view in or out horizontally, and
 * the visibility and text setters marshal themselves onto the main thread.
 */
package com.belvelia.solreza.cmru.frontend.ui;

import app.camera.control.AppState;
import app.camera.control.ResultCallback;
import app.resources.BitmapUtils;
import app.ui.navigation.ScrollBarTask;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belvelia.solreza.cmru.R;

import java.util.ArrayList;

public class NklScrollBar extends View
{
    /**
     * Static sizes are shared by every instance and recomputed from AppState.unit by each
     * constructor.
     */
    public static int handleMargin;
    public static int barWidth;
    public static int dragWidth;
    public static int handleMinHeight;
    public final Paint textPaint;
    /**
     * Order matters: 0 and 1 are the handle's left and right pieces, 2 and 3 the upper and lower
     * arrows.
     */
    public final ArrayList<Bitmap> bitmaps;
    public final Rect bitmapRect;
    public final Rect destRect;
    public ResultCallback listener;
    public boolean dragging;
    public boolean visible;

    public float dragOffset;
    public int contentHeight;
    public int barX;
    public float handleY;
    public int handleHeight;
    public String handleText;

    public NklScrollBar(Context context, AttributeSet attributes)
    {
        super(context, attributes);

        setBackgroundColor(Color.TRANSPARENT);
        handleMargin = (int) (8 * AppState.unit);
        barWidth = (int) (46 * AppState.unit);
        dragWidth = (int) (144 * AppState.unit);
        handleMinHeight = barWidth;
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(18 * AppState.unit);
        textPaint.setTypeface(Typeface.MONOSPACE);
        bitmaps = new ArrayList<>();
        bitmaps.add(BitmapUtils.decodeResourceBitmap(R.drawable.scroll_top_left));
        bitmaps.add(BitmapUtils.decodeResourceBitmap(R.drawable.scroll_top_right));
        bitmaps.add(BitmapUtils.decodeResourceBitmap(R.drawable.scroll_upper_arrow));
        bitmaps.add(BitmapUtils.decodeResourceBitmap(R.drawable.scroll_under_arrow));
        // Both handle pieces use the first bitmap's bounds as source rect.
        bitmapRect = new Rect(0, 0, bitmaps.get(0).getWidth(), bitmaps.get(0).getHeight());
        destRect = new Rect(0, 0, 0, 0);
        listener = null;
        dragging = false;
        dragOffset = 0;
        contentHeight = 0;
        visible = false;
        handleY = handleMargin;
        barX = barWidth;
        handleHeight = 0;
        handleText = "";
        setTranslationX(barX);
    }

    public void setContentH(final int height)
    {
        // Each content change resets the handle to its minimum height.
        handleHeight = handleMinHeight;
        contentHeight = height;
        invalidate();
    }

    public void setListener(final ResultCallback listener)
    {
        this.listener = listener;
    }

    public void setVisible(final boolean show)
    {
        if (!AppState.isMainThread())
        {
            AppState.runOnMain(new Runnable()
            {
                public final void run()
                {
                    setVisible(show);
                }
            });
            return;
        }
        if (visible == show)
        {
            return;
        }
        // Showing is refused when the content is shorter than the view, and hiding is refused
        // during a drag.
        if (show && ((contentHeight - getHeight()) < 0))
        {
            return;
        }
        if (!show && dragging)
        {
            return;
        }

        visible = show;
        final ValueAnimator visibleAnimator = ValueAnimator.ofFloat(1.0f);
        visibleAnimator.setDuration(200);

        if (show)
        {
            visibleAnimator.setInterpolator(AppState.showInterpolator);
            // Translation is set to its start position at once so the animation does not jump from
            // a stale offset.
            setTranslationX(barWidth);
        }
        else
        {
            visibleAnimator.setInterpolator(AppState.hideInterpolator);
            setTranslationX(0);
        }
        setVisibility(VISIBLE);

        visibleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            public void onAnimationUpdate(ValueAnimator animator)
            {
                float value = (Float) animator.getAnimatedValue();
                if (show)
                {
                    setTranslationX((barWidth - barWidth * value) * AppState.unit);
                }
                else
                {
                    setTranslationX(barWidth * value * AppState.unit);
                }

                // Only a finished hide animation sets the view to GONE; a show leaves it visible.
                if ((value == 1.0f) && !visible)
                {
                    setVisibility(GONE);
                }
            }
        });
        visibleAnimator.start();
        return;
    }

    public void setScrollRate(final float rate)
    {
        // Maps a 0..1 rate onto the track, e.g. height 800, margin 16 and handle 92 give a 676
        // track, so 0.5 puts the handle top at 354.
        float handleY = rate * trackLength() + handleMargin;
        if (handleY < handleMargin)
        {
            handleY = handleMargin;
        }
        else if (handleY > (handleMargin + trackLength()))
        {
            handleY = handleMargin + trackLength();
        }
        this.handleY = handleY;
        invalidate();
    }

    public final int trackLength()
    {
        // Distance the handle's top can travel: view height minus both margins and the handle's
        // height.
        return getHeight() - (handleMargin * 2) - handleHeight;
    }

    @Override
    public final void onDraw(final Canvas canvas)
    {
        final int width = getWidth();
        int y = (int) handleY;
        int arrowSize = (int) (14 * AppState.unit);
        // The handle's left edge, so the handle widens leftward as barX animates up to dragWidth.
        int x = width - barX;
        destRect.set(x, y, (int) (16 * AppState.unit) + x, y + handleHeight);
        canvas.drawBitmap(bitmaps.get(0), bitmapRect, destRect, null);
        destRect.set((int) (16 * AppState.unit) + x, y, width, y + handleHeight);
        canvas.drawBitmap(bitmaps.get(1), bitmapRect, destRect, null);

        if (dragging)
        {
            final Paint.FontMetrics metrics = textPaint.getFontMetrics();
            int metricsHeight = Math.round(metrics.descent - metrics.ascent);
            textPaint.setColor(AppState.context.getColor(R.color.scroll_bar));
            // Text is drawn to the right of the 16-unit left piece and vertically centered in the
            // handle using font metrics.
            canvas.drawText(handleText, x + (int) (16 * AppState.unit), y + handleHeight / 2 + metricsHeight / 2 - metrics.descent, textPaint);
        }
        x = (int) (width - (30 * AppState.unit));
        // The upper arrow shows only when the handle can still move up, the lower arrow only when
        // it can still move down.
        if (y > handleMargin)
        {
            canvas.drawBitmap(bitmaps.get(2), x, y, null);
        }
        if (y < handleMargin + trackLength())
        {
            canvas.drawBitmap(bitmaps.get(3), x, y + (handleHeight - arrowSize), null);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        final int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();
        final int width = getWidth();
        final int pointers = event.getPointerCount();
        if (!this.dragging)
        {
            // When not dragging, only touches in the rightmost barWidth strip and within a margin
            // of the handle vertically are consumed.
            if (x < (width - barWidth))
            {
                return false;
            }

            if (!((handleY - handleMargin < y) && (y < handleY + handleHeight + handleMargin)))
            {
                return false;
            }
        }
        else if ((x < (width - dragWidth)) || (pointers > 1))
        {
            // During a drag, leaving the wider drag strip or adding a second pointer ends it,
            // posting the same end task as a normal release.
            if (this.dragging)
            {
                setDragActive(false);
                AppState.postTask(new ScrollBarTask(this, 1));
                invalidate();
            }

            return false;
        }

        if (action == android.view.MotionEvent.ACTION_DOWN)
        {
            if ((!this.dragging) && visible)
            {
                setDragActive(true);
                // Stores the offset from finger to handle top so the handle does not jump to the
                // finger.
                dragOffset = handleY - y;
            }
        }
        else if (action == android.view.MotionEvent.ACTION_MOVE)
        {
            if (this.dragging)
            {
                handleY = dragOffset + y;
                if (handleY < handleMargin)
                {
                    handleY = handleMargin;

                }
                else if (handleY > (handleMargin + trackLength()))
                {
                    handleY = handleMargin + trackLength();
                }
                // ScrollBarTask 0 is posted for each move and 1 when a drag ends.
                AppState.postTask(new ScrollBarTask(this, 0));
                invalidate();
            }
        }
        else if (action == android.view.MotionEvent.ACTION_UP || action == android.view.MotionEvent.ACTION_CANCEL)
        {
            if (this.dragging)
            {
                setDragActive(false);
                AppState.postTask(new ScrollBarTask(this, 1));
                invalidate();
            }
        }
        return true;
    }

    /**
     * Animates barX between barWidth and dragWidth over 200 ms; the dragging flag changes at once,
     * before the animation.
     */
    private void setDragActive(final boolean dragActive)
    {
        dragging = dragActive;
        final ValueAnimator animator = ValueAnimator.ofFloat(1.0f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation)
            {
                final float value = (Float) animation.getAnimatedValue();
                if (dragActive)
                {
                    barX = Math.round((dragWidth - barWidth) * value + barWidth);
                }
                else
                {
                    barX = Math.round(dragWidth - (dragWidth - barWidth) * value);
                }
                invalidate();
            }
        });
        animator.start();
    }

    public void setHandleText(final String text)
    {
        if (!AppState.isMainThread())
        {
            AppState.runOnMain(new Runnable()
            {
                public final void run()
                {
                    setHandleText(text);
                }
            });
            return;
        }

        handleText = text;
        invalidate();
    }
}
