package com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement;

import java.util.ArrayList;

/**
 * Listener of {@link AutoTransferImageInfoForCameraUseCase}.
 *
 */

public interface AutoTransferImageInfoListener {

    /**
     * Called when succeed get image information.
     * @param imageInfoList All transfer image list
     */
    void onSuccess(final ArrayList imageInfoList);

    /**
     * Called when fail get image information.
     * @param error cause error
     */
    void onError(final AutoTransferImageInfoForCameraUseCase.ErrorCode error);
}
