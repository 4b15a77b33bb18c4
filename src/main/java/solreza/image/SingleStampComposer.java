/*
 * Composes one stamp onto an image in three steps: measure the stamp for its setting, render it to
 * a bitmap from those measurements, then rotate it and draw it onto the input image. Each step
 * creates its own factory or drawer, so no state is carried between calls. A null from measuring
 * or rendering is logged and ends the call with false, and true is returned only after drawing.
 */
package solreza.image;

import android.graphics.Bitmap;

import com.belvelia.solreza.cmru.image.stamp.settings.StampSetting;

/**
 * 画像スタンプ、テキストスタンプ処理の呼び出しを行う。
 */
public class SingleStampComposer {
    /** ログ出力のタグ名 */
    private static final String LOG_TAG = "d";

    /**
     * スタンプ描画に必要なデータを作成する。
     * @param setting スタンプ設定
     * @param input 合成対象の画像データ
     * @return スタンプ描画に必要なデータ
     */
    private StampData createStampData(StampSetting setting, StampInput input){
        // A fresh factory per call; an unsupported setting type gives null here instead of
        // throwing.
        StampMeasurer calculator = new StampSizeCalculatorFactory().createCalculator(setting);
        return (calculator != null) ? calculator.measure(input) : null;
    }

    /**
     * スタンプを合成する。
     * @param setting 設定
     * @param input 合成対象の画像データ
     * @return スタンプの合成に成功したかどうか。
     */
    public boolean composeStamp(StampSetting setting, StampInput input) {
        //スタンプ描画に必要なデータ作成
        StampData stampData = createStampData(setting, input);
        // Measuring must succeed before rendering, since the renderer is built from this data.
        if (stampData == null) {
            StampLogger.logError(LOG_TAG, "createStampData fail");
            return false;
        }

        //スタンプをイメージ化
        Bitmap stamp = createStampBitmap(setting, input, stampData);
        // On either failure nothing is drawn and the input bitmap is left unchanged.
        if (stamp == null) {
            StampLogger.logError(LOG_TAG, "createStamp fail");
            return false;
        }

        //スタンプを合成
        StampDrawer stampDrawer = new StampDrawer();
        // Draws onto the input bitmap itself, so the caller's bitmap is modified in place.
        stampDrawer.drawStamp(setting, input.getBitmap(), stamp, input.getOrientation());

        StampLogger.logDebug(LOG_TAG, "composeImage success");

        // True means only that drawStamp returned normally; an exception thrown while drawing
        // propagates instead of giving false.
        return true;
    }

    /**
     * スタンプを作成する
     * @param setting スタンプ設定
     * @param input 合成対象の画像データ
     * @param stampData スタンプ描画に必要な情報
     * @return 作成したスタンプのBitmap
     */
    private Bitmap createStampBitmap(StampSetting setting, StampInput input, StampData stampData) {
        // A new factory is created on every call, like the measurer factory.
        StampRendererFactory factory = new StampRendererFactory();
        // Must be given the same setting as the measurer, because the renderer casts the data to
        // the matching layout type.
        StampRenderer renderer = factory.createRenderer(setting, stampData);
        // A null renderer gives a null bitmap, which composeStamp logs as a render failure.
        return (renderer != null) ? renderer.render(input) : null;
    }
}
