/*
 * Result of a BLE scan: either a result code alone, or SUCCESS together with the advertise info
 * that was found.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;

/**
 * Result entity of {@link BleScanUseCase}.
 *
 */

public final class BleScanResult {

    /** Result Code */
    public final BleScanUseCase.ResultCode resultCode;

    /** Advertise information during scanning */
    public final AdvertiseCameraInfo advertiseCameraInfo;

    /**
     * Leaves advertiseCameraInfo null, so callers must check it even when the code passed in is
     * SUCCESS.
     */
    public BleScanResult(final BleScanUseCase.ResultCode code) {
        this.resultCode = code;
        this.advertiseCameraInfo = null;
    }

    public BleScanResult(final AdvertiseCameraInfo info) {
        // Always SUCCESS, whatever info is given, including null.
        this.resultCode = BleScanUseCase.ResultCode.SUCCESS;
        this.advertiseCameraInfo = info;
    }

    public final AdvertiseCameraInfo getAdvertiseCameraInfo() {
        return advertiseCameraInfo;
    }
}
