/*
 * Carries the arguments of one Bluetooth connect onto a worker thread. The constructor only stores
 * them, and run() passes them unchanged to NkLPTPCore.connectBT.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api;

import android.bluetooth.BluetoothDevice;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api.NkLPTPCore;

/**
 * Runs the Bluetooth (PTP over SPP) connect on its own thread and reports NKL_RES_CONNECT with 1
 * on success, 0 on failure.
 */
class ConnectBTThread extends Thread {
    private NkLPTPCore core;
    private NkLResponse response;
    private BluetoothDevice device;
    private int mode;
    private int option;
    private byte[] authenticateInfo;

    public ConnectBTThread(NkLPTPCore nkLPTPCore, NkLResponse nkLResponse, BluetoothDevice device, int mode, int option, byte[] authenticateInfo) {
        this.core = nkLPTPCore;
        this.response = nkLResponse;
        this.device = device;
        this.mode = mode;
        this.option = option;
        this.authenticateInfo = authenticateInfo;
    }

    @Override
    public void run() {
        boolean connected = this.core.connectBT(device, mode, option, authenticateInfo);
        // responseResult runs on this worker thread, only after connectBT has returned, with null
        // as the third argument; a listener that touches UI must switch threads itself.
        this.response.responseResult(NkLEventCode.NKL_RES_CONNECT, connected ? 1 : 0, null);
    }
}
