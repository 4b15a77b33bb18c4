package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

//-------------------------------------------------------------------------------------------------
/**
 * Live view image processing
 * Check temperature
 * Send CheckTempareture Command if supported, otherwise go on to the next process
 */
class GetLVImageCheckTempareture implements NkLEventProc{
    /**
     * State 4 and the wait code are set even when the command is unsupported, so the next step
     * runs as if the temperature response had come in.
     */
    @Override
    public boolean proc(final NkLMainThread thread, final NkLProcState state, final int eventCode, final Object data) {
        //-------------------------------------------------------------------
        // Step.1: Check and execute the CheckTempareture Command
        //-------------------------------------------------------------------
        boolean nextflg = false;

        // Determine Support
        if(NkLProcCommon.checkSupportOpereation(thread.getMainData(), NkLCoreConstructs.NKL_NCC_GET_DEVICE_TEMPERTURE)){
            // Transmitting the PTP commands to Core Thread
            int commandID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_TEMPERTURE, 0, 0, 0, 0, null);
            // Update the NkLProcStatus
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_TEMPERTURE);
            state.setTransactionID(commandID);
            state.setState(4);
        }
        else{
            // The wait code and state are set before executeNextProc so that the next step is
            // chosen from state 4; its result is returned as this step's result.
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_TEMPERTURE);
            state.setState(4);
            nextflg = NkLProcCommon.executeNextProc(thread, state);
        }

        return nextflg;
    }
}
