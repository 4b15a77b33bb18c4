/*
 * Picks the stamp renderer from the setting's runtime type and casts stampData to the matching
 * layout type. The data must come from the measurer that StampSizeCalculatorFactory made for the
 * same setting, or the cast throws ClassCastException.
 */
package solreza.image;

import com.belvelia.solreza.cmru.image.stamp.settings.ImageStampSetting;
import com.belvelia.solreza.cmru.image.stamp.settings.StampSetting;
import com.belvelia.solreza.cmru.image.stamp.settings.TextStampSetting;

/**
 * 画像スタンプ、テキストスタンプを作成するクラスをインスタンス化する。
 */
public class StampRendererFactory {
    /** ログ出力のタグ名 */
    private static final String LOG_TAG = "e";

    /**
     * スタンプの作成をするインスタンスを生成する。
     * @param setting 設定。
     * @param stampData スタンプの内容。
     * @return インスタンスを返す。
     */
    public StampRenderer createRenderer(StampSetting setting, StampData stampData){
        if (setting instanceof ImageStampSetting) {
            StampLogger.logDebug(LOG_TAG, "createInstance success");
            // An image setting needs an ImageStampLayout, which ImageStampLayoutCalculator.measure
            // returns.
            return new ImageStampRenderer((ImageStampSetting)setting, (ImageStampLayout)stampData);
        } else if (setting instanceof TextStampSetting) {
            StampLogger.logDebug(LOG_TAG, "createInstance success");
            return new TextStampRenderer((TextStampSetting)setting, (TextStampInfo)stampData);
        } else {
            StampLogger.logError(LOG_TAG, "StampCreator createInstance() return null");
            // A null setting or any other StampSetting subtype lands here, so callers must handle
            // a null renderer.
            return null;
        }
    }
}
