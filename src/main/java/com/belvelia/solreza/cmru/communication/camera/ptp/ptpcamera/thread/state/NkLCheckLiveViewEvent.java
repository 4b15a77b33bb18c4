/*
 * Holds an object handle, a list of extended event arrays and a capture-complete flag for checking
 * live view events, on top of the common process-table state; the handle and list start as null
 * and the flag as false.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTableID;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLEventExArray;

import java.util.ArrayList;

/**
 * ライブビューイベント確認時に使用する状態を保持するクラスです。
 */
public class NkLCheckLiveViewEvent extends NkLProcState {

    /** ObjectHandle */
    private NkLObjectHandle objectHandle = null;
    /** ObjectHandle群 */
    private ArrayList<NkLEventExArray> objectAddList = null;
    /** 撮像完了の通知を受け取ったかどうか */
    private boolean captureComplete = false;


    /**
     * コンストラクタ
     * 
     * @param ptpCameraIFID	カメラIF
     * @param eventCode		イベントコード
     * @param tableID	プロセステーブルID
     */
    public NkLCheckLiveViewEvent(int ptpCameraIFID, int eventCode, NkLProcTableID tableID) {
        // Only the base fields are set here; the handle and list stay null and captureComplete
        // false.
        super(ptpCameraIFID, eventCode, tableID);
    }

    /**
     * 撮像完了の通知を受け取ったかどうかを取得します。
     * 
     * @return	true：撮像完了通知あり　false：撮像完了通知なし
     */
    public boolean getCaptureComplete() {
        // Named get rather than is, unlike the boolean getters in some sibling classes.
        return captureComplete;
    }

    /**
     * ObjectHandle群を取得します。
     * 
     * @return	ObjectHandle群
     */
    public ArrayList<NkLEventExArray> getObjectAddList() {
        // Returns null until setObjectAddList has been called.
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
     * Nothing here resets the flag, so once set to true it stays true until this is called with
     * false.
     */
    public void setCaptureComplete(boolean complete) {
        captureComplete = complete;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setObjectAddList(ArrayList<NkLEventExArray> list) {
        objectAddList = list;
    }

    /**
     * Stores the reference as given; null is accepted.
     */
    public void setObjectHandle(NkLObjectHandle handle) {
        objectHandle = handle;
    }
}
