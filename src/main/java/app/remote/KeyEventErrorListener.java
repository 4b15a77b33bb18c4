/*
 * Reports failures of a remote-control key event request to the RemoteControlViewModel it was
 * built with. Success does nothing.
 */
package app.remote;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetRemoteControlKeyEventListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetRemoteControlKeyEventErrorCode;

public final class KeyEventErrorListener extends ICameraSetRemoteControlKeyEventListener.Stub {
    public final RemoteControlViewModel viewModel;

    public KeyEventErrorListener(RemoteControlViewModel remoteControlViewModel) {
        this.viewModel = remoteControlViewModel;
    }

    @Override
    public final void onError(CameraSetRemoteControlKeyEventErrorCode cameraSetRemoteControlKeyEventErrorCode) {
        // A NOT_REMOTE_MODE error is dropped silently. Any other code is stored as the model's
        // last error before setErrorShown runs, so the code is already in place when that call
        // happens.
        if (cameraSetRemoteControlKeyEventErrorCode != CameraSetRemoteControlKeyEventErrorCode.NOT_REMOTE_MODE) {
            RemoteControlViewModel remoteControlViewModel = this.viewModel;
            remoteControlViewModel.lastErrorCode = cameraSetRemoteControlKeyEventErrorCode;
            remoteControlViewModel.setErrorShown(true);
        }
    }

    @Override
    public final void onSuccess() {
    }
}
