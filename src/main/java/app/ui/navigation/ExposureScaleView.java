/*
 * Draws a horizontal exposure scale with one tick per value in exposureValues, spaced getExpW() dp
 * apart. A value whose formatted text ends in "0 " gets a label and a long tick, and a cursor is
 * drawn in selectedColor at half a parent width plus offset. The constructor sizes the view so
 * that half a parent width of padding sits before the first tick and after the last. Callers move
 * the cursor through setSelection, which clamps the index, stores the offset and requests a
 * redraw; getExp reads the value at the selected index. The two colours are static, so every
 * construction resets them for all instances.
 */
package app.ui.navigation;

import app.camera.control.AppState;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import com.belvelia.solreza.cmru.R;

public final class ExposureScaleView extends View {
    public static int normalColor;
    public static int selectedColor;
    public final Paint paint;
    public final ArrayList exposureValues;
    public int selectedIndex;
    public float offset;

    @Override
    public final void onDraw(Canvas canvas) {
        // Step in pixels is getExpW() dp times density, e.g. 16 dp at density 2 gives 32 px
        // between ticks.
        float step = (float)this.getExpW() * AppState.density;
        int index = 0;
        // The first tick sits half a parent width in from the left edge, matching the padding
        // added to the width in the constructor.
        float x = (float)this.getParentW() / 2.0F;
        canvas.drawColor(0);
        canvas.save();

        for(int count = this.exposureValues.size(); index < count; ++index) {
            String label = AppState.formatExposure(((Integer)this.exposureValues.get(index)).intValue());
            this.drawExposureItem(canvas, x, normalColor, label);
            x += step;
        }

        // The cursor position depends only on offset, not on selectedIndex; the "c" label makes
        // drawExposureItem draw the cursor shape instead of a tick.
        this.drawExposureItem(canvas, (float)this.getParentW() / 2.0F + this.offset, selectedColor, "c");
        canvas.restore();
    }

    // "c" draws the cursor, labels ending in "0 " get a text and a long tick, the rest a short tick
    public final void drawExposureItem(Canvas canvas, float x, int color, String label) {
        Paint painter = this.paint;
        boolean isCursor = label.equals("c");
        Paint.Style style;
        if(isCursor) {
            painter.setColor(color);
            style = Paint.Style.FILL;
            painter.setStyle(style);
            // The cursor is a 2 dp wide bar from 28 to 48 dp plus a short mark from 53 to 58 dp
            // below the ticks.
            canvas.drawRect((float)((int)(x - AppState.density)), (float)((int)(28.0F * AppState.density)), (float)((int)(x + AppState.density)), (float)((int)(48.0F * AppState.density)), painter);
            canvas.drawRect((float)((int)(x - AppState.density)), (float)((int)(53.0F * AppState.density)), (float)((int)(x + AppState.density)), (float)((int)(58.0F * AppState.density)), painter);
        } else if(label.endsWith("0 ")) {
            // Text width is measured so the label can be centred on x.
            float textWidth = painter.measureText(label);
            painter.setColor(normalColor);
            style = Paint.Style.FILL;
            painter.setStyle(style);
            // The label baseline is 22 dp and the text always uses normalColor; only the tick
            // below takes the passed color.
            canvas.drawText(label, (float)((int)(x - textWidth / 2.0F)), (float)((int)(22.0F * AppState.density)), painter);
            painter.setColor(color);
            painter.setStyle(style);
            canvas.drawRect((float)((int)(x - AppState.density)), (float)((int)(28.0F * AppState.density)), (float)((int)(x + AppState.density)), (float)((int)(48.0F * AppState.density)), painter);
        } else {
            painter.setColor(color);
            style = Paint.Style.FILL;
            painter.setStyle(style);
            // Short ticks span 36 to 48 dp, sharing the bottom edge with long ticks that start at
            // 28 dp.
            canvas.drawRect((float)((int)(x - AppState.density)), (float)((int)(36.0F * AppState.density)), (float)((int)(x + AppState.density)), (float)((int)(48.0F * AppState.density)), painter);
        }

    }

    public ExposureScaleView(ArrayList values) {
        super(AppState.activity);
        normalColor = AppState.activity.getColor(R.color.point160);
        selectedColor = AppState.activity.getColor(R.color.red);
        this.exposureValues = values;
        this.selectedIndex = 0;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setTextSize(12.0F * AppState.density);
        this.offset = 0.0F;
        // Example: 13 values at 16 dp and density 2 give 12 × 32 = 384 px plus the parent width,
        // leaving the last tick half a parent width from the right edge.
        int width = (int)((float)(values.size() - 1) * (float)this.getExpW() * AppState.density) + this.getParentW();
        int height = (int)(64.0F * AppState.density);
        this.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    private int getDenominator() {
        ArrayList values;
        // With more than two values this is 1000 divided by the gap between the first two, made
        // positive; e.g. values 0 and 333 give 3, values 0 and 1000 give 1. Lists of two or fewer
        // values return 1.
        return (values = this.exposureValues).size() > 2?Math.abs(1000 / (((Integer)values.get(1)).intValue() - ((Integer)values.get(0)).intValue())):1;
    }

    private int getParentW() {
        // Landscape or square displays use a fixed 375 dp width; portrait uses the full display
        // width in pixels.
        return AppState.displaySize.x >= AppState.displaySize.y?(int)(375.0F * AppState.density):AppState.displaySize.x;
    }

    public int getSelect() {
        return this.selectedIndex;
    }

    public int getExp() {
        return ((Integer)this.exposureValues.get(this.selectedIndex)).intValue();
    }

    public int getExpW() {
        // Denominator 1 spaces ticks 32 dp apart, any other denominator 16 dp.
        return this.getDenominator() == 1?32:16;
    }

    public final void setSelection(int index, float offset) {
        // Out-of-range indexes are clamped, e.g. -3 becomes 0 and 20 on a 13-value list becomes
        // 12; with an empty list a non-negative index becomes -1.
        if(index < 0) {
            index = 0;
        } else {
            ArrayList values;
            if(index > (values = this.exposureValues).size() - 1) {
                index = values.size() - 1;
            }
        }

        this.selectedIndex = index;
        this.offset = offset;
        // postInvalidate lets this be called from any thread.
        this.postInvalidate();
    }
}
