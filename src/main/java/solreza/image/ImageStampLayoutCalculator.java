/*
 * Sizes an image stamp relative to the target photo's short side. measure first classifies the
 * stamp image's shape into a new ImageStampLayout, then picks the size rule for that shape and
 * stores the width and height. A horizontal shape gets a width of 0.4 of the short side, a
 * vertical shape a height of 0.4, and a square one a width of 0.2. The other dimension follows the
 * stamp image's own aspect ratio, and every result is truncated to int.
 */
package solreza.image;

import android.graphics.Bitmap;

import com.belvelia.solreza.cmru.image.stamp.settings.ImageStampSetting;

/**
 * 画像スタンプの描画に必要なデータを計算する。
 */
class ImageStampLayoutCalculator implements StampMeasurer {
    /** スタンプ画像 */
    private final Bitmap image;

    /**
     * コンストラクタ
     */
    public ImageStampLayoutCalculator(ImageStampSetting setting){
        this.image = setting.getImage();
    }

    /**
     * 大スタンプの幅と高さを計算する。
     * 幅：短辺の長さの0.4で高さを計算。
     * @param input 合成対象の画像データ
     * @return 大スタンプのサイズ
     */
    public StampSize calculateLargeSize(StampInput input) {
        // With a 3000-pixel short side the width is 1200. A 200x100 stamp image then gets a height
        // of (100/200)*1200 = 600.
        int stampWidth = (int)(input.getShortSide() * 0.4f);
        int stampHeight = (int)(((float)image.getHeight() / image.getWidth()) * stampWidth);
        return new StampSize(stampWidth, stampHeight);
    }

    /**
     * 計算を実行
     * @param input 合成対象の画像データ
     * @return スタンプ描画に必要なデータ
     */
    @Override
    public ImageStampLayout measure(StampInput input) {
        ImageStampLayout result = new ImageStampLayout();
        //画像のサイズがどの形状に近いかを判断
        result.updateShape(image.getWidth(), image.getHeight());
        //形状に応じたサイズ計算
        StampSize rectSize = calculateSizeForShape(result, input);
        result.setWidth(rectSize.getWidth());
        result.setHeight(rectSize.getHeight());

        return result;
    }

    /**
     * 小スタンプの幅と高さを計算する。
     * 幅：短辺の長さの0.2で高さを計算。
     * @param input 合成対象の画像データ
     * @return 小スタンプのサイズ
     */
    public StampSize calculateSmallSize(StampInput input) {
        // With a 3000-pixel short side the width is 600, and a square 100x100 stamp image gets a
        // height of 600.
        int stampWidth = (int)(input.getShortSide() * 0.2f);
        int stampHeight = (int)(((float)image.getHeight() / image.getWidth()) * stampWidth);
        return new StampSize(stampWidth, stampHeight);
    }

    /**
     * 縦長スタンプの幅と高さを計算する。
     * 高さ：短辺の長さの0.4で幅を計算。
     * @param input 合成対象の画像データ
     * @return 縦長スタンプのサイズ
     */
    public StampSize calculateTallSize(StampInput input) {
        // Here the height is fixed first. With a 3000-pixel short side and a 100x300 stamp image,
        // the height is 1200 and the width is (100/300)*1200 = 400.
        int stampHeight = (int)(input.getShortSide() * 0.4f);
        int stampWidth = (int)(((float)image.getWidth() / image.getHeight()) * stampHeight);
        return new StampSize(stampWidth, stampHeight);
    }

    /**
     * 画像の形状に応じたサイズ計算を行う。
     * 形状が横長の場合、大スタンプ。
     * 画像の形状が縦長の場合、縦長スタンプ。
     * それ以外の場合、小スタンプ。
     * @param stampData 形状を判定済みのスタンプデータ
     * @param input 合成対象の画像データ
     * @return 形状に応じたスタンプデータ
     */
    public StampSize calculateSizeForShape(ImageStampLayout stampData, StampInput input) {
        // A null shape would make this switch throw NullPointerException. measure avoids that by
        // calling updateShape beforehand.
        switch (stampData.getShape()) {
            case VERTICAL_RECTANGLE:
                return calculateTallSize(input);
            case HORIZONTAL_RECTANGLE:
                return calculateLargeSize(input);
            default:
                return calculateSmallSize(input);
        }
    }
}
