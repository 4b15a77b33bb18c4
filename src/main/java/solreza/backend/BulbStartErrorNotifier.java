/*
 * Reports a failed bulb-shooting start back to the remote listener. It logs the use-case error
 * code, clears the controller's registered bulb listener, then forwards the code after converting
 * it with RemoteShootingController.toTakeBulbStartErrorCode.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.BulbShootingUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraTakeBulbListener;

public final class BulbStartErrorNotifier {
    public final RemoteShootingController owner;
    public final ICameraTakeBulbListener listener;

    public BulbStartErrorNotifier(RemoteShootingController remoteShootingController, ICameraTakeBulbListener iCameraTakeBulbListener) {
        this.owner = remoteShootingController;
        this.listener = iCameraTakeBulbListener;
    }

    public final void notifyStartError(BulbShootingUseCase.StartErrorCode bulbShootingUseCase$StartErrorCode) {
        RemoteShootingController.LOG.e("StartBulbShootingTask onError : [%s]", bulbShootingUseCase$StartErrorCode.toString());
        // The bulb listener is cleared before the remote call, so it is dropped even if
        // onStartError throws.
        this.owner.bulbListener = null;
        try {
            this.listener.onStartError(RemoteShootingController.toTakeBulbStartErrorCode(bulbShootingUseCase$StartErrorCode));
        }
        catch (RemoteException remoteException) {
            RemoteShootingController.LOG.e(remoteException, "error bulbShootingStart in registerStartBulbTask.onError.");
        }
    }
}
