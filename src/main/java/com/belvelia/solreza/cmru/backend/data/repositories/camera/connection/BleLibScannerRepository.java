/*
 * Declares a scanner contract: callers register and remove listeners that receive advertisement
 * info for each camera found, start a scan in one of three modes and get a start result back, stop
 * the scan, and read the current mode with getScanMode.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.connection;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraBleScanStartResult;

public interface BleLibScannerRepository {
    void addAdvertiseListener(AdvertiseListener advertiseListener);

    ScanMode getScanMode();

    void removeAdvertiseListener(AdvertiseListener advertiseListener);

    CameraBleScanStartResult startScan(ScanMode scanMode);

    void stopScan();

    public static interface AdvertiseListener {
        void onCameraFound(AdvertiseCameraInfo advertiseCameraInfo);
    }

    public static enum ScanMode {
        LOW_POWER,
        BALANCED,
        LOW_LATENCY
    }

}
