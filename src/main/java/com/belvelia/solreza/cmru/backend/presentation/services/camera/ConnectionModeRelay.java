/*
 * Forwards each connection-mode change to one of two receivers, chosen by the kind fixed at
 * construction: kind 0 passes the mode to a CameraService, and any other kind passes it to a
 * BackendComponent.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;

import solreza.backend.BackendComponent;
import solreza.backend.ConnectionModeListener;

public final class ConnectionModeRelay
implements ConnectionModeListener {

    public final int kind;

    public final Object target;

    public ConnectionModeRelay(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConnectionModeChanged(CameraConnectionMode cameraConnectionMode) {
        // The target must be of the type that matches kind, because the cast is only checked at
        // run time and a mismatch throws ClassCastException on the first callback.
        switch (kind) {
            case 0: {
                ((CameraService) target).onConnectionModeChanged(cameraConnectionMode);
                return;
            }
        }
        ((BackendComponent) target).onConnectionModeChanged(cameraConnectionMode);
    }
}
