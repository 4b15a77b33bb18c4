/*
 * A remote-control listener whose cancelable-state, completion and error callbacks all do nothing.
 */
package com.belvelia.solreza.cmru.presentation.bleremotecontroller;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRemoteControlListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraRemoteControlErrorCode;

public final class EmptyRemoteControlListener extends ICameraRemoteControlListener.Stub {
    /**
     * The constructor is package-private, so only this package can create one.
     */
    EmptyRemoteControlListener() {
    }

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
