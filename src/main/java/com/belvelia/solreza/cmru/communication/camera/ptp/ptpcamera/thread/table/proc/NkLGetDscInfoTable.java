/*
 * Runs the camera-information sequence as a chain of nine request states driven by getProc, which
 * maps an event number and a state number to a handler. The information event in state 0 runs
 * reqCompressionSetting. After that, each PTP OK selects a handler by the current state, and state
 * 9 ends with infoOk. Any PTP NG, session close or connect out in states 1 to 9 goes to one shared
 * handler each: infoErr, sessionClose or connectOut. Each non-null row of sTable holds ten entries
 * to match NKL_STATE_MAX.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

/**
 * DSC情報取得のシーケンス遷移テーブルクラス.
 */
public class NkLGetDscInfoTable implements NkLProcTable {
    /** tag*/
    public static final String TAG = "P_CA proc GetDscInfoTbl";

/*===========================================================================================================*/
/**< <I> DSC情報取得シーケンスステート : INIT*/
public static final int NKL_STATE_INIT                          = 0x0000;

/**< <I> DSC情報取得シーケンスステート : Request画像記録方法*/
public static final int NKL_STATE_REQ_GET_COMPRESSION_SETTING    = 0x0001;

/**< <I> DSC情報取得シーケンスステート : Requestスロット2記録方法*/
public static final int NKL_STATE_REQ_GET_SLOT2_IMAGE_SAVEMODE   = 0x0002;

/**< <I> DSC情報取得シーケンスステート : Requestシャッタースピード*/
public static final int NKL_STATE_REQ_GET_SHUTTER_SPEED          = 0x0003;

/**< <I> DSC情報取得シーケンスステート : Request露出モード*/
public static final int NKL_STATE_REQ_GET_EXPOSURE_PROGRAMMODE   = 0x0005;

/**< <I> DSC情報取得シーケンスステート : Request拡張露出モード*/
public static final int NKL_STATE_REQ_GET_X_EXPOSURE_PROGRAMMODE = 0x0004;

/**< <I> DSC情報取得シーケンスステート : Requestレトラクタブルレンズ状態*/
public static final int NKL_STATE_REQ_GET_RETRACTABLE_LENS_WARNING = 0x0006;

/**< <I> DSC情報取得シーケンスステート : RequestストレージID*/
public static final int NKL_STATE_REQ_GET_STORAGE_IDS             = 0x0007;

/**< <I> DSC情報取得シーケンスステート : Requestストレージ使用状態*/
public static final int NKL_STATE_REQ_GET_STORAGE_INFO            = 0x0008;

/**< <I> DSC情報取得シーケンスステート : Request静止画撮影の形式*/
public static final int NKL_STATE_REQ_GET_STILL_CAPTURE_MODE     = 0x0009;
/*===========================================================================================================*/


/**< <I> DSC情報取得シーケンスステート : MAX*/
public static final int NKL_STATE_MAX                           = 0x000A;

/*===========================================================================================================*/

    private static final ReqGetCompressionSetting reqCompressionSetting = new ReqGetCompressionSetting();

    /**
     * OK handler for state 1, the compression-setting step, which starts the OK chain.
     */
    private static final ReqGetSlot2ImageSaveMode reqSlot2ImageSaveMode = new ReqGetSlot2ImageSaveMode();

    private static final ReqGetShutterSpeed reqShutterSpeed = new ReqGetShutterSpeed();

    private static final ReqGetExposureProgramMode reqExposureProgramMode = new ReqGetExposureProgramMode();

    /**
     * Dispatched only on a PTP OK in state 4, the extended exposure-mode step.
     */
    private static final ChangeExposureProgramMode changeExposureProgramMode = new ChangeExposureProgramMode();

    private static final ReqGetRetractableLensWarning reqRetractableLensWarning = new ReqGetRetractableLensWarning();

    private static final ReqGetStorageIds reqStorageIds = new ReqGetStorageIds();

    private static final ReqGetStorageInfo reqStorageInfo = new ReqGetStorageInfo();

    private static final ReqGetStillCaptureMode reqStillCaptureMode = new ReqGetStillCaptureMode();

    /**
     * Reached only on a PTP OK in state 9, the last step.
     */
    private static final GetDscInfoOK infoOk = new GetDscInfoOK();

    private static final GetDscInfoErr infoErr = new GetDscInfoErr();

    private static final GetDscInfoSessionClose sessionClose = new GetDscInfoSessionClose();

    private static final GetDscInfoConnectOut connectOut = new GetDscInfoConnectOut();



    /**
     * Only INIT has an entry; the information event repeated mid-chain yields null.
     */
    public static final NkLEventProc[] sInit = {
            reqCompressionSetting,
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
     * Columns follow constant values, not declaration order: X_EXPOSURE_PROGRAMMODE is 4 and
     * EXPOSURE_PROGRAMMODE is 5. So an OK in state 3 (shutter speed) runs reqExposureProgramMode,
     * state 4 runs changeExposureProgramMode, and state 5 runs reqRetractableLensWarning. States 6
     * to 8 run reqStorageIds, reqStorageInfo and reqStillCaptureMode, and state 9 runs infoOk.
     */
    public static final NkLEventProc[] sPtpResOK = {
            null,
            reqSlot2ImageSaveMode,
            reqShutterSpeed,
            reqExposureProgramMode,
            changeExposureProgramMode,
            reqRetractableLensWarning,
            reqStorageIds,
            reqStorageInfo,
            reqStillCaptureMode,
            infoOk
    };

    /**
     * A failure at any of the nine steps reaches the same infoErr; e.g. an NG in state 1 and an NG
     * in state 9 select one instance.
     */
    public static final NkLEventProc[] sPtpResNG = {
            null,
            infoErr,
            infoErr,
            infoErr,
            infoErr,
            infoErr,
            infoErr,
            infoErr,
            infoErr,
            infoErr
    };

    /**
     * One handler for every state past INIT; a session close in INIT yields null.
     */
    public static final NkLEventProc[] sSessionClose = {
            null,
            sessionClose,
            sessionClose,
            sessionClose,
            sessionClose,
            sessionClose,
            sessionClose,
            sessionClose,
            sessionClose,
            sessionClose
    };

    /**
     * Same shape as sSessionClose, with connectOut in states 1 to 9.
     */
    public static final NkLEventProc[] sPtpConnectOut = {
            null,
            connectOut,
            connectOut,
            connectOut,
            connectOut,
            connectOut,
            connectOut,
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
            sInit,                  /*Eve_GetDscInfo*/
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
        // No check is made on event: a negative number or one past the end of sTable throws
        // ArrayIndexOutOfBoundsException.
        NkLEventProc[] tmpProc = sTable[event];
        if(tmpProc != null)
        {
            // The cell may be null; e.g. PtpResOK with state 8 gives reqStillCaptureMode, and a
            // state of 10 or more throws.
            return tmpProc[state];
        }
        return null;
    }
}
