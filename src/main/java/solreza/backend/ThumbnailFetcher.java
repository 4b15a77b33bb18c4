/*
 * Fetches an image's thumbnail bytes for a listener, checking the cache first: the image handle as
 * a string is the key into thumbnailCache, and a hit goes straight to the listener. On a miss it
 * runs the camera's GET_THUMB action through the controller held by remoteRepository's
 * connectionManager. A successful result is stored under the same key and then delivered. Failures
 * go to ThumbnailErrorMapper.onError with a ThumbnailErrorCode. On success the listener always
 * gets addThumbnail and then complete.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository.ThumbnailErrorCode;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventN;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetThumbnailAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.FailedActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

public final class ThumbnailFetcher implements ImageManagementEventN {

    public static final BackendLogger logger = new BackendLogger(ThumbnailFetcher.class);

    /**
     * Must be a CameraImageRepositoryImpl whose connectionManager is a CameraControllerHolder,
     * since fetchThumbnail casts through both to reach the controller.
     */
    public final CameraImageRepository remoteRepository;
    /**
     * Cast to ThumbnailCacheImpl for every get and put, so any other implementation fails at the
     * first lookup.
     */
    public final MarkerInterface6 thumbnailCache;

    public ThumbnailFetcher(CameraImageRepository remoteRepository, MarkerInterface6 thumbnailCache) {
        this.remoteRepository = remoteRepository;
        this.thumbnailCache = thumbnailCache;
    }

    @Override
    public final void fetchThumbnail(CameraImageSummary summary, ThumbnailCallback listener) {
        logger.t("getCameraThumbnail");
        // A handle of 42 gives the key "42"; the same conversion is used for the put below, so a
        // later call for that image hits the cache.
        String uuid = String.valueOf(summary.getHandle());
        byte[] thumbnailByteArray = ((ThumbnailCacheImpl) thumbnailCache).getBytes(uuid);
        if (thumbnailByteArray != null) {
            logger.t("exist thumbnail on Cache!");
            listener.addThumbnail(thumbnailByteArray);
            listener.complete();
            return;
        }
        ThumbnailErrorMapper callback = new ThumbnailErrorMapper(this, summary, listener);
        CameraController cameraController = ((CameraControllerHolder) ((CameraImageRepositoryImpl) remoteRepository).connectionManager).cameraController;
        // A null controller skips the whole loop and reports FAILED_COMMUNICATION_TO_CAMERA at the
        // end.
        if (cameraController != null) {
            int retryCount = 0;
            byte[] imageData;
            // Every branch ends in a break except the first 0x2010 response, so action.call() runs
            // at most twice.
            while (true) {
                // A fresh action is fetched on each attempt, so a retry does not reuse the failed
                // action's state.
                GetThumbnailAction action = (GetThumbnailAction) cameraController.getAction(Actions.GET_THUMB);
                imageData = null;
                if (action == null) {
                    ThumbnailErrorCode errorCode = ThumbnailErrorCode.UNSUPPORTED_ACTION;
                    CameraImageRepositoryImpl.logger.e("onError : %s", errorCode.toString());
                    callback.onError(errorCode);
                    break;
                }
                action.setObjectHandle(summary.getHandle());
                if (action.call()) {
                    imageData = action.getImageData();
                    break;
                }
                ActionResult result = action.getResult();
                // A failure without a FailedActionResult carries no response code, so it is
                // reported as SYSTEM_ERROR without a retry.
                if (!(result instanceof FailedActionResult)) {
                    callback.onError(ThumbnailErrorCode.SYSTEM_ERROR);
                    break;
                }
                short responseCode = CameraImageRepositoryImpl.getResponseCode((FailedActionResult) result);
                CameraImageRepositoryImpl.logger.e("getThumbnailFromCamera responseCode : 0x%04x", Short.valueOf(responseCode));
                // レスポンスコード 0x2010 の場合のみ一度だけ再試行する
                if (responseCode != 8208) {
                    callback.onError(CameraImageRepositoryImpl.toThumbnailErrorCode(responseCode));
                    break;
                }
                // Trace: the first 8208 raises retryCount to 1, 1 < 1 is false and the loop runs
                // again; a second 8208 raises it to 2 and reports the mapped error.
                if (1 < ++retryCount) {
                    callback.onError(CameraImageRepositoryImpl.toThumbnailErrorCode(responseCode));
                    break;
                }
            }
            // Error paths leave imageData null, so only a non-null image from a successful call is
            // cached and delivered.
            if (imageData != null) {
                CameraImageRepositoryImpl.logger.t("got thumbnail from Camera!");
                MarkerInterface6 cache = callback.fetcher.thumbnailCache;
                String key = String.valueOf(callback.summary.getHandle());
                ((ThumbnailCacheImpl) cache).putBytes(key, imageData);
                logger.t("save Cache!");
                callback.listener.addThumbnail(imageData);
                callback.listener.complete();
            }
            return;
        }
        ThumbnailErrorCode errorCode = ThumbnailErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
        CameraImageRepositoryImpl.logger.e("onError : %s", errorCode.toString());
        callback.onError(errorCode);
    }
}
