/*
 * Maps a main state and an event ID to a result code and a processing table ID by indexing two
 * static two-level arrays built from per-state tables. Rows in both arrays follow the NKL_STATE_*
 * values 0 to 7 in the same order, and NKL_STATE_MAX, 8, equals the row count. A new state
 * therefore needs a new constant and a row at the same index in both arrays, or the lookups for it
 * will read the wrong state's table.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.main;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc.NkLProcTableID;

/**
 * メインテーブル定義
 */
public class NkLMainTable {
    /* メイン状態定義 */
    /** 初期状態(コネクト前) */
    public static final int NKL_STATE_INIT = 0;
    /** セッション切断中のコネクト後 */
    public static final int NKL_STATE_SESSION_CLOSE = 1;
    /** セッション確立中のコネクト後 */
    public static final int NKL_STATE_SESSION_PROCESSING = 2;
    /** セッション確立済のコネクト後 */
    public static final int NKL_STATE_SESSION_OPEN = 3;
    /** セッション確立済(RELEASE発行待ち)のコネクト後 */
    public static final int NKL_STATE_SESSION_OPEN_CHECK_RELEASE_EVENT = 4;
    /** LiveView中の コネクト後 */
    public static final int NKL_STATE_LIVE_VIEW = 5;
    /** AF完了待ち中の コネクト後 */
    public static final int NKL_STATE_WAIT_FOCUS_END = 6;
    /** RELEASEイベント確認中 */
    public static final int NKL_STATE_CHECK_RELEASE_EVENT = 7;

    /** 状態最大数 */
    public static final int NKL_STATE_MAX = 8;

    /**
     * 結果取得
     *
     * @param state   状態
     * @param eventID イベントID
     * @return 処理結果
     */
    public static int getResult(int state, int eventID) {
        // There is no range check: a state outside 0 to 7, or an event ID past the row length,
        // throws ArrayIndexOutOfBoundsException. For example, getResult(NKL_STATE_LIVE_VIEW, id)
        // reads row 5, which is NkLLiveView.sCheckEvent[id].
        return sCheckEventTable[state][eventID];
    }

    /**
     * 処理テーブル取得
     *
     * @param state   状態
     * @param eventID イベントID
     * @return 処理テーブルID
     */
    public static NkLProcTableID getProcTable(int state, int eventID) {
        // This indexes the same way as getResult, so a given state and event pick the matching
        // entry of NkLProcTableID, and an out-of-range index throws in the same way.
        return sProcTableIDTable[state][eventID];
    }

    /** イベント結果格納テーブル */
    public static final int[][] sCheckEventTable = {
            NkLInit.sCheckEvent,
            NkLSessionClose.sCheckEvent,
            NkLSessionProcessing.sCheckEvent,
            NkLSessionOpen.sCheckEvent,
            NkLSessionOpenCheckReleaseEvent.sCheckEvent,
            NkLLiveView.sCheckEvent,
            NkLWaitFocusEnd.sCheckEvent,
            NkLCheckReleaseEvent.sCheckEvent,
    };

    /** 処理テーブルIDテーブル */
    public static final NkLProcTableID[][] sProcTableIDTable = {
            NkLInit.sProcTableID,
            NkLSessionClose.sProcTableID,
            NkLSessionProcessing.sProcTableID,
            NkLSessionOpen.sProcTableID,
            NkLSessionOpenCheckReleaseEvent.sProcTableID,
            NkLLiveView.sProcTableID,
            NkLWaitFocusEnd.sProcTableID,
            NkLCheckReleaseEvent.sProcTableID,
    };
}
