/*
 * Holds the layout of an image stamp: the width and height inherited from StampData, plus a shape
 * classified from the stamp image's dimensions by updateShape.
 */
package solreza.image;

/**
 * 画像スタンプの描画に必要なデータ
 */
public class ImageStampLayout extends StampData {
    /**
     * 画像の縦横比。
     */
    public enum ImageShape{
        SQUARE,
        VERTICAL_RECTANGLE,
        HORIZONTAL_RECTANGLE
    }

    /**
     * Stays null until updateShape is called.
     */
    private ImageShape shape;

    public ImageStampLayout(){
        super();
    }

    /**
     * 画像の縦横比を計算する。
     *
     * @param stampImageWidth  スタンプ用画像の幅。
     * @param stampImageHeight スタンプ用画像の高さ。
     */
    public void updateShape(int stampImageWidth, int stampImageHeight) {
        int shortSide = (stampImageWidth < stampImageHeight) ? stampImageWidth : stampImageHeight;
        int longSide = (stampImageWidth > stampImageHeight) ? stampImageWidth : stampImageHeight;
        // Any ratio up to 2:1 counts as square. For 200x100 the short side is 100, and 100*2 >=
        // 200, so the result is SQUARE. For 300x100, 200 < 300, so the shape is a rectangle, and
        // since the short side is the height the result is HORIZONTAL_RECTANGLE.
        boolean squareFlag = (shortSide * 2 >= longSide);
        if (squareFlag) {
            this.shape = ImageShape.SQUARE;
        } else {
            boolean verticalFlag = (shortSide == stampImageHeight);
            if (verticalFlag) {
                this.shape = ImageShape.HORIZONTAL_RECTANGLE;
            } else {
                this.shape = ImageShape.VERTICAL_RECTANGLE;
            }
        }
    }

    public ImageShape getShape(){
        return this.shape;
    }
}
