package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api;

/**
 * Reports the current command as failed with response code 41090, the same code setCommandQueue
 * uses when not connected.
 */
public class NkLErrorCallback implements NkLPTPCoreState.Function{
	@Override
	public void doIt(NkLPTPCore ptpCore) {
		if(ptpCore.callback!=null){
			ptpCore.callback.callback(ptpCore.currentCommand.operationCode, 
				41090,
				NkLPTPCore.sessionId,
				ptpCore.currentCommand.transactionId,
				0,0, null);
		}
	}
}
