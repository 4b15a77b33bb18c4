/*
 * Mutable base for measured stamp data; width and height stay zero until a measurer sets them.
 */
package solreza.image;

/**
 * Pixel size of a stamp before rotation.
 */
public abstract class StampData {
    private int width;
    private int height;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
