/*
 * Picks the size measurer from the setting's runtime type: image settings get
 * ImageStampLayoutCalculator and text settings get TextStampMeasurer. The result's layout is later
 * fed to StampRendererFactory with the same setting.
 */
package solreza.image;

import com.belvelia.solreza.cmru.image.stamp.settings.ImageStampSetting;
import com.belvelia.solreza.cmru.image.stamp.settings.StampSetting;
import com.belvelia.solreza.cmru.image.stamp.settings.TextStampSetting;

/**
 * 画像スタンプとテキストスタンプのどちらの計算処理をcreateInstanceするかを判別する。
 */
public class StampSizeCalculatorFactory {
    /** ログ出力のタグ名 */
    private static final String LOG_TAG = "b";

    /**
     * 処理を選択してインスタンスを生成する。
     * @param setting 設定
     * @return StampSizeCalculator
     */
    public StampMeasurer createCalculator(StampSetting setting){
        if (setting instanceof ImageStampSetting) {
            StampLogger.logDebug(LOG_TAG, "createInstance success");
            return new ImageStampLayoutCalculator((ImageStampSetting) setting);
        } else if (setting instanceof TextStampSetting) {
            StampLogger.logDebug(LOG_TAG, "createInstance success");
            return new TextStampMeasurer((TextStampSetting) setting);
        } else {
            StampLogger.logError(LOG_TAG, "StampSizeCalculator createInstance() return null");
            // Both instanceof checks are false for a null setting as well as for other subtypes,
            // so either case returns null instead of throwing.
            return null;
        }
    }
}
