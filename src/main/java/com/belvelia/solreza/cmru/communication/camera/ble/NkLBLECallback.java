/*
 * Callback for scan list changes, BLE connection state and received data.
 */
package com.belvelia.solreza.cmru.communication.camera.ble;

import java.util.ArrayList;

public interface NkLBLECallback{
    void notifyScanList();
    void notifyConnectStateBLE(int state);
    void notifyReceiveBLE( ArrayList<Integer> data);
}
