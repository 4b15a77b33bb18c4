/*
 * On a Wi-Fi Direct connect error, restarts the owner's scanner in the saved scanMode if one is
 * set and clears scanMode so that the restart happens once; the error always goes on to
 * connectionManager.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectByWiFiDirectUseCase;

/**
 * WiFiDirect接続コールバック
 */
public final class WiFiDirectConnectCallback {
    public final WifiDirectConnectTask owner;

    public WiFiDirectConnectCallback(final WifiDirectConnectTask owner) {
        this.owner = owner;
    }

    public void onError(
        final CameraConnectByWiFiDirectUseCase.ErrorCode errorCode) {
        if (this.owner.scanMode != null) {
            try {
                this.owner.scannerRepository.start(this.owner.scanMode);
            } catch (final InterruptedException e) {
                WifiDirectConnectTask.logger.e(e, "BleScan start InterruptedException");
            }
            this.owner.scanMode = null;
        }
        this.owner.connectionManager.onError(errorCode);
    }
}
