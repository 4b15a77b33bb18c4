package com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail;

/**
 * Listener of {@link CameraImageDetailUseCase}.
 *
 */

public interface CameraImageDetailListener {

    /**
     * Called when Completed in getting image information
     * @param cameraImageDetail detail information of the image.
     */
    void onCompleted(final CameraImageDetail cameraImageDetail);

    /**
     * Called when Error in getting image information
     * @param resultCode error code of getting image information
     */
    void onError(final CameraImageDetailUseCase.ErrorCode resultCode);
}
