/*
 * Ends a bulb-release sequence on a disconnect. It reports NKL_RES_EXECUTE_RELEASE with result 2
 * to the interface recorded in the state and returns the state to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

//**************************************************************************************
/**
 * StartBulb ended by a disconnect; reports cancel.
 */
//**************************************************************************************
class StartBulbConnectOut implements NkLEventProc {

	public boolean proc(NkLMainThread mainThread,NkLProcState state, int cameraIFID,Object eventData ) {

		NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(state.getPtpCameraIFID());
		// The interface comes from the state's stored ID rather than the cameraIFID argument; a
		// null lookup skips only the report, not the reset that follows.
		if (ptpCameraIF != null) {
			ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_EXECUTE_RELEASE, 2, null);
		}
		state.setState(0);
		
		return true;
	}
}
