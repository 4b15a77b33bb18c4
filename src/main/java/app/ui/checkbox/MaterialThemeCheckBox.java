/*
 * Tints the checkbox button from three theme colour attributes. setUseMaterialThemeColors turns
 * this tint on or off, building the ColorStateList once and caching it in tintList.
 * onAttachedToWindow reapplies the tint when the flag is set but the button has no tint of its
 * own.
 */
package app.ui.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.color.MaterialColors;

public final class MaterialThemeCheckBox extends AppCompatCheckBox {
    /**
     * Rows are matched in order and the first match wins; each row uses the colour at the same
     * index in colorList. The rows are enabled checked, enabled unchecked, disabled checked and
     * disabled unchecked, and a negative attribute means that state must be absent.
     */
    public static final int[][] stateTints = {{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled, -android.R.attr.state_checked}, {-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled, -android.R.attr.state_checked}};

    public boolean useThemeColors;

    public ColorStateList tintList;
    public MaterialThemeCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            int[] colorList = new int[stateTints.length];
            int checkedColor = MaterialColors.getColor(this, 2130903231);
            int defaultColor = MaterialColors.getColor(this, 2130903248);
            int disabledColor = MaterialColors.getColor(this, 2130903240);
            // layer draws the second colour over the first at the given alpha. Enabled and checked
            // gets the full checked colour, enabled and unchecked gets the third colour at 54%,
            // and both disabled rows get it at 38%.
            colorList[0] = MaterialColors.layer(defaultColor, checkedColor, 1.0f);
            colorList[1] = MaterialColors.layer(defaultColor, disabledColor, 0.54f);
            colorList[2] = MaterialColors.layer(defaultColor, disabledColor, 0.38f);
            colorList[3] = MaterialColors.layer(defaultColor, disabledColor, 0.38f);
            tintList = new ColorStateList(stateTints, colorList);
        }
        return tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tint set elsewhere is kept; the cached theme list is applied only when the button has
        // none.
        if (useThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useThemeColors) {
        this.useThemeColors = useThemeColors;
        if (useThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            setButtonTintList(null);
        }
    }
}
