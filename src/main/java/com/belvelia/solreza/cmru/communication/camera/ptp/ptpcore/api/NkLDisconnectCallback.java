package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api;

public class NkLDisconnectCallback implements NkLPTPCoreState.Function{
	@Override
	public void doIt(NkLPTPCore ptpCore) {
		// Closes the link first, then reports the disconnect event and puts the transaction
		// counter back in its reset state of -1.
		if(ptpCore.packet!=null){
			if(ptpCore.packet.isConnected()){
				ptpCore.packet.disconnect();
			}
		}
		if(ptpCore.callback!=null){
			ptpCore.callback.eventCallback(-15871, NkLPTPCore.sessionId, -1, 0, 0, 0);
		}
		ptpCore.resetTransactionID();
	}
}
