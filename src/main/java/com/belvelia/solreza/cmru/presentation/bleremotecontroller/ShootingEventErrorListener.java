/*
 * Receives the result of a remote-control shooting event for a view model: success changes
 * nothing, and errors raise the model's showError.
 */
package com.belvelia.solreza.cmru.presentation.bleremotecontroller;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetRemoteControlShootingEventListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetRemoteControlShootingEventErrorCode;

public final class ShootingEventErrorListener extends ICameraSetRemoteControlShootingEventListener.Stub {
    final BleRemoteControllerViewModel model;

    public ShootingEventErrorListener(BleRemoteControllerViewModel bleRemoteControllerViewModel) {
        this.model = bleRemoteControllerViewModel;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError(CameraSetRemoteControlShootingEventErrorCode cameraSetRemoteControlShootingEventErrorCode) {
        // A null code bypasses the switch, so only a reported NOT_REMOTE_MODE stays silent.
        if (cameraSetRemoteControlShootingEventErrorCode != null) {
            switch (cameraSetRemoteControlShootingEventErrorCode) {
                case NOT_REMOTE_MODE:
                    return;
                default:
                    break;
            }
        }
        this.model.setShowError(true);
    }
}
