package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraImageDetailUseCase;

/**
 * Handles the result of image detail operations.
 *
 * <p>Stores the completion or error result of an image detail
 * request, allowing other components to retrieve the outcome
 * once the operation finishes.</p>
 */
public final class ImageDetailResultHolder implements CameraImageDetailListener {

    /** Holder for the operation result: [CameraImageDetail, ErrorCode] */
    public final Object[][] results;

    /**
     * Constructor.
     *
     * @param results holder for the detail operation result
     */
    public ImageDetailResultHolder(final Object[][] results) {
        this.results = results;
    }

    @Override
    public void onError(final CameraImageDetailUseCase.ErrorCode errorCode) {
        CameraAutoTransferImageForRemoteUseCaseImpl.logger.e("onError in CameraAutoTransferImageForRemoteUseCaseImpl : [%s]", errorCode.toString());
        // The result is stored in slot 0 as {detail, error}; exactly one of the two is non-null,
        // and the caller reads the array after the request returns.
        results[0] = new Object[]{null, errorCode};
    }

    @Override
    public void onCompleted(final CameraImageDetail cameraImageDetail) {
        results[0] = new Object[]{cameraImageDetail, null};
    }
}
