package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

//**************************************************************************************
/**
 * StartBulb accepted; queues the device-ready check.
 */
//**************************************************************************************
class StartBulbOK implements NkLEventProc {

	/**
	 * After StartBulb is accepted, readiness is polled with NKL_ID_DEVICE_READY; state 5 routes its response to
	 * the device-ready check handler.
	 */
	public boolean proc(NkLMainThread mainThread,NkLProcState state, int cameraIFID,Object eventData ) {
		
		int transactionID = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_DEVICE_READY,0,0,0,0, null);

		state.setWaitEventCode(NkLCoreConstructs.NKL_ID_DEVICE_READY);
		state.setTransactionID(transactionID);
		state.setState(5);

		// Wait for the response
		return false;
	}
}
