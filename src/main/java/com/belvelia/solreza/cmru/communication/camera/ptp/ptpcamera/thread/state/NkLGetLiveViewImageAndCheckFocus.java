/*
 * Holds a long start time and a first-fetch flag for fetching live view images together with a
 * focus check, on top of the common process-table state; its fields match the plain live view
 * image state.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTableID;

/**
 * ライブビュー画像の取得時に使用する状態を保持するクラスです。
 */
public class NkLGetLiveViewImageAndCheckFocus extends NkLProcState {

    /** 取得処理を開始した時間 */
    private long startTime = 0;
    /** 初回取得であるか否か */
    private boolean firstCheck = false;


    /**
     * コンストラクタ
     * 
     * @param ptpCameraIFID	カメラIF
     * @param eventCode		イベントコード
     * @param tableID	プロセステーブルID
     */
    public NkLGetLiveViewImageAndCheckFocus(int ptpCameraIFID, int eventCode, NkLProcTableID tableID) {
        // Only the base fields are set; startTime stays 0 and firstCheck false.
        super(ptpCameraIFID, eventCode, tableID);
    }

    /**
     * 取得処理を開始した時間を取得します
     * 
     * @return	取得処理を開始した時間
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * 初回取得であるか否かを取得します。
     *
     * @return	true：初回取得　false：初回取得以外
     */
    public boolean isFirstCheck() {
        // Reads false until setFirstCheck(true) has been called.
        return firstCheck;
    }

    /**
     * Changed only by this setter.
     */
    public void setFirstCheck(boolean first) {
        firstCheck = first;
    }

    /**
     * Stores the long as given, with no check on its value or unit.
     */
    public void setStartTime(long time) {
        startTime = time;
    }
}
