package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

//**************************************************************************************
/**
 * StartBulb: handles the device-ready check response.
 */
//**************************************************************************************
class StartBulbCheckDeviceReady implements NkLEventProc {

	/**
	 * Only the low 16 bits of the response code are compared, so NKL_ID_OK_RESPONSE and NKL_ID_BULB_RELEASE_BUSY match whatever
	 * the upper bits hold.
	 */
	public boolean proc(NkLMainThread mainthread, NkLProcState state,
			int cameraIFID, Object eventData) {

		boolean ret_AtOnece = false;

		int responseCode = ((NkLCoreEventData) eventData).getResponseCode() & 0x0000ffff;

		switch (responseCode) {
		// A plain OK here is reported as cancel (2), while NKL_ID_BULB_RELEASE_BUSY below is reported as success
		// (1); the two results must not be swapped.
		case NkLCoreConstructs.NKL_ID_OK_RESPONSE:
		{
			
			
			NkLPTPCameraIF ptpCameraIF = mainthread
			.getPtpCameraIF(state.getPtpCameraIFID());
			if (ptpCameraIF != null) {
			ptpCameraIF.getResponse().responseResult(
					NkLEventCode.NKL_RES_EXECUTE_RELEASE,
					2, null);
			}
			state.setState(0);
			
			ret_AtOnece = true;
			
		}
			break;
		// NKL_ID_BULB_RELEASE_BUSY ends the release with success (1) and returns to idle.
		case NkLCoreConstructs.NKL_ID_BULB_RELEASE_BUSY:
		{
			NkLPTPCameraIF ptpCameraIF = mainthread
					.getPtpCameraIF(state.getPtpCameraIFID());
			if (ptpCameraIF != null) {
				ptpCameraIF.getResponse().responseResult(
						NkLEventCode.NKL_RES_EXECUTE_RELEASE,
						1, null);
			}
			state.setState(0);

			ret_AtOnece = true;
		}
			break;
		// Any other code keeps the state and arms the device-ready timer; its timeout handler
		// queues the check again, so polling has no limit here.
		default:
			// Not ready yet: check again later
			mainthread.getMainData().createDeviceReadyTimer(mainthread);
			break;
		}

		// True only when a result was reported and the state reset.
		return ret_AtOnece;
	
	}
}
