/*
 * Sends a transfer list lock level to the camera as a single command with an integer parameter,
 * without the property-description checks used by the set-property actions. The caller chooses a
 * TransferListLock with setTransferListLock before calling call. call maps the lock to a code from
 * 0 to 3 with toLockCode, runs the command on the controller's executor, and records a result only
 * when the command fails. isSupportAction always returns true, so support is never checked.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.IntValueAction;
import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class SetTransferListLockAction extends SyncAction {
    /** ログタグ */
    private static final String logTag = SetTransferListLockAction.class.getSimpleName();

    /** Transfer List Lock */
    private TransferListLock transferListLock = TransferListLock.PERMIT_ADDITION_RELEASE;

    /**
     * コンストラクタ
     *
     * @param controller カメラコントローラ
     */
    public SetTransferListLockAction(CameraController controller) {
        super(controller);
    }

    /**
     * 対応アクション確認処理。
     * 対応アクションを判定する
     *
     * @param controller カメラコントローラ
     * @return true(対応), false(非対応)
     */
    static public boolean isSupportAction(CameraController controller) {
        // Always true; no operation or property codes are consulted.
        return true;
    }

    @Override
    public boolean call() {
        PtpLogger.warn(logTag, "call action");

        PtpSession session = getController().getConnection();
        // Without a connection, the disconnected result is set and no command is built.
        if (session == null) {
            // セッション未接続
            PtpLogger.info(logTag, "uninitialized connection error");
            setResult2(DisconnectedActionResult.beforeDisconnect);
            return false;
        }

        // パラメータ値を設定
        PtpTransaction commandTran = new IntValueAction(session, toLockCode(transferListLock));
        ActionResult result;
        // On success, true is returned and setResult2 is not called. FAILED records the camera's
        // response. The default branch covers every other executor outcome.
        switch (getController().getExecutor().execute(commandTran)) {
            case SUCCESS:
                return true;
            case FAILED:
                // コマンドが失敗
                setResponseCode(commandTran.getResponseCode());
                // The response code is logged as four hex digits; for example, a response of 8217
                // logs as 0x2019.
                PtpLogger.info(logTag, String.format("failed SetTransferListLock command (ResponseCode = 0x%04X)", commandTran.getResponseCode()));
                result = ErrorResponseActionResult.generateActionResult(commandTran.getResponseCode());
                break;
            default:
                // スレッドでなんらかの例外が発生
                PtpLogger.info(logTag, "thread error SetTransferListLock command");
                result = ExceptionActionResult.obtain();
        }
        setResult2(result);
        return false;
    }

    /**
     * コード値の変換
     * コード値へ変換する
     *
     * @param lock ロック
     * @return コード値
     */
    private int toLockCode(TransferListLock lock) {
        // The four codes follow declaration order from 0 to 3. The initial 0 is returned only if
        // no case matches, which cannot happen for the four constants.
        int code = 0;

        switch (lock) {
            case PERMIT_ADDITION_RELEASE:
                code = 0;
                break;
            case FORBID_ADDITION:
                code = 1;
                break;
            case FORBID_RELEASE:
                code = 2;
                break;
            case FORBID_ADDITION_RELEASE:
                code = 3;
                break;
        }

        return code;
    }

    /**
     * Transfer List Lockアクションパラメータ設定
     * Transfer List Lockアクションのパラメータを設定する
     *
     * @param lock ロック
     */
    public void setTransferListLock(TransferListLock lock) {
        // The lock is kept until it is replaced, so a reused action sends the last lock that was
        // set.
        this.transferListLock = lock;
    }

    /** Transfer List Lock種別 */
    public enum TransferListLock {
        PERMIT_ADDITION_RELEASE, // 追加と解除を許可
        FORBID_ADDITION, // 追加を禁止
        FORBID_RELEASE, // 解除を禁止
        FORBID_ADDITION_RELEASE, // 追加と解除を禁止
    }
}
