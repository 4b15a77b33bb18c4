/*
 * Turns Wi-Fi on through the system WifiManager, reports whether it is on, and compares SSIDs.
 * enable returns at once when Wi-Fi is already on. It returns false if the switch request is
 * refused or the wait is interrupted, and otherwise polls for at most about five seconds before
 * returning.
 */
package com.belvelia.solreza.cmru.backend.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

public class WifiEnabler {
    public static final BackendLogger logger = new BackendLogger(WifiEnabler.class);

    public static boolean enable(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            return true;
        }
        if (!wifiManager.setWifiEnabled(true)) {
            logger.e("set wifi enabled error");
            return false;
        }
        // Poll up to 50 times, 100 ms apart, for Wi-Fi to come up
        for (int i = 0; i < 50; i++) {
            boolean isWifiEnabled;
            try {
                Thread.sleep(100);
                isWifiEnabled = wifiManager.isWifiEnabled();
            } catch (InterruptedException unused) {
                return false;
            }
            if (isWifiEnabled) {
                return true;
            }
        }
        return true;
    }

    public static boolean isEnable(Context context) {
        return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
    }

    public static int compareSsId(String ssid, String otherSsid) {
        // Strips every double quote before comparing, so a quoted SSID such as "\"net\"" compares
        // equal to the bare "net" and the result is 0.
        return ssid.replace("\"", "").compareTo(otherSsid.replace("\"", ""));
    }
}
