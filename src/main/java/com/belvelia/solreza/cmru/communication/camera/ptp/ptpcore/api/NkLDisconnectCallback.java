/*
 * Tears down after a disconnect: closes the packet link if it is still open, reports
 * NKL_DSCEVENT_IF_DISCONNECTED with transaction -1, then resets the counter so that new commands
 * get -1 until the next OPEN_SESSION.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

public class NkLDisconnectCallback implements NkLPTPCoreState.Function{
	@Override
	public void doIt(NkLPTPCore ptpCore) {
		if(ptpCore.packet!=null){
			if(ptpCore.packet.isConnected()){
				ptpCore.packet.disconnect();
			}
		}
		if(ptpCore.callback!=null){
			ptpCore.callback.eventCallback(NkLCoreConstructs.NKL_DSCEVENT_IF_DISCONNECTED, NkLPTPCore.sessionId, -1, 0, 0, 0);
		}
		ptpCore.resetTransactionID();
	}
}
