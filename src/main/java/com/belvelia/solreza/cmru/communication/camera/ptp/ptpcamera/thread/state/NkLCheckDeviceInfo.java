/*
 * Holds an int start time and a flag telling whether DeviceInfo has been fetched, on top of the
 * common process-table state, for a DeviceInfo check.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTableID;

/**
 * DeviceInfo確認を行う際に使用する状態を保持するクラスです。
 */
public class NkLCheckDeviceInfo extends NkLProcState {

    /** 現在操作中の時間 */
    private int startTime = 0;
    /** DeviceInfoの取得をしたかどうか。 */
    private boolean firstCheck = false;


    /**
     * コンストラクタ
     * 
     * @param ptpCameraIFID	カメラIF
     * @param eventCode		イベントコード
     * @param tableID	プロセステーブルID
     */
    public NkLCheckDeviceInfo(int ptpCameraIFID, int eventCode, NkLProcTableID tableID) {
        // Passes the three values to the base constructor; startTime stays 0 and firstCheck false
        // until set.
        super(ptpCameraIFID, eventCode, tableID);
    }

    /**
     * 現在操作中の時間を取得します。
     * 
     * @return	現在操作中の時間
     */
    public int getStartTime() {
        // The value is an int, unlike the long time fields in the other state classes.
        return startTime;
    }

    /**
     * DeviceInfoの取得をしたかどうかを取得します。
     * 
     * @return	true：DeviceInfo取得済み　false：DeviceInfo未取得
     */
    public boolean isFirstCheck() {
        return firstCheck;
    }
    
    public void setFirstCheck(boolean first) {
        firstCheck = first;
    }

    /**
     * Takes an int, so a caller holding a long time must narrow it before calling.
     */
    public void setStartTime(int time) {
        startTime = time;
    }
}
