/*
 * Downloads camera master resources into the app's files directory under
 * camera_category_master/kind/language/categoryId/version and prunes those caches later.
 * downloadResource creates that directory chain level by level, streams the download into the
 * target file through the result listener, and deletes the file again unless the code is SUCCESS.
 * purgeStaleCache walks the same tree, checks each language, id and version against the registered
 * rows, and removes the version directories that no longer match. Removal goes through
 * deleteCachedFile, which rebuilds the path from the same segments, and then deleteRecursively.
 * The two path builders must produce identical segments, or purging will miss the downloaded
 * files.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsAuthListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsCameraMasterDownloadResourcesUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsDownloadFileUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsRequestListener;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.LanguageUtil;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * カメラマスターのリソースをダウンロードし、キャッシュを管理するクラス
 */
public final class CameraMasterResourceDownloader implements NpnsAuthListener {

    /** LOG */
    public static final BackendLogger LOG = new BackendLogger(CameraMasterResourceDownloader.class);

    /** 結果Mapping */
    public static final HashMap RESULT_MAP = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
            MapUtil.newEntry(NpnsDownloadFileUseCase.DownloadFileResultCode.FAILED_COMMUNICATION_TO_SERVER,
                    NpnsCameraMasterDownloadResourcesUseCase.ResultCode.FAILED_COMMUNICATION_TO_SERVER),
            MapUtil.newEntry(NpnsDownloadFileUseCase.DownloadFileResultCode.SERVER_ERROR,
                    NpnsCameraMasterDownloadResourcesUseCase.ResultCode.SERVER_ERROR),
            MapUtil.newEntry(NpnsDownloadFileUseCase.DownloadFileResultCode.SUCCESS,
                    NpnsCameraMasterDownloadResourcesUseCase.ResultCode.SUCCESS),
            MapUtil.newEntry(NpnsDownloadFileUseCase.DownloadFileResultCode.SYSTEM_ERROR,
                    NpnsCameraMasterDownloadResourcesUseCase.ResultCode.SYSTEM_ERROR)}));

    public final ReportListener reportListener;

    /** ファイルDL */
    public final NpnsRequestListener resultListener;

    /** キャッシュ保存 カメラマスターリポジトリ */
    public final NpnsCameraQueries cameraMasterRepository;

    /** キャッシュ保存 カメラカテゴリーリポジトリ */
    public final CameraCategoryStore categoryRepository;

    /** app設定 */
    public final TaskExecutor settings;

    /** アプリコンテキスト */
    public final Context context;

    public final NpnsPairingInductionImagesQuery clock;

    /** コンストラクタ */
    public CameraMasterResourceDownloader(
            final ReportListener reportListener,
            final NpnsRequestListener resultListener,
            final NpnsCameraQueries cameraMasterRepository,
            final NpnsPairingInductionImagesQuery clock,
            final CameraCategoryStore categoryRepository,
            final TaskExecutor settings,
            final Context context) {
        this.reportListener = reportListener;
        this.resultListener = resultListener;
        this.cameraMasterRepository = cameraMasterRepository;
        this.clock = clock;
        this.categoryRepository = categoryRepository;
        this.settings = settings;
        this.context = context;
    }

    /**
     * ファイルをダウンロードする
     *
     * @param mtbModelIdCode カメラカテゴリーコード名
     * @param downloadPath ダウンロード対象
     * @param cacheLang キャッシュ言語
     * @param category_id カメラカテゴリーID
     * @param category_version カメラカテゴリーバージョン
     * @param resourcePath リソース種類のディレクトリ名
     * @param cacheFileName 保存ファイル名
     * @return ダウンロード結果
     */
    public NpnsDownloadResult downloadResource(
            final String mtbModelIdCode,
            final String downloadPath,
            final String cacheLang,
            final long category_id, final float category_version,
            final String resourcePath,
            final String cacheFileName) {
        // Each segment becomes one directory level; for example, kind "cameras_name", category id
        // 12 and version 1.1f give camera_category_master/cameras_name/<converted language>/12/1.1
        // below the files directory.
        List<String> splitList = Arrays.asList(
                "camera_category_master",
                resourcePath,
                LanguageUtil.convertLanguageCode(cacheLang),
                String.valueOf(category_id),
                String.valueOf(category_version));
        NpnsDownloadResult result = new NpnsDownloadResult();

        File dir = context.getFilesDir();
        // Each level is created with mkdir, and its return value is ignored; the isDirectory check
        // then catches both a failed creation and a plain file at that name, and either one ends
        // with SYSTEM_ERROR and no file.
        for (String cacheDirectory : splitList) {
            dir = new File(dir, cacheDirectory);
            if (!dir.exists()) {
                dir.mkdir();
            }
            if (!dir.isDirectory()) {
                LOG.d("targetDir notDirectory %s", dir.getAbsolutePath());
                dir = null;
            }
            if (dir == null) {
                result.resultCode = NpnsDownloadFileUseCase.DownloadFileResultCode.SYSTEM_ERROR;
                return result;
            }
        }

        // If cacheFileName contains subdirectories, for example "a/b.png", the parent is dir/a,
        // which does not exist yet and is created here; if mkdirs fails, the result is
        // SYSTEM_ERROR.
        result.file = new File(dir, cacheFileName);
        File parentFile = result.file.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            if (!parentFile.mkdirs()) {
                result.resultCode = NpnsDownloadFileUseCase.DownloadFileResultCode.SYSTEM_ERROR;
                return result;
            }
        }
        // The stream is closed by try-with-resources before the result is checked; resultListener
        // is cast to NpnsFileDownloadClient, so the constructor must be given a listener of that
        // type, because this catch does not handle a ClassCastException.
        try (FileOutputStream fos = new FileOutputStream(result.file)) {
            result.resultCode = ((NpnsFileDownloadClient) resultListener).downloadFile(mtbModelIdCode, downloadPath, fos);
        }
        catch (IOException e) {
            // Opening, writing or closing the stream can end up here; this path returns before the
            // success check below.
            LOG.e(e, "IOException");
            result.resultCode = NpnsDownloadFileUseCase.DownloadFileResultCode.SYSTEM_ERROR;
            return result;
        }
        // Any code other than SUCCESS removes the partly written file and sets result.file to
        // null, so callers get a file only together with SUCCESS.
        if (!NpnsDownloadFileUseCase.DownloadFileResultCode.SUCCESS.equals(result.resultCode)) {
            if (result.file.isFile()) {
                result.file.delete();
            }
            result.file = null;
            LOG.d("downloadFile result %s [%s]", result.resultCode.toString(), downloadPath);
        }
        return result;
    }

    /**
     * キャッシュ削除<br>
     * 登録が無くなったカメラのキャッシュを削除する<br>
     * 
     * @param imageKind イメージ種類
     */
    public void purgeStaleCache(final String imageKind) {
        // Checks only the given kind's subtree; names and bodies, and also categories and
        // pairings, are each deleted as a pair, whichever kind of the pair was walked.
        File rootDir = new File(context.getFilesDir(), "camera_category_master");
        File langDir = new File(rootDir, imageKind);
        // Walks imageKind/language/categoryId/version; a missing langDir leaves nothing to purge,
        // and a directory name that is not numeric makes parseLong or parseFloat throw.
        File[] kaniProdDirs = langDir.listFiles();
        if (kaniProdDirs == null) {
            return;
        }
        // The first level below the kind is the language code; it is used both for the
        // registration lookup and for the path that gets deleted.
        for (File kaniProdDir : kaniProdDirs) {
            String langCd = kaniProdDir.getName();
            for (File prdCmrIdDir : kaniProdDir.listFiles()) {
                long prdCmrId = Long.parseLong(prdCmrIdDir.getName());
                // e.g. 1.100
                for (File versionDir : prdCmrIdDir.listFiles()) {
                    float prdCmrVer = Float.parseFloat(versionDir.getName());
                    // The directory name is compared as a thousandths key, so a version directory
                    // named 1.1 becomes 1100; if no registered row matches that id, key and
                    // language, both the name and the body caches are removed.
                    if ("cameras_name".equals(imageKind) ||
                        "cameras_body".equals(imageKind)) { // 名称 or ボディ
                        if (!RegisteredCameraQueries.hasMatchingRow(
                                prdCmrId, (long) (prdCmrVer * 1000), langCd)) {
                            deleteCachedFile(langCd, prdCmrId, prdCmrVer, "cameras_name");
                            deleteCachedFile(langCd, prdCmrId, prdCmrVer, "cameras_body");
                        }
                    } else if ("categories".equals(imageKind) ||
                               "pairings".equals(imageKind)) { // カテゴリー or ペアリング
                        // カテゴリーIDとバージョンで見つからなければ削除
                        boolean existsImageCode = ImageQueryHelper.existsForImage(
                                prdCmrId, (long) (prdCmrVer * 1000), langCd);
                        if (!existsImageCode) {
                            deleteCachedFile(langCd, prdCmrId, prdCmrVer, "categories");
                            deleteCachedFile(langCd, prdCmrId, prdCmrVer, "pairings");
                        }
                    }
                }
            }
        }
    }

    /**
     * キャッシュファイルを削除
     *
     * @param countryCode 言語コード
     * @param prdCmrId ProductCameraID
     * @param prdCmrVer バージョン
     * @param imageKind イメージ種類
     */
    public void deleteCachedFile(final String countryCode,
            final long prdCmrId, final float prdCmrVer, final String imageKind) {
        // Rebuilds the download path without creating anything; String.valueOf(prdCmrVer) gives
        // back the same name that downloadResource wrote for that float, for example 1.1f gives
        // "1.1".
        List<String> splitList = Arrays.asList(
                "camera_category_master",
                imageKind,
                countryCode,
                String.valueOf(prdCmrId),
                String.valueOf(prdCmrVer));
        File dir = context.getFilesDir();
        for (String stringDirectory : splitList) {
            dir = new File(dir, stringDirectory);
        }
        // A path that does not exist is neither a directory nor deletable, so nothing happens in
        // that case.
        deleteRecursively(dir);
    }

    /**
     * Depth-first: children are removed before their directory, because File.delete only removes
     * empty directories, and each delete result is ignored.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursively(child);
            }
        }
        fileOrDirectory.delete();
    }
}
