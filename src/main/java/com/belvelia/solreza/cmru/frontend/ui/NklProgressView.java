/*
 * Draws a circular progress ring: a full background circle plus an arc from twelve o'clock whose
 * sweep grows by 3.6 degrees per percent. setRate raises the target, and each draw advances the
 * displayed rate by animationSpeed toward it and posts redrawTask, which ticks AppState and
 * invalidates again until the target is reached. The target only increases.
 */
package com.belvelia.solreza.cmru.frontend.ui;

import app.camera.control.AppState;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belvelia.solreza.cmru.R;

public class NklProgressView extends View
{
    public final Paint arcPaint;
    public final RectF arcBounds;
    public int targetRate;
    public int currentRate;
    public int animationSpeed;

    public NklProgressView(Context context, AttributeSet attributes)
    {
        super(context, attributes);

        setBackgroundColor(Color.TRANSPARENT);

        targetRate = 0;
        currentRate = 0;
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(2 * AppState.unit);

        // Left, top, right and bottom all equal 50 units, so the bounds form a circle of radius 37
        // units centered at (50, 50), e.g. 13 to 87 units on each axis.
        float left = 50 * AppState.unit;
        float top = left;
        float right = 50 * AppState.unit;
        float bottom = right;
        float offset = 37 * AppState.unit;
        arcBounds = new RectF(left - offset, top - offset, right + offset, bottom + offset);

        animationSpeed = 1;
    }

    @Override
    public final void onDraw(final Canvas canvas)
    {
        arcPaint.setColor(AppState.context.getColor(R.color.nkl_bar));
        canvas.drawArc(arcBounds, 0f, 360f, false, arcPaint);

        arcPaint.setColor(AppState.context.getColor(R.color.nkl_progress));
        // Rate is a percentage: 3.6 degrees per point, so 100 draws a full circle.
        canvas.drawArc(arcBounds, -90f, 3.6f * currentRate, false, arcPaint);
        // Step towards the target rate and schedule the next frame
        if (targetRate > currentRate)
        {
            currentRate = currentRate + animationSpeed;
            if (currentRate > targetRate)
            {
                currentRate = targetRate;
            }
            AppState.postTask(redrawTask);
        }
    }

    public final Runnable redrawTask = new Runnable()
    {
        @Override
        public final void run()
        {
            // AppState.tick(16) runs before invalidating, once per animation step.
            AppState.tick(16);
            postInvalidate();
        }
    };

    public void setAnimationSpeed(final int speed)
    {
        animationSpeed = speed;
    }

    /**
     * Lower rates are ignored so the ring never moves backwards.
     */
    public void setRate(final int rate)
    {
        if (targetRate > rate)
        {
            return;
        }

        targetRate = rate;
        postInvalidate();
    }
}
