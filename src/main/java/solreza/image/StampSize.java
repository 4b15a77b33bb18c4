/*
 * Immutable pair of pixel dimensions, set only in the constructor with no checks.
 */
package solreza.image;

/**
 * Width and height of a stamp in pixels.
 */
public final class StampSize {
    private final int width;
    private final int height;

    public StampSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
