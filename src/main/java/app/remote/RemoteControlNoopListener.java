/*
 * Implements the remote-control listener with empty bodies, so cancelable-state changes,
 * completion and errors are all ignored wherever this listener is passed.
 */
package app.remote;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraRemoteControlErrorCode;

public final class RemoteControlNoopListener extends ICameraRemoteControlListener.Stub {
    @Override
    public final void onCancelableStateChanged(boolean cancelable) {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(CameraRemoteControlErrorCode cameraRemoteControlErrorCode) {
    }
}
