/*
 * Picks the handler for each step of the shutter-release sequence from an event number and a state
 * number, returning null where nothing applies. Every non-null row of sTable has eleven entries to
 * match NKL_STATE_MAX. The release event in state 0 starts the sequence. States 1 to 4 cover the
 * release request, the AF-drive wait, the InitiateCaptureRecInMedia request and the
 * prohibition-condition query, and states 5 to 10 cover the OffLV focus-mode, device-ready and
 * release steps. PTP OK and NG replies carry the progress, while session close and connect out
 * have a handler in every state but INIT.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

/**
 * シャッタレリーズ実行時の遷移テーブルクラス.<br>
 */
public class NkLExecuteReleaseTable implements NkLProcTable {
    /** tag*/
    public static final String TAG = "P_CA proc ExRelTbl";


/*===========================================================================================================*/
/**< <I> シャッタレリーズ実行シーケンスステート : INIT*/
public static final int NKL_STATE_INIT = 0x0000;

/**< <I> シャッタレリーズ実行シーケンスステート : Requestレリーズ実行コマンド*/
public static final int NKL_STATE_REQ_AF_DRIVE = 0x0001;

/**< <I> シャッタレリーズ実行シーケンスステート : AF Driveイベント待ち*/
public static final int NKL_STATE_WAIT_AF_DRIVE = 0x0002;
/*===========================================================================================================*/
/**< <I> シャッタレリーズ実行シーケンスステート : Request取得InitiateCaptureRecInMedia*/
public static final int NKL_STATE_REQ_GET_INITIATE_CAPTUREREC_INMEDIA = 0x0003;

/**< <l> シャッタレリーズ実行シーケンスステート : Request 画像転禁止条件取得*/
public static final int NKL_STATE_REQ_GET_PROHIBITION_CONDITION       = 0x0004;

/**< <l> シャッタレリーズ実行シーケンスステート : Request 拡張FocusMode取得*/
public static final int NKL_STATE_REQ_GET_X_FOCUS_MODE                = 0x0005;

/**< <l> シャッタレリーズ実行シーケンスステート : Request FocusMode取得*/
public static final int NKL_STATE_REQ_GET_FOCUS_MODE                  = 0x0006;

/**< <I> シャッタレリーズ実行シーケンスステート : Requestデバイスレディ*/
public static final int NKL_STATE_REQ_GET_DEVICE_READY                = 0x0007;
/*===========================================================================================================*/

/**< <l> シャッタレリーズ実行シーケンスステート : OffLV Request取得InitiateCaptureRecInMedia Af＊＊系*/
public static final int NKL_STATE_OFF_LV_REQ_GET_INITIATE_CAPTUREREC_INMEDIA_AF = 0x0009;

/**< <l> シャッタレリーズ実行シーケンスステート : OffLV Request取得InitiateCaptureRecInMedia Mf＊＊系*/
public static final int NKL_STATE_OFF_LV_REQ_GET_INITIATE_CAPTUREREC_INMEDIA_MF  = 0x0008;
/*===========================================================================================================*/

/**< <l> シャッタレリーズ実行シーケンスステート : OffLV AF Driveイベント待ち*/
public static final int NKL_STATE_REQ_GET_DEVICE_READY_WAIT_FOCUS  = 0x000A;
/*===========================================================================================================*/
/**< <l> シャッタレリーズ実行シーケンス : MAX*/
public static final int NKL_STATE_MAX                          = 0x000B;

/*===========================================================================================================*/



    private static final ReqExecuteRelease reqExecuteRelease = new ReqExecuteRelease();

    /**
     * Runs on a PTP OK in state 1. State 2 then answers no PTP reply and proceeds only through
     * sPtpNotifyAfDriveOK, where completeAfDrive is its sole entry.
     */
    private static final WaitAfDrive waitAfDrive = new WaitAfDrive();

    private static final CompleteAfDrive completeAfDrive = new CompleteAfDrive();

    /**
     * Dispatched on a PTP NG in state 3, so a failed InitiateCaptureRecInMedia request moves on to
     * the prohibition-condition query instead of going straight to an error handler.
     */
    private static final ReqExecuteGetLVProhibitionCondition reqGetLvProhibitionCondition = new ReqExecuteGetLVProhibitionCondition();

    /**
     * Bound to both OK and NG in state 4, so the query's own result does not change which handler
     * runs.
     */
    private static final ReleaseProhibitionConditionErr prohibitionConditionErr = new ReleaseProhibitionConditionErr();

    /**
     * OK handler for state 6; offLvChangeFocusModeAndDeviceReady is the OK handler in state 5, and
     * offLvExecuteRelease is the one in state 7.
     */
    private static final ReleaseOffLVReqDeviceReadyFirst offLvReqDeviceReadyFirst = new ReleaseOffLVReqDeviceReadyFirst();

    private static final ReleaseOffLVReqDeviceReady offLvReqDeviceReady = new ReleaseOffLVReqDeviceReady();

    private static final ReleaseOffLVChangeFocusModeAndDeviceReady offLvChangeFocusModeAndDeviceReady = new ReleaseOffLVChangeFocusModeAndDeviceReady();

    private static final ReleaseOffLVExecuteRelease offLvExecuteRelease = new ReleaseOffLVExecuteRelease();

    /**
     * Serves two cells: a PTP OK in state 9 and a device-ready timeout in state 10.
     */
    private static final ReleaseOffLVReqDeviceReadyWaitAF offLvReqDeviceReadyWaitAf = new ReleaseOffLVReqDeviceReadyWaitAF();

    /**
     * NG handler for both device-ready states, 7 and 10.
     */
    private static final ReleaseOffLVCheckDeviceReady offLvCheckDeviceReady = new ReleaseOffLVCheckDeviceReady();

    /**
     * OK handler in state 3 only; OffLV states 8 and 10 finish through executeReleaseOffLvOk
     * instead.
     */
    private static final ExecuteReleaseOK executeReleaseOk = new ExecuteReleaseOK();

    private static final ExecuteReleaseOffLVOK executeReleaseOffLvOk = new ExecuteReleaseOffLVOK();

    /**
     * NG handler in states 1, 5 and 6; states 8 and 9 use executeReleaseOffLvErr.
     */
    private static final ExecuteReleaseErr executeReleaseErr = new ExecuteReleaseErr();

    private static final ExecuteReleaseOffLVErr executeReleaseOffLvErr = new ExecuteReleaseOffLVErr();

    /**
     * Bound to the live-view close event in states 1 to 4 only; from state 5 on, that event yields
     * null.
     */
    private static final ExecuteReleaseEndLiveView executeReleaseEndLiveView = new ExecuteReleaseEndLiveView();

    private static final ExecuteReleaseSessionClose executeReleaseSessionClose = new ExecuteReleaseSessionClose();

    private static final ExecuteReleaseConnectOut executeReleaseConnectOut = new ExecuteReleaseConnectOut();


    /**
     * Only INIT starts a release; the release event arriving mid-sequence finds null.
     */
    public static final NkLEventProc[] sExcuteRelease = {
            reqExecuteRelease,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
    };

    /**
     * Columns follow the constants' values, not their declaration order: MF is 8 and AF is 9. So a
     * reply in state 8 reaches executeReleaseOffLvOk, and a reply in state 9 reaches
     * offLvReqDeviceReadyWaitAf. State 2 is null here.
     */
    public static final NkLEventProc[] sPtpResOK = {
            null,
            waitAfDrive,
            null,
            executeReleaseOk,
            prohibitionConditionErr,
            offLvChangeFocusModeAndDeviceReady,
            offLvReqDeviceReadyFirst,
            offLvExecuteRelease,
            executeReleaseOffLvOk,
            offLvReqDeviceReadyWaitAf,
            executeReleaseOffLvOk,
    };

    /**
     * Example: an NG in state 3 calls reqGetLvProhibitionCondition, while the same NG in state 5
     * or 6 calls executeReleaseErr; state 2 has no entry.
     */
    public static final NkLEventProc[] sPtpResNG = {
            null,
            executeReleaseErr,
            null,
            reqGetLvProhibitionCondition,
            prohibitionConditionErr,
            executeReleaseErr,
            executeReleaseErr,
            offLvCheckDeviceReady,
            executeReleaseOffLvErr,
            executeReleaseOffLvErr,
            offLvCheckDeviceReady
    };

    /**
     * One handler for states 1 to 10, so the step reached does not change the session-close
     * handling; INIT stays null.
     */
    public static final NkLEventProc[] sSessionClose = {
            null,
            executeReleaseSessionClose,
            executeReleaseSessionClose,
            executeReleaseSessionClose,
            executeReleaseSessionClose,
            executeReleaseSessionClose,
            executeReleaseSessionClose,
            executeReleaseSessionClose,
            executeReleaseSessionClose,
            executeReleaseSessionClose,
            executeReleaseSessionClose
    };

    /**
     * Sits at event index 6 of sTable.
     */
    public static final NkLEventProc[] sLiveViewClose = {
            null,
            executeReleaseEndLiveView,
            executeReleaseEndLiveView,
            executeReleaseEndLiveView,
            executeReleaseEndLiveView,
            null,
            null,
            null,
            null,
            null,
            null
    };

    /**
     * Same shape as sSessionClose: one handler for every state past INIT.
     */
    public static final NkLEventProc[] sPtpConnectOut = {
            null,
            executeReleaseConnectOut,
            executeReleaseConnectOut,
            executeReleaseConnectOut,
            executeReleaseConnectOut,
            executeReleaseConnectOut,
            executeReleaseConnectOut,
            executeReleaseConnectOut,
            executeReleaseConnectOut,
            executeReleaseConnectOut,
            executeReleaseConnectOut
    };

    /**
     * Only state 2, the AF-drive wait, accepts this notification.
     */
    public static final NkLEventProc[] sPtpNotifyAfDriveOK = {
            null,
            null,
            completeAfDrive,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
    };

    /**
     * Timeout handling exists only in states 7 and 10; a timeout in any other state yields null.
     */
    public static final NkLEventProc[] sDeviceReadyTimeOut = {
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            offLvReqDeviceReady,
            null,
            null,
            offLvReqDeviceReadyWaitAf
    };

    /** イベント番号で引くテーブル。各要素はステート番号で引く*/
    public static final NkLEventProc[][] sTable = {
            null,
            null,
            sSessionClose,          /*Eve_SessionClose*/
            null,
            null,
            null,
            sLiveViewClose,
            null,
            null,
            null,
            null,
            sExcuteRelease,        /*Eve_ExecuteRelease*/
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
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            sPtpNotifyAfDriveOK,   /*Eve_PtpNotifyAfDriveOK*/
            sPtpConnectOut,        /*Eve_ConnectOut*/
            sDeviceReadyTimeOut,   /*Eve_DeviceReadyTimeOut*/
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
        // An event number outside sTable throws ArrayIndexOutOfBoundsException, as nothing checks
        // the range.
        NkLEventProc[] tmpProc = sTable[event];
        if (tmpProc != null) {
            // Returns the cell as stored, null included; e.g. event PtpResNG with state 7 gives
            // offLvCheckDeviceReady, and a state of 11 or more throws.
            return tmpProc[state];
        }
        return null;
    }

}
