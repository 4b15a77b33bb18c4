/*
 * Listener for the ON press of a remote-control key sent by a RemoteControlCameraModeChangeTask.
 * On success it sends the same key code with OFF and passes a RemoteControlKeyReleaseCallback to
 * handle the release result. On error it logs and reports a camera-mode error to the task's
 * listener. asBinder returns null.
 */
package solreza.backend;

import android.os.IBinder;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RemoteControlKeyEvent;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetRemoteControlKeyEventListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetRemoteControlCameraModeErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetRemoteControlKeyEventErrorCode;

public final class RemoteControlKeyOffCallback implements ICameraSetRemoteControlKeyEventListener {

    public final RemoteControlKeyEvent.KeyCode keyCode;

    public final RemoteControlCameraModeChangeTask task;

    public RemoteControlKeyOffCallback(RemoteControlKeyEvent.KeyCode keyCode,
                                       RemoteControlCameraModeChangeTask task) {
        this.keyCode = keyCode;
        this.task = task;
    }

    /**
     * The release step casts the task's key event repository to
     * RemoteControlKeyEventRepositoryImpl, so any other implementation throws ClassCastException
     * here.
     */
    @Override
    public final void onSuccess() throws RemoteException {
        RemoteControlCameraModeChangeTask.LOGGER.t("Success Key[%s,ON] RemoteControlCameraModeChangeTask", keyCode.name());
        // The key was pressed; now send the same key with OFF.
        ((RemoteControlKeyEventRepositoryImpl) task.keyEventRepository).sendKeyEvent(keyCode,
                RemoteControlKeyEvent.KeyOperation.OFF, new RemoteControlKeyReleaseCallback(keyCode, task));
    }

    @Override
    public final void onError(CameraSetRemoteControlKeyEventErrorCode code) throws RemoteException {
        RemoteControlCameraModeChangeTask.LOGGER.t("onError Key[%s,ON] Finished RemoteControlCameraModeChangeTask", keyCode.name());
        // For example, NOT_REMOTE_MODE is passed on as the camera-mode NOT_REMOTE_MODE code, while
        // any other key event error becomes SYSTEM_ERROR, and no OFF event is sent.
        if (code == CameraSetRemoteControlKeyEventErrorCode.NOT_REMOTE_MODE) {
            task.listener.onError(CameraSetRemoteControlCameraModeErrorCode.NOT_REMOTE_MODE);
        } else {
            task.listener.onError(CameraSetRemoteControlCameraModeErrorCode.SYSTEM_ERROR);
        }
    }

    @Override
    public final IBinder asBinder() {
        return null;
    }
}
