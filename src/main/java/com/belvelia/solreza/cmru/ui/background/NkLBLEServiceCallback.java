/*
 * Turns BLE-layer callbacks into requests and queue signals on the owning BLE service.
 * Connection-state codes and received codes each become a message sent through the service's
 * sendRequest. A finished scan stores the latest list and signals the service's waiting queues.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLECallback;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class NkLBLEServiceCallback implements NkLBLECallback {
    private NkLBLEService bleService;

    public NkLBLEServiceCallback(NkLBLEService service) {
        this.bleService = service;
    }

    /**
     * Only codes 3 and 4 lead to a request; every other code is dropped with no effect.
     */
    public void notifyConnectStateBLE(int iConnectionCallBack) {
        switch (iConnectionCallBack) {
            case 3:
                bleService.sendRequest(67178497, 0, 0, null);
                return;
            case 4:
                bleService.sendRequest(67178498, 0, 0, null);
                return;
            default:
                return;
        }
    }

    /**
     * Each value in the list is handled in turn, so a value that appears twice sends its request
     * twice. Value 0 first clears every pending callback and message on the timeout handler (a
     * null token removes all of them on an Android Handler), then sends 67178503, which
     * changeMsgIdEvent maps to event 14; value 8 sends 67178502, mapped to event 13.
     */
    public void notifyReceiveBLE(ArrayList<Integer> connectionEstablishment) {
        Iterator it = connectionEstablishment.iterator();
        while (it.hasNext()) {
            switch (((Integer) it.next()).intValue()) {
                case 0:
                    synchronized (this) {
                        bleService.mTimeoutHandler.removeCallbacksAndMessages(null);
                    }
                    bleService.sendRequest(67178503, 0, 0, null);
                    break;
                case 8:
                    bleService.sendRequest(67178502, 0, 0, null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The scan list is stored before 0 is put on the camera-name queue. When there is no rescan
     * queue, a request goes out instead of a queue signal. An interrupt during either put is only
     * logged, and the method carries on.
     */
    public void notifyScanList() {
        bleService.setLeastScanList(bleService.getBLEInterface().reqGetScanList());
        try {
            bleService.mCameraNameQueue.put(0);
        } catch (InterruptedException e) {
            NkLExceptionUtil.log("NkLBLEServiceCallback", e);
        }

        if (bleService.mReScanStateQueue == null) {
            bleService.sendRequest(67178496, 0, 0, null);
        } else {
            try {
                bleService.mReScanStateQueue.put(0);
            } catch (InterruptedException e) {
                NkLExceptionUtil.log("NkLBLEServiceCallback", e, "put StateReScan Failed");
            }
        }
    }
}
