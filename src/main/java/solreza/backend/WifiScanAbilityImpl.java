/*
 * Tracks a set of Wi-Fi listeners and attaches a broadcast receiver for network state, Wi-Fi state
 * and scan result events. The receiver is attached only while at least one listener is registered.
 * Registration can also request a scan. The two notify methods pass network and Wi-Fi state
 * changes to every listener present at call time. The listener set is the only shared state, and
 * every access to it synchronizes on the set itself.
 */
package solreza.backend;

import android.content.Context;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.belvelia.solreza.cmru.backend.domain.abilities.camera.WiFiScanAbility;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.util.HashSet;

public final class WifiScanAbilityImpl implements WiFiScanAbility {
    public static final BackendLogger logger = new BackendLogger(WifiScanAbilityImpl.class);
    /**
     * A HashSet, so adding a listener that is already present leaves the set and its size
     * unchanged.
     */
    public final HashSet<Listener> listeners = new HashSet<>();
    public final WifiStateReceiver receiver = new WifiStateReceiver(this);
    public final Context context;

    public WifiScanAbilityImpl(Context context2) {
        this.context = context2;
    }

    public final void notifyNetworkStateChange(NetworkInfo networkInfo, WifiInfo wifiInfo) {
        logger.t("onNetworkStateChange");
        synchronized (this.listeners) {
            // A copy is iterated because the lock is re-entrant. A listener that registers or
            // unregisters from inside this callback would otherwise change the set while the loop
            // walks it and raise ConcurrentModificationException.
            for (Listener listener : new HashSet<>(this.listeners)) {
                listener.onNetworkStateChange(networkInfo, wifiInfo);
            }
        }
    }

    @Override
    public final void registerListener(Listener listener, boolean startScan) {
        logger.t("registerListener:Start");
        int size;
        synchronized (this.listeners) {
            // The size is taken before the add, so 0 means this call found the set empty. For
            // example, with no listeners the first call sees 0 and attaches the receiver, and a
            // second call sees 1 and does not.
            size = this.listeners.size();
            this.listeners.add(listener);
        }
        // The receiver is registered only for the first listener
        if (size == 0) {
            logger.t("start startScan");
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            // Receiver registration happens outside the lock, so the listener set is not held
            // during the call into the Context.
            this.context.registerReceiver(this.receiver, intentFilter);
            WifiManager wifiManager = (WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A scan is requested only when this call is the one that attaches the receiver. Later
            // registrations ignore the startScan flag.
            if (startScan) {
                wifiManager.startScan();
            }
        }
        logger.t("registerListener:End");
    }

    @Override
    public final void unregisterListener(Listener listener) {
        logger.t("unregisterListener:Start");
        boolean removed;
        int size;
        synchronized (this.listeners) {
            // remove returns false for a listener that was never added. The receiver then stays
            // registered even if the set is already empty.
            removed = this.listeners.remove(listener);
            size = this.listeners.size();
        }
        // The size is read under the lock. The receiver is unregistered only when the last
        // registered listener leaves.
        if (removed && size == 0) {
            logger.t("start stopScan");
            this.context.unregisterReceiver(this.receiver);
        }
        logger.t("unregisterListener:End");
    }

    /**
     * Delivers the integer stage to each listener in a snapshot of the set, taken under the same
     * lock as network state changes.
     */
    public final void notifyWifiStageChange(int i) {
        logger.t("onWifiStageChange");
        synchronized (this.listeners) {
            for (Listener listener : new HashSet<>(this.listeners)) {
                listener.onWifiStageChange(i);
            }
        }
    }
}
