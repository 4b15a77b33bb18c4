/*
 * Holds, on top of the common process-table state, a camera mode and a long time value for a
 * camera mode change, both starting at 0 and set only through their setters, with no checks or
 * timing done here.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTableID;

/**
 * カメラモードを切り替える際に使用する状態を保持するクラスです。
 */
public class NkLChangeCameraMode extends NkLProcState {

    /** 現在操作中の時間 */
    private long startDeviceReadyTime = 0;
    /** 操作中のカメラモード */
    private int cameraMode = 0;


    /**
     * コンストラクタ
     * 
     * @param ptpCameraIFID	カメラIF
     * @param eventCode		イベントコード
     * @param tableID	プロセステーブルID
     */
    public NkLChangeCameraMode(int ptpCameraIFID, int eventCode, NkLProcTableID tableID) {
        // Hands the three values to the base class unchanged; the base class also starts state,
        // transaction ID and wait event code at 0.
        super(ptpCameraIFID, eventCode, tableID);
    }

    /**
     * カメラモードを取得します。
     * 
     * @return	カメラモード
     */
    public int getCameraMode() {
        return cameraMode;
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
     * Accepts any int with no range check.
     */
    public void setCameraMode(int mode) {
        cameraMode = mode;
    }

    /**
     * Stores the given long unchanged, so the caller decides which clock and unit it holds.
     */
    public void setStartDeviceReadyTime(long time) {
        startDeviceReadyTime = time;
    }
}
