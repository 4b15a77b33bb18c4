/*
 * Reads a live-view status reply and then asks again: any value other than 0x0001 triggers a
 * power-off notification, after which the 0x5007 property read is queued again and the handler
 * waits in state 5. Null data skips the check but still queues the read.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetLVImageAndChkGetLvStatus implements NkLEventProc {

	@Override
	public boolean proc(NkLMainThread thread, NkLProcState state, int event, Object data) {

		if (data != null) {
			NkLCoreEventData coreData = (NkLCoreEventData)data;
			int dat = NkLProcCommon.convertCoreDataToInt(coreData);
			// Example: 0x0001 sends nothing, while 0x0000 or 0x0002 each send a notification with
			// null data; each such reply notifies again, so repeated replies give repeated
			// notifications.
			if (dat != 0x0001) {
				// 自動電源断が始まった事を通知
				thread.executeNotify(NkLEventCode.NKL_NOTIFY_LIVE_VIEW_POWER_OFF, null);
			}
		}

		// ライブビューステータス確認
		int transactionID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE,
				0x5007, 0x00000000, 0x00000000, 0x00000000,
				null);
		state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
		state.setTransactionID(transactionID);

		// ライブビューイメージ取得ステータス設定
		state.setState(5);

		// Returns false because a status response is now awaited in state 5.
		return false;
	}
}
