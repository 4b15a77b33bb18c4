/*
 * Ends a WMA-info setting sequence when the connection drops. It looks up the camera interface
 * recorded in the state, reports NKL_RES_SET_WMA_INFO with result 2, and returns the state to 0 so
 * the sequence is idle.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

//**************************************************************************************
/**
 * WMA info setting ended by a disconnect; reports cancel.
 */
//**************************************************************************************
class SetWmaInfoConnectOut implements NkLEventProc {

	public boolean proc(NkLMainThread mainThread,NkLProcState state, int cameraIFID,Object eventData ) {
		
		NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(state.getPtpCameraIFID());
		// A missing interface only skips the report; the state is still reset to 0 and true is
		// returned.
		if (ptpCameraIF != null) {
			ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_SET_WMA_INFO, 2,	null);
		}
		state.setState(0);

		return true;
	}
}
