/*
 * Turns the default Bluetooth adapter on or off and blocks the calling thread until the change is
 * seen, polling every 100 ms up to 150 times. A call can therefore sleep for about 15 seconds
 * before it gives TIMEOUT. An interrupt during any sleep ends the wait with CANCEL. It also has
 * thin wrappers to read the state and to start or stop device discovery.
 */
package com.belvelia.solreza.cmru.backend.utils;

import android.bluetooth.BluetoothAdapter;

public class BluetoothEnabler {
    public static final BackendLogger logger = new BackendLogger(BluetoothEnabler.class);
    /**
     * 150 polls of 100 ms bound the wait at roughly 15000 ms of sleep.
     */
    public static final Integer maxPollCount = 150;
    public static final Integer pollIntervalMillis = 100;
    /**
     * Extra pause after the adapter is seen on, applied only on the enable path.
     */
    public static final Integer settleDelayMillis = 1000;

    public enum EnabledResult {
        SUCCESS,
        CANCEL,
        FAILED_ENABLED,
        TIMEOUT
    }

    public static EnabledResult enable() {
        int i = 0;
        logger.t("Start enable bluetooth.", new Object[0]);
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        // Already on: returns at once, without polling or the settle delay.
        if (defaultAdapter.isEnabled()) {
            return EnabledResult.SUCCESS;
        }
        // A false return means the request was refused, so no polling is done.
        if (!defaultAdapter.enable()) {
            return EnabledResult.FAILED_ENABLED;
        }
        while (true) {
            try {
                if (i < maxPollCount.intValue()) {
                    Thread.sleep((long) pollIntervalMillis.intValue());
                    if (defaultAdapter.isEnabled()) {
                        // Example: if the adapter is seen on at the third poll, the call returns
                        // after about 3 × 100 + 1000 = 1300 ms of sleep.
                        Thread.sleep((long) settleDelayMillis.intValue());
                        logger.t("Bluetooth was enabled.", new Object[0]);
                        return EnabledResult.SUCCESS;
                    }
                    i++;
                } else {
                    return EnabledResult.TIMEOUT;
                }
            } catch (InterruptedException unused) {
                return EnabledResult.CANCEL;
            }
        }
    }

    public enum DisabledResult {
        SUCCESS,
        CANCEL,
        FAILED_DISABLED,
        TIMEOUT
    }

    public static DisabledResult disable() {
        int i = 0;
        logger.t("Stop disable bluetooth.", new Object[0]);
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!defaultAdapter.isEnabled()) {
            return DisabledResult.SUCCESS;
        }
        if (!defaultAdapter.disable()) {
            return DisabledResult.FAILED_DISABLED;
        }
        while (true) {
            try {
                if (i < maxPollCount.intValue()) {
                    Thread.sleep((long) pollIntervalMillis.intValue());
                    // No settle delay after disabling, unlike enable().
                    if (!defaultAdapter.isEnabled()) {
                        logger.t("Bluetooth was disabled.", new Object[0]);
                        return DisabledResult.SUCCESS;
                    }
                    i++;
                } else {
                    return DisabledResult.TIMEOUT;
                }
            } catch (InterruptedException unused) {
                return DisabledResult.CANCEL;
            }
        }
    }

    public static boolean isEnabled() {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    public static boolean startScan() {
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        // Discovery is not attempted while the adapter is off; the result of startDiscovery itself
        // is not checked.
        if (!defaultAdapter.isEnabled()) {
            return false;
        }
        defaultAdapter.startDiscovery();
        return true;
    }

    public static void stopScan() {
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        // Cancels only while discovery is running, so calling it when idle does nothing.
        if (defaultAdapter.isDiscovering()) {
            defaultAdapter.cancelDiscovery();
        }
    }
}
