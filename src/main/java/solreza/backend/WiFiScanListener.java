/*
 * Wi-Fi listener that, when a connected Wi-Fi network is reported, searches every network the
 * system ConnectivityManager knows for a matching one. It stores the first match in slot zero of
 * the shared array and counts down the latch. Stage changes and scan results are only logged.
 */
package solreza.backend;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;

import com.belvelia.solreza.cmru.backend.domain.abilities.camera.WiFiScanAbility;

import java.util.concurrent.CountDownLatch;

public final class WiFiScanListener implements WiFiScanAbility.Listener {
    public final CountDownLatch latch;
    /**
     * Shared with the caller; only index 0 is written.
     */
    public final Network[] networks;
    public final BleWifiCameraConnector owner;

    public WiFiScanListener(BleWifiCameraConnector bleWifiCameraConnector, Network[] networkArr, CountDownLatch countDownLatch) {
        this.owner = bleWifiCameraConnector;
        this.networks = networkArr;
        this.latch = countDownLatch;
    }

    @Override
    public final void onWifiStageChange(int i) {
        BleWifiCameraConnector.LOGGER.t("onWifiStageChange state:%d", Integer.valueOf(i));
    }

    @Override
    public void onNetworkStateChange(NetworkInfo networkInfo, WifiInfo wifiInfo) {
        BleWifiCameraConnector.LOGGER.t("onNetworkStateChange state:%s", networkInfo.getState().toString());
        // Type 1 is ConnectivityManager.TYPE_WIFI. Disconnected or non-Wi-Fi reports are logged
        // and ignored, and the latch is left alone, so a waiter keeps waiting for a later
        // callback.
        if (!networkInfo.isConnected()) {
            BleWifiCameraConnector.LOGGER.d("network was not connected.");
        } else if (networkInfo.getType() != 1) {
            BleWifiCameraConnector.LOGGER.d("network is not wifi.");
        } else {
            // The string is Context.CONNECTIVITY_SERVICE, looked up through the owner's context.
            ConnectivityManager connectivityManager = (ConnectivityManager) this.owner.context.getSystemService("connectivity");
            for (Network network : connectivityManager.getAllNetworks()) {
                // getNetworkInfo can return null for a network that is no longer known, so those
                // entries are skipped.
                NetworkInfo networkInfo2 = connectivityManager.getNetworkInfo(network);
                if (networkInfo2 == null) {
                    BleWifiCameraConnector.LOGGER.d("networkInfo is null");
                } else if (networkInfo2.getType() != 1) {
                    BleWifiCameraConnector.LOGGER.d("networkInfo is not wifi [%s].", networkInfo2.getTypeName());
                } else if (networkInfo.getExtraInfo() != null && !networkInfo.getExtraInfo().equals(networkInfo2.getExtraInfo())) {
                    BleWifiCameraConnector.LOGGER.d("network extra-info was not matched [current=%s, network=%s]", networkInfo.getExtraInfo(), networkInfo2.getExtraInfo());
                } else {
                    // When the reported info has null extra info, the match test is skipped and
                    // the first Wi-Fi network in the list is taken.
                    BleWifiCameraConnector.LOGGER.d("network found. %s", networkInfo2.getExtraInfo());
                    this.networks[0] = network;
                    this.latch.countDown();
                    // Returns at once, so each callback stores at most one network and counts down
                    // once.
                    return;
                }
            }
            // No match: logged only, and the latch is not counted down.
            BleWifiCameraConnector.LOGGER.d("network not found.");
        }
    }

    @Override
    public final void onScanResultAvailable() {
        BleWifiCameraConnector.LOGGER.t("onScanResultAvailable");
    }
}
