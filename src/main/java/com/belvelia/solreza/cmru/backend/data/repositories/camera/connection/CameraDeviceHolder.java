/*
 * Wraps one device info value in a holder whose field cannot be reassigned.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.connection;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraDeviceInfo;

public final class CameraDeviceHolder {
    public final CameraDeviceInfo deviceInfo;

    /**
     * Leaves deviceInfo null, so readers must check it first.
     */
    public CameraDeviceHolder() {
        this.deviceInfo = null;
    }

    public CameraDeviceHolder(CameraDeviceInfo cameraDeviceInfo) {
        this.deviceInfo = cameraDeviceInfo;
    }
}
