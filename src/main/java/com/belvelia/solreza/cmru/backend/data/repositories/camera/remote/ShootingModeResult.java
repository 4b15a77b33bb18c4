/*
 * Immutable result holding either a remote shooting mode or a selector result code, with each
 * constructor setting the other field to null.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraRemoteShootingMode;

public final class ShootingModeResult {

    public final CameraRemoteShootingMode shootingMode;
    public final LiveViewSelectorRepository.GetResultCode selectorResultCode;

    /**
     * A caller can tell which constructor built the object by testing which field is non-null,
     * unless null itself was passed in.
     */
    public ShootingModeResult(CameraRemoteShootingMode cameraRemoteShootingMode) {
        this.shootingMode = cameraRemoteShootingMode;
        this.selectorResultCode = null;
    }

    public ShootingModeResult(LiveViewSelectorRepository.GetResultCode getResultCode) {
        this.selectorResultCode = getResultCode;
        this.shootingMode = null;
    }
}
