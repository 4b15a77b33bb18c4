/*
 * Declares downloads of camera-master and category resources for an area and language code, each
 * returning a result code and taking a completion callback, plus canceling downloads, checking
 * availability by hash key and timestamp, and clearing resources.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.web.npns;

import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsCameraInfo;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.WebNpnsCategoryInfo;

public interface NpnsCameraMasterDownloadResourcesUseCase {

    enum ResultCode {
        SUCCESS,
        /** Internet error (mainly caused by user's network environment) */
        FAILED_COMMUNICATION_TO_SERVER,
        /** Server error */
        SERVER_ERROR,
        /** System error in the user's device */
        SYSTEM_ERROR,
    }

    /**
     * onComplete carries no arguments, so whether a download succeeded comes from the ResultCode
     * the download method returns.
     */
    interface DownloadResourcesCallback {
        void onComplete();
    }

    ResultCode downloadCameraMaster(final String areaCode, final String langCode, final long modelId, WebNpnsCameraInfo info, DownloadResourcesCallback callback);

    ResultCode downloadCategoryResources(final String areaCode, final String langCode, WebNpnsCategoryInfo info, DownloadResourcesCallback callback);

    void cancelDownload();

    boolean isResourceAvailable(String hashKey, long timeStamp);

    void clearResources();
}
