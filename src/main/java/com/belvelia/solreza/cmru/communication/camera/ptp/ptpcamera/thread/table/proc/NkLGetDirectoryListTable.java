/*
 * Maps an event number and a state number to the handler for the directory-list sequence, which
 * has one request state. The directory-list event in state 0 runs reqGetObjectHandles. In state 1,
 * a PTP OK, PTP NG, session close or connect-out event runs transferOk, transferErr, sessionClose
 * or connectOut. Every other in-range pair yields null, and each non-null row of sTable holds
 * NKL_STATE_MAX entries. The handlers are static instances shared by every table object.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

/**
 * ディレクトリ一覧取得のシーケンス遷移テーブルクラス.
 */
public class NkLGetDirectoryListTable implements NkLProcTable{
    /** tag*/
    public static final String TAG = "P_CA proc GetDirListTbl";

/*===========================================================================================================*/
/**< <I> ディレクトリ一覧取得シーケンスステート : INIT*/
public static final int NKL_STATE_INIT                  = 0x0000;

/**< <I> ディレクトリ一覧取得シーケンスステート : Requestオブジェクトハンドル*/
public static final int NKL_STATE_REQ_GET_OBJECT_HANDLES = 0x0001;
/*===========================================================================================================*/

/**< <I> ディレクトリ一覧取得シーケンスステート : MAX*/
public static final int NKL_STATE_MAX                   = 0x0002;

/*===========================================================================================================*/

    private static final DirectoryListReqGetObjectHandles reqGetObjectHandles = new DirectoryListReqGetObjectHandles();

    /**
     * Holds the directory-list OK handler, dispatched only on a PTP OK in state 1.
     */
    private static final GetDirectoryListOK transferOk = new GetDirectoryListOK();

    private static final GetDirectoryListErr transferErr = new GetDirectoryListErr();

    private static final GetDirectoryListSessionClose sessionClose = new GetDirectoryListSessionClose();

    private static final GetDirectoryListConnectOut connectOut = new GetDirectoryListConnectOut();



    /**
     * A second directory-list event while state 1 is pending yields null, since only INIT has an
     * entry.
     */
    public static final NkLEventProc[] sGetDirectoryList = {
            reqGetObjectHandles,
            null
    };

    public static final NkLEventProc[] sPtpResOK = {
            null,
            transferOk
    };

    public static final NkLEventProc[] sPtpResNG = {
            null,
            transferErr
    };

    /**
     * Session close is handled only while the request is pending; in INIT it yields null.
     */
    public static final NkLEventProc[] sSessionClose = {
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
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            sGetDirectoryList,      /*Eve_GetDirectoryList*/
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
        // Event numbers outside sTable are not checked and throw ArrayIndexOutOfBoundsException.
        NkLEventProc[] tmpProc = sTable[event];
        if(tmpProc != null)
        {
            // May return null; e.g. PTP NG in state 1 gives transferErr, in state 0 it gives null,
            // and a state of 2 or above throws.
            return tmpProc[state];
        }
        return null;
    }

}
