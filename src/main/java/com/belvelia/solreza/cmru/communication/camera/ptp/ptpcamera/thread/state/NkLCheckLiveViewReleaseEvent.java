/*
 * Holds an object handle, a list of event arrays and a capture-complete flag for live view shutter
 * events, on top of the common process-table state; its list holds NkLEventArray elements, not the
 * extended kind used by the live view event state.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTableID;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLEventArray;

import java.util.ArrayList;

/**
 * ライブビューシャッター時のイベント情報を扱う際に使用する状態を保持するクラスです。
 */
public class NkLCheckLiveViewReleaseEvent extends NkLProcState {

    /** ObjectHandle */
    private NkLObjectHandle objectHandle = null;
    /** ObjectHandle群 */
    private ArrayList<NkLEventArray> objectAddList = null;
    /** 撮像完了の通知を受け取ったかどうか */
    private boolean captureComplete = false;


    /**
     * コンストラクタ
     * 
     * @param ptpCameraIFID	カメラIF
     * @param eventCode		イベントコード
     * @param tableID	プロセステーブルID
     */
    public NkLCheckLiveViewReleaseEvent(int ptpCameraIFID, int eventCode, NkLProcTableID tableID) {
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
        // Reads false until setCaptureComplete(true) has been called.
        return captureComplete;
    }

    /**
     * ObjectHandle群を取得します。
     * 
     * @return	ObjectHandle群
     */
    public ArrayList<NkLEventArray> getObjectAddList() {
        // Returns null until a list has been set; the element type is NkLEventArray.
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
     * The flag changes only through this setter.
     */
    public void setCaptureComplete(boolean complete) {
        captureComplete = complete;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list show here.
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
