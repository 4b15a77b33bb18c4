/*
 * Stores the compression setting from the previous reply, then reads slot-2 image save mode 0xD148
 * and awaits the reply in state 2. On cameras without that property it writes the default 0 and
 * advances at once. ReqGetShutterSpeed then stores the reply as the slot-2 mode.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetDscInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * getSlot2ImageSaveMode
 *
 */
class ReqGetSlot2ImageSaveMode implements NkLEventProc {

    /**
     * 関数テーブルから “プロシージャに入る” ときに呼ばれる共通関数
     *
     * @param mainThread      メインスレッドオブジェクト
     * @param procState       プロシージャステートオブジェクト
     * @param eventCode       イベントコード
     * @param data            固有データ
     * @return 処理が終了した場合は true
     */
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState, int eventCode, Object data) {

        boolean bEnd = false;

        //ひとつ前の処理で取得した圧縮設定を設定する
        if (data != null) {
            NkLCoreEventData eventData = (NkLCoreEventData) data;
            // Only the int form of the reply is kept. A null data leaves the compression setting
            // from ReqGetCompressionSetting, which may be its default 0.
            int compressionSetting = NkLProcCommon.convertCoreDataToInt(eventData);

            NkLGetDscInfo dscProcState = (NkLGetDscInfo) procState;
            dscProcState.getDscInfo().setCompressionSetting(compressionSetting);
        }

        // (short) -11960 and 53576 both denote 0xD148, so the check and the request refer to one
        // property.
        if (NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) -11960)) {
            //スロット2画像保存モード (0xD148) の取得
            int transactionId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE,
                    53576, 0, 0, 0, null);

            procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            procState.setTransactionID(transactionId);
            procState.setState(2);

        } else {
            //無い場合は 0 デフォルト値とする

            NkLGetDscInfo dscProcState = (NkLGetDscInfo) procState;
            // The default 0 matches the fallback style of ReqGetCompressionSetting.
            dscProcState.getDscInfo().setSlot2imageSaveMode(0);
            procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            procState.setState(2);

            // State 2 is set before executeNextProc runs, so the next step sees the same state it
            // would see after a real reply.
            bEnd = NkLProcCommon.executeNextProc(mainThread, procState);
        }

        return bEnd;
    }
}
