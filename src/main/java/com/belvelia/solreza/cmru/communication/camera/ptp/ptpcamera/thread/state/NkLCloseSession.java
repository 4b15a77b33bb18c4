/*
 * Holds one long time value for closing a session, on top of the common process-table state,
 * starting at 0 and changed only by its setter.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTableID;

/**
 * セッションをクローズする際に使用する状態を保持するクラスです。
 */
public class NkLCloseSession extends NkLProcState {
    
    /** 現在操作中の時間 */
    private long startDeviceReadyTime = 0;


    /**
     * コンストラクタ
     * 
     * @param ptpCameraIFID	カメラIF
     * @param eventCode		イベントコード
     * @param tableID	プロセステーブルID
     */
    public NkLCloseSession(int ptpCameraIFID, int eventCode, NkLProcTableID tableID) {
        // Passes the three values to the base constructor; the time value stays 0 until set.
        super(ptpCameraIFID, eventCode, tableID);
    }

    /**
     * 現在操作中の時間を取得します。
     * 
     * @return	現在操作中の時間
     */
    public long getStartDeviceReadyTime() {
        return startDeviceReadyTime;
    }

    /**
     * Stores the long as given, with no check on its sign or unit.
     */
    public void setStartDeviceReadyTime(long time) {
        startDeviceReadyTime = time;
    }
}
