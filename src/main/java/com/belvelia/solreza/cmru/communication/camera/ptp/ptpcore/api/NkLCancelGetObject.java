/*
 * Cancels the chunked download for the current transaction. Under the map's lock, it moves that
 * transaction's NkLPartialParam out of mPartialParamMap into mCanceledObject, where
 * NkLGenGetPartialObjectInner can later resume from its offset.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api;

public class NkLCancelGetObject implements NkLPTPCoreState.Function{
	//キャンセルしたパラメータは次回のGetPartialObjectで再利用する
	@Override
	public void doIt(NkLPTPCore ptpCore) {
		NkLPartialParam param=null;
		int transactionID = ptpCore.currentCommand.transactionId;
		synchronized(ptpCore.mState.mPartialParamMap){
			param = ptpCore.mState.mPartialParamMap.get(transactionID);
			if (param != null) {
				ptpCore.mState.mCanceledObject = param;
				ptpCore.mState.mPartialParamMap.remove(Integer.valueOf(transactionID));
			}
		}
	}
}
