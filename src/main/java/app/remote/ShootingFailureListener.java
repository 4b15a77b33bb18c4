/*
 * Handles the result of a shooting event request for a RemoteSettingsViewModel, reporting failures
 * through that model's error live data. Success is ignored.
 */
package app.remote;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetRemoteControlShootingEventListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetRemoteControlShootingEventErrorCode;

public final class ShootingFailureListener extends ICameraSetRemoteControlShootingEventListener.Stub {
    public final RemoteSettingsViewModel owner;

    public ShootingFailureListener(RemoteSettingsViewModel remoteSettingsViewModel) {
        this.owner = remoteSettingsViewModel;
    }

    @Override
    public final void onError(CameraSetRemoteControlShootingEventErrorCode cameraSetRemoteControlShootingEventErrorCode) {
        // NOT_REMOTE_MODE is skipped. Any other code posts TRUE to the error live data, which
        // delivers it to observers asynchronously.
        if (cameraSetRemoteControlShootingEventErrorCode != CameraSetRemoteControlShootingEventErrorCode.NOT_REMOTE_MODE) {
            this.owner.error.postValue(Boolean.TRUE);
        }
    }

    @Override
    public final void onSuccess() {
    }
}
