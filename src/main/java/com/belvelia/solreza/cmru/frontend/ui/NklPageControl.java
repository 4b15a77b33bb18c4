/*
 * Draws a row of page indicator dots, centered in the view, with the dot for the current page
 * using a second bitmap. Setters store the new page or page count and request a redraw from any
 * thread through postInvalidate. Dot size and spacing scale with AppState.unit.
 */
package com.belvelia.solreza.cmru.frontend.ui;

import app.camera.control.AppState;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.belvelia.solreza.cmru.R;

public class NklPageControl extends View
{

    public int numberOfPages;
    public int currentPage;
    public Bitmap[] dotBitmaps;

    public NklPageControl(Context context, AttributeSet attributes)
    {
        super(context, attributes);

        setBackgroundColor(Color.TRANSPARENT);

        numberOfPages = 2;
        currentPage = 0;
        // Index 0 is the normal dot and index 1 the current-page dot; a failed decode leaves that
        // slot null.
        dotBitmaps = new Bitmap[2];
        try
        {
            dotBitmaps[0] = BitmapFactory.decodeResource(AppState.context.getResources(), R.drawable.dot_1);
        }
        catch (OutOfMemoryError e)
        {
            dotBitmaps[0] = null;
        }
        try
        {
            dotBitmaps[1] = BitmapFactory.decodeResource(AppState.context.getResources(), R.drawable.dot_2);
        }
        catch (OutOfMemoryError e)
        {
            dotBitmaps[1] = null;
        }
    }

    public int getCurrentPage()
    {
        return currentPage;
    }

    public int getNumberOfPages()
    {
        return numberOfPages;
    }

    @Override
    public final void onDraw(final Canvas canvas)
    {
        if (dotBitmaps == null)
        {
            return;
        }

        canvas.drawColor(Color.TRANSPARENT);
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();
        // The row spans one 7-unit dot plus 16 units per extra page, e.g. 2 pages at unit 2 span
        // 46 pixels, starting at (width - 46) / 2.
        int x = (width - (int) ((7 + (numberOfPages - 1) * 16) * AppState.unit)) / 2;
        final int y = (height - (int) (7 * AppState.unit)) / 2;

        for (int i = 0; i < numberOfPages; ++i)
        {
            int index = 0;
            if (i == currentPage)
            {
                index = 1;
            }
            canvas.drawBitmap(dotBitmaps[index], x, y, null);
            x += (int) (16 * AppState.unit);
        }
    }

    public void setCurrentPage(final int page)
    {
        this.currentPage = page;
        this.postInvalidate();
    }

    /**
     * currentPage is clamped so it never exceeds the last page index.
     */
    public void setNumberOfPages(final int pages)
    {
        this.numberOfPages = pages;
        if (this.currentPage > (this.numberOfPages - 1))
        {
            this.currentPage = this.numberOfPages - 1;
        }
        this.postInvalidate();
    }
}
