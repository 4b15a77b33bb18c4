/*
 * Holds a fixed, shared array of twelve integer attribute ids in a set order.
 */
package app.theme;

public final class ThemeAttributes {
    public static final int[] attributeIds = {16842948, 16842987, 16842993, 2130903388, 2130903389, 2130903390, 2130903391, 2130903392, 2130903516, 2130903776, 2130903819, 2130903830};
}
