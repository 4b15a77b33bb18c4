/*
 * Holds an object handle and a list of extended event arrays for event handling, on top of the
 * common process-table state; both start as null and are swapped as whole references by their
 * setters.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTableID;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLEventExArray;

import java.util.ArrayList;

/**
 * イベント情報を扱う際に使用する状態を保持するクラスです。
 */
public class NkLCheckEvent extends NkLProcState {

    /** ObjectHandle */
    private NkLObjectHandle objectHandle = null;
    /** ObjectHandle群 */
    private ArrayList<NkLEventExArray> objectAddList = null;


    /**
     * コンストラクタ
     * 
     * @param ptpCameraIFID	カメラIF
     * @param eventCode		イベントコード
     * @param tableID	プロセステーブルID
     */
    public NkLCheckEvent(int ptpCameraIFID, int eventCode, NkLProcTableID tableID) {
        // Only the base fields are set here; objectHandle and objectAddList stay null.
        super(ptpCameraIFID, eventCode, tableID);
    }

    /**
     * ObjectHandle群を取得します。
     * 
     * @return	ObjectHandle群
     */
    public ArrayList<NkLEventExArray> getObjectAddList() {
        // Returns null until setObjectAddList has been called, so callers must check before
        // iterating.
        return objectAddList;
    }

    /**
     * ObjectHandleを取得します。
     * 
     * @return	ObjectHandle
     */
    public NkLObjectHandle getObjectHandle() {
        // Returns null until setObjectHandle has been called.
        return objectHandle;
    }
    
    /**
     * Stores the caller's list reference without copying, so later changes to that list are seen
     * through getObjectAddList.
     */
    public void setObjectAddList(ArrayList<NkLEventExArray> list) {
        objectAddList = list;
    }

    /**
     * Stores the reference as given; passing null clears it again.
     */
    public void setObjectHandle(NkLObjectHandle handle) {
        objectHandle = handle;
    }
}
