/*
 * Decides what the owning connection thread does once the camera's BTC cooperation mode setting
 * finishes. Only onCompleted acts. The completed flag, fixed at construction, picks the branch:
 * clear the stored location and start auto transfer, or disconnect the camera through the sync use
 * case's connector.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBtcCooperationModeSettingListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBtcCooperationModeSettingUseCase;

public final class BtcCooperationModeCallback implements CameraBtcCooperationModeSettingListener {
    public final ConnectionManagementThread owner;
    /**
     * Set by the creator. True makes completion lead to auto transfer; false makes it lead to a
     * disconnect.
     */
    public final boolean completed;

    public BtcCooperationModeCallback(ConnectionManagementThread owner, boolean completed) {
        this.owner = owner;
        this.completed = completed;
    }

    @Override
    public final void onError(CameraBtcCooperationModeSettingUseCase.ErrorCode errorCode) {

    }

    @Override
    public final void onCompleted() throws RemoteException {
        if (this.completed) {
            // The location is cleared before startAutoTransfer runs. Both casts here, and the
            // connector cast below, expect these concrete classes and throw ClassCastException for
            // any other.
            LocationSyncManager locationSyncManager = (LocationSyncManager) owner.syncManagementUseCase;
            locationSyncManager.clearLocation();
            this.owner.startAutoTransfer();
            return;
        }
        CameraConnector cameraConnector = (CameraConnector) this.owner.syncUseCase.connector;
        cameraConnector.disconnect();
    }

    @Override
    public final void onProgress(CameraBtcCooperationModeSettingUseCase.Progress progress) {

    }
}
