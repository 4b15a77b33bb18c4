/*
 * Runs a bulb exposure as a periodic task. Each execute call polls the camera with an event
 * command. Busy replies mean the exposure is still running, and the first bulb-busy reply fires
 * the start listener. Once polling reports the exposure over, the task reapplies the F-number,
 * shutter speed and program mode through the camera's executor and actions. Only after those
 * succeed does it stop itself, leave the camera's scheduler and mark itself finished. The finished
 * and started flags carry state between calls, and a missing connection ends the task without
 * reapplying exposure.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetProgramModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ProgramMode;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ShutterSpeed;
import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

/**
 * バルブ撮影機能を実現するタスク。
 *
 */
public class BulbShootingTask extends PeriodicTask {

    /** ロギング用文字列 */
    private static final String logTag = "x";

    /** 紐づいているカメラ */
    private final CameraController camera;

    /** プログラム露出モード */
    private final short programMode;

    /** シャッタースピード */
    private final ShutterSpeed shutterSpeed;

    /** F値 */
    private final short fNumber;

    /** バルブ時間 */
    private final long bulbTimeMs;

    /** バルブ撮影が終了状態を真とする */
    private boolean finished = false;

    /** 終了時に通知する保留中の項目 */
    private final Set<Object> pendingItems = new HashSet<>();

    /** バルブ開始のイベントを受け取る */
    private BulbStartListener listener = null;

    /** バルブ撮影が開始されたものかどうか */
    private boolean started = false;

    /**
     * バルブ撮影のイベントのリスナ
     *
     */
    public interface BulbStartListener {

        /** バルブ撮影開始時のコールバック */
        void onStarted();

    }

    /**
     * バルブ撮影の状態を確認するコマンドを送信する。
     *
     * @return バルブ撮影が継続中ならtrue
     */
    private boolean executeBulbOpen(final PtpSession connection) {

        final PtpTransaction setCommand = new SimpleEventCommand(connection);

        // The result follows the executor outcome. SUCCESS means the camera no longer answers
        // busy, so polling ends. Only a FAILED outcome carrying one of the two busy codes keeps
        // polling going.
        switch (this.camera.getExecutor().execute(setCommand)) {
            case SUCCESS: {
                return false;
            }
            case FAILED: {
                final short status = setCommand.getResponseCode();

                // The first BULB_RELEASE_BUSY reply marks the exposure as started, and the listener is
                // notified only once.
                if (status == ResponseCodes.BULB_RELEASE_BUSY && !started) {
                    // 0xA200が帰ってきた場合には、バルブ開始と判断する
                    started = true;
                    this.notifyStarted();
                }

                // BULB_RELEASE_BUSY and DEVICE_BUSY both mean the exposure is still running; every other code ends
                // polling.
                if (status == ResponseCodes.BULB_RELEASE_BUSY || status == ResponseCodes.DEVICE_BUSY) {
                    return true;
                } else {
                    return false;
                }
            }

            // Any other executor outcome, such as an execution error, also returns false, which
            // sends execute into the exposure-restore path.
            default: {
                return false;
            }
        }

    }

    /**
     * 露出モードの設定をおこなう
     *
     * @return true=成功、false=失敗
     */
    private boolean setProgramMode(final short programModeParam) {

        // A camera without the program-mode action makes this return false. That fails
        // applyExposure, so execute does not end the task on this call.
        if (!this.camera.hasAction(Actions.SET_PROGRAM_MODE)) {
            return false;
        }

        final SetProgramModeAction action = (SetProgramModeAction) this.camera.getAction(Actions.SET_PROGRAM_MODE);

        if (action == null) {
            return false;
        }

        // toProgramMode throws IllegalArgumentException for an unmapped code, and nothing in this
        // class catches it, so it propagates out through applyExposure and execute.
        final ProgramMode mode = toProgramMode(programModeParam);
        action.setProgramMode(mode);

        return action.call();

    }

    /**
     * パラメータをProgramModeに変換する
     *
     * @param programModeParam プログラムモードのパラメータを指定する
     * @return プログラムモード
     */
    private ProgramMode toProgramMode(final short programModeParam) {

        switch (programModeParam) {
            case AUTO_VALUE:
                return ProgramMode.AUTO;
            case P_VALUE:
                return ProgramMode.P;
            case A_VALUE:
                return ProgramMode.A;
            case S_VALUE:
                return ProgramMode.S;
            case M_VALUE:
                return ProgramMode.M;
            // Example: a programMode of 0x0005 matches no case, so it is logged and rejected with
            // an exception instead of being mapped.
            default:
                PtpLogger.info(logTag, "this parameter is an illegal argument : " + programModeParam);
                throw new IllegalArgumentException("this parameter is an illegal argument.");
        }

    }

    /**
     * 露出値の設定を行う
     *
     * @param connection コネクション
     *
     * @return 成功ならtrue
     */
    private boolean applyExposure(final PtpSession connection) {

        // The F-number command is sent even when fNumber is 0. The check below then overrides its
        // result, so a zero F-number never fails this step.
        boolean result = this.setFNumber(connection, this.fNumber);

        if (this.fNumber == 0) {
            result = true;
            PtpLogger.warn(logTag, "fnumber Zero");
        }

        // The && short-circuits, so once result is false no later command is sent. Example: if
        // fNumber is 28 and its command fails, neither the shutter speed nor the program mode is
        // sent. A bulb shutter speed is never sent at all.
        if (!this.shutterSpeed.isBulb()) {
            result = result && this.setShutterSpeed(connection, this.shutterSpeed.getNumerator(), this.shutterSpeed.getDenominator());
        }

        // Only modes other than M go through the program-mode action; M leaves the camera's mode
        // untouched here.
        if (programMode != BulbShootingTask.M_VALUE) {
            result = result && this.setProgramMode(this.programMode);
        }

        return result;
    }

    /**
     * FNumberの設定を行う
     *
     * @param connection コネクション
     * @param fNumber 絞り値
     *
     * @return 成功ならtrue
     */
    private boolean setFNumber(final PtpSession connection, final short fNumber) {

        final SetFnumberCommand setCommand = new SetFnumberCommand(connection, fNumber);

        switch (this.camera.getExecutor().execute(setCommand)) {
            case SUCCESS: {
                return true;
            }

            case FAILED: {
                PtpLogger.info(logTag, String.format("failed command of SetDevicePropValue[Fnumber] (ResponseCode = 0x%04X)", setCommand.getResponseCode()));
                return false;
            }
            default: {
                PtpLogger.info(logTag, "exception error SetDevicePropValue[Fnumber] command");
                return false;
            }
        }

    }

    /**
     * シャッター速度の設定を行う
     *
     * @param connection コネクション
     *
     * @param numerator 分子
     * @param denominator 分母
     *
     * @return 成功ならtrue
     */
    private boolean setShutterSpeed(final PtpSession connection, final int numerator, final int denominator) {

        // Numerator and denominator are handed to one PackedPairCommand together, so for example 1
        // and 250 travel as a single set request.
        final PackedPairCommand setCommand = new PackedPairCommand(connection, numerator, denominator);

        switch (this.camera.getExecutor().execute(setCommand)) {
            case SUCCESS: {
                return true;
            }

            case FAILED: {
                PtpLogger.info(logTag, String.format("failed command of SetDevicePropValue[ShutterSpeed] (ResponseCode = 0x%04X)", setCommand.getResponseCode()));
                return false;
            }
            default: {
                PtpLogger.info(logTag, "exception error SetDevicePropValue[ShutterSpeed] command");
                return false;
            }
        }

    }


    @Override
    public void execute() {

        // 終了済みの場合は何もしない
        if (this.finished) {
            return;
        }

        // Connectionを取得
        final PtpSession connection = this.camera.getConnection();
        // A missing connection ends the task at once without restoring exposure. finished becomes
        // true, so later calls return immediately.
        if (connection == null) {
            PtpLogger.info(logTag, "uninitialized connection error");
            this.endBulb();
            return;
        }

        // バルブ撮影の状態確認
        boolean pending = this.executeBulbOpen(connection);

        // pending is false after a success, after a non-busy failure code and after an executor
        // error. If applyExposure fails, endBulb is skipped and finished stays false, so the next
        // execute call polls and tries the restore again.
        if (!pending) {

            PtpLogger.warn(logTag, "finish bulb shooting");

            if (this.applyExposure(connection)) {
                this.endBulb();
            }

        }

    }

    /**
     * bulbTimeMs is only stored and returned here; nothing in this class times the exposure with
     * it.
     */
    public synchronized long getBulbTimeMs() {
        return this.bulbTimeMs;
    }

    private void endBulb() {

        // Ends the task for good: it stops the periodic run, removes the task from the camera's
        // scheduler, sets finished so any later execute returns at once, and then notifies pending
        // items.
        PtpLogger.warn(logTag, "end Bulb start");

        // バルブ撮影のスレッドを終了する。
        this.stop();
        this.camera.removeScheduler(this);

        this.finished = true;

        this.notifyPending();

    }

    /**
     * Called at most once per task, because executeBulbOpen sets started before calling it.
     */
    private synchronized void notifyStarted() {
        this.listener.onStarted();
    }

    private synchronized void notifyPending() {

        for (final Object requestItem : pendingItems) {

            NullAssertion.checkNull(requestItem);
            throw null;
        }

    }

    public BulbShootingTask(final CameraController camera,
            final short programMode,
            final int numerator,
            final int denominator,
            final short fnumber,
            final long bulbTimeMs,
            final BulbStartListener listener) {

        // The PeriodicTask arguments are fixed here; bulbTimeMs is not passed to the base class.
        super(0L, 100L);
        this.camera = camera;
        this.programMode = programMode;
        // isBulb on this ShutterSpeed decides whether applyExposure sends a shutter-speed command
        // at all.
        this.shutterSpeed = new ShutterSpeed(numerator, denominator);
        this.fNumber = fnumber;
        this.bulbTimeMs = bulbTimeMs;
        this.listener = listener;
    }

    /**
     * These are the programMode codes that toProgramMode accepts. Each maps to one ProgramMode,
     * and M_VALUE also skips the program-mode step in applyExposure.
     */
    private static final short AUTO_VALUE = (short) 0x8010;

    private static final short P_VALUE = (short) 0x0002;

    private static final short A_VALUE = (short) 0x0003;

    private static final short S_VALUE = (short) 0x0004;

    private static final short M_VALUE = (short) 0x0001;

}
