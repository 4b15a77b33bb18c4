/*
 * Stops a running live view on the connected camera as one synchronous action, storing the outcome
 * with setResult2 and returning it from call as a boolean. call first checks for a session. Only
 * when some LiveViewPoller reports live view running does it halt those pollers and send the
 * EndLiveView transaction with retries. Afterwards, unless the stop type says to keep the camera
 * mode, it sends the camera-mode command and removes the live view and property pollers from the
 * controller. The stop type must be set before call runs, and it defaults to the normal stop.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.liveview;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.FailedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.SuccessActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ThreadErrorActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.CameraPropertyPoller;
import solreza.ptpclient.CloseSessionTransaction;
import solreza.ptpclient.LiveViewPoller;
import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.Startable;
import solreza.ptpclient.TargetedCommand;
import solreza.ptpclient.PtpTransaction;

/**
 *  スマートデバイス側処理
 *  LiveView 停止アクション
 */
public class StopLiveViewAction extends SyncAction {
    @NonNull
    private static final String TAG = StopLiveViewAction.class.getSimpleName();

    /**
     * Pause before each repeated EndLiveView attempt. With ten attempts, a stop that keeps failing
     * sleeps nine times, about 4.5 seconds in all.
     */
    @NonNull
    private static final Long RETRY_INTERVAL_MS = 500L;
    /**
     * Total number of EndLiveView attempts, not retries after the first: the loop runs for counts
     * 0 through 9.
     */
    @NonNull
    private static final Long MAX_RETRY_COUNT = 10L;

    /**
     * Set through setStopLiveViewType. Only WITHOUT_CHANGE_CAMERA_MODE alters the flow: after a
     * successful or skipped EndLiveView, it skips both the camera-mode command and the poller
     * removal.
     */
    @NonNull
    private StopLiveViewType stopType = StopLiveViewType.STOP_LIVE_VIEW_NORMAL;

    public enum StopLiveViewType {
        /**
         * 通常のライブビュー停止処理 (EndLiveView + CameraMode 変更)
         */
        STOP_LIVE_VIEW_NORMAL,
        /**
         * CameraMode を変更しないライブビュー停止処理 (EndLiveView のみ)
         */
        WITHOUT_CHANGE_CAMERA_MODE,
    }

    public StopLiveViewAction(@NonNull final CameraController controller) {
        super(controller);
    }

    @Override
    public boolean call() {
        PtpLogger.warn(TAG, "call action");
        PtpLogger.warn(TAG, "stop live view type：" + stopType);
        @Nullable final PtpSession session = this.getController().getConnection();
        // Without a session, nothing is sent and the pollers are left as they are.
        if (session == null){
            PtpLogger.info(TAG, "uninitialized connection error");
            this.setResult2(DisconnectedActionResult.beforeDisconnect);
            return false;
        }

        // リトライあり EndLiveView
        if (this.hasActiveScheduler()) {
            // ライブビュー用のポジョレを全て停止
            this.disableSchedulers();
            // EndLiveView
            if (this.endLiveViewWithRetry(session) == false){
                // 処理が止まってしまうことを避けるため、コマンドの戻り値をチェックせず CameraMode の変更へ進める
                this.changeCameraMode(session);
                // スケジューラを削除
                this.removeSchedulers();
                // When EndLiveView fails, the camera-mode command is still sent, whatever stopType
                // is. If that command also fails, its error result replaces the EndLiveView one;
                // otherwise the EndLiveView error stays as the reported result.
                return false;
            }
        }

        // Reached after a successful EndLiveView, or when no live view poller was running.
        // removeSchedulers runs even when the mode change fails, so the pollers are gone in either
        // case.
        if (this.stopType != StopLiveViewType.WITHOUT_CHANGE_CAMERA_MODE) {
            // CameraModeを変更
            final boolean changed = this.changeCameraMode(session);
            // スケジューラを削除
            this.removeSchedulers();
            if (changed == false) return false;
        }
        this.setResult2(SuccessActionResult.obtain());
        return true;
    }

    /**
     * EndLiveView 失敗時にリトライする
     *
     * @param session カメラへのセッション
     * @return リトライの最終結果
     */
    private boolean endLiveViewWithRetry(@NonNull final PtpSession session) {
        // Returns true on the first successful attempt. When it returns false, the failure result
        // has already been stored for call to keep.
        boolean retryExecuteResult = false;
        int retryCount = 0;

        // 10回リトライまでのループ
        for (retryCount = 0; retryCount < MAX_RETRY_COUNT; ++retryCount){
            // The first attempt is sent at once, and only later attempts wait RETRY_INTERVAL_MS
            // first.
            if (retryCount == 0){
                retryExecuteResult = this.endLiveViewCommand(session);
            } else {
                try {
                    // 0.5秒待機
                    Thread.sleep(RETRY_INTERVAL_MS);
                    // ライブビュー終了トランザクションを再度実行
                    retryExecuteResult = this.endLiveViewCommand(session);
                    PtpLogger.info(TAG, "EndLiveView retry count : " + Integer.toString(retryCount));
                } catch (InterruptedException e) {
                    PtpLogger.error(TAG, "retry error EndLiveViewCommand", e);
                    this.setResult2(ThreadErrorActionResult.cancelled);
                }
            }
            // Looping continues only while endLiveViewCommand left an ErrorResponseActionResult
            // with response code 8217. A thread error, an interrupt or any other code stops the
            // retries at once, with the result already set.
            if(retryExecuteResult) {
                return true;
            }

            // レスポンスコード 0x2019 の場合のみリトライを続ける
            if (!(this.getResult() instanceof ErrorResponseActionResult)
                    || ((ErrorResponseActionResult) this.getResult()).getResponseCode() != 8217) {
                return false;
            }
        }

        // Reached only when all ten attempts ended with that same code; retryCount is 10 here. The
        // stored result is replaced by a fixed code of -4092, not by the last response code.
        PtpLogger.info(TAG, String.format("failed retry command of EndLiveView (ResponseCode = 0x%04X) retry count = " + Integer.toString(retryCount), (short) -4092));
        this.setResult2(ErrorResponseActionResult.generateActionResult((short) -4092));
        return false;
    }

    /**
     * EndLiveView のコマンド発行処理を行う
     * @param session カメラへのセッション
     * @return EndLiveView の実行結果
     */
    private boolean endLiveViewCommand(@NonNull final PtpSession session){
        @NonNull final PtpTransaction endLiveViewCommand = new CloseSessionTransaction(session);
        @NonNull final FailedActionResult result;

        // SUCCESS returns true without touching the result. FAILED records the camera's response
        // code and an ErrorResponseActionResult, which endLiveViewWithRetry reads to decide on
        // another attempt. Any other status becomes an ExceptionActionResult.
        switch (this.getController().getExecutor().execute(endLiveViewCommand)) {
            case SUCCESS:
                return true;

            case FAILED:
                this.setResponseCode(endLiveViewCommand.getResponseCode());
                PtpLogger.info(TAG, String.format("failed command of EndLiveView (ResponseCode = 0x%04X)", endLiveViewCommand.getResponseCode()));
                result = ErrorResponseActionResult.generateActionResult(endLiveViewCommand.getResponseCode());
                break;

            default:
                PtpLogger.info(TAG, "thread error EndLiveView command");
                result = ExceptionActionResult.obtain();
                break;
        }
        this.setResult2(result);
        return false;
    }

    /**
     * CameraMode を変更する
     * @param session カメラへのセッション
     * @return 変更処理の実行結果
     */
    private boolean changeCameraMode(@NonNull final PtpSession session)
    {
        @NonNull final PtpTransaction cameraMode = new TargetedCommand(session, TargetedCommand.OwnerType.CAMERA);
        @NonNull final FailedActionResult result;

        // Uses the same result handling as endLiveViewCommand: only failures set a result, so call
        // stores success itself afterwards.
        switch (this.getController().getExecutor().execute(cameraMode)) {
            case SUCCESS:
                return true;
            case FAILED:
                this.setResponseCode(cameraMode.getResponseCode());
                PtpLogger.info(TAG, String.format("failed command of ChangeCameraMode (ResponseCode = 0x%04X)", cameraMode.getResponseCode()));
                result = ErrorResponseActionResult.generateActionResult(cameraMode.getResponseCode());
                break;
            default:
                PtpLogger.info(TAG, "thread error ChangeCameraMode command");
                result = ExceptionActionResult.obtain();
                break;
        }
        this.setResult2(result);
        return false;
    }

    /**
     * 動作中のライブビュー用ポーリングがあるか調べる
     * @return 動作中のポーリングがあれば true
     */
    private boolean hasActiveScheduler(){
        // Only LiveViewPoller instances are checked, and other schedulers are ignored. An empty
        // set gives false, which makes call skip EndLiveView entirely.
        for (@NonNull final Startable poller : this.getController().getSchedulers()) {
            if (poller instanceof LiveViewPoller) {
                if (((LiveViewPoller) poller).isLiveViewRunning()){
                    return true;
                }
            }
        }
        return false;
    }

    private void disableSchedulers() {
        // Marks each LiveViewPoller as not running but leaves it registered; it is stopped and
        // removed later in removeSchedulers.
        for (@NonNull final Startable poller : this.getController().getSchedulers()) {
            if (poller instanceof LiveViewPoller) {
                ((LiveViewPoller) poller).setRunning(false);
            }
        }
    }

    /**
     * ライブビュー用のスケジューラをコントローラーから削除する。
     */
    private void removeSchedulers() {
        @NonNull final CameraController controller = this.getController();
        @NonNull final Set<Startable> pollers = controller.getSchedulers();
        // Matches are collected first and removed in a second loop, so the controller's set is not
        // changed while it is being iterated.
        @NonNull final Set<Startable> pollersToRemove = new HashSet<>();

        for (@NonNull final Startable poller : pollers) {
            if (poller instanceof LiveViewPoller || poller instanceof CameraPropertyPoller) {
                pollersToRemove.add(poller);
            }
        }

        for (@NonNull Startable pollerToRemove : pollersToRemove) {
            // Each poller is stopped before the controller drops it. CameraPropertyPoller
            // instances are removed too, not only live view pollers.
            pollerToRemove.stop();
            controller.removeScheduler(pollerToRemove);
        }
    }

    public static boolean isSupportAction(@NonNull final CameraController controller){
        // コマンド一覧比較
        @NonNull final Set<Short> codes = new HashSet<>();
        @Nullable String modelName = controller.getModelName();
        // The two listed model names return true without any operation-code check. A null model
        // name falls through to that check.
        if (modelName != null && (modelName.equals("J5") || modelName.equals("D3300"))){
            // J5, D3300 のときはトランザクションを比較せずに return true
            return true;
        }
        codes.addAll(CloseSessionTransaction.getSupportedCodes());
        codes.addAll(TargetedCommand.getSupportedCodes());
        // Supported only if the controller supports the union of codes from both transactions that
        // call may send.
        return controller.isSupportOperation(codes);
    }

    public void setStopLiveViewType(@NonNull final StopLiveViewType type) {
        this.stopType = type;
    }
}
