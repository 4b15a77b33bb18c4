/*
 * Relays the outcome of a camera directory search from the use case to the owning find task's
 * result notifier, logging each event.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraDirectoryUseCase;

import java.util.ArrayList;

public final class CameraDirectoryCallbackAdapter {
    public final CameraDirectoryFindTask owner;

    public CameraDirectoryCallbackAdapter(CameraDirectoryFindTask cameraDirectoryFindTask) {
        this.owner = cameraDirectoryFindTask;
    }

    public final void onCompleted(ArrayList arrayList) {
        CameraDirectoryFindTask.logger.t("findCameraDirectories onCompleted!");
        CameraDirectoryResultNotifier callback = this.owner.callback;
        try {
            // A RemoteException from the listener is logged through CameraServiceImpl's logger and
            // then dropped.
            callback.listener.onCompleted(arrayList);
        } catch (RemoteException e) {
            CameraServiceImpl.logger.e("error onCompleted.", e);
        }
    }

    public final void onError(CameraDirectoryUseCase.ErrorCode errorCode) {
        CameraDirectoryFindTask.logger.e("onError : %s", errorCode.toString());
        // Errors are handed to notifyError rather than to the listener directly.
        this.owner.callback.notifyError(errorCode);
    }
}
