/*
 * Holds a WmaInfo object for setting WMA information, on top of the common process-table state; it
 * starts as a fresh instance rather than null.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLWmaInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTableID;

/**
 * WmaInfoを設定する際に使用する状態を保持するクラスです。
 */
public class NkLSetWmaInfo extends NkLProcState {

    /** WmaInfo */
    private NkLWmaInfo wmaInfo = new NkLWmaInfo();


    /**
     * コンストラクタ
     * 
     * @param ptpCameraIFID	カメラIF
     * @param eventCode		イベントコード
     * @param tableID	プロセステーブルID
     */
    public NkLSetWmaInfo(int ptpCameraIFID, int eventCode, NkLProcTableID tableID) {
        // Only the base fields are set; wmaInfo already exists from its initializer.
        super(ptpCameraIFID, eventCode, tableID);
    }

    /**
     * WmaInfoを取得します。
     * 
     * @return	WmaInfo
     */
    public NkLWmaInfo getWmaInfo() {
        // Returns the stored instance, not a copy, so changes made through it are kept.
        return wmaInfo;
    }
    
    /**
     * Replaces the whole object; null is accepted and then returned by the getter.
     */
    public void setWmaInfo(NkLWmaInfo info) {
        wmaInfo = info;
    }
}
