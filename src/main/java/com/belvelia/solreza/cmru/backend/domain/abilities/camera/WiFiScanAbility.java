/*
 * Registers listeners for Wi-Fi scan results, Wi-Fi stage changes and network state changes.
 */
package com.belvelia.solreza.cmru.backend.domain.abilities.camera;

import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;

public interface WiFiScanAbility {

    /**
     * @param listener  リスナー
     * @param isPtp  PTP用の登録か否か
     */
    void registerListener(Listener listener, boolean isPtp);

    void unregisterListener(Listener listener);

    interface Listener {
        void onScanResultAvailable();

        void onWifiStageChange(int wifiStage);

        /**
         * Delivers Android's NetworkInfo together with WifiInfo in one callback.
         */
        void onNetworkStateChange(NetworkInfo networkInfo, WifiInfo wifiInfo);
    }
}
