/*
 * Ends a WMA-info setting sequence when the session closes, reporting result 2 through the
 * interface recorded in the state. Its body matches the disconnect and error handlers, so those
 * three outcomes reach the caller the same way.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

//**************************************************************************************
/**
 * WMA info setting ended by a session close; reports cancel.
 */
//**************************************************************************************
class SetWmaInfoSessionClose implements NkLEventProc {

	public boolean proc(NkLMainThread mainThread,NkLProcState state, int cameraIFID,Object eventData ) {
		
		NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(state.getPtpCameraIFID());
		if (ptpCameraIF != null) {
			ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_SET_WMA_INFO, 2,	null);
		}
		// Resetting to 0 happens even when no interface was found, so a closed session does not
		// leave the sequence waiting.
		state.setState(0);

		return true;
	}
}
