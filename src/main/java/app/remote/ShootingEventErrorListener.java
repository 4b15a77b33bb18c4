/*
 * Receives the result of a remote-control shooting event request for a RemoteControlViewModel.
 * Success does nothing, and only failures reach the model.
 */
package app.remote;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetRemoteControlShootingEventListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetRemoteControlShootingEventErrorCode;

public final class ShootingEventErrorListener extends ICameraSetRemoteControlShootingEventListener.Stub {
    public final RemoteControlViewModel viewModel;

    public ShootingEventErrorListener(RemoteControlViewModel remoteControlViewModel) {
        this.viewModel = remoteControlViewModel;
    }

    @Override
    public final void onError(CameraSetRemoteControlShootingEventErrorCode cameraSetRemoteControlShootingEventErrorCode) {
        // Any code other than NOT_REMOTE_MODE raises the model's error flag. The code itself is
        // not stored, unlike in the key event listener.
        if (cameraSetRemoteControlShootingEventErrorCode != CameraSetRemoteControlShootingEventErrorCode.NOT_REMOTE_MODE) {
            this.viewModel.setErrorShown(true);
        }
    }

    @Override
    public final void onSuccess() {
    }
}
