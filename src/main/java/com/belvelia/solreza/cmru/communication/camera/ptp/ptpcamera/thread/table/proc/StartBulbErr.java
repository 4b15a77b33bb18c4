/*
 * Ends a bulb-release sequence on an error response. It reports NKL_RES_EXECUTE_RELEASE with a
 * result derived from the response rather than a fixed value, then resets the state to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

//**************************************************************************************
/**
 * StartBulb error; reports the converted response code.
 */
//**************************************************************************************
class StartBulbErr implements NkLEventProc {

	public boolean proc(NkLMainThread mainThread,NkLProcState state, int cameraIFID,Object eventData ) {
		
		NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(state.getPtpCameraIFID());
		if (ptpCameraIF != null) {
			// eventData must be an NkLCoreEventData, or the cast throws.
			// NkLProcCommon.convertResponse maps its response to the result value, so the caller
			// gets a response-specific result instead of the fixed 2 the cancel handlers send.
			ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_EXECUTE_RELEASE, NkLProcCommon.convertResponse((NkLCoreEventData)eventData), null);
		}	
		// The reset happens after the report and whether or not an interface was found.
		state.setState(0);

		return true;
	}
}
