/*
 * Adapts camera directory results to a CameraDirectoryCallbackAdapter. A completed listing passes
 * through unchanged. An error is logged, translated by CameraDirectoryErrorMapper.mapErrorCode and
 * then forwarded.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraDirectoryListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;

import java.util.ArrayList;

public final class ImageDirectoryListener implements CameraDirectoryListener {
    public final CameraDirectoryErrorMapper manager;
    public final CameraDirectoryCallbackAdapter callback;

    public ImageDirectoryListener(final CameraDirectoryErrorMapper imageDirectoryGetManager, final CameraDirectoryCallbackAdapter callback) {
        this.manager = imageDirectoryGetManager;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(ArrayList arrayList) {
        this.callback.onCompleted(arrayList);
    }

    @Override
    public final void onError(CameraImageManagementRepository.DirectoryErrorCode directoryErrorCode) {
        // Logs the repository's own error code name before it is mapped, so the log shows the
        // original value.
        CameraDirectoryErrorMapper.logger.e("onError : %s", directoryErrorCode.toString());
        this.callback.onError(CameraDirectoryErrorMapper.mapErrorCode(directoryErrorCode));
    }
}
