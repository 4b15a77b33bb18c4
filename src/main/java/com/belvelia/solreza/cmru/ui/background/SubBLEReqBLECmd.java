/*
 * An event handler that forwards one BLE request to the BLE sub-service's queue. For connection
 * establishment only, it also signals the rescan queue. It changes neither state and always
 * returns 0.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Hands a BLE request to the BLE sub-service; the same in every sub state. While the auto link's
 * rescan holds the sub-service (it waits for the paired camera to advertise), a connection
 * establishment request ends the rescan as auto link off does: the sub-service then answers it
 * (not connected), and the auto link's retry scans again.
 */
class SubBLEReqBLECmd implements NkLMainServiceEventSubProc {
    SubBLEReqBLECmd() {
    }

    @Override
    public int proc(LSBackgroundService objMainSvc, NkLServiceState objStatus, NkLServiceState objNextStatus, int iEvent, Message msg, Object o) {
        // The request is queued before the rescan is released, so it is already waiting when the
        // sub-service continues.
        objMainSvc.mNkLBLEService.putEventQueue(msg.what, o);
        LinkedBlockingQueue<Integer> rescan = objMainSvc.mNkLBLEService.mReScanStateQueue;
        // When the rescan queue is null, only the request is queued.
        if (msg.what == LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_CONNECTION_ESTABLISHMENT && rescan != null) {
            // offer never blocks. If the queue is bounded and full, it returns false and the
            // signal is dropped.
            rescan.offer(1);
        }
        return 0;
    }
}
