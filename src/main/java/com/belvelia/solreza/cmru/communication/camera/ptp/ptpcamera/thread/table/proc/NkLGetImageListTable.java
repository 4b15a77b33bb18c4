/*
 * Maps an event number and a state number to the handler for the image-list sequence, which has
 * one request state. The image-list event in state 0 runs reqGetObjectHandles. While state 1 is
 * pending, PTP OK, PTP NG, session close and connect out run transferOk, transferErr, sessionClose
 * and connectOut. Every other in-range pair gives null, and each non-null row of sTable holds
 * NKL_STATE_MAX entries.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;

/**
 * 画像一覧取得のシーケンス遷移テーブルクラス.
 */
public class NkLGetImageListTable implements NkLProcTable {
    /** tag*/
    public static final String TAG = "P_CA proc GetImgListTbl";

/*===========================================================================================================*/
/**< <I> 画像一覧取得シーケンスステート : INIT*/
public static final int NKL_STATE_INIT                  = 0x0000;

/**< <I> 画像一覧取得シーケンスステート : Requestオブジェクトハンドル*/
public static final int NKL_STATE_REQ_GET_OBJECT_HANDLES = 0x0001;
/*===========================================================================================================*/

/**< <I> 画像一覧取得シーケンスステート : MAX*/
public static final int NKL_STATE_MAX                    = 0x0002;
/*===========================================================================================================*/

    private static final ImageListReqGetObjectHandles reqGetObjectHandles = new ImageListReqGetObjectHandles();

    /**
     * Image-list OK handler, reached only on a PTP OK in state 1.
     */
    private static final GetImageListOK transferOk = new GetImageListOK();

    private static final GetImageListErr transferErr = new GetImageListErr();

    private static final GetImageListSessionClose sessionClose = new GetImageListSessionClose();

    private static final GetImageListConnectOut connectOut = new GetImageListConnectOut();



    /**
     * Only INIT starts the request, so the image-list event repeated in state 1 gives null.
     */
    public static final NkLEventProc[] sGetImageList = {
            reqGetObjectHandles,
            null
    };

    public static final NkLEventProc[] sPtpResOK = {
            null,
            transferOk
    };

    /**
     * Index 0 is null: with no request outstanding in INIT, there is no reply to handle.
     */
    public static final NkLEventProc[] sPtpResNG = {
            null,
            transferErr
    };

    public static final NkLEventProc[] sSessionClose = {
            null,
            sessionClose
    };

    /**
     * Connect out is handled only in state 1, like session close.
     */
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
            sGetImageList,          /*Eve_GetImageList*/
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
     * イベントテーブル
     * @param event イベント
     * @param state ステート
     * @return　プロシージャ
     */
    @Override
    public NkLEventProc getProc(int event, int state) {
        // Event values outside sTable throw ArrayIndexOutOfBoundsException; nothing checks the
        // range first.
        NkLEventProc[] tmpProc = sTable[event];
        if(tmpProc != null)
        {
            // Can be null; e.g. PTP OK in state 1 gives transferOk, and a state of 2 or more
            // throws.
            return tmpProc[state];
        }
        return null;
    }

}
