/*
 * Accepts the received container as mState.currentContainer only when its transaction ID matches
 * the current command's; any other container is ignored.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api;

public class NkLReceiveData implements NkLPTPCoreState.Function{
	@Override
	public void doIt(NkLPTPCore ptpCore) {
		if(ptpCore.receivedContainer.getData().getTransactionID()==ptpCore.currentCommand.transactionId){
			ptpCore.mState.currentContainer=ptpCore.receivedContainer;
		}
	}
}
