/*
 * Holds two public static int arrays of attribute ids, one with seven entries and one with two,
 * for other code to read.
 */
package app.resources;

/** Styleable attribute id arrays. */
public final class StyleIds
{
    public static final int[] styleableAttrIds = {
            16842931,
            2130903517,
            2130903518,
            2130903519,
            2130903564,
            2130903573,
            2130903574
    };

    public static final int[] themeAttrIds = {
            2130903506,
            2130903844
    };
}
