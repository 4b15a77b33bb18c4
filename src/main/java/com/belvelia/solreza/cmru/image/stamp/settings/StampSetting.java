/*
 * Base for every stamp kind, holding the placement and opacity shared by image and text stamps; a
 * new setting sits at the bottom-right corner, fully opaque.
 */
package com.belvelia.solreza.cmru.image.stamp.settings;

public abstract class StampSetting {

    public enum Position {
        TOP_LEFT,
        BOTTOM_LEFT,
        TOP_RIGHT,
        BOTTOM_RIGHT,
        CENTER
    }

    private Position stampPosition = Position.BOTTOM_RIGHT;
    /**
     * 0xFF is 255, the top of the usual 0 to 255 alpha range; setAlpha stores any int as given.
     */
    private int alpha = 0xFF;

    public int getAlpha() {
        return alpha;
    }

    public Position getStampPosition() {
        return stampPosition;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setStampPosition(Position stampPosition) {
        this.stampPosition = stampPosition;
    }
}
