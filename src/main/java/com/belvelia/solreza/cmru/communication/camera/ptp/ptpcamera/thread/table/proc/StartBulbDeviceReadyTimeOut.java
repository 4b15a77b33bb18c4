/*
 * Runs when the bulb sequence's device-ready timer expires. It queues another NKL_ID_DEVICE_READY
 * command and waits, forming a poll loop with the check handler, which restarts the timer until it
 * sees OK or NKL_ID_BULB_RELEASE_BUSY.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

//**************************************************************************************
/**
 * StartBulb: device-ready wait timer expired, queues the device-ready check again.
 */
//**************************************************************************************
class StartBulbDeviceReadyTimeOut implements NkLEventProc {

	public boolean proc(NkLMainThread mainThread,NkLProcState state, int cameraIFID,Object eventData ) {
		
		int transactionID = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_DEVICE_READY,0,0,0,0, null);

		state.setWaitEventCode(NkLCoreConstructs.NKL_ID_DEVICE_READY);
		state.setTransactionID(transactionID);
		// State 5 is the same one StartBulbOK sets, so every poll's response is handled like the
		// first check.
		state.setState(5);

		// Wait for the response
		return false;
	}
}
