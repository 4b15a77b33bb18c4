/*
 * Holds a DscCondition object for reading the camera's condition, on top of the common
 * process-table state; it starts as a fresh instance rather than null.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLDscCondition;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTableID;

/**
 * カメラの現在状態を格納したDscConditionを取得する際に使用する状態を保持するクラスです。
 */
public class NkLGetDscCondition extends NkLProcState {

    /** DscCondition */
    private NkLDscCondition nkLDscCondition = new NkLDscCondition();


    /**
     * コンストラクタ
     * 
     * @param ptpCameraIFID	カメラIF
     * @param eventCode		イベントコード
     * @param tableID	プロセステーブルID
     */
    public NkLGetDscCondition(int ptpCameraIFID, int eventCode, NkLProcTableID tableID) {
        // Only the base fields are set; nkLDscCondition already holds a new instance from its
        // initializer.
        super(ptpCameraIFID, eventCode, tableID);
    }

    /**
     * DscConditionを取得します。
     * 
     * @return	DscCondition
     */
    public NkLDscCondition getDscCondition() {
        // Returns the stored instance itself, so callers can fill it in place; it is non-null
        // unless null was passed to the setter.
        return nkLDscCondition;
    }

    /**
     * Replaces the whole object; null is accepted and is then returned by the getter.
     */
    public void setDscCondition(NkLDscCondition condition) {
        nkLDscCondition = condition;
    }
}
