/*
 * Starts a slot-list request by queuing a GetStorageIDs command with all four parameters zero and
 * no data, then sets the state to wait for its response.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

//**************************************************************************************
/**
 * Slot list request: issues GetStorageIDs.
 */
//**************************************************************************************
class SlotListReqGetStorageIDs implements NkLEventProc {

	public boolean proc(NkLMainThread mainThread,NkLProcState state, int cameraIFID,Object eventData ) {
		
		int transactionID = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_STORAGE_IDS,0,0,0,0, null);
		// The wait code and the transaction ID returned by setCommandQueue together tie the
		// response to this request. State 1 marks the step now pending, and returning false keeps
		// the sequence open.
		state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_STORAGE_IDS);
		state.setTransactionID(transactionID);
		state.setState(1);
		// Wait for the response
		return false;
	}
}
