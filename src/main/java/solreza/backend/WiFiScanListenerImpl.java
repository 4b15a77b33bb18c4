/*
 * Wi-Fi scan listener that counts down the supplied latch when scan results become available;
 * network state and Wi-Fi stage changes are only logged. A thread waiting on a latch created with
 * count 1 is released by the first scan result.
 */
package solreza.backend;

import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;

import com.belvelia.solreza.cmru.backend.domain.abilities.camera.WiFiScanAbility;

import java.util.concurrent.CountDownLatch;

public final class WiFiScanListenerImpl implements WiFiScanAbility.Listener {

    public final CountDownLatch scanLatch;

    public WiFiScanListenerImpl(CountDownLatch scanLatch) {
        this.scanLatch = scanLatch;
    }

    @Override
    public final void onNetworkStateChange(final NetworkInfo networkInfo, final WifiInfo wifiInfo) {
        BleWifiCameraConnector.LOGGER.t("onNetworkStateChange state:%s", networkInfo.getState().toString());
    }

    @Override
    public final void onScanResultAvailable() {
        BleWifiCameraConnector.LOGGER.t("onScanResultAvailable");
        // Each scan result notification counts down once; further notifications after the count
        // reaches zero have no effect.
        this.scanLatch.countDown();
    }

    @Override
    public final void onWifiStageChange(final int wifiStage) {
        BleWifiCameraConnector.LOGGER.t("onWifiStageChange state:%d", Integer.valueOf(wifiStage));
    }
}
