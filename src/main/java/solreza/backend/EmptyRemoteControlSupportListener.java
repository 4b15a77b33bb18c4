/*
 * No-op remote-control support listener. Both callbacks ignore their arguments, and asBinder
 * returns null, so no Binder stands behind this object.
 */
package solreza.backend;

import android.os.IBinder;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.RemoteControlSupportInfo;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetRemoteControlSupportInfoListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetRemoteControlSupportInfoErrorCode;

public final class EmptyRemoteControlSupportListener implements ICameraGetRemoteControlSupportInfoListener {
    @Override
    public final IBinder asBinder() {
        return null;
    }

    /**
     * Errors are dropped without logging or any change of state.
     */
    @Override
    public final void onError(CameraGetRemoteControlSupportInfoErrorCode cameraGetRemoteControlSupportInfoErrorCode) {
    }

    @Override
    public final void onReceiveSupportInfo(RemoteControlSupportInfo remoteControlSupportInfo) {
    }
}
