/*
 * Maps an event number and a state number to the handler for fetching an image when reduced-size
 * transfer is not used. The image event in state 0 runs reqGetObject. A PTP OK in state 1 runs
 * specificSizeOk, and in state 2 it runs transferOk. A PTP NG in state 1 runs getObject instead of
 * an error handler, and only in state 2 does it reach transferErr. Session close and connect out
 * have one handler each for states 1 and 2, and each non-null row of sTable holds NKL_STATE_MAX
 * entries.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

/**
 * 縮小画像転送しない時の画像取得シーケンス遷移テーブルクラス.
 */
public class NkLGetImageLssNotSupportTable implements NkLProcTable {
	/** tag*/
	public static final String TAG = "P_CA proc GetImgLssNotSuppTbl";


/*===========================================================================================================*/
/**< <I> 画像取得シーケンスステート : INIT*/
public static final int NKL_STATE_INIT                     = 0x0000;
    /**< <I> 画像取得シーケンスステート : Requestオブジェクト*/ /* Important : Don't change order of NKL_STATE_REQ_GET_SPECIFICSIZE and NKL_STATE_REQ_GET_OBJECT*/
    /**< <I> 画像取得シーケンスステート : Request特定サイズオブジェクト*/
public static final int NKL_STATE_REQ_GET_SPECIFICSIZE_OBJECT   = 0x0001; ///> Image fidelity support
/**
 * The rows place the specific-size handlers in column 1 and the plain-object handlers in column 2,
 * so swapping these two values would send each reply to the other step's handler.
 */
public static final int NKL_STATE_REQ_GET_OBJECT                = 0x0002; ///> Image fidelity not support
/*===========================================================================================================*/
/**< <I> 画像取得シーケンスステート : MAX*/
public static final int NKL_STATE_MAX                      = 0x0003;
/*===========================================================================================================*/



    private static final ImageNotSupportReqGetObject reqGetObject = new ImageNotSupportReqGetObject();

    /**
     * Runs on a PTP NG in state 1, so a failed specific-size request is followed by this handler
     * rather than by transferErr.
     */
    private static final ImageNotSupportGetObject getObject = new ImageNotSupportGetObject();

    private static final GetImageNotSupportSpecificSizeOK specificSizeOk = new GetImageNotSupportSpecificSizeOK();

    private static final GetImageNotSupportOK transferOk = new GetImageNotSupportOK();

    private static final GetImageNotSupportErr transferErr = new GetImageNotSupportErr();

    private static final GetImageNotSupportSessionClose sessionClose = new GetImageNotSupportSessionClose();

    private static final GetImageNotSupportConnectOut connectOut = new GetImageNotSupportConnectOut();


    /**
     * Only INIT has an entry; the image event repeated in state 1 or 2 gives null.
     */
    public static final NkLEventProc[] sGetImage = {
            reqGetObject,
            null,
            null,
    };

    public static final NkLEventProc[] sPtpResOK = {
            null,
            specificSizeOk,
            transferOk
    };

    /**
     * Example: an NG in state 1 gives getObject, and an NG in state 2 gives transferErr.
     */
    public static final NkLEventProc[] sPtpResNG = {
            null,
            getObject,
            transferErr
    };

    public static final NkLEventProc[] sSessionClose = {
            null,
            sessionClose,
            sessionClose
    };


    public static final NkLEventProc[] sPtpConnectOut = {
            null,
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
            sGetImage,              /*Eve_GetImageLssNotSupport*/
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
        // No range check is made on event: a value outside sTable throws
        // ArrayIndexOutOfBoundsException.
        NkLEventProc[] tmpProc = sTable[event];
        if (tmpProc != null) {
            // May be null; e.g. PTP OK in state 2 gives transferOk, and a state of 3 or more
            // throws.
            return tmpProc[state];
        }
        return null;
    }

}
