/*
 * Copies a region's preset master data and images into storage within one Transaction.execute
 * call, returning Boolean.TRUE on success and Boolean.FALSE at the first failure. It reads
 * categories.json and then each category's cameras.json through PresetManager, parses them with
 * its master parser, and saves the results with its master data writer. It then saves name and
 * body images for every camera and saves each category image, pointing the stored category rows at
 * it. Finally it saves each pairing induction image and points the matching stored induction image
 * entry at it.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsCameraCategories;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsCameraImageMaster;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsCameraInfo;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsCategoryImageMaster;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsCategoryInfo;
import com.belvelia.solreza.cmru.backend.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * プリセットイメージ保存用のDBトランザクション
 */
public final class PresetImageSaveTransaction implements Transaction {

    /**
     * プリセット保存処理ハンドラ
     */
    public final PresetManager fieldPresetManager;

    /**
     * リージョンコード
     */
    public final String regionCode;

    /**
     * コンストラクタ
     * @param presetManager プリセット保存処理ハンドラ
     * @param regionCode リージョンコード
     */
    public PresetImageSaveTransaction(final PresetManager presetManager, final String regionCode) {
        this.fieldPresetManager = presetManager;
        this.regionCode = regionCode;
    }

    @Override
    public final Object execute(final TransactionData context) {

        // プリセットカテゴリをmasterから取得
        final String[] categoryPath = new String[2];
        categoryPath[0] = FileUtil.join("master");
        categoryPath[1] = this.regionCode;
        // A null from readText or from the parser ends the transaction with FALSE before anything
        // is saved.
        final String categoryJson = this.fieldPresetManager.readText(FileUtil.join(categoryPath) + "categories.json");
        WebNpnsCategoryImageMaster categoryImageMaster = null;
        if (categoryJson != null) {
            categoryImageMaster = ((NpnsMasterJsonParser) this.fieldPresetManager.masterParser).parseCategoryImageMaster(categoryJson);
        }
        if (categoryImageMaster == null) {
            PresetManager.LOGGER.d("categoryImageMaster[%s] is null", this.regionCode);
            return Boolean.FALSE;
        }
        ((MasterDataWriterImpl) this.fieldPresetManager.masterDataWriter).saveCategoryMaster(context, categoryImageMaster, this.regionCode);

        // プリセットカテゴリに属するカメラをmasterから取得
        Map<WebNpnsCategoryInfo, List<WebNpnsCameraInfo>> cameraImageMaster = new HashMap<>();
        for (final WebNpnsCategoryInfo categoryInfo : categoryImageMaster.getCategories()) {
            final String[] cameraPath = new String[3];
            cameraPath[0] = "master";
            cameraPath[1] = this.regionCode;
            cameraPath[2] = com.fasterxml.jackson.databind.ser.impl.a_2.f(categoryInfo.getCategoryId(), "category");
            final String cameraJson = this.fieldPresetManager.readText(FileUtil.join(cameraPath) + "cameras.json");
            WebNpnsCameraImageMaster cameraMaster = null;
            if (cameraJson != null) {
                cameraMaster = ((NpnsMasterJsonParser) this.fieldPresetManager.masterParser).parseCameraImageMaster(cameraJson);
            }
            if (cameraMaster == null) {
                // One missing or unparsable cameras.json abandons the whole map and stops the
                // loop; camera masters already saved for earlier categories in this context are
                // not undone here.
                cameraImageMaster = null;
                break;
            }
            cameraImageMaster.put(categoryInfo, cameraMaster.getCameras());
            ((MasterDataWriterImpl) this.fieldPresetManager.masterDataWriter).saveCameraMaster(cameraMaster, this.regionCode, categoryInfo.getCategoryId(), context);
        }
        if (cameraImageMaster == null) {
            PresetManager.LOGGER.d("cameraImageMaster[%s] is null", this.regionCode);
            return Boolean.FALSE;
        }

        // 画像のRoot URL
        final String rootUrl = categoryImageMaster.getRootUrl();

        // カメラ画像を保存
        for (final WebNpnsCategoryInfo categoryInfo : categoryImageMaster.getCategories()) {
            // Each category from the first pass has its camera list in the map, since any gap
            // would have returned FALSE above.
            for (final WebNpnsCameraInfo cameraInfo : cameraImageMaster.get(categoryInfo)) {
                // Because of the &&, the body image is only attempted once the name image has been
                // saved; either failure returns FALSE, and images already copied for earlier
                // cameras are not removed here.
                if (this.fieldPresetManager.saveCameraImage(this.regionCode, categoryInfo, cameraInfo, cameraInfo.getNameImg(), "cameras_name")
                        && this.fieldPresetManager.saveCameraImage(this.regionCode, categoryInfo, cameraInfo, cameraInfo.getRealImg(), "cameras_body")) {
                    PresetManager.LOGGER.d("save image complete [%s]", cameraInfo.getModelNumber());
                    continue;
                }
                PresetManager.LOGGER.d("save image failed [%s]", cameraInfo.getModelNumber());
                PresetManager.LOGGER.e("error copy preset camera image");
                return Boolean.FALSE;
            }
        }

        // カテゴリイメージを保存
        for (final WebNpnsCategoryInfo categoryInfo : categoryImageMaster.getCategories()) {
            final String img = categoryInfo.getImg();
            final String imagePath = StringSupport.Joiner.concat(new StringBuilder(), FileUtil.join(rootUrl), img);
            PresetManager.LOGGER.d("preset CategoryImage Path : %s", imagePath);
            // saveImageFile returns the stored file or null; a null returns FALSE, while
            // categories handled earlier in this loop keep their updated paths.
            final File file = this.fieldPresetManager.saveImageFile(this.regionCode, "categories", categoryInfo.getCategoryId(), categoryInfo.getVersion(), imagePath, img);
            if (file == null) {
                PresetManager.LOGGER.e("failed save complete category image");
                PresetManager.LOGGER.e("error copy preset category image");
                return Boolean.FALSE;
            }
            // Every stored category row matching this region, id and version gets the saved file's
            // absolute path through a separate TransactionExecutor.run call, not through context.
            final ArrayList categories = CameraCategoryStore.findCategories(this.regionCode, categoryInfo.getCategoryId(), categoryInfo.getVersion());
            final CategoryImagePathUpdate update = new CategoryImagePathUpdate(this.fieldPresetManager);
            update.imagePath = file.getAbsolutePath();
            update.categories = categories;
            TransactionExecutor.run(update);
        }

        // 誘導イメージを保存
        PresetManager.LOGGER.d("categories size %d", Integer.valueOf(categoryImageMaster.getCategories().size()));
        for (final WebNpnsCategoryInfo categoryInfo : categoryImageMaster.getCategories()) {
            // inductionIndex counts this category's induction images and restarts at 0 for every
            // category, so it matches the image's position in getInductionImg().
            int inductionIndex = 0;
            for (final String inductionImg : categoryInfo.getInductionImg()) {
                final String imagePath = StringSupport.Joiner.concat(new StringBuilder(), FileUtil.join(rootUrl), inductionImg);
                PresetManager.LOGGER.d("preset PairingInductionImage Path : %s", imagePath);
                final File file = this.fieldPresetManager.saveImageFile(this.regionCode, "pairings", categoryInfo.getCategoryId(), categoryInfo.getVersion(), imagePath, inductionImg);
                if (file == null) {
                    PresetManager.LOGGER.e("failed save complete induction image");
                    PresetManager.LOGGER.e("error copy preset induction image");
                    return Boolean.FALSE;
                }
                PresetManager.LOGGER.d("save complete induction image");
                final List<String> inductionImages = categoryInfo.getInductionImg();
                // This inner loop runs once, for the query index matching this image's position
                // in the category's induction image list, so each stored entry gets its own file's path.
                for (int i = inductionIndex++; i < inductionIndex && i < inductionImages.size(); i++) {
                    final InductionImagePathUpdate update = new InductionImagePathUpdate(this.fieldPresetManager);
                    // The stored category is looked up again for every image; if it is missing,
                    // FALSE is returned.
                    final NpnsCameraCategories cameraCategories = CameraCategoryStore.findCategory(categoryInfo.getCategoryId(), this.regionCode);
                    if (cameraCategories == null) {
                        PresetManager.LOGGER.e("cameraCategories null");
                        PresetManager.LOGGER.e("error copy preset induction image");
                        return Boolean.FALSE;
                    }
                    // The stored induction entry is found by the stored category's own id and the
                    // image index, not by the master categoryId that the error message prints.
                    update.inductionImage = NpnsPairingInductionImagesQuery.findImage(cameraCategories.getId(), i);
                    if (update.inductionImage == null) {
                        PresetManager.LOGGER.e("not found pairing induction image[%d_%d]",
                                Integer.valueOf(categoryInfo.getCategoryId()), Integer.valueOf(i));
                        PresetManager.LOGGER.e("error copy preset induction image");
                        return Boolean.FALSE;
                    }
                    update.imagePath = file.getAbsolutePath();
                    TransactionExecutor.run(update);
                }
            }
        }

        // Reached only when every master file, camera image, category image and induction image
        // was saved and matched.
        return Boolean.TRUE;
    }
}
