/*
 * Holds the values needed while stepping a zoom lens, on top of the common process-table state: a
 * zoom type, a step count, a focal length range and the current focal length, plus a long time
 * value. Every field is a plain int or long that only its own setter changes. Nothing here
 * computes or checks these values, so the code that drives the step decides how they relate.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTableID;

/**
 * ズームレンズをステップ移動する際に使用する状態を保持するクラスです。
 */
public class NkLChangeZoomRatio extends NkLProcState {
    
    /** ズームモード */
    private int zoomType = 0;
    /** ズームステップ数 */
    private int stepNum = 0;
    /** ズーム可能なレンズ最短焦点距離 */
    private int lensFocalMin = 0;
    /** ズーム可能なレンズ最長焦点距離 */
    private int lensFocalMax = 0;
    /** レンズ焦点距離 */
    private int lensFocalCurrent = 0;
    /** 現在操作中の時間 */
    private long startDeviceReadyTime;


    /**
     * コンストラクタ
     * 
     * @param ptpCameraIFID	カメラIF
     * @param eventCode		イベントコード
     * @param tableID	プロセステーブルID
     */
    public NkLChangeZoomRatio(int ptpCameraIFID, int eventCode, NkLProcTableID tableID) {
        // Passes the three values straight to the base constructor; the zoom fields keep their
        // initial 0 until set.
        super(ptpCameraIFID, eventCode, tableID);
    }

    /**
     * 現在のレンズ焦点距離を取得します。
     * 
     * @return	現在のレンズ焦点距離
     */
    public int getLensFocalCurrent() {
        return lensFocalCurrent;
    }

    /**
     * ズーム可能なレンズ最長焦点距離を取得します。
     * 
     * @return	ズーム可能なレンズ最長焦点距離
     */
    public int getLensFocalMax() {
        return lensFocalMax;
    }

    /**
     * ズーム可能なレンズ最短焦点距離を取得します。
     * 
     * @return	ズーム可能なレンズ最短焦点距離
     */
    public int getLensFocalMin() {
        return lensFocalMin;
    }

    /**
     * 現在操作中の時間を取得します。
     * 
     * @return	現在操作中の時間
     */
    public long getStartDeviceReadyTime() {
        return startDeviceReadyTime;
    }

    /**
     * ズームステップ数を取得します。
     * 
     * @return	ズームステップ数
     */
    public int getStepNum() {
        return stepNum;
    }

    /**
     * ズームモードを取得します。
     * 
     * @return	ズームモード
     */
    public int getZoomType() {
        return zoomType;
    }

    /**
     * Accepts any int; it is not checked against lensFocalMin or lensFocalMax, so a current value
     * outside the range is stored as given.
     */
    public void setLensFocalCurrent(int focus) {
        lensFocalCurrent = focus;
    }

    /**
     * Not compared with lensFocalMin, so a max below the min is stored as given.
     */
    public void setLensFocalMax(int focus) {
        lensFocalMax = focus;
    }

    /**
     * Not compared with lensFocalMax or lensFocalCurrent.
     */
    public void setLensFocalMin(int focus) {
        lensFocalMin = focus;
    }

    /**
     * startDeviceReadyTime has no initializer, so it reads as Java's default 0L until this is
     * called.
     */
    public void setStartDeviceReadyTime(long time) {
        startDeviceReadyTime = time;
    }

    /**
     * Stores any int, including 0 or a negative count, without checking.
     */
    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    /**
     * Stores the zoom type as a raw int with no check against any set of allowed values.
     */
    public void setZoomType(int zoom) {
        zoomType = zoom;
    }
}
