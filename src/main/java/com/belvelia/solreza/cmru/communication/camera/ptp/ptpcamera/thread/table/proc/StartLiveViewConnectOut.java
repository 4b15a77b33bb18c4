/*
 * Ends a live-view start sequence on a disconnect. It cancels the device-ready timer, reports
 * NKL_RES_START_LIVE_VIEW with result 2 and resets the state to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

//**************************************************************************************
/**
 * StartLiveView ended by a disconnect; reports cancel.
 */
//**************************************************************************************
class StartLiveViewConnectOut implements NkLEventProc {

	public boolean proc(NkLMainThread mainThread,NkLProcState state, int cameraIFID,Object eventData ) {

		// Stop the device-ready wait timer
		mainThread.getMainData().deleteDeviceReadyTimer(); 

		NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(state.getPtpCameraIFID());
		if (ptpCameraIF != null) {
			ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_START_LIVE_VIEW, 2, null);
		}
		// The reset and the true result happen even if no interface was found, so the sequence is
		// closed either way.
		state.setState(0);
		
		return true;
	}
}
