/*
 * Fetches the category and camera image rule books for one language from the static-file service,
 * stores them as master data, and then either adds up the sizes of the images still missing
 * locally (getDownloadSize) or downloads those images and records their file paths
 * (downloadMetaData). Both entry points follow the same path: fetchCategoryMaster goes through
 * requestStaticFile, then a prepare method runs inside one database transaction and fills two maps
 * keyed by category, then countResources decides whether there is anything to do. After that, a
 * loop walks every category, first over its cameras and then over its own and induction images.
 * Results reach the caller only through the callback passed in, and each failure ends the run at
 * once. The collaborator fields are typed by narrow interfaces but are cast to concrete classes
 * wherever they are used.
 */
package solreza.backend;

import okhttp3.OkHttpClient;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsCamera;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsCameraCategories;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsCameraCategoryManagement;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsCameraManagement;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsPairingInductionImages;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsCameraImageMaster;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsCameraInfo;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsCategoryImageMaster;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsCategoryInfo;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsStaticFileAccessFwSection;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsStaticFileAccessInterfaceId;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsStaticFileAccessRequest;
import com.belvelia.solreza.cmru.backend.data.repositories.web.npns.NpnsRepositoryMarker;
import com.belvelia.solreza.cmru.backend.data.repositories.web.npns.NpnsStaticFileAccessRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsAuthListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsCameraMasterDownloadResourcesUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsDownloadFileUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsErrorListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsEventListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsMetaDataUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsResponseListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsStaticFileAccessUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsStatusListener;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.LanguageUtil;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.webclient.npns.apis.NpnsGetStaticFileApi;
import com.belvelia.solreza.cmru.webclient.npns.entities.NpnsStaticFileAccessFwSection;
import com.belvelia.solreza.cmru.webclient.npns.entities.NpnsStaticFileAccessInterfaceId;
import com.belvelia.solreza.cmru.webclient.npns.entities.NpnsStaticFileAccessRequest;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds no per-run state in fields: each entry point creates its own maps and progress reporter,
 * so the only state shared between calls is the injected collaborators.
 */
public final class NpnsCatalogDownloader implements NpnsEventListener {
    public static final BackendLogger LOGGER = new BackendLogger(NpnsCatalogDownloader.class);

    /**
     * Converts the static-file use case's result codes into metadata result codes.
     * requestStaticFile can only produce these four codes, so its lookup in this map always finds
     * an entry.
     */
    public static final HashMap<NpnsStaticFileAccessUseCase.StaticFileAccessResultCode, NpnsMetaDataUseCase.ResultCode> staticFileResultMap = MapUtil.newHashMap(Arrays.asList(
            MapUtil.newEntry(NpnsStaticFileAccessUseCase.StaticFileAccessResultCode.FAILED_COMMUNICATION_TO_SERVER, NpnsMetaDataUseCase.ResultCode.FAILED_COMMUNICATION_TO_SERVER),
            MapUtil.newEntry(NpnsStaticFileAccessUseCase.StaticFileAccessResultCode.SERVER_ERROR, NpnsMetaDataUseCase.ResultCode.SERVER_ERROR),
            MapUtil.newEntry(NpnsStaticFileAccessUseCase.StaticFileAccessResultCode.SUCCESS, NpnsMetaDataUseCase.ResultCode.SUCCESS),
            MapUtil.newEntry(NpnsStaticFileAccessUseCase.StaticFileAccessResultCode.SYSTEM_ERROR, NpnsMetaDataUseCase.ResultCode.SYSTEM_ERROR)));
    /**
     * Converts resource-download result codes into metadata result codes when a camera or category
     * image step fails. If a code has no entry here, the lookup returns null, and the category
     * branch rejects that null through Objects.requireNonNull.
     */
    public static final HashMap<NpnsCameraMasterDownloadResourcesUseCase.ResultCode, NpnsMetaDataUseCase.ResultCode> downloadResultMap = MapUtil.newHashMap(Arrays.asList(
            MapUtil.newEntry(NpnsCameraMasterDownloadResourcesUseCase.ResultCode.FAILED_COMMUNICATION_TO_SERVER, NpnsMetaDataUseCase.ResultCode.FAILED_COMMUNICATION_TO_SERVER),
            MapUtil.newEntry(NpnsCameraMasterDownloadResourcesUseCase.ResultCode.SERVER_ERROR, NpnsMetaDataUseCase.ResultCode.SERVER_ERROR),
            MapUtil.newEntry(NpnsCameraMasterDownloadResourcesUseCase.ResultCode.SUCCESS, NpnsMetaDataUseCase.ResultCode.SUCCESS),
            MapUtil.newEntry(NpnsCameraMasterDownloadResourcesUseCase.ResultCode.SYSTEM_ERROR, NpnsMetaDataUseCase.ResultCode.SYSTEM_ERROR)));

    /**
     * Cast to WebNpnsRuleBookParser to turn the fetched rule-book text into a category master or a
     * camera master. Any other implementation fails with ClassCastException at the first
     * successful fetch.
     */
    public final MarkerInterfaceC masterRepository;
    /**
     * Cast to CameraMasterSaver. It stores the category master and each camera master using the
     * TransactionData that the prepare methods receive.
     */
    public final ReservedMarker masterSaver;
    /**
     * Cast to CameraMasterResourceDownloader for every image download and for the cache purge at
     * the end of a successful downloadMetaData.
     */
    public final NpnsAuthListener resourceDownloader;
    /**
     * Cast to CameraMasterDataSync, which countResources uses to load the category management for
     * a language.
     */
    public final ReportListener repositoryHub;
    /**
     * Cast to NpnsWebUseCase in requestStaticFile, which reads its repository and its session.
     */
    public final NpnsStatusListener staticFileAccess;
    public final ConstantsHolder taskExecutor;
    /**
     * Cast to DownloadSizeFetcher in getDownloadSize to ask for the size of each image that is not
     * stored yet.
     */
    public final PlaceholderInterface sizeCalculator;

    /**
     * Only stores the references and validates none of them, so a null or wrongly typed
     * collaborator shows up only when a method that casts or calls it runs.
     */
    public NpnsCatalogDownloader(NpnsStatusListener staticFileAccess, MarkerInterfaceC masterRepository, ReservedMarker masterSaver, NpnsAuthListener npnsAuthListener, ReportListener npnsRepositoryHub, ConstantsHolder transactionExecutor, PlaceholderInterface npnsDownloadFileRepository) {
        this.staticFileAccess = staticFileAccess;
        this.masterRepository = masterRepository;
        this.masterSaver = masterSaver;
        resourceDownloader = npnsAuthListener;
        repositoryHub = npnsRepositoryHub;
        taskExecutor = transactionExecutor;
        sizeCalculator = npnsDownloadFileRepository;
    }

    /**
     * Reports through the callback the total size of the images that downloadMetaData would fetch,
     * without fetching any image. Camera masters are still fetched and saved first, because the
     * lookups below read stored camera and category rows. Failures go to handleResultCode, and
     * success goes to listener.onCompleted with the total.
     */
    public final void getDownloadSize(String str, NpnsMetaDataErrorHandler npnsMetaDataCallback) {
        // Every lookup uses the converted code except countResources, which receives the raw str.
        String convertLanguageCode = LanguageUtil.convertLanguageCode(str);
        LOGGER.t("start download meta data : %s", convertLanguageCode);
        NpnsMetaDataHolder fetchCategoryMaster = fetchCategoryMaster(convertLanguageCode);
        // Without the category master there is nothing to size, so its failure code is forwarded
        // unchanged and the method stops.
        if (!NpnsMetaDataUseCase.ResultCode.SUCCESS.equals(fetchCategoryMaster.resultCode)) {
            npnsMetaDataCallback.handleResultCode(fetchCategoryMaster.resultCode);
            LOGGER.e("failed download category meta data");
            return;
        }
        // Filled inside the transaction. hashMap maps each category whose camera master was
        // fetched and saved to its camera list, and hashMap2 maps the same category to that
        // master's root URL. A category that is already enabled locally gets no entry in either
        // map.
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        // The prepare step has already reported its own failure to the callback when it returns
        // FALSE, so this branch only needs to return.
        if (!(Boolean) DatabaseTransactions.executeTransaction(transactionData -> prepareCameraMastersForSize(fetchCategoryMaster, convertLanguageCode, npnsMetaDataCallback, hashMap, hashMap2, transactionData))) {
            return;
        }
        List<WebNpnsCategoryInfo> categories = ((WebNpnsCategoryImageMaster) fetchCategoryMaster.data).getCategories();
        // countResources returns 0 when nothing is missing and -1 when the language has no
        // category management. Any other value only lets the sizing below run; the count itself is
        // not used in the total.
        int countResources = countResources(str, (WebNpnsCategoryImageMaster) fetchCategoryMaster.data, hashMap);
        // When nothing is missing, the method completes with a size of zero and makes no size
        // requests.
        if (countResources == 0) {
            LOGGER.t("get resource count zero end");
            // A RemoteException from the listener is only logged, because the callback has no
            // other way to deliver the result.
            try {
                npnsMetaDataCallback.listener.onCompleted(0);
            } catch (RemoteException e) {
                NpnsUpdateContext.logger.e(e, "onCompleted Remote Error");
            }
            return;
        }
        // A missing category management is reported as a communication failure, although it comes
        // from local data.
        if (countResources == -1) {
            LOGGER.e("get resource count no category");
            npnsMetaDataCallback.handleResultCode(NpnsMetaDataUseCase.ResultCode.FAILED_COMMUNICATION_TO_SERVER);
            return;
        }
        // Running total of the values returned by DownloadSizeFetcher, added up as an int over all
        // categories.
        int size = 0;
        for (WebNpnsCategoryInfo webNpnsCategoryInfo : categories) {
            List list = (List) hashMap.get(webNpnsCategoryInfo);
            String str3 = (String) hashMap2.get(webNpnsCategoryInfo);
            // Only categories whose camera master was refreshed have a camera list here. Every
            // other category goes straight to the category images.
            if (list != null && list.size() > 0) {
                long categoryId = webNpnsCategoryInfo.getCategoryId();
                LOGGER.t("start getDownloadSizeCameraImages  : %s , %s, %d", convertLanguageCode, str3, categoryId);
                int cameraImagesSize = 0;
                for (int i = 0; i < list.size(); i++) {
                    WebNpnsCameraInfo webNpnsCameraInfo = (WebNpnsCameraInfo) list.get(i);
                    LOGGER.t("getDownloadSizeCameraImage  : %s , %s", webNpnsCameraInfo.getCameraId(), webNpnsCameraInfo.getNameImg());
                    DownloadSizeFetcher sizeFetcher = (DownloadSizeFetcher) sizeCalculator;
                    String languageCode = LanguageUtil.convertLanguageCode(convertLanguageCode);
                    // Finds the stored camera by language, category, camera id and version. Only
                    // the first match is examined.
                    ArrayList cameras = CameraDao.findCameras(languageCode, categoryId, webNpnsCameraInfo.getCameraId(), webNpnsCameraInfo.getVersion());
                    int imageSize;
                    // A camera with no stored row adds nothing to the total.
                    if (cameras.size() == 0) {
                        DownloadSizeFetcher.logger.d("not found camera[%d_%f]", Integer.valueOf(webNpnsCameraInfo.getCameraId()),
                                Float.valueOf(webNpnsCameraInfo.getVersion()));
                        imageSize = 0;
                    } else if (!((NpnsCamera) cameras.get(0)).isEnable()) {
                        if (((NpnsCamera) cameras.get(0)).getNameImage() == null) {
                            imageSize = sizeFetcher.getDownloadSize(str3, webNpnsCameraInfo.getNameImg());
                        } else {
                            imageSize = 0;
                        }
                        if (((NpnsCamera) cameras.get(0)).getBodyImage() == null) {
                            imageSize = sizeFetcher.getDownloadSize(str3, webNpnsCameraInfo.getRealImg()) + imageSize;
                        }
                    } else {
                        imageSize = 0;
                    }
                    cameraImagesSize += imageSize;
                }
                size += cameraImagesSize;
            }
            // Category images are sized for every category, including categories with no camera
            // list above. They use the category master's root URL, not a camera master's.
            String rootUrl = ((WebNpnsCategoryImageMaster) fetchCategoryMaster.data).getRootUrl();
            DownloadSizeFetcher sizeFetcher = (DownloadSizeFetcher) sizeCalculator;
            DownloadSizeFetcher.logger.t("start getDownloadSizeCategoryImages : %s, %s", rootUrl, convertLanguageCode);
            String languageCode = LanguageUtil.convertLanguageCode(LanguageUtil.convertLanguageCode(convertLanguageCode));
            // Finds the stored category row that matches the web category's id and version. If
            // there is no match, the category adds zero.
            ArrayList categoryList = CameraCategoriesDao.findCategories(languageCode, webNpnsCategoryInfo.getCategoryId(), webNpnsCategoryInfo.getVersion());
            int categoryImagesSize;
            if (categoryList.size() != 0) {
                long id = ((NpnsCameraCategories) categoryList.get(0)).getId();
                // The category's own image adds its size only while the stored row is not enabled.
                int categoryImageSize = !((NpnsCameraCategories) categoryList.get(0)).isEnable() ? sizeFetcher.getDownloadSize(rootUrl, webNpnsCategoryInfo.getImg()) : 0;
                List<String> inductionImg = webNpnsCategoryInfo.getInductionImg();
                int inductionImagesSize = 0;
                // Induction images are matched to stored rows by their index in the list, and each
                // row that is not enabled adds the size of its image.
                for (int i = 0; i < inductionImg.size(); i++) {
                    NpnsPairingInductionImages images = PairingInductionImagesDao.find(id, i);
                    if (images == null) {
                        DownloadSizeFetcher.logger.e("not found pairing induction image[%d_%d]", Long.valueOf(id), Integer.valueOf(i));
                        inductionImagesSize = 0;
                        break;
                    }
                    if (!images.isEable()) {
                        inductionImagesSize = sizeFetcher.getDownloadSize(rootUrl, inductionImg.get(i)) + inductionImagesSize;
                    }
                }
                // For example, a category image of 120 plus two induction images of 40 and 60 that
                // are not enabled gives 220 for this category.
                categoryImagesSize = categoryImageSize + inductionImagesSize;
            } else {
                DownloadSizeFetcher.logger.d("categoryImages size is zero(also exist CategoryInfo)");
                categoryImagesSize = 0;
            }
            size += categoryImagesSize;
            LOGGER.t("called getDownloadSizeCategoryImages : %s , %d, totalSize:%d",
                    ((WebNpnsCategoryImageMaster) fetchCategoryMaster.data).getRootUrl(), webNpnsCategoryInfo.getCategoryId(), size);
        }
        LOGGER.t("finish getDownloadSize");
        try {
            // The total is sent once, after every category has been added.
            npnsMetaDataCallback.listener.onCompleted(size);
        } catch (RemoteException e) {
            NpnsUpdateContext.logger.e(e, "onCompleted Remote Error");
        }
    }

    /**
     * Runs as the transaction body for getDownloadSize. It saves the category master, then for
     * each category that is not already enabled locally it fetches and saves the camera master and
     * records its cameras and root URL in the caller's maps. The first fetch failure goes to the
     * callback through handleResultCode and returns FALSE, so the remaining categories are not
     * fetched.
     */
    public final Boolean prepareCameraMastersForSize(NpnsMetaDataHolder npnsMetaDataHolder, String str, NpnsErrorListener npnsMetaDataCallback, Map<WebNpnsCategoryInfo, List<WebNpnsCameraInfo>> map, Map<WebNpnsCategoryInfo, String> map2, TransactionData transactionData) {
        ((CameraMasterSaver) masterSaver).save(transactionData, (WebNpnsCategoryImageMaster) npnsMetaDataHolder.data, str);
        for (WebNpnsCategoryInfo webNpnsCategoryInfo : ((WebNpnsCategoryImageMaster) npnsMetaDataHolder.data).getCategories()) {
            LOGGER.t("start downloadCameraImageMaster : %s , %d", str, webNpnsCategoryInfo.getCategoryId());
            long categoryId = webNpnsCategoryInfo.getCategoryId();
            String languageCode = LanguageUtil.convertLanguageCode(str);
            // A category row that exists and is enabled is treated as up to date, so its camera
            // master is not fetched and the category gets no map entry.
            NpnsCameraCategories cameraCategories = CameraCategoriesDao.findByCategoryId(categoryId, languageCode);
            if (cameraCategories != null && cameraCategories.isEnable()) {
                CameraMasterResourceDownloader.LOG.d("cameraCategories[language [%s], categoryId [%d]] is latest", str, Long.valueOf(categoryId));
            } else {
                NpnsMetaDataHolder op = fetchCameraMaster(str, webNpnsCategoryInfo.getCategoryId());
                if (!NpnsMetaDataUseCase.ResultCode.SUCCESS.equals(op.resultCode)) {
                    ((NpnsMetaDataErrorHandler) npnsMetaDataCallback).handleResultCode(op.resultCode);
                    LOGGER.e("failed download camera meta data");
                    return Boolean.FALSE;
                } else if (((CameraMasterSaver) masterSaver).save((WebNpnsCameraImageMaster) op.data, str, webNpnsCategoryInfo.getCategoryId(), transactionData)) {
                    map.put(webNpnsCategoryInfo, ((WebNpnsCameraImageMaster) op.data).getCameras());
                    map2.put(webNpnsCategoryInfo, ((WebNpnsCameraImageMaster) op.data).getRootUrl());
                }
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Shares its first steps with getDownloadSize, then downloads each missing camera name and
     * body image, each category image and each pairing induction image. Every file path is saved
     * in its own transaction, and reportProgress is called before each download. After all
     * categories succeed, it removes older category managements, purges two cache groups and calls
     * onCompleted. The first failure is sent once through onResult and ends the run.
     */
    public final void downloadMetaData(String str, NpnsMetaDataCallback npnsMetaDataCallback) {
        String convertLanguageCode = LanguageUtil.convertLanguageCode(str);
        LOGGER.t("start download meta data : %s", convertLanguageCode);
        NpnsMetaDataHolder fetchCategoryMaster = fetchCategoryMaster(convertLanguageCode);
        if (!NpnsMetaDataUseCase.ResultCode.SUCCESS.equals(fetchCategoryMaster.resultCode)) {
            npnsMetaDataCallback.onResult(fetchCategoryMaster.resultCode);
            LOGGER.e("failed download category meta data");
            return;
        }
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        // Camera masters are saved before any image is downloaded, and the maps filled here decide
        // which categories get camera image downloads.
        if (!(Boolean) DatabaseTransactions.executeTransaction(transactionData -> prepareCameraMastersForDownload(fetchCategoryMaster, convertLanguageCode, npnsMetaDataCallback, hashMap, hashMap2, transactionData))) {
            return;
        }
        List<WebNpnsCategoryInfo> categories = ((WebNpnsCategoryImageMaster) fetchCategoryMaster.data).getCategories();
        int countResources = countResources(str, (WebNpnsCategoryImageMaster) fetchCategoryMaster.data, hashMap);
        if (countResources == 0) {
            LOGGER.t("get resource count zero end");
            try {
                npnsMetaDataCallback.listener.onCompleted();
            } catch (RemoteException e) {
                NpnsUpdateContext.logger.e(e, "onCompleted Remote Error");
            }
            return;
        }
        if (countResources == -1) {
            LOGGER.e("get resource count no category");
            npnsMetaDataCallback.onResult(NpnsMetaDataUseCase.ResultCode.FAILED_COMMUNICATION_TO_SERVER);
            return;
        }
        // The reporter is given the countResources total as its expected count, and reportProgress
        // is called right before each download starts.
        ProgressReporter progressReporter = new ProgressReporter(countResources, npnsMetaDataCallback);
        for (WebNpnsCategoryInfo webNpnsCategoryInfo : categories) {
            List list = (List) hashMap.get(webNpnsCategoryInfo);
            String str3 = (String) hashMap2.get(webNpnsCategoryInfo);
            if (list != null && list.size() > 0) {
                long categoryId = webNpnsCategoryInfo.getCategoryId();
                // Stays SUCCESS unless a camera fails. The first failure stops the remaining
                // cameras of this category.
                NpnsMetaDataUseCase.ResultCode cameraResult = NpnsMetaDataUseCase.ResultCode.SUCCESS;
                for (int i = 0; i < list.size(); i++) {
                    WebNpnsCameraInfo webNpnsCameraInfo = (WebNpnsCameraInfo) list.get(i);
                    LOGGER.t("start npnsCameraMasterDownloadResourcesUseCase : %s , %d, %d", str3, categoryId,
                            webNpnsCameraInfo.getCameraId());
                    CameraMasterResourceDownloader downloader = (CameraMasterResourceDownloader) resourceDownloader;
                    String languageCode = LanguageUtil.convertLanguageCode(convertLanguageCode);
                    ArrayList cameras = CameraDao.findCameras(LanguageUtil.convertLanguageCode(languageCode), categoryId, webNpnsCameraInfo.getCameraId(), webNpnsCameraInfo.getVersion());
                    NpnsCameraMasterDownloadResourcesUseCase.ResultCode resultCode;
                    // Downloads the missing name and body images of the camera; stops at the first failure.
                    cameraImages:
                    {
                        // A camera with no stored row is a SYSTEM_ERROR here, whereas
                        // getDownloadSize treats the same case as zero.
                        if (cameras.size() == 0) {
                            CameraMasterResourceDownloader.LOG.d("not found camera[%d_%f]", Integer.valueOf(webNpnsCameraInfo.getCameraId()),
                                    Float.valueOf(webNpnsCameraInfo.getVersion()));
                            resultCode = NpnsCameraMasterDownloadResourcesUseCase.ResultCode.SYSTEM_ERROR;
                        } else if (!((NpnsCamera) cameras.get(0)).isEnable()) {
                            if (((NpnsCamera) cameras.get(0)).getNameImage() == null) {
                                progressReporter.reportProgress();
                                // The saver is created before the download and given the camera
                                // rows. It is run as a transaction only after the file arrives, so
                                // a failed download writes nothing to the database.
                                CameraNameImageSaver nameImageSaver = new CameraNameImageSaver(downloader);
                                nameImageSaver.cameras = cameras;
                                // Stored under the cameras_name group and keyed by language,
                                // camera id and version. The same group is purged after a
                                // successful run.
                                DownloadFileResult result = downloader.downloadFile(str3, webNpnsCameraInfo.getNameImg(), languageCode, webNpnsCameraInfo.getCameraId(), webNpnsCameraInfo.getVersion(),
                                        "cameras_name", webNpnsCameraInfo.getNameImg());
                                if (!NpnsDownloadFileUseCase.DownloadFileResultCode.SUCCESS.equals(result.resultCode)) {
                                    // The download code is translated through the downloader's
                                    // map, and the break skips the body image of this camera.
                                    resultCode = (NpnsCameraMasterDownloadResourcesUseCase.ResultCode) CameraMasterResourceDownloader.resultCodeMap.get(result.resultCode);
                                    break cameraImages;
                                }
                                nameImageSaver.imagePath = result.file.getAbsolutePath();
                                DatabaseTransactions.executeTransaction(nameImageSaver);
                            }
                            // Reached only when the name image already existed or its download and
                            // save succeeded.
                            if (((NpnsCamera) cameras.get(0)).getBodyImage() == null) {
                                progressReporter.reportProgress();
                                CameraBodyImageSaver bodyImageSaver = new CameraBodyImageSaver(downloader);
                                bodyImageSaver.cameras = cameras;
                                DownloadFileResult result = downloader.downloadFile(str3, webNpnsCameraInfo.getRealImg(), languageCode, webNpnsCameraInfo.getCameraId(), webNpnsCameraInfo.getVersion(),
                                        "cameras_body", webNpnsCameraInfo.getRealImg());
                                if (!NpnsDownloadFileUseCase.DownloadFileResultCode.SUCCESS.equals(result.resultCode)) {
                                    resultCode = (NpnsCameraMasterDownloadResourcesUseCase.ResultCode) CameraMasterResourceDownloader.resultCodeMap.get(result.resultCode);
                                } else {
                                    bodyImageSaver.imagePath = result.file.getAbsolutePath();
                                    DatabaseTransactions.executeTransaction(bodyImageSaver);
                                    resultCode = NpnsCameraMasterDownloadResourcesUseCase.ResultCode.SUCCESS;
                                }
                            } else {
                                resultCode = NpnsCameraMasterDownloadResourcesUseCase.ResultCode.SUCCESS;
                            }
                        } else {
                            resultCode = NpnsCameraMasterDownloadResourcesUseCase.ResultCode.SUCCESS;
                        }
                    }
                    // A camera failure is converted to a metadata code for the callback.
                    if (!NpnsCameraMasterDownloadResourcesUseCase.ResultCode.SUCCESS.equals(resultCode)) {
                        cameraResult = downloadResultMap.get(resultCode);
                        break;
                    }
                }
                // A camera failure ends the whole run, so the category images of this category are
                // not attempted.
                if (!NpnsMetaDataUseCase.ResultCode.SUCCESS.equals(cameraResult)) {
                    npnsMetaDataCallback.onResult(cameraResult);
                    LOGGER.e("failed download camera image");
                    return;
                }
            }
            LOGGER.t("start npnsCameraMasterDownloadResourcesUseCase : %s , %d",
                    ((WebNpnsCategoryImageMaster) fetchCategoryMaster.data).getRootUrl(), webNpnsCategoryInfo.getCategoryId());
            // Category images use the category master's root URL and are handled for every
            // category, whether or not it had a refreshed camera master.
            String rootUrl = ((WebNpnsCategoryImageMaster) fetchCategoryMaster.data).getRootUrl();
            CameraMasterResourceDownloader categoryDownloader = (CameraMasterResourceDownloader) resourceDownloader;
            String languageCode = LanguageUtil.convertLanguageCode(convertLanguageCode);
            ArrayList categoryList = CameraCategoriesDao.findCategories(LanguageUtil.convertLanguageCode(languageCode), webNpnsCategoryInfo.getCategoryId(), webNpnsCategoryInfo.getVersion());
            NpnsCameraMasterDownloadResourcesUseCase.ResultCode categoryResult;
            // Downloads the category image and its pairing induction images; stops at the first failure.
            categoryImages:
            {
                if (categoryList.size() != 0) {
                    long id = ((NpnsCameraCategories) categoryList.get(0)).getId();
                    // The category image is downloaded only while the stored row is not enabled,
                    // and a failure skips its induction images.
                    if (!((NpnsCameraCategories) categoryList.get(0)).isEnable()) {
                        progressReporter.reportProgress();
                        CategoryImageSaver categoryImageSaver = new CategoryImageSaver(categoryDownloader);
                        categoryImageSaver.categories = categoryList;
                        DownloadFileResult result = categoryDownloader.downloadFile(rootUrl, webNpnsCategoryInfo.getImg(), languageCode, webNpnsCategoryInfo.getCategoryId(), webNpnsCategoryInfo.getVersion(), "categories",
                                webNpnsCategoryInfo.getImg());
                        if (!NpnsDownloadFileUseCase.DownloadFileResultCode.SUCCESS.equals(result.resultCode)) {
                            categoryResult = (NpnsCameraMasterDownloadResourcesUseCase.ResultCode) CameraMasterResourceDownloader.resultCodeMap.get(result.resultCode);
                            break categoryImages;
                        }
                        categoryImageSaver.imagePath = result.file.getAbsolutePath();
                        DatabaseTransactions.executeTransaction(categoryImageSaver);
                    }
                    List<String> inductionImg = webNpnsCategoryInfo.getInductionImg();
                    // Induction files are keyed by the stored category row id and the master's
                    // version, not by the web category id.
                    float version = webNpnsCategoryInfo.getVersion();
                    String inductionLanguageCode = LanguageUtil.convertLanguageCode(languageCode);
                    // Set to SUCCESS before the loop, so a category with an empty induction list
                    // succeeds.
                    categoryResult = NpnsCameraMasterDownloadResourcesUseCase.ResultCode.SUCCESS;
                    for (int i = 0; i < inductionImg.size(); i++) {
                        PairingImageSaver pairingImageSaver = new PairingImageSaver(categoryDownloader);
                        // Each row is looked up by the category row id and the list index i. A
                        // missing row sets SYSTEM_ERROR and stops the loop.
                        NpnsPairingInductionImages images = PairingInductionImagesDao.find(id, i);
                        pairingImageSaver.images = images;
                        if (images == null) {
                            CameraMasterResourceDownloader.LOG.d("not found pairing induction image[%d_%d]", Long.valueOf(id), Integer.valueOf(i));
                            categoryResult = NpnsCameraMasterDownloadResourcesUseCase.ResultCode.SYSTEM_ERROR;
                            break;
                        }
                        // Only rows that are not enabled are downloaded, and each file path is
                        // saved in its own transaction before the next index.
                        if (!images.isEable()) {
                            progressReporter.reportProgress();
                            DownloadFileResult result = categoryDownloader.downloadFile(rootUrl, inductionImg.get(i), inductionLanguageCode, id, version, "pairings",
                                    inductionImg.get(i));
                            if (!NpnsDownloadFileUseCase.DownloadFileResultCode.SUCCESS.equals(result.resultCode)) {
                                categoryResult = (NpnsCameraMasterDownloadResourcesUseCase.ResultCode) CameraMasterResourceDownloader.resultCodeMap.get(result.resultCode);
                                break;
                            }
                            pairingImageSaver.imagePath = result.file.getAbsolutePath();
                            DatabaseTransactions.executeTransaction(pairingImageSaver);
                        }
                    }
                } else {
                    CameraMasterResourceDownloader.LOG.d("not found category[%d_%f]", Integer.valueOf(webNpnsCategoryInfo.getCategoryId()),
                            Float.valueOf(webNpnsCategoryInfo.getVersion()));
                    // A category with no stored row for its id and version is a SYSTEM_ERROR.
                    categoryResult = NpnsCameraMasterDownloadResourcesUseCase.ResultCode.SYSTEM_ERROR;
                }
            }
            // If the failure code has no entry in downloadResultMap, requireNonNull throws
            // NullPointerException instead of passing null to onResult.
            if (!NpnsCameraMasterDownloadResourcesUseCase.ResultCode.SUCCESS.equals(categoryResult)) {
                NpnsMetaDataUseCase.ResultCode metaDataResultCode = downloadResultMap.get(categoryResult);
                Objects.requireNonNull(metaDataResultCode);
                npnsMetaDataCallback.onResult(metaDataResultCode);
                LOGGER.e("failed download category image");
                return;
            }
        }
        // Reached only when every category succeeded. Older category managements for this language
        // are removed in a separate transaction before the cache purges.
        DatabaseTransactions.executeTransaction(transactionData -> deleteOutdatedCategories(convertLanguageCode, transactionData));
        ((CameraMasterResourceDownloader) resourceDownloader).purgeStaleCache("cameras_name");
        ((CameraMasterResourceDownloader) resourceDownloader).purgeStaleCache("categories");
        LOGGER.t("finish download meta data");
        try {
            npnsMetaDataCallback.listener.onCompleted();
        } catch (RemoteException e2) {
            NpnsUpdateContext.logger.e(e2, "onCompleted Remote Error");
        }
    }

    /**
     * Same steps as prepareCameraMastersForSize, but used by downloadMetaData, so a fetch failure
     * is sent through NpnsMetaDataCallback.onResult before FALSE is returned.
     */
    public final Boolean prepareCameraMastersForDownload(NpnsMetaDataHolder npnsMetaDataHolder, String str, NpnsResponseListener npnsMetaDataCallback, Map<WebNpnsCategoryInfo, List<WebNpnsCameraInfo>> map, Map<WebNpnsCategoryInfo, String> map2, TransactionData transactionData) {
        ((CameraMasterSaver) masterSaver).save(transactionData, (WebNpnsCategoryImageMaster) npnsMetaDataHolder.data, str);
        for (WebNpnsCategoryInfo webNpnsCategoryInfo : ((WebNpnsCategoryImageMaster) npnsMetaDataHolder.data).getCategories()) {
            LOGGER.t("start downloadCameraImageMaster : %s , %d", str, webNpnsCategoryInfo.getCategoryId());
            long categoryId = webNpnsCategoryInfo.getCategoryId();
            String languageCode = LanguageUtil.convertLanguageCode(str);
            NpnsCameraCategories cameraCategories = CameraCategoriesDao.findByCategoryId(categoryId, languageCode);
            if (cameraCategories != null && cameraCategories.isEnable()) {
                CameraMasterResourceDownloader.LOG.d("cameraCategories[language [%s], categoryId [%d]] is latest", str, Long.valueOf(categoryId));
            } else {
                NpnsMetaDataHolder op = fetchCameraMaster(str, webNpnsCategoryInfo.getCategoryId());
                if (!NpnsMetaDataUseCase.ResultCode.SUCCESS.equals(op.resultCode)) {
                    ((NpnsMetaDataCallback) npnsMetaDataCallback).onResult(op.resultCode);
                    LOGGER.e("failed download camera meta data");
                    return Boolean.FALSE;
                } else if (((CameraMasterSaver) masterSaver).save((WebNpnsCameraImageMaster) op.data, str, webNpnsCategoryInfo.getCategoryId(), transactionData)) {
                    map.put(webNpnsCategoryInfo, ((WebNpnsCameraImageMaster) op.data).getCameras());
                    map2.put(webNpnsCategoryInfo, ((WebNpnsCameraImageMaster) op.data).getRootUrl());
                }
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Transaction body that removes the category management rows of a language whose version is
     * lower than the one findByLanguage returns. It reads the records through a query on
     * CameraCategoryManagementTable.language and sortKey and converts each with
     * CameraCategoryManagementDao.toManagement. It then collects the ids of the older rows and
     * deletes them one at a time. It returns null to satisfy its Void return type.
     */
    public final Void deleteOutdatedCategories(String str, TransactionData transactionData) {
        String languageCode = LanguageUtil.convertLanguageCode(str);
        String queryLanguageCode = LanguageUtil.convertLanguageCode(languageCode);
        C3.c_2[] columns = new C3.c_2[0];
        B3.m_2 select = new B3.m_2(columns);
        B3.p_2 where = new B3.g_2<>(select, CameraCategoryManagementRecord.class).f(CameraCategoryManagementTable.language.c(queryLanguageCode));
        where.e(CameraCategoryManagementTable.sortKey, true);
        List records = where.b();
        ArrayList loadCategoryManagements = new ArrayList<>();
        for (CameraCategoryManagementRecord record : (List<CameraCategoryManagementRecord>) records) {
            loadCategoryManagements.add(CameraCategoryManagementDao.toManagement(record));
        }
        // The reference version comes from findByLanguage. If the language has no row, nothing is
        // deleted.
        NpnsCameraCategoryManagement loadCategoryManagement = CameraCategoryManagementDao.findByLanguage(LanguageUtil.convertLanguageCode(languageCode));
        if (loadCategoryManagement != null) {
            ArrayList arrayList = new ArrayList<>();
            for (NpnsCameraCategoryManagement next : (ArrayList<NpnsCameraCategoryManagement>) loadCategoryManagements) {
                // For example, if findByLanguage returns version 3, the rows with versions 1 and 2
                // are collected and the row with version 3 stays.
                if (next.getVersion() < loadCategoryManagement.getVersion()) {
                    arrayList.add(Long.valueOf(next.getId()));
                }
            }
            for (Long id : (ArrayList<Long>) arrayList) {
                long longValue = id;
                CameraMasterSaver.logger.t("delete master[%d]", id);
                CameraMasterDataSync.logger.t("Master Data: deleteCameraCategoryManagementById [id=%d]", id);
                C3.c_2[] checkColumns = new C3.c_2[0];
                B3.m_2 checkSelect = new B3.m_2(checkColumns);
                B3.g_2 from = new B3.g_2<>(checkSelect, CameraCategoryManagementRecord.class);
                C3.e_2 idProperty = CameraCategoryManagementTable.id;
                // Each id is checked before it is deleted. A missing row throws
                // DataNotFoundException, which skips the remaining ids and propagates out of the
                // transaction body.
                if ((CameraCategoryManagementRecord) from.f(idProperty.c(longValue)).g() == null) {
                    throw new DataNotFoundException("data not found:" + longValue);
                }
                // The delete uses the database wrapper taken from this transaction, so the removal
                // belongs to the caller's transaction.
                DatabaseWrapperHolder wrapperHolder = DatabaseWrapperHolder.of(transactionData);
                C3.c_2[] deleteColumns = new C3.c_2[0];
                B3.m_2 deleteSelect = new B3.m_2(deleteColumns);
                G3.b_2 record = (CameraCategoryManagementRecord) new B3.g_2<>(deleteSelect, CameraCategoryManagementRecord.class).f(idProperty.c(longValue)).g();
                if (record == null) {
                    throw new DataNotFoundException("CameraCategoryManagement was not found [id=" + longValue + "]");
                }
                record.delete(wrapperHolder.wrapper);
            }
        }
        return null;
    }

    /**
     * Requests the category rule book for the language and parses it on success. On failure, data
     * is null and only resultCode is meaningful, which is why callers check the code before
     * casting data.
     */
    public final NpnsMetaDataHolder fetchCategoryMaster(String str) {
        NpnsMetaDataHolder npnsMetaDataHolder = new NpnsMetaDataHolder();
        // Every request field except the interface id and str is null.
        NpnsMetaDataHolder requestStaticFile = requestStaticFile(new WebNpnsStaticFileAccessRequest(WebNpnsStaticFileAccessInterfaceId.CATEGORY_IMAGE_RULE_BOOK, null, null, null, str, null));
        npnsMetaDataHolder.resultCode = requestStaticFile.resultCode;
        if (NpnsMetaDataUseCase.ResultCode.SUCCESS.equals(requestStaticFile.resultCode)) {
            npnsMetaDataHolder.data = ((WebNpnsRuleBookParser) masterRepository).parseWebNpnsCategoryImageMaster((String) requestStaticFile.data);
        } else {
            npnsMetaDataHolder.data = null;
        }
        return npnsMetaDataHolder;
    }

    /**
     * Same as fetchCategoryMaster but fetches the camera rule book of one category, with the
     * category id as the extra request field.
     */
    public final NpnsMetaDataHolder fetchCameraMaster(String str, int i) {
        NpnsMetaDataHolder npnsMetaDataHolder = new NpnsMetaDataHolder();
        NpnsMetaDataHolder requestStaticFile = requestStaticFile(new WebNpnsStaticFileAccessRequest(WebNpnsStaticFileAccessInterfaceId.CAMERA_IMAGE_RULE_BOOK, null, null, null, str, Integer.valueOf(i)));
        npnsMetaDataHolder.resultCode = requestStaticFile.resultCode;
        if (NpnsMetaDataUseCase.ResultCode.SUCCESS.equals(requestStaticFile.resultCode)) {
            npnsMetaDataHolder.data = ((WebNpnsRuleBookParser) masterRepository).parseWebNpnsCameraImageMaster((String) requestStaticFile.data);
        } else {
            npnsMetaDataHolder.data = null;
        }
        return npnsMetaDataHolder;
    }

    /**
     * Makes one static-file request and collects the response body into a byte stream. The
     * repository's result code is converted to the use case's code and then through
     * staticFileResultMap. Only on SUCCESS is the body decoded as UTF-8 into data; otherwise data
     * is null.
     */
    public final NpnsMetaDataHolder requestStaticFile(WebNpnsStaticFileAccessRequest webNpnsStaticFileAccessRequest) {
        NpnsMetaDataHolder newInstance = new NpnsMetaDataHolder();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        NpnsWebUseCase npnsStaticFileAccessUseCase = (NpnsWebUseCase) staticFileAccess;
        NpnsRepositoryMarker repository = npnsStaticFileAccessUseCase.npnsRepository;
        // The client configuration is rebuilt from the use case's session on every request.
        OkHttpClient config = ConfigBuilder.build(npnsStaticFileAccessUseCase.session);
        NpnsClientImpl npnsStaticFileAccessRepository = (NpnsClientImpl) repository;
        // A one-element array lets StaticFileResultHandler pass its result code back to this
        // method.
        NpnsStaticFileAccessRepository.StaticFileAccessResultCode[] resultCode = new NpnsStaticFileAccessRepository.StaticFileAccessResultCode[1];
        // The host is chosen according to the region the repository reports.
        String rootUrl = npnsStaticFileAccessRepository.npnsRepository.isChinaRegion() ? "https://static-cn.example/" : "https://static.example/";
        NpnsGetStaticFileApi npnsGetStaticFileApi = new NpnsGetStaticFileApi(rootUrl, config);
        NpnsStaticFileAccessRepository.StaticFileAccessResultCode npnsStaticFileAccessRepository$StaticFileAccessResultCode;
        staticFile:
        {
            NpnsStaticFileAccessRequest npnsStaticFileAccessRequest;
            try {
                NpnsStaticFileAccessInterfaceId interfaceId;
                // Converts the web-layer interface id to the client's enum. An unmatched value
                // throws, and the catch below turns that into SYSTEM_ERROR.
                switch (webNpnsStaticFileAccessRequest.getIfId()) {
                    case DOWNLOAD_TERMS_OF_SERVICE:
                        interfaceId = NpnsStaticFileAccessInterfaceId.DOWNLOAD_TERMS_OF_SERVICE;
                        break;
                    case VERSION_UPGRADE_TERMS_OF_SERVICE:
                        interfaceId = NpnsStaticFileAccessInterfaceId.VERSION_UPGRADE_TERMS_OF_SERVICE;
                        break;
                    case VERSION_UPGRADE_REQUIREMENT:
                        interfaceId = NpnsStaticFileAccessInterfaceId.VERSION_UPGRADE_REQUIREMENT;
                        break;
                    case CATEGORY_IMAGE_RULE_BOOK:
                        interfaceId = NpnsStaticFileAccessInterfaceId.CATEGORY_IMAGE_RULE_BOOK;
                        break;
                    case CAMERA_IMAGE_RULE_BOOK:
                        interfaceId = NpnsStaticFileAccessInterfaceId.CAMERA_IMAGE_RULE_BOOK;
                        break;
                    case CHANNEL_BANNER_IMAGE_RULE_BOOK:
                        interfaceId = NpnsStaticFileAccessInterfaceId.CHANNEL_BANNER_IMAGE_RULE_BOOK;
                        break;
                    default:
                        throw new IllegalArgumentException();
                }
                WebNpnsStaticFileAccessFwSection fwSection = webNpnsStaticFileAccessRequest.getFwSection();
                NpnsStaticFileAccessFwSection section;
                // A null firmware section is allowed and passed on as null.
                if (fwSection == null) {
                    section = null;
                } else {
                    switch (fwSection) {
                        case CAMERA_BODY:
                            section = NpnsStaticFileAccessFwSection.CAMERA_BODY;
                            break;
                        case DISTORTION_CORRECTION:
                            section = NpnsStaticFileAccessFwSection.DISTORTION_CORRECTION;
                            break;
                        default:
                            throw new IllegalArgumentException();
                    }
                }
                npnsStaticFileAccessRequest = new NpnsStaticFileAccessRequest(interfaceId, webNpnsStaticFileAccessRequest.getModelNumber(), section, webNpnsStaticFileAccessRequest.getFwVersion(), webNpnsStaticFileAccessRequest.getLanguage(), webNpnsStaticFileAccessRequest.getCameraCategoryId());
            } catch (Exception e) {
                NpnsClientImpl.LOGGER.e(e, "failed request parameter converted.");
                npnsStaticFileAccessRepository$StaticFileAccessResultCode = NpnsStaticFileAccessRepository.StaticFileAccessResultCode.SYSTEM_ERROR;
                break staticFile;
            }
            npnsGetStaticFileApi.getStaticFile(npnsStaticFileAccessRequest, stream).c(new StaticFileResultHandler(resultCode));
            // resultCode[0] is read right after the handler has been handed to the API result.
            npnsStaticFileAccessRepository$StaticFileAccessResultCode = resultCode[0];
        }

        NpnsStaticFileAccessUseCase.StaticFileAccessResultCode npnsStaticFileAccessUseCase$StaticFileAccessResultCode;
        // Any repository code other than the three named cases becomes SYSTEM_ERROR.
        switch (npnsStaticFileAccessRepository$StaticFileAccessResultCode) {
            case SUCCESS:
                npnsStaticFileAccessUseCase$StaticFileAccessResultCode = NpnsStaticFileAccessUseCase.StaticFileAccessResultCode.SUCCESS;
                break;
            case FAILED_COMMUNICATION_TO_SERVER:
                npnsStaticFileAccessUseCase$StaticFileAccessResultCode = NpnsStaticFileAccessUseCase.StaticFileAccessResultCode.FAILED_COMMUNICATION_TO_SERVER;
                break;
            case SERVER_ERROR:
                npnsStaticFileAccessUseCase$StaticFileAccessResultCode = NpnsStaticFileAccessUseCase.StaticFileAccessResultCode.SERVER_ERROR;
                break;
            default:
                npnsStaticFileAccessUseCase$StaticFileAccessResultCode = NpnsStaticFileAccessUseCase.StaticFileAccessResultCode.SYSTEM_ERROR;
                break;
        }
        NpnsMetaDataUseCase.ResultCode npnsMetaDataUseCase$ResultCode = (NpnsMetaDataUseCase.ResultCode) staticFileResultMap.get(npnsStaticFileAccessUseCase$StaticFileAccessResultCode);
        newInstance.resultCode = npnsMetaDataUseCase$ResultCode;
        if (NpnsMetaDataUseCase.ResultCode.SUCCESS.equals(npnsMetaDataUseCase$ResultCode)) {
            // The body is decoded only on SUCCESS, so data is either the response text or null.
            newInstance.data = new String(stream.toByteArray(), StandardCharsets.UTF_8);
        } else {
            newInstance.data = null;
        }
        return newInstance;
    }

    // Counts the images still to be downloaded; -1 when no category management exists for the language.
    public final int countResources(String str, WebNpnsCategoryImageMaster webNpnsCategoryImageMaster, HashMap<WebNpnsCategoryInfo, List<WebNpnsCameraInfo>> hashMap) {
        // Loads the category management with the language code exactly as the caller passed it.
        NpnsCameraCategoryManagement loadCategoryManagement = ((CameraMasterDataSync) repositoryHub).loadCategoryManagement(str);
        if (loadCategoryManagement == null) {
            return -1;
        }
        int i = 0;
        for (WebNpnsCategoryInfo webNpnsCategoryInfo : webNpnsCategoryImageMaster.getCategories()) {
            // A category with no stored row adds nothing, and neither do its cameras.
            NpnsCameraCategories findCameraCategories = CameraCategoriesDao.find(loadCategoryManagement.getId(), (long) webNpnsCategoryInfo.getCategoryId());
            if (findCameraCategories != null) {
                // The category image counts when its row is not enabled and has no image path.
                if (!findCameraCategories.isEnable() && findCameraCategories.getImage() == null) {
                    i++;
                }
                int i2 = i;
                int i3 = 0;
                // An induction image counts when its row exists and is either not enabled or has
                // no image. A missing row is skipped, not counted.
                while (i3 < webNpnsCategoryInfo.getInductionImg().size()) {
                    NpnsPairingInductionImages queryPairingInductionImages = PairingInductionImagesDao.find(findCameraCategories.getId(), i3);
                    if (queryPairingInductionImages != null && (!queryPairingInductionImages.isEable() || queryPairingInductionImages.getImage() == null)) {
                        i2++;
                    }
                    i3++;
                }
                i = i2;
                // Cameras are counted only for categories that have an entry in the map, meaning
                // those whose camera master was refreshed and saved.
                List<WebNpnsCameraInfo> list = hashMap.get(webNpnsCategoryInfo);
                if (list != null) {
                    for (WebNpnsCameraInfo webNpnsCameraInfo : list) {
                        // The camera management is looked up by the category row id. If it is
                        // missing or enabled, none of its cameras count.
                        NpnsCameraManagement findNpnsCameraManagement = CameraManagementDao.find(findCameraCategories.getId());
                        if (!(findNpnsCameraManagement == null || findNpnsCameraManagement.isEnable())) {
                            NpnsCamera findNpnsCameras = CameraDao.find(findNpnsCameraManagement.getId(), (long) webNpnsCameraInfo.getCameraId());
                            if (!(findNpnsCameras == null || findNpnsCameras.isEnable())) {
                                // Each camera that is not enabled adds one for each missing image.
                                // For example, a category with a missing image, one counted
                                // induction image and one camera lacking both images gives 1 + 1 +
                                // 2 = 4.
                                if (findNpnsCameras.getBodyImage() == null) {
                                    i++;
                                }
                                if (findNpnsCameras.getNameImage() == null) {
                                    i++;
                                }
                            }
                        }
                    }
                }
            }
        }
        // This count is what the progress reporter in downloadMetaData is given as its expected
        // total.
        LOGGER.d("resourceCount %d", Integer.valueOf(i));
        return i;
    }
}
