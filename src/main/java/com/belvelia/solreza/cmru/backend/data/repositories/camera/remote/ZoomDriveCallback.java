package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

/**
 * Reports failure only. It has no success method, so callers learn of success only by the absence
 * of this call.
 */
public interface ZoomDriveCallback {

    /**
     * Zoom Drive の操作に失敗したときに呼び出されます
     *
     * @param errorType エラーの内容
     */
    void onZoomDriveError(ZZoomDriveRepository.ErrorType errorType);

}
