/*
 * Holds an object handle, an int size type and a resume flag for fetching an image, on top of the
 * common process-table state; the handle starts as null, the size type as 0 and the flag as false.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTableID;

/**
 * イメージを取得する際に使用する状態を保持するクラスです。
 */
public class NkLGetImage extends NkLProcState {

    /** ObjectHandle */
    private NkLObjectHandle objectHandle = null;
    /** Jpeg or Raw */
    private int sizeType = 0;
    /** 中断された転送の継続 */
    private boolean resume = false;


    /**
     * コンストラクタ
     * 
     * @param ptpCameraIFID	カメラIF
     * @param eventCode		イベントコード
     * @param tableID	プロセステーブルID
     */
    public NkLGetImage(int ptpCameraIFID, int eventCode, NkLProcTableID tableID) {
        // Only the base fields are set; the image fields keep their initial values.
        super(ptpCameraIFID, eventCode, tableID);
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
     * 中断された転送の継続を取得します。
     * 
     * @return	中断された転送の継続
     */
    public boolean getResume() {
        // Reads false unless setResume(true) has been called.
        return resume;
    }

    /**
     * サイズを取得します。
     * 
     * @return	サイズ
     */
    public int getSizeType() {
        // Returns the raw int that was set, or 0 by default; the values are not checked here.
        return sizeType;
    }

    public void setObjectHandle(NkLObjectHandle handle) {
        objectHandle = handle;
    }

    public void setResume(boolean resume) {
        this.resume = resume;
    }

    /**
     * Stores any int without checking it against allowed size types.
     */
    public void setSizeType(int size) {
        sizeType = size;
    }
}
