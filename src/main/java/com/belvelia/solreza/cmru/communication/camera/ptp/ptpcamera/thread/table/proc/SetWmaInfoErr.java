/*
 * Ends a WMA-info setting sequence on an error event with the fixed result 2, not a code taken
 * from eventData, then resets the state to 0 and returns true.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

//**************************************************************************************
/**
 * WMA info setting failed; reports cancel.
 */
//**************************************************************************************
class SetWmaInfoErr implements NkLEventProc {

	public boolean proc(NkLMainThread mainThread,NkLProcState state, int cameraIFID,Object eventData ) {
		
		NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(state.getPtpCameraIFID());
		// The interface is looked up by the ID stored in the state, not by the cameraIFID
		// argument. When none is found no result is sent, but the state still goes back to 0.
		if (ptpCameraIF != null) {
			ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_SET_WMA_INFO, 2,	null);
		}
		state.setState(0);

		return true;
	}
}
