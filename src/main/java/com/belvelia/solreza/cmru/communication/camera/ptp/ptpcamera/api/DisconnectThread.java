/*
 * Worker thread that runs a camera disconnect off the caller's thread and then reports the outcome
 * through the response callback.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api.NkLPTPCore;

class DisconnectThread extends Thread {
    private NkLPTPCore core;
    private NkLResponse response;

    public DisconnectThread(NkLPTPCore nkLPTPCore, NkLResponse nkLResponse) {
        this.core = nkLPTPCore;
        this.response = nkLResponse;
    }

    @Override
    public void run() {
        this.core.disconnect();
        // The disconnect call returns nothing here, so the result passed is always 1 with no data,
        // and the callback runs on this worker thread.
        this.response.responseResult(NkLEventCode.NKL_RES_DISCONNECT, 1, null);
    }
}
