/*
 * Holds an object handle and a list of event arrays for release event handling, on top of the
 * common process-table state; both start as null and are replaced as whole references.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTableID;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLEventArray;

import java.util.ArrayList;

/**
 * イベント情報を扱う際に使用する状態を保持するクラスです。
 */
public class NkLCheckReleaseEvent extends NkLProcState {

    /** ObjectHandle */
    private NkLObjectHandle objectHandle = null;
    /** ObjectHandle群 */
    private ArrayList<NkLEventArray> objectAddList = null;


    /**
     * コンストラクタ
     * 
     * @param ptpCameraIFID	カメラIF
     * @param eventCode		イベントコード
     * @param tableID	プロセステーブルID
     */
    public NkLCheckReleaseEvent(int ptpCameraIFID, int eventCode, NkLProcTableID tableID) {
        // Only the base fields are set; objectHandle and objectAddList stay null.
        super(ptpCameraIFID, eventCode, tableID);
    }

    /**
     * ObjectHandle群
     * 
     * @return	ObjectHandle群
     */
    public ArrayList<NkLEventArray> getObjectAddList() {
        // Returns null until setObjectAddList has been called; the elements are NkLEventArray, not
        // the extended type.
        return objectAddList;
    }

    /**
     * ObjectHandle
     * 
     * @return	ObjectHandle
     */
    public NkLObjectHandle getObjectHandle() {
        // Returns null until setObjectHandle has been called.
        return objectHandle;
    }

    /**
     * Stores the list reference without copying it.
     */
    public void setObjectAddList(ArrayList<NkLEventArray> list) {
        objectAddList = list;
    }

    /**
     * Stores the reference as given; null is accepted.
     */
    public void setObjectHandle(NkLObjectHandle handle) {
        objectHandle = handle;
    }

}
