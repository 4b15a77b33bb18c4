/*
 * Holds compile-time test switches and debug checks that return fixed answers. Each flag is a
 * public static final boolean set to true, and each of the four check methods ignores its
 * arguments and returns a constant, so callers branching on them always take the same path.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

public class NkLDebug {

    /**
     * All eighteen flags are true; as static final constants, a branch guarded by one is resolved
     * at compile time, so changing one means recompiling every class that reads it.
     */
    public static final boolean NKL_TEST_CONNECT = true;
    public static final boolean NKL_TEST_GET_LIVE_VIEW_IMAGE_TIMEOUT = true;
    public static final boolean NKL_TEST_REQ_CHANGE_CAMERA_MODE = true;
    public static final boolean NKL_TEST_REQ_CLOSE_SESSION = true;
    public static final boolean NKL_TEST_REQ_DSC_INFO = true;
    public static final boolean NKL_TEST_REQ_END_LIVE_VIEW = true;
    public static final boolean NKL_TEST_REQ_EXECUTE_RELEASE = true;
    public static final boolean NKL_TEST_REQ_GET_DIRECTORY_LIST = true;
    public static final boolean NKL_TEST_REQ_GET_DSC_CONDITION = true;
    public static final boolean NKL_TEST_REQ_GET_IMAGE = true;
    public static final boolean NKL_TEST_REQ_GET_IMAGE_LIST = true;
    public static final boolean NKL_TEST_REQ_GET_NUM_OBJECT = true;
    public static final boolean NKL_TEST_REQ_GET_OBJECT_INFO = true;
    public static final boolean NKL_TEST_REQ_GET_SLOT_LIST = true;
    public static final boolean NKL_TEST_REQ_GET_THUMBNAIL = true;
    public static final boolean NKL_TEST_REQ_INIT = true;
    public static final boolean NKL_TEST_REQ_OPEN_SESSION = true;
    public static final boolean NKL_TEST_REQ_START_LIVE_VIEW = true;


    /**
     *----------------------------------------
     *  処理	 :デバック状態のチェック
     *	戻り値   True:コア部分の作成しない(画面表示のみ)
     *           False:コア部分も実行する
     *----------------------------------------
     */
    static public boolean checkDebugConnect()
    {

        // Always false, which by its Javadoc means the core part is created and run, not only the
        // screen display.
        return false;

    }


    /**
     *----------------------------------------
     *  処理	 :リリースモードcheck
     *	戻り値   True:リリースモード(各デバックは機能しない)
     *           False:デバックモード(各テストは機能する)
     *----------------------------------------
     */
    static public boolean checkCoreCreate() {

        // Always false, which by its Javadoc means debug mode, where the test switches above take
        // effect.
        return false;

    }


    /**
     *----------------------------------------
     *  処理	 :デバック状態のチェック
     *	戻り値   True:テストに成功
     *           False:テストに失敗
     *----------------------------------------
     */
    public boolean checkDebug(int procID) {

        // procID is ignored and every process is reported as a failed test.
        return false;

    }


    /**
     *----------------------------------------
     *  処理	 :デバック状態のチェック
     *	@return True:処理なし(画面表示のみ)
     *           False:コア部分も実行する
     *----------------------------------------
     */
    public boolean proc(NkLMainThread mainThread, NkLProcState procState, int eventCode, Object param) {
        // Always true, whatever the arguments; by the Javadoc, true means no core processing, only
        // the screen display.
        return true;
    }

}
