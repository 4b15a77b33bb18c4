/*
 * Entry point for connecting to, disconnecting from and querying the link to the camera over
 * Bluetooth or Wi-Fi. Status queries and receive settings call the core directly and return false
 * when no core is set. Connect and disconnect requests each start a new thread, and their outcome
 * arrives later through the supplied response callback, not as a return value.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api;

import android.bluetooth.BluetoothDevice;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api.NkLPTPCore;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.util.UUID;

/**
 * This class provides method for requesting connection to Camera.<br>
 */
@SuppressWarnings("unused")
public class NkLLanConnection {
    /**
     * Static, so every construction replaces the core used by all instances of this class.
     */
    private static NkLPTPCore core;

    public NkLLanConnection(NkLPTPCore nkLPTPCore) {
        core = nkLPTPCore;
    }

    /**
     * Mode 0 applies (5120, 30000) and mode 1 applies (65540, 10000) to the core. Any other mode,
     * a null core or a core that rejects the setting gives false.
     */
    public boolean changeReceiveSetting(int mode) {
        boolean ret = true;

        switch (mode) {
            case 0:
                if (core == null || !core.changeReceiveSetting(5120, 30000)) {
                    ret = false;
                }

                break;
            case 1:
                if (core == null || !core.changeReceiveSetting(65540, 10000)) {
                    ret = false;
                }

                break;
            default:
                ret = false;
        }
        return ret;
    }

    public boolean isConnected() {
        boolean ret = false;


        if (core != null) {
            ret = core.isConnected();
        }

        return ret;
    }

    public boolean isConnectedBT() {
        boolean ret = false;

        if (core != null) {
            ret = core.isConnectBT();
        }

        return ret;
    }

    public boolean isConnectedWiFi() {
        boolean ret = false;

        if (core != null) {
            ret = core.isConnectWifi();
        }

        return ret;
    }

    /**
     * With a null callback the request is dropped without any work or result. Otherwise the
     * connection runs on a new thread and the result is delivered to nkLResponse.
     */
    public void reqConnectBT(NkLResponse nkLResponse, BluetoothDevice bluetoothDevice, int endianness, int key, byte[] data) {
        if (nkLResponse != null) {
            try {
                new ConnectBTThread(core, nkLResponse, bluetoothDevice, endianness, key, data).start();
            } catch (IllegalThreadStateException e) {
                NkLExceptionUtil.log("P_CA NkLLanConnection", e);
            }
        }
    }

    public void reqConnectWiFi(NkLResponse nkLResponse, String ipAddress, int userType, UUID uuid, String osName) {
        if (nkLResponse != null) {
            try {
                new ConnectWiFiThread(core, nkLResponse, ipAddress, userType, uuid, osName).start();
            } catch (IllegalThreadStateException e) {
                NkLExceptionUtil.log("P_CA NkLLanConnection", e);
            }
        }

    }

    /**
     * Same pattern as the connect requests: nothing happens for a null callback, otherwise the
     * result arrives on the new thread through nkLResponse.
     */
    public void reqDisconnect(NkLResponse nkLResponse) {
        if (nkLResponse != null) {
            try {
                new DisconnectThread(core, nkLResponse).start();
            } catch (IllegalThreadStateException e) {
                NkLExceptionUtil.log("P_CA NkLLanConnection", e);
            }
        }
    }
}
