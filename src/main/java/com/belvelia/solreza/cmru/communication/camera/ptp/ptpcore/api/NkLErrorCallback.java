package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Reports the current command as failed with response code NKL_ID_NOCONNECT, the same code setCommandQueue
 * uses when not connected.
 */
public class NkLErrorCallback implements NkLPTPCoreState.Function{
	@Override
	public void doIt(NkLPTPCore ptpCore) {
		if(ptpCore.callback!=null){
			ptpCore.callback.callback(ptpCore.currentCommand.operationCode, 
				NkLCoreConstructs.NKL_ID_NOCONNECT,
				NkLPTPCore.sessionId,
				ptpCore.currentCommand.transactionId,
				0,0, null);
		}
	}
}
