/*
 * Copies preinstalled camera category images from the app's assets into internal storage and
 * updates the matching database records for a language. savePresetLanguage normalizes a language
 * code, returns early when category management already exists for it, and otherwise runs a
 * PresetImageSaveTransaction, falling back to the language-only code when that save fails.
 * savePresetCameras reads a category's cameras.json from assets, copies one image into a versioned
 * directory through saveCameraImageFile, then passes the file path and the matching cameras to an
 * activation or update transaction chosen by the image kind. activateCameraCategories enables a
 * category that has an image and switches its management and master-management records on or off.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsCameraCategories;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsCameraCategoryManagement;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsMasterManagement;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsCameraImageMaster;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsCameraInfo;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsCategoryInfo;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.FileUtil;
import com.belvelia.solreza.cmru.backend.utils.LanguageUtil;

import dbproperty.ColumnProperty;
import dbquery.FromQuery;
import dbquery.SelectQuery;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * プリインストールカメラ画像ファイル保存処理
 */
public final class PresetFileStore implements EmptyMarker7 {

    public static final BackendLogger LOGGER = new BackendLogger(PresetFileStore.class);

    /**
     * コンテキスト。
     */
    public final Context context;
    /**
     * Cast to WebNpnsRuleBookParser when the category master is parsed, so savePresetCameras needs
     * an object of that type here.
     */
    public final MarkerInterfaceC masterReader;
    public final NpnsCameraManagementMapper cameraImageRepository;
    /**
     * Converts category rows to entities and saves them inside activateCameraCategories.
     */
    public final CameraCategoryStore categoryActivator;
    /**
     * Looks up category management by language code; a non-null result means preset data for that
     * code is already stored.
     */
    public final NpnsCameraCategoryStore managementRepository;
    public final MasterManagementRepository masterManagementRepository;
    /**
     * Lists the cameras matching a language, category, camera id and version, which the two camera
     * transactions receive.
     */
    public final NpnsCameraQueries categoryStore;
    public final NpnsPairingInductionImagesQuery imageStore;
    public final TaskExecutor threadRunner;
    public final ReservedMarker presetSettings;


    public PresetFileStore(
            final Context context,
            final MarkerInterfaceC masterReader,
            final NpnsCameraManagementMapper cameraImageRepository,
            final CameraCategoryStore categoryActivator,
            final NpnsCameraCategoryStore managementRepository,
            final MasterManagementRepository masterManagementRepository,
            final NpnsCameraQueries categoryStore,
            final NpnsPairingInductionImagesQuery imageStore,
            final TaskExecutor threadRunner,
            final ReservedMarker presetSettings) {
        this.context = context;
        this.masterReader = masterReader;
        this.cameraImageRepository = cameraImageRepository;
        this.categoryActivator = categoryActivator;
        this.managementRepository = managementRepository;
        this.masterManagementRepository = masterManagementRepository;
        this.categoryStore = categoryStore;
        this.imageStore = imageStore;
        this.threadRunner = threadRunner;
        this.presetSettings = presetSettings;
    }

    /**
     * <pre>
     * Assets内のファイルの文字列取得。
     *
     * ファイルの読み込み時にエラーが発生した場合、nullを返す。
     * </pre>
     * @param path ファイルまでのパス
     * @return 文字列
     */
    public final String readAssetText(final String path) {
        // Reads the whole asset into memory and decodes it as UTF-8; try-with-resources closes
        // both streams on success and on failure.
        try (DataInputStream is = new DataInputStream(new BufferedInputStream(this.context.getAssets().open(path)))) {
            try (ByteArrayOutputStream os = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[2048];
                int size;
                // read returns -1 at end of stream, so the loop stops on the first non-positive
                // size; an empty asset yields an empty string, not null.
                do {
                    size = is.read(buffer);
                    if (0 < size) {
                        os.write(buffer, 0, size);
                    }
                } while (0 < size);
                return new String(os.toByteArray(), "UTF-8");
            }
        } catch (IOException ioException) {
            // Any IOException, including a missing asset, is only logged, and the method falls
            // through to return null.
            LOGGER.d("IOException : %s", ioException.getMessage());
        }
        return null;
    }


    /**
     * プリセット言語保存処理
     *
     * @param languageCode 言語コード
     * @return 保存言語コード
     */
    public final String savePresetLanguage(final String languageCode) {
        // The converted code is the key for every lookup and save below and is what the method
        // normally returns.
        String saveLanguageCode = LanguageUtil.convertLanguageCode(languageCode);

        //言語コード地域以下の時
        if (this.managementRepository.loadCameraCategoryManagement(saveLanguageCode) != null) {
            //レコードあり
            return saveLanguageCode;
        }

        LOGGER.t("start save preset data [%s]", saveLanguageCode);
        // The transaction yields a Boolean; false starts the fallback from the full code to its
        // language-only form, and true keeps the converted code.
        if (!(Boolean) TransactionRunner.run(new PresetImageSaveTransaction(this, saveLanguageCode))) {
            // When stripping to the language leaves the code unchanged there is nothing to fall
            // back to, and the original code is returned even though the save failed.
            String savedLanguageCode = LanguageUtil.getLanguageOnly(saveLanguageCode);
            //言語だけ省略
            if (savedLanguageCode.equals(saveLanguageCode)) {
                LOGGER.d("preset save false [%s]", savedLanguageCode);
                return saveLanguageCode;
            }

            // An existing record for the language-only code lets that code be used without saving
            // again.
            if (this.managementRepository.loadCameraCategoryManagement(savedLanguageCode) != null) {
                //レコードあり
                return savedLanguageCode;
            }

            LOGGER.t("start save preset data [%s]", savedLanguageCode);
            if (!(Boolean) TransactionRunner.run(new PresetImageSaveTransaction(this, savedLanguageCode))) {
                LOGGER.d("preset save false [%s], [%s]", savedLanguageCode, saveLanguageCode);
                // If the fallback save also fails, the caller still receives the original full
                // code, not the language-only one.
                return saveLanguageCode;
            }
            // Only a successful fallback save switches the returned code to the language-only
            // form.
            saveLanguageCode = savedLanguageCode;
        }

        // This final lookup only logs when no record exists; it never changes the returned code.
        if (this.managementRepository.loadCameraCategoryManagement(saveLanguageCode) == null) {
            //レコードなし
            LOGGER.d("not found enable CameraCategoryManagement");
        }

        return saveLanguageCode;

    }

    /**
     * プリセット保存処理
     *
     * @param languageCode         言語コード
     * @param webNpnsCategoryInfo  カテゴリ情報
     * @param webNpnsCameraInfo    カメラ情報
     * @param presetCameraFileName プリセット画像ファイル名
     * @param presetImagePath      プリセット画像格納ディレクトリパス
     * @return 保存結果
     */
    public final boolean savePresetCameras(final String languageCode,
                                           final WebNpnsCategoryInfo webNpnsCategoryInfo,
                                           final WebNpnsCameraInfo webNpnsCameraInfo,
                                           final String presetCameraFileName,
                                           final String presetImagePath) {
        //カテゴリーマスタ取得
        String json = readAssetText(FileUtil.join("master",
                languageCode,
                com.fasterxml.jackson.databind.ser.impl.a_2.f(webNpnsCategoryInfo.getCategoryId(), "category"))
                + "cameras.json");
        // json is null when the asset cannot be read, and the parser may also yield null; either
        // case returns false before any directory or file is written.
        WebNpnsCameraImageMaster webNpnsCameraImageMaster = null;
        if (json != null) {
            //JSONからBeanへ
            webNpnsCameraImageMaster = ((WebNpnsRuleBookParser)this.masterReader).parseWebNpnsCameraImageMaster(json);
        }
        if (webNpnsCameraImageMaster == null) {
            return false;
        }
        //画像情報のパス
        final String imagePath = UrlHelpers.CameraActionCallback.appendTwoStrings(new StringBuilder(),
                FileUtil.join(webNpnsCameraImageMaster.getRootUrl(), "category" + webNpnsCategoryInfo.getCategoryId()),
                presetCameraFileName);
        // The image is read from an assets path built from the master's root URL, a category
        // directory named from the category id, and the preset file name.
        LOGGER.d("preset CameraImage Path : %s", imagePath);

        // The copy happens before the image kind is checked, so a presetImagePath other than the
        // two handled kinds still creates the directories and file but the method then returns
        // false.
        final File targetFile = saveCameraImageFile(languageCode,
                presetImagePath,
                webNpnsCameraInfo.getCameraId(),
                webNpnsCameraInfo.getVersion(),
                imagePath, presetCameraFileName);

        // A null file means a directory could not be created or the copy failed; no transaction
        // runs in that case.
        if (targetFile == null) {
            LOGGER.e("failed save complete camera image");
            return false;
        }

        //画像の種別ごとに保存先パスとカメラ一覧をトランザクションに渡す
        if (presetImagePath.equals("cameras_body")) {
            // Body images go to an activation transaction together with the absolute file path;
            // the transaction's result is not checked and true is returned.
            final ArrayList LCameras = this.categoryStore.listCamerasForKey(languageCode,
                    webNpnsCategoryInfo.getCategoryId(),
                    webNpnsCameraInfo.getCameraId(),
                    webNpnsCameraInfo.getVersion());
            final CameraActivationTransaction transaction = new CameraActivationTransaction(this);
            transaction.imagePath = targetFile.getAbsolutePath();
            transaction.cameras = LCameras;
            TransactionRunner.run(transaction);
            return true;
        } else if (presetImagePath.equals("cameras_name")) {
            // Name images take the same camera lookup but run an update transaction instead.
            final ArrayList cameras = this.categoryStore.listCamerasForKey(languageCode,
                    webNpnsCategoryInfo.getCategoryId(),
                    webNpnsCameraInfo.getCameraId(),
                    webNpnsCameraInfo.getVersion());
            final CameraUpdateTransaction transaction = new CameraUpdateTransaction(this);
            transaction.imagePath = targetFile.getAbsolutePath();
            transaction.cameras = cameras;
            TransactionRunner.run(transaction);
            return true;
        }
        return false;
    }

    /**
     * プリセット画像を内部ストレージに保存
     * @param languageCode      言語コード
     * @param presetImagePath   プリセット画像保存先
     * @param cameraId          カメラID
     * @param version           対応バージョン
     * @param imagePath         画像情報のパス
     * @param presetCameraFileName プリセット画像ファイル名
     * @return                  プリセット画像ファイル
     */
    public final File saveCameraImageFile(final String languageCode,
                                          final String presetImagePath,
                                          final int cameraId,
                                          final float version,
                                          final String imagePath,
                                          final String presetCameraFileName) {

        //ストレージパス
        final List<String> path = Arrays.asList("camera_category_master",
                presetImagePath,
                LanguageUtil.convertLanguageCode(languageCode),
                String.valueOf(cameraId),
                String.valueOf(version));
        //保存ディレクトリチェック
        File targetDir = this.context.getFilesDir();
        // Each path segment is created one level at a time under the app's files directory, giving
        // camera_category_master/kind/language/cameraId/version; String.valueOf formats the float,
        // so a version of 1.0f becomes the segment 1.0.
        for (final String directory : path) {
            targetDir = new File(targetDir, directory);
            // The result of mkdir is not checked; the isDirectory test below covers both a failed
            // create and an existing plain file of that name.
            if (!targetDir.exists())
                targetDir.mkdir();
            if (!targetDir.isDirectory()) {
                //ディレクトリ以外
                LOGGER.e("targetDir notDirectory %s", targetDir.getAbsolutePath());
                targetDir = null;
            }
            // A segment that is not a directory stops the walk and returns null before anything is
            // copied.
            if (targetDir == null) {
                return null;
            }
        }

        //カメラ画像を内部ストレージに保存
        final File targetFile = new File(targetDir, FileUtil.getFileName(presetCameraFileName));
        // FileOutputStream truncates an existing file, so saving the same camera and version again
        // replaces the earlier image.
        try (FileOutputStream fs = new FileOutputStream(targetFile);
             BufferedInputStream is = new BufferedInputStream(this.context.getAssets().open(imagePath))) {

            final byte[] buff = new byte[2048];
            int len;

            // Copies in 2048-byte chunks until read reports end of stream with -1.
            while ((len = is.read(buff)) != -1) {
                fs.write(buff, 0, len);
            }
            return targetFile;
        } catch (IOException e) {
            // The error is logged and the method falls through to return null, so callers see the
            // same result as a directory failure.
            LOGGER.e(e, "IOException");
        }
        return null;
    }


    /**
     * カテゴリー管理を有効化(レコードないものは除く)
     *
     * @param data トランザクションデータ
     * @param categoryId 有効化するcategory
     */
    public final void activateCameraCategories(final TransactionData data, final long categoryId) {

        // Selects the single category row with the given id and converts it to an entity; a null
        // result ends the method with only a log entry.
        NpnsCameraCategories updateCategory = this.categoryActivator.toCameraCategories(
                (CameraCategoryRecord) new FromQuery(new SelectQuery(new ColumnProperty[0]), CameraCategoryRecord.class)
                        .where(CameraCategoryRecordTable.id.eq(categoryId)).querySingle());
        if (updateCategory == null) {
            LOGGER.e("failed activateCameraCategories");
            return;
        }

        // A category without an image is left unchanged, and neither its management record nor its
        // master-management rows are touched.
        if (updateCategory.getImage() != null) {
            //有効か
            updateCategory.setEnable(true);
            // All saves here go through the caller's transaction data, so they commit or roll back
            // together with the caller's other work.
            this.categoryActivator.saveCategories(data, updateCategory);

            // The management id links the category to one management record and to that record's
            // master-management rows.
            final long managementId = updateCategory.getCameraCategoryManagementId();
            NpnsCameraCategoryManagement updateCategoryManagement = this.managementRepository.toCameraCategoryManagement(
                    (CameraCategoryManagementRecord) new FromQuery(new SelectQuery(new ColumnProperty[0]), CameraCategoryManagementRecord.class)
                            .where(CameraCategoryManagementRecordTable.id.eq(managementId)).querySingle());

            if (updateCategoryManagement == null) {
                LOGGER.e("failed activateCameraCategoryManagement");
                return;
            }

            // When the counter reports a positive count for this management id, the management
            // record and all its master-management rows are disabled and their activation time
            // cleared; a count of zero enables them instead.
            if (CameraCategoryCounter.countByCameraCategoryManagementId(managementId) > 0) {
                //有効化時有効なカテゴリーがあった場合は含まない
                updateCategoryManagement.setEnable(false);
                this.managementRepository.saveCategoryManagement(data, updateCategoryManagement);

                final ArrayList<NpnsMasterManagement> LMasterManagements = this.masterManagementRepository.findByManagementId(updateCategoryManagement.getId());
                for (final NpnsMasterManagement updateMasterManagement : LMasterManagements) {
                    updateMasterManagement.setEnable(false);
                    updateMasterManagement.setActivatedAt(null);
                    this.masterManagementRepository.saveMasterManagement(data, updateMasterManagement);
                }
            } else {
                updateCategoryManagement.setEnable(true);
                this.managementRepository.saveCategoryManagement(data, updateCategoryManagement);


                final ArrayList<NpnsMasterManagement> LMasterManagements = this.masterManagementRepository.findByManagementId(updateCategoryManagement.getId());
                for (final NpnsMasterManagement item : LMasterManagements) {
                    item.setEnable(true);
                    // A new Date is created per row, so rows saved in one call can carry slightly
                    // different activation times.
                    item.setActivatedAt(new Date());
                    this.masterManagementRepository.saveMasterManagement(data, item);
                }
            }
        }
    }
}
