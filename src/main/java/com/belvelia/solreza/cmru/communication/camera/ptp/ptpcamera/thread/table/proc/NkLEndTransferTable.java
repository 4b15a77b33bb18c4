/*
 * Maps an event number and a state number to the handler for the image-transfer end sequence, or
 * to null when none applies. Every non-null row of sTable holds NKL_STATE_MAX entries, one per
 * state value. The end-transfer event in state 0 starts the sequence through reqSetAutoSendMode.
 * In state 1, a PTP OK, PTP NG, session close or connect-out event selects transferOk,
 * transferErr, sessionClose or connectOut. Each handler is one static instance shared by all table
 * objects and by every cell that names it.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

/**
 * 画像転送終了時の遷移テーブルクラス.<br>
 */
public class NkLEndTransferTable implements NkLProcTable {
    /** tag*/
    public static final String TAG = "P_CA proc EndTransTbl";


/*===========================================================================================================*/
/**< <I> 画像転送終了シーケンスステート : INIT*/
public static final int NKL_STATE_INIT = 0x0000;

/**< <I> 画像転送終了シーケンスステート : RequestセットAutoSendMode*/
public static final int NKL_STATE_REQ_SET_AUTO_SEND_MODE = 0x0001;
/*===========================================================================================================*/

/**< <I> 画像転送終了シーケンスステート : MAX*/
public static final int NKL_STATE_MAX = 0x0002;
/*===========================================================================================================*/



    private static final EndTransferReqSetAutoSendMode reqSetAutoSendMode = new EndTransferReqSetAutoSendMode();

    private static final EndTransferOK transferOk = new EndTransferOK();

    private static final EndTransferErr transferErr = new EndTransferErr();

    private static final EndTransferSessionClose sessionClose = new EndTransferSessionClose();

    private static final EndTransferConnectOut connectOut = new EndTransferConnectOut();



    /**
     * Only INIT holds a handler, so the end-transfer event repeated while state 1 is pending
     * yields null instead of issuing a second request.
     */
    public static final NkLEventProc[] sEndTransfer = {
            reqSetAutoSendMode,
            null
    };

    /**
     * Index 0 is null because INIT has no request outstanding whose reply could arrive.
     */
    public static final NkLEventProc[] sPtpResOK = {
            null,
            transferOk
    };

    public static final NkLEventProc[] sPtpResNG = {
            null,
            transferErr
    };

    public static final NkLEventProc[] sPtpSessionClose = {
            null,
            sessionClose
    };

    public static final NkLEventProc[] sPtpConnectOut = {
            null,
            connectOut
    };

    /** イベント番号で引くテーブル。各要素はステート番号で引く*/
    public static final NkLEventProc[][] sTable = {
            null,
            null,
            sPtpSessionClose,          /*Eve_SessionClose*/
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
            sEndTransfer,               /*Eve_EndTransfer*/
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            sPtpConnectOut,            /*Eve_ConnectOut*/
            null,
            sPtpResOK,                 /*Eve_PtpResOK*/
            sPtpResNG                  /*Eve_PtpResNG*/
    };


    /**
     * プロシージャのイベントテーブル
     * @param event ファンクションイベント
     * @param state ステート
     * @return　プロシージャ
     */
    @Override
    public NkLEventProc getProc(int event, int state) {
        // No range check is made: a negative event or one past the end of sTable throws
        // ArrayIndexOutOfBoundsException.
        NkLEventProc[] tmpProc = sTable[event];
        if (tmpProc != null) {
            // The row may still hold null at this state, and a state of 2 or more throws; e.g. the
            // PTP OK row with state 1 gives transferOk, and with state 0 gives null.
            return tmpProc[state];
        }
        return null;
    }


}
