/*
 * Produces the bitmap for an image stamp by scaling the configured stamp image to fit inside the
 * layout's width and height while keeping its aspect ratio. The StampInput argument is ignored.
 */
package solreza.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.belvelia.solreza.cmru.image.stamp.settings.ImageStampSetting;

/**
 * 画像スタンプを作成する。
 */
class ImageStampRenderer implements StampRenderer {
    /** スタンプの設定 */
    private final ImageStampSetting setting;
    /** スタンプの内容 */
    private final ImageStampLayout layout;

    /**
     * コンストラクタ
     * @param setting 設定
     * @param layout スタンプの内容
     */
    public ImageStampRenderer(ImageStampSetting setting, ImageStampLayout layout) {
        this.setting = setting;
        this.layout = layout;
    }

    @Override
    public Bitmap render(StampInput unused) {
        Bitmap stampImage = this.setting.getImage();
        //拡大率を計算
        float scale_x = (float)layout.getWidth() / (float)stampImage.getWidth();
        float scale_y = (float)layout.getHeight() / (float)stampImage.getHeight();
        // Taking the smaller factor keeps the whole image inside the box. A 200x100 image in a
        // 400x250 layout gets factors 2 and 2.5, so it is scaled by 2 to 400x200.
        float scale = Math.min(scale_x, scale_y);

        //サイズ変更
        Matrix m = new Matrix();
        m.postScale(scale, scale);
        // The filter flag true asks for smoothed sampling while scaling. The source is used whole,
        // from (0,0) to its full width and height.
        Bitmap scaled = Bitmap.createBitmap(stampImage, 0, 0, stampImage.getWidth(), stampImage.getHeight(), m, true);

        return scaled;
    }
}
