package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

//**************************************************************************************
/**
 * StartBulb: handles the device-ready check response.
 */
//**************************************************************************************
class StartBulbCheckDeviceReady implements NkLEventProc {

	/**
	 * Only the low 16 bits of the response code are compared, so 0x2001 and 0xA200 match whatever
	 * the upper bits hold.
	 */
	public boolean proc(NkLMainThread mainthread, NkLProcState state,
			int cameraIFID, Object eventData) {

		boolean ret_AtOnece = false;

		int responseCode = ((NkLCoreEventData) eventData).getResponseCode() & 0x0000ffff;

		switch (responseCode) {
		// A plain OK here is reported as cancel (2), while 0xA200 below is reported as success
		// (1); the two results must not be swapped.
		case 0x2001:	// OK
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
		// 0xA200 ends the release with success (1) and returns to idle.
		case 0xA200:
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
