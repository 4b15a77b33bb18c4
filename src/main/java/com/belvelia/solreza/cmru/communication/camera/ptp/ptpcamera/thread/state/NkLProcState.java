/*
 * Base state shared by every process-table state class: the camera interface ID, event code and
 * table ID given at creation, plus a state value, a transaction ID and an event code to wait for.
 * Each subclass constructor passes its three arguments here and adds its own fields. All six
 * fields are mutable through setters, including the three set in the constructor, so a state
 * object can be retargeted after creation.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTableID;

/**
 * プロセステーブルの状態を保持するクラスです。
 */
public class NkLProcState {

    /** PTPカメラIFオブジェクトによるID */
    private int ptpCameraIFID;
    /** イベントコード */
    private int eventCode;
    /** プロセステーブルID */
    private NkLProcTableID tableID;
    /** 状態 */
    private int state;
    /** トランザクションID */
    private int transactionID;
    /** 確認が必要なイベントコード */
    private int waitEventCode;


    /**
     * コンストラクタ
     * 
     * @param ptpCameraIFID	カメラIF
     * @param eventCode		イベントコード
     * @param tableID	プロセステーブルID
     */
    public NkLProcState(int ptpCameraIFID, int eventCode, NkLProcTableID tableID) {
        // The first three fields come straight from the arguments; tableID may be null, since
        // nothing here checks it.
        this.ptpCameraIFID = ptpCameraIFID;
        this.eventCode = eventCode;
        this.tableID = tableID;
        // Sets state, transaction ID and wait event code to 0 explicitly; Java would already
        // default them to 0.
        this.state = 0;
        this.transactionID = 0;
        this.waitEventCode = 0;
    }

    /**
     * イベントコードを取得します。
     * 
     * @return	イベントコード
     */
    public int getEventCode() {
        return eventCode;
    }

    /**
     * PTPカメラIFによるIDを取得します。
     * 
     * @return	PTPカメラIFによるID
     */
    public int getPtpCameraIFID() {
        return ptpCameraIFID;
    }

    /**
     * 状態を取得します。
     * 
     * @return	状態
     */
    public int getState() {
        // Returns the raw int state, 0 until setState is called.
        return state;
    }

    /**
     * プロセステーブルIDを取得します。
     * 
     * @return	プロセステーブルID
     */
    public NkLProcTableID getTableID() {
        // Returns the reference given at creation or by setTableID, which may be null.
        return tableID;
    }

    /**
     * トランザクションIDを取得します。
     * 
     * @return	トランザクションID
     */
    public int getTransactionID() {
        return transactionID;
    }

    /**
     * 確認が必要なイベントコードを取得します。
     * 
     * @return	確認が必要なイベントコード
     */
    public int getWaitEventCode() {
        // Reads 0 until setWaitEventCode has been called.
        return waitEventCode;
    }
    
    /**
     * Overwrites the event code given at creation.
     */
    public void setEventCode(int code) {
        eventCode = code;
    }

    public void setPtpCameraIFID(int id) {
        ptpCameraIFID = id;
    }

    /**
     * Any int is accepted; no transitions are checked here.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * Accepts null without checking.
     */
    public void setTableID(NkLProcTableID id) {
        tableID = id;
    }

    /**
     * Stores any int; it is neither incremented nor checked here.
     */
    public void setTransactionID(int id) {
        transactionID = id;
    }

    public void setWaitEventCode(int code) {
        waitEventCode = code;
    }
}
