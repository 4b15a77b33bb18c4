/*
 * Carries the address, port, UUID and name of one Wi-Fi connect onto a worker thread. run()
 * forwards them unchanged to NkLPTPCore.connectWiFi.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api.NkLPTPCore;

import java.util.UUID;

/**
 * Runs the Wi-Fi (PTP/IP) connect on its own thread and reports NKL_RES_CONNECT with 1 on
 * success, 0 on failure.
 */
class ConnectWiFiThread extends Thread {
    private NkLPTPCore core;
    private NkLResponse response;
    private String ipAddress;
    private int port;
    private UUID uuid;
    private String name;

    public ConnectWiFiThread(NkLPTPCore nkLPTPCore, NkLResponse nkLResponse, String ipAddress, int port, UUID uuid, String name) {
        this.core = nkLPTPCore;
        this.response = nkLResponse;
        this.ipAddress = ipAddress;
        this.port = port;
        this.uuid = uuid;
        this.name = name;
    }

    @Override
    public void run() {
        boolean connected = this.core.connectWiFi(ipAddress, port, uuid, name);
        // The callback fires on this worker thread once connectWiFi returns, so a slow connect
        // delays it, and its third argument is always null here.
        this.response.responseResult(NkLEventCode.NKL_RES_CONNECT, connected ? 1 : 0, null);
    }
}
