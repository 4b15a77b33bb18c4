/*
 * Finishes a WMA-info setting sequence by reporting NKL_RES_SET_WMA_INFO with result 1, where the
 * disconnect, error and session-close handlers pass 2, and then resets the state to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

//**************************************************************************************
/**
 * WMA info setting succeeded.
 */
//**************************************************************************************
class SetWmaInfoOK implements NkLEventProc {

	public boolean proc(NkLMainThread mainThread,NkLProcState state, int cameraIFID,Object eventData ) {
		
		NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(state.getPtpCameraIFID());
		// Without an interface no result is reported, yet state 0 and true are still returned, so
		// the sequence ends either way.
		if (ptpCameraIF != null) {
			ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_SET_WMA_INFO, 1,	null);
		}
		state.setState(0);

		return true;
	}
}
