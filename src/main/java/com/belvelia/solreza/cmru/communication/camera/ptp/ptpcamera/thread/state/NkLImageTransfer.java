/*
 * Holds a list of object handles, an index into that list and an int image type for transferring
 * images, on top of the common process-table state. The list starts as null and the index at 0,
 * and only their setters change them. The index is never compared with the list here, so whoever
 * advances it must keep it within the list.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTableID;

import java.util.List;

/**
 * 画像の転送を行う際に使用する状態を保持するクラスです。
 */
public class NkLImageTransfer extends NkLProcState {

    /** ObjectHandle(s) */
    private List<NkLObjectHandle> handleList = null;
    /** 対象となるHandleListのインデックス */
    private int listIndex = 0;
    /** 種類 */
    private int imageType = 0;


    /**
     * コンストラクタ
     * 
     * @param ptpCameraIFID	カメラIF
     * @param eventCode		イベントコード
     * @param tableID	プロセステーブルID
     */
    public NkLImageTransfer(int ptpCameraIFID, int eventCode, NkLProcTableID tableID) {
        // Only the base fields are set; handleList stays null until set.
        super(ptpCameraIFID, eventCode, tableID);
    }
    
    /**
     * ObjectHandle(s)を取得します。
     * 
     * @return	ObjectHandle(s)
     */
    public List<NkLObjectHandle> getHandleList() {
        // Returns null until setHandleList has been called, and the caller's list rather than a
        // copy afterwards.
        return handleList;
    }

    /**
     * イメージの種類を取得します。
     * 
     * @return	イメージの種類
     */
    public int getImageType() {
        return imageType;
    }

    /**
     * 対象となるHandleListのインデックスを取得します。
     * 
     * @return	対象となるHandleListのインデックス
     */
    public int getListIndex() {
        // Not bounds-checked; with three handles, only 0, 1 and 2 are valid positions in
        // handleList.
        return listIndex;
    }

    /**
     * Does not reset listIndex, so an index left from an earlier list stays in place.
     */
    public void setHandleList(List<NkLObjectHandle> list) {
        handleList = list;
    }

    public void setImageType(int type) {
        imageType = type;
    }

    /**
     * Accepts any int, including negative values or values past the list end.
     */
    public void setListIndex(int index) {
        listIndex = index;
    }
}
