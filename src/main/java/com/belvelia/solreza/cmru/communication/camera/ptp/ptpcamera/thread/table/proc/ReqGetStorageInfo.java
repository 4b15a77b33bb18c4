/*
 * Handles the reply that lists the camera's storage IDs during the NkLGetDscInfo sequence. It
 * keeps only the two recognized IDs and records whether any was seen as the card-installed flag.
 * If a valid ID is pending, it queues a storage-info request for the first one and waits in state
 * 8. Otherwise it queues a read of property 0x5013 and waits in state 9, or, when that property is
 * unsupported, stores release mode 1 and runs the next step at once.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetDscInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import java.util.ArrayList;

class ReqGetStorageInfo implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState state, int procCode, Object tag) {
        boolean procResult = false;

        // The tag must be the core event data of the previous reply, and the state must be an
        // NkLGetDscInfo, or the casts fail.
        NkLCoreEventData coreEventData = (NkLCoreEventData) tag;
        NkLGetDscInfo proc = (NkLGetDscInfo) state;

        boolean isCardInsert = false;
        // Reply data of any other type leaves the list untouched and the flag false. Entries that
        // are not Integer, or hold any other ID, are skipped, and a repeated ID is added once per
        // occurrence.
        if (coreEventData.getData() instanceof ArrayList) {
            ArrayList<Object> storageIdList = (ArrayList<Object>) coreEventData.getData();
            for (Object entry : storageIdList) {
                if (entry instanceof Integer) {
                    int value = (int) entry;
                    if (0x00010001 == value) {
                        proc.getValidStorageIds().add(value);
                        isCardInsert = true;
                    }
                    if (0x00020001 == value) {
                        proc.getValidStorageIds().add(value);
                        isCardInsert = true;
                    }
                }
            }
        }

        proc.getDscInfo().setIsCardInstall(isCardInsert);
        // The check covers the whole shared list, not only what this reply added. Example with an
        // empty list beforehand: reply [0x00010001, 7, 0x00020001] adds two IDs, removes
        // 0x00010001 to send now, and leaves 0x00020001 in the list.
        if (proc.getValidStorageIds().size() > 0) {
            int cardID = proc.getValidStorageIds().remove(0);
            // GetStorageInfo for the first valid storage
            int transID = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO, cardID, 0x00000000,
                    0x00000000, 0x00000000, null);
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO);
            state.setTransactionID(transID);
            state.setState(8);
        } else {
            if (NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) 0x5013)) {
                // GetDevicePropValue
                int transID = mainThread.getPTPCore()
                        .setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 0x5013,
                                0x00000000, 0x00000000, 0x00000000, null);
                state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                state.setTransactionID(transID);
                state.setState(9);
            } else {
                proc.getDscInfo().setReleaseMode(1);

                // No command is sent on this path, so the transaction ID is not updated. The state
                // number and wait code are set before executeNextProc receives the state, and its
                // result becomes the return value.
                state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                state.setState(9);

                procResult = NkLProcCommon.executeNextProc(mainThread, state);
            }
        }

        return procResult;
    }

}
