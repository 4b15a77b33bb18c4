/*
 * Chains three queries for the camera condition through a table lookup, in which getProc maps an
 * event number and a state number to a handler. The condition event in state 0 runs
 * reqBatteryLevel. Each PTP OK then selects by state: state 1 leads to reqExternalDcIn, state 2 to
 * reqDeviceTemperature and state 3 to conditionOk. A PTP NG, session close or connect out in any
 * of states 1 to 3 selects one shared handler each: conditionErr, sessionClose or connectOut. Each
 * non-null row of sTable has NKL_STATE_MAX entries.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

/**
 * DSC状態取得のシーケンス遷移テーブルクラス.
 */
public class NkLGetDscConditionTable implements NkLProcTable {
    /** tag*/
    public static final String TAG = "P_CA proc GetDscCondTbl";
/*===========================================================================================================*/
/**< <I> DSC状態取得シーケンスステート : INIT*/
public static final int NKL_STATE_INIT                      = 0x0000;

/**< <I> DSC状態取得シーケンスステート : Request電池残量*/
public static final int NKL_STATE_REQ_GET_BATTERY_LEVEL      = 0x0001;

/**< <I> DSC状態取得シーケンスステート : Request外部電源接続状態*/
public static final int NKL_STATE_REQ_GET_EXTERNALDC_IN      = 0x0002;

/**< <I> DSC状態取得シーケンスステート : Request機器内部温度*/
public static final int NKL_STATE_REQ_GET_DEVICE_TEMPERATURE = 0x0003;
/*===========================================================================================================*/

/**< <I> DSC状態取得シーケンスステート : MAX*/
public static final int NKL_STATE_MAX                       = 0x0004;

/*===========================================================================================================*/

    private static final GetDscInfoReqGetBatteryLevel reqBatteryLevel = new GetDscInfoReqGetBatteryLevel();

    private static final GetDscInfoReqGetExternalDc_In reqExternalDcIn = new GetDscInfoReqGetExternalDc_In();

    private static final GetDscInfoReqGetDeviceTemperature reqDeviceTemperature = new GetDscInfoReqGetDeviceTemperature();

    private static final GetDscConditionOK conditionOk = new GetDscConditionOK();

    private static final GetDscConditionErr conditionErr = new GetDscConditionErr();

    private static final GetDscConditionSessionClose sessionClose = new GetDscConditionSessionClose();

    private static final GetDscConditionConnectOut connectOut = new GetDscConditionConnectOut();


    /**
     * Only INIT starts the chain, so the condition event in states 1 to 3 yields null.
     */
    public static final NkLEventProc[] sInit = {
            reqBatteryLevel,
            null,
            null,
            null
    };

    /**
     * Each column names the handler for the reply to the query that state waits on; e.g. OK in
     * state 2, the external DC query, runs reqDeviceTemperature.
     */
    public static final NkLEventProc[] sPtpResOK = {
            null,
            reqExternalDcIn,
            reqDeviceTemperature,
            conditionOk
    };

    /**
     * Any failed query reaches the same conditionErr, so the table gives that handler no way to
     * tell which of the three queries failed.
     */
    public static final NkLEventProc[] sPtpResNG = {
            null,
            conditionErr,
            conditionErr,
            conditionErr
    };

    public static final NkLEventProc[] sSessionClose = {
            null,
            sessionClose,
            sessionClose,
            sessionClose
    };

    /**
     * Shares the shape of sSessionClose: every state past INIT maps to the one connectOut.
     */
    public static final NkLEventProc[] sPtpConnectOut = {
            null,
            connectOut,
            connectOut,
            connectOut
    };

    /** イベント番号で引くテーブル。各要素はステート番号で引く*/
    public static final NkLEventProc[][] sTable = {
            null,
            null,
            sSessionClose,          /*Eve_SessionClose*/
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            sInit,                  /*Eve_GetDscCondition*/
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            sPtpConnectOut,        /*Eve_ConnectOut*/
            null,
            sPtpResOK,              /*Eve_PtpResOK*/
            sPtpResNG               /*Eve_PtpResNG*/
    };

    /**
     * プロシージャのイベントテーブル
     * @param event ファンクションイベント
     * @param state ステート
     * @return　プロシージャ
     */
    @Override
    public NkLEventProc getProc(int event, int state) {
        // No range check is made on event; a value outside sTable throws
        // ArrayIndexOutOfBoundsException.
        NkLEventProc[] tmpProc = sTable[event];
        if(tmpProc != null)
        {
            // Null is possible here; e.g. PtpResOK in state 3 gives conditionOk, in state 0 it
            // gives null, and a state of 4 or more throws.
            return tmpProc[state];
        }
        return null;
    }
}
