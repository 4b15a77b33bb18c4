package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCameraEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTableID;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api.NkLPtpCoreCallback;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/** イベント受信通知用のコールバック */
public class NkLEventCallback implements NkLPtpCoreCallback {

    /** メインスレッド */
    private NkLMainThread mainThread;


    /** constractor
     * 
     * @param mainthread メインスレッド
     */
    public NkLEventCallback(NkLMainThread mainthread) {
        mainThread = mainthread;

    }

    /**
     * コールバック通知
     * @param kind イベントの種類
     * @param code イベントコード
     * @param sessionID セッションID
     * @param transactionID トランザクションID
     * @param nParam パラメータ
     * @param dataType データ種別
     * @param data イベント通知データ
     */
    @Override
    public void callback(int kind, int code, int sessionID, int transactionID, int nParam, int dataType, Object data) {
        NkLEventData eventData;
        switch (code) {
            // Codes NKL_ID_OK_RESPONSE and NKL_ID_SESSION_ALREADY_OPEN are queued as NKL_RES_OK, all
            // others as NKL_RES_NG; both carry the same wrapped core data, so only the kind differs for
            // the main thread.
            case NkLCoreConstructs.NKL_ID_OK_RESPONSE:
            case NkLCoreConstructs.NKL_ID_SESSION_ALREADY_OPEN:
                // All callback arguments are copied into the event unchanged, including data,
                // which may be null.
                NkLCoreEventData coreEventData = new NkLCoreEventData(kind,code,sessionID,transactionID,nParam,dataType,data);
                eventData = new NkLEventData(0, NkLCameraEventCode.NKL_RES_OK, null, coreEventData);
                mainThread.putQueue(eventData);
                break;

            default:
                coreEventData = new NkLCoreEventData(kind,code,sessionID,transactionID,nParam,dataType,data);
                eventData = new NkLEventData(0, NkLCameraEventCode.NKL_RES_NG, null, coreEventData);
                mainThread.putQueue(eventData);
                break;
        }
    }


    /**
     *----------------------------------------
     *  処理	 :コールバック情報
     *----------------------------------------
     */
    @Override
    public void eventCallback(int kind, int code, int sessionID, int transactionID, int nParam, int dataLength) {

        // エラー
        if(NkLCoreConstructs.NKL_DSCEVENT_IF_DISCONNECTED == kind){

            // Only the disconnect is acted on; it queues NKL_CONNECT_OUT with no payload. Every
            // other kind is dropped silently.
            NkLEventData eventData = new NkLEventData(0, NkLCameraEventCode.NKL_CONNECT_OUT, NkLProcTableID.NKL_CONNECT_OUT, null);
            mainThread.putQueue(eventData);
        }

    }

}
