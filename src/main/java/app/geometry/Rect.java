/*
 * An immutable rectangle made of four float edges, compared by value over all four edges. equals
 * and hashCode both work from each edge's float bits, so they stay consistent with each other.
 * toString passes the edges to CursorUtil.formatFloat in left, top, right, bottom order.
 */
package app.geometry;

import app.core.CursorUtil;

public final class Rect {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    /**
     * The edges are stored as given, with no check that left is at most right or top at most
     * bottom, so an inverted rect or a NaN rect can be built.
     */
    public Rect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false here.
        if (!(other instanceof Rect)) {
            return false;
        }
        Rect rect = (Rect) other;
        // Float.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ.
        return Float.valueOf(this.left).equals(Float.valueOf(rect.left)) && Float.valueOf(this.top).equals(Float.valueOf(rect.top)) && Float.valueOf(this.right).equals(Float.valueOf(rect.right)) && Float.valueOf(this.bottom).equals(Float.valueOf(rect.bottom));
    }

    @Override
    public final int hashCode() {
        // Uses the same float bits as equals, so equal rects hash alike; fields are combined in
        // order left, top, right, bottom with factor 31.
        return Float.floatToIntBits(this.bottom) + ((Float.floatToIntBits(this.right) + ((Float.floatToIntBits(this.top) + (Float.floatToIntBits(this.left) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Rect.fromLTRB(" + CursorUtil.formatFloat(this.left) + ", " + CursorUtil.formatFloat(this.top) + ", " + CursorUtil.formatFloat(this.right) + ", " + CursorUtil.formatFloat(this.bottom) + ")";
    }
}
