/*
 * First init step. It sets the main thread state to 2 and queues a get-device-info command with
 * all-zero parameters. It records that command and its transaction ID as the awaited event, moves
 * the process state to 1 and returns false.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class InitReqGetDeviceInfo implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread inThreadMain, NkLProcState inProcState, int eventProcID, Object reqParam) {

        inThreadMain.setMainState(2);

        int transactionID = inThreadMain.getPTPCore().setCommandQueue(
                NkLCoreConstructs.NKL_ID_GET_DEVICE_INFO, 0, 0, 0, 0, null);

        inProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_INFO);
        inProcState.setTransactionID(transactionID);
        inProcState.setState(1);

        return false;
    }
}
