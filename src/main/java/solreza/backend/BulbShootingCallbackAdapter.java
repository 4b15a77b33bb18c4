/*
 * Relays the bulb-shooting check's result or error from the use case to the owning task's
 * listener, logging any RemoteException from that listener instead of rethrowing it.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.BulbShootingHasActionUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraCanBulbErrorCode;

public final class BulbShootingCallbackAdapter {
    /**
     * Task whose listener receives the results and whose static logger and errorCodeMap this
     * adapter uses.
     */
    public final BulbShootingHasActionTask controller;

    public BulbShootingCallbackAdapter(BulbShootingHasActionTask bulbShootingHasActionTask) {
        this.controller = bulbShootingHasActionTask;
    }

    public final void onCompleted(Boolean bool) {
        try {
            this.controller.listener.onCompleted(bool);
        } catch (RemoteException e) {
            BulbShootingHasActionTask.logger.e(e, "RemoteException");
        }
    }

    public final void onError(BulbShootingHasActionUseCase.ErrorCode errorCode) {
        try {
            // The use-case error code is translated through the task's shared errorCodeMap into a
            // CameraCanBulbErrorCode before it is delivered.
            this.controller.listener.onError((CameraCanBulbErrorCode) BulbShootingHasActionTask.errorCodeMap.get(errorCode));
        } catch (RemoteException e) {
            BulbShootingHasActionTask.logger.e(e, "RemoteException");
        }
    }
}
