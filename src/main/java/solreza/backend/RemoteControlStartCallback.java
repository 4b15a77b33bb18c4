/*
 * Wraps a client's remote-control listener so that an error first clears the repository's
 * isRemoteControlling flag and is then forwarded. Completion and cancelable-state changes pass
 * straight through. The cast assumes the session's remoteControlRepository is a
 * RemoteControlRepositoryImpl.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraRemoteControlErrorCode;

public final class RemoteControlStartCallback extends ICameraRemoteControlListener.Stub {
    public final ICameraRemoteControlListener listener;
    public final CameraRemoteControlServiceImpl session;

    public RemoteControlStartCallback(ICameraRemoteControlListener iCameraRemoteControlListener, CameraRemoteControlServiceImpl cameraRemoteControlServiceImpl) {
        this.listener = iCameraRemoteControlListener;
        this.session = cameraRemoteControlServiceImpl;
    }

    @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlListener
    public final void onError(CameraRemoteControlErrorCode cameraRemoteControlErrorCode) throws RemoteException {
        ((RemoteControlRepositoryImpl) this.session.remoteControlRepository).isRemoteControlling = false;
        // The flag is reset before forwarding, so it stays cleared even when this call throws
        // RemoteException.
        this.listener.onError(cameraRemoteControlErrorCode);
    }

    @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlListener
    public final void onComplete() throws RemoteException {
        // onComplete leaves isRemoteControlling as it is; only onError resets it in this wrapper.
        this.listener.onComplete();
    }

    @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlListener
    public final void onCancelableStateChanged(boolean z) throws RemoteException {
        this.listener.onCancelableStateChanged(z);
    }
}
