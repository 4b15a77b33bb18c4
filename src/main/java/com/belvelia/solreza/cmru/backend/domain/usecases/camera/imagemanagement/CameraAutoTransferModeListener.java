package com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement;

/**
 * Listener of {@link CameraAutoTransferModeUseCase}.
 *
 */

public interface CameraAutoTransferModeListener {

    /**
     * Called when complete camera auto transfer mode.
     */
    void onCompleted();

    /**
     * Called when fail camera auto transfer mode.
     * @param error cause error
     */
    void onError(final CameraAutoTransferModeUseCase.ErrorCode error);
}
