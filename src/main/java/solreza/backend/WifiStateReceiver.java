/*
 * Turns Wi-Fi broadcasts into calls on a WifiScanAbilityImpl. onReceive first maps the action
 * string to a small code, then dispatches on that code: scan results go to each registered
 * listener, network changes are passed on with their NetworkInfo and WifiInfo, and Wi-Fi state
 * changes are passed on with their state value. A null intent is ignored, and any other action is
 * only logged.
 */
package solreza.backend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.belvelia.solreza.cmru.backend.domain.abilities.camera.WiFiScanAbility;

import java.util.HashSet;

public final class WifiStateReceiver extends BroadcastReceiver {

    public final WifiScanAbilityImpl scanAbility;

    public WifiStateReceiver(WifiScanAbilityImpl eventSource) {
        this.scanAbility = eventSource;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        WifiScanAbilityImpl wifiScanAbilityImpl = this.scanAbility;
        WifiScanAbilityImpl.logger.t("onReceive");
        if (intent != null) {
            String action = intent.getAction();
            // getClass() throws NullPointerException for an intent that has no action.
            action.getClass();
            // 65535 is the largest char value and matches no case below, so an action that is not
            // one of the three listed reaches the default branch.
            char actionType = 65535;
            switch (action) {
                case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:
                    actionType = 0;
                    break;
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    actionType = 1;
                    break;
                case WifiManager.WIFI_STATE_CHANGED_ACTION:
                    actionType = 2;
                    break;
            }
            switch (actionType) {
                case 0:
                    WifiScanAbilityImpl.logger.t("SCAN_RESULTS_AVAILABLE_ACTION");
                    WifiScanAbilityImpl.logger.t("onScanResultAvailable");
                    HashSet listeners = wifiScanAbilityImpl.listeners;
                    // Listeners are notified under the set's lock, so registration changes from
                    // other threads wait until the loop ends; the loop runs over a copy, so a
                    // callback may register or unregister without breaking it.
                    synchronized (listeners) {
                        for (WiFiScanAbility.Listener listener : new HashSet<>(wifiScanAbilityImpl.listeners)) {
                            listener.onScanResultAvailable();
                        }
                    }
                    return;
                case 1:
                    WifiScanAbilityImpl.logger.t("NETWORK_STATE_CHANGED_ACTION");
                    // The network info comes from the intent's extra, and a missing extra gives
                    // null.
                    NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    WifiInfo connectionInfo;
                    // From Android P onward the connection info is read from the WifiManager
                    // service instead of from the intent extra.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        connectionInfo = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
                    } else {
                        connectionInfo = (WifiInfo) intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                    }
                    // The change is passed on only when both values are present; if either is
                    // null, the broadcast is ignored.
                    if (networkInfo != null && connectionInfo != null) {
                        wifiScanAbilityImpl.notifyNetworkStateChange(networkInfo, connectionInfo);
                    }
                    return;
                case 2:
                    WifiScanAbilityImpl.logger.t("WIFI_STATE_CHANGED_ACTION");
                    // Falls back to the unknown state when the state extra is absent.
                    wifiScanAbilityImpl.notifyWifiStageChange(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN));
                    return;
                default:
                    WifiScanAbilityImpl.logger.t("unknown action %s", intent.getAction());
                    return;
            }
        }
    }
}
