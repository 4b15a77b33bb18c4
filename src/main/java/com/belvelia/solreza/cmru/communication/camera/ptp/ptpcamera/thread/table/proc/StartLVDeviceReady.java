package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLStartLiveView;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

//**************************************************************************************
/**
 * StartLiveView: handles the device-ready check response.
 */
//**************************************************************************************
class StartLVDeviceReady implements NkLEventProc {

	/**
	 * The state must be an NkLStartLiveView for the NKL_ID_DEVICE_BUSY branch, which reads the start time of
	 * the readiness wait.
	 */
	public boolean proc(NkLMainThread mainThread,NkLProcState state, int cameraIFID,Object eventData ) {
		
		boolean opFinished = true;


		// The response code is compared unmasked here, unlike in the bulb device-ready check.
		switch (((NkLCoreEventData)eventData).getResponseCode()) {

		case NkLCoreConstructs.NKL_ID_DEVICE_BUSY:
		{
			NkLStartLiveView sliveview = (NkLStartLiveView)state;
			// Time since the wait began; for example 5200 ms elapsed is at least 5000, so the
			// NKL_ID_END_LIVE_VIEW command is sent instead of polling again.
			long peroid = System.currentTimeMillis() - sliveview.getStartDeviceReadyTime();
			if (5000L <= peroid) {
							
				// Waited too long for the device: issue the follow-up command
				int transactionID = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_END_LIVE_VIEW,0,0,0,0, null);

				state.setWaitEventCode(NkLCoreConstructs.NKL_ID_END_LIVE_VIEW);
				state.setTransactionID(transactionID);
				state.setState(10);
				
			} else {
				mainThread.getMainData().createDeviceReadyTimer(mainThread); 
			}
			// Both outcomes of NKL_ID_DEVICE_BUSY keep the sequence running, so the state is not reset.
			opFinished = false;
		}
			break;

		// These four codes each queue NKL_ID_GET_LIVE_VIEW_IMAGE and move to state 11.
		case NkLCoreConstructs.NKL_ID_OUT_OF_FOCUS:
		case NkLCoreConstructs.NKL_ID_MF_DRIVE_STEP_END:
		case NkLCoreConstructs.NKL_ID_MF_DRIVE_STEP_INSUFFICIENCY:
		case NkLCoreConstructs.NKL_ID_BULB_RELEASE_BUSY:
		{
			int transactionID = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_LIVE_VIEW_IMAGE,0,0,0,0, null);

			state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_LIVE_VIEW_IMAGE);
			state.setTransactionID(transactionID);
			state.setState(11);
			opFinished = false;

		}
			break;

		// Other codes leave opFinished true, so the state is reset to 0 and true is returned.
		default:
			break;
		}

		if (opFinished) {
			state.setState(0);
		}

		
		return opFinished;
	}
}
