/*
 * Holds a DscInfo object and a list of valid storage IDs for reading DSC information, on top of
 * the common process-table state; both start as fresh, empty instances rather than null.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLDscInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTableID;

import java.util.ArrayList;

/**
 * カメラの現在状態を格納したDscInfoを取得する際に使用する状態を保持するクラスです。
 */
public class NkLGetDscInfo extends NkLProcState {

    /** DscInfo */
    private NkLDscInfo dscInfo = new NkLDscInfo();
    /** 有効なStorageID群 */
    private ArrayList<Integer> validStorageIds = new ArrayList<Integer>();


    /**
     * コンストラクタ
     * 
     * @param ptpCameraIFID	カメラIF
     * @param eventCode		イベントコード
     * @param tableID	プロセステーブルID
     */
    public NkLGetDscInfo(int ptpCameraIFID, int eventCode, NkLProcTableID tableID) {
        // Only the base fields are set; dscInfo and validStorageIds already exist from their
        // initializers.
        super(ptpCameraIFID, eventCode, tableID);
    }

    /**
     * DscInfoを取得します。
     * 
     * @return	DscInfo
     */
    public NkLDscInfo getDscInfo() {
        // Returns the stored instance, not a copy, so changes made through it are kept.
        return dscInfo;
    }

    /**
     * StorageIDを取得します。
     * 
     * @return	StorageID
     */
    public ArrayList<Integer> getValidStorageIds() {
        // Returns the stored list itself; it is empty until a caller adds to it or replaces it.
        return validStorageIds;
    }

    public void setDscInfo(NkLDscInfo info) {
        dscInfo = info;
    }

    /**
     * Replaces the list reference without copying; null is accepted and then returned by the
     * getter.
     */
    public void setValidStorageIds(ArrayList<Integer> ids) {
        validStorageIds = ids;
    }
}
