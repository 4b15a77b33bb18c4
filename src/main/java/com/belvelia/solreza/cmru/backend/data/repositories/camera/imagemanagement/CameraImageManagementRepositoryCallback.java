/*
 * Receives image bytes with a boolean flag, or an error code; onImageReceived may throw
 * IOException to its caller.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement;

import java.io.IOException;

public interface CameraImageManagementRepositoryCallback {
    void onError(CameraImageManagementRepository.ReceiveImageErrorCode receiveImageErrorCode);

    void onImageReceived(byte[] data, boolean z) throws IOException;
}
