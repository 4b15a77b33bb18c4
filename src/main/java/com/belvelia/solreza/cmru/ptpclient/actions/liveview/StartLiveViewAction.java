/*
 * Starts a camera's live view over a PTP session as one synchronous action. call() runs a fixed
 * chain of device queries and commands, and each helper returns whether the chain may continue,
 * storing a failure result through setResult2 when it stops it. The chain checks the
 * remote-capture and live-view prohibitions and the retractable-lens warning, may switch camera
 * mode and adjust still-capture modes, then starts live view with retries while the camera is
 * busy. On success the controller is given a LiveViewPoller and a CameraPropertyPoller, and any
 * poller created here receives the listeners added before call(). setStartLiveViewType and
 * setWmuFlg also take effect only if called before call().
 */
package com.belvelia.solreza.cmru.ptpclient.actions.liveview;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.FailedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ProhibitionConditionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.RemoteCaptureProhibitionConditionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.RetractableLensWarningActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.SuccessActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ThreadErrorActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.CameraModelDb;
import solreza.ptpclient.BooleanResponseOperation;
import solreza.ptpclient.FlagCommand;
import solreza.ptpclient.LiveViewProhibitionQuery;
import solreza.ptpclient.RemoteCaptureProhibitionConditionCommand;
import solreza.ptpclient.LiveViewPoller;
import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.PayloadCommand;
import solreza.ptpclient.PtpGetThirdShortTransaction;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ReadBufferAction;
import solreza.ptpclient.ShortParamRequest;
import solreza.ptpclient.ShortValueRequest;
import solreza.ptpclient.ShortValueResponseCommand;
import solreza.ptpclient.SimpleCommand;
import solreza.ptpclient.SimpleEventCommand;
import solreza.ptpclient.CameraPropertyPoller;
import solreza.ptpclient.Startable;
import solreza.ptpclient.TargetedCommand;
import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.BluetoothConnection;
import solreza.ptpclient.SingleValueQuery;

/**
 * Every false return from call() leaves a failure result, stored by the helper or step that
 * stopped the chain, and a true return leaves SuccessActionResult, so callers can read getResult()
 * either way.
 */
public class StartLiveViewAction extends SyncAction {
    private static final String TAG = StartLiveViewAction.class.getSimpleName();
    /**
     * Pause between StartLiveView attempts. With MAX_RETRY_COUNT at 10, the first attempt runs at
     * once and up to nine more follow, each after 500 ms, so a busy camera gets about 4.5 s of
     * waiting in total.
     */
    private static final Long RETRY_INTERVAL_MS = Long.valueOf(500);
    private static final Long MAX_RETRY_COUNT = Long.valueOf(10);
    /**
     * Selects which steps of call() run; call() reads it directly, so it must be set before
     * call().
     */
    private StartLiveViewType liveViewType = StartLiveViewType.START_LIVE_VIEW_NORMAL;
    /**
     * Raw set filled only by addListener, so the casts to Set<LiveViewImageListener> in the
     * scheduler helpers hold; only pollers created during call() receive these listeners.
     */
    private final Set listeners = new HashSet();
    /**
     * Changes three outcomes: it lets response 8197 from the remote-capture prohibition query
     * pass, counts exhausted StartLiveView retries as success, and is handed to both new pollers
     * (the LiveViewPoller constructor and setStorageInfoMode).
     */
    private boolean wmuFlg = false;
    /**
     * Key for the CameraModelDb lookup that decides the pre-start delay; it is also given to a new
     * LiveViewPoller.
     */
    private final String cameraId;

    /**
     * START_LIVE_VIEW_NORMAL runs every step. WITHOUT_CHANGE_CAMERA_MODE skips the TargetedCommand
     * mode switch. WITHOUT_START_LIVE_VIEW skips the status query and the start command, so the
     * image poller is set up with running false.
     */
    public enum StartLiveViewType {
        START_LIVE_VIEW_NORMAL,
        WITHOUT_CHANGE_CAMERA_MODE,
        WITHOUT_START_LIVE_VIEW
    }

    /**
     * Sends a TargetedCommand with owner HOST. Helpers of this shape map the executor outcome
     * three ways: SUCCESS returns true, FAILED records the device response code and an
     * ErrorResponseActionResult built from it, and any other outcome stores ExceptionActionResult;
     * both failure paths return false.
     */
    private boolean changeCameraMode(PtpSession connection) {
        PtpTransaction action = new TargetedCommand(connection, TargetedCommand.OwnerType.HOST);
        FailedActionResult result;
        switch (getController().getExecutor().execute(action)) {
            case SUCCESS:
                return true;
            case FAILED:
                setResponseCode(action.getResponseCode());
                PtpLogger.info(TAG, String.format("failed command of ChangeCameraMode (ResponseCode = 0x%04X)", action.getResponseCode()));
                result = ErrorResponseActionResult.generateActionResult(action.getResponseCode());
                break;
            default:
                PtpLogger.info(TAG, "thread error ChangeCameraMode command");
                result = ExceptionActionResult.obtain();
                break;
        }
        setResult2(result);
        return false;
    }

    /**
     * Sends the StartLiveView SimpleCommand once, with the same three-way handling as
     * changeCameraMode; retryStartLiveView relies on the ErrorResponseActionResult stored here to
     * recognise a busy camera.
     */
    private boolean startLiveView(PtpSession connection) {
        PtpTransaction action = new SimpleCommand(connection);
        FailedActionResult result;
        switch (getController().getExecutor().execute(action)) {
            case SUCCESS:
                return true;
            case FAILED:
                setResponseCode(action.getResponseCode());
                PtpLogger.info(TAG, String.format("failed command of StartLiveView (ResponseCode = 0x%04X)", action.getResponseCode()));
                result = ErrorResponseActionResult.generateActionResult(action.getResponseCode());
                break;
            default:
                PtpLogger.info(TAG, "thread error StartLiveView command");
                result = ExceptionActionResult.obtain();
                break;
        }
        setResult2(result);
        return false;
    }

    /**
     * Makes up to MAX_RETRY_COUNT attempts and decides after each one from the result that attempt
     * stored. Success returns true, and any failure other than an ErrorResponseActionResult with
     * the busy code ends the loop at once, keeping that result. Example: busy, busy, then success
     * returns true after two 500 ms sleeps.
     */
    private boolean retryStartLiveView(PtpSession connection) {
        int i = 0;
        boolean ret = false;
        for (; ((long) i) < MAX_RETRY_COUNT.longValue(); i++) {
            // The first attempt goes out without waiting.
            if (i == 0) {
                ret = startLiveView(connection);
            } else {
                try {
                    Thread.sleep(RETRY_INTERVAL_MS.longValue());
                    ret = startLiveView(connection);
                    PtpLogger.info(TAG, "StartLiveView retry count : " + i);
                } catch (InterruptedException e) {
                    PtpLogger.error(TAG, "retry error StartLiveViewCommand", e);
                    setResult2(ThreadErrorActionResult.cancelled);
                }
            }
            if (ret) {
                return true;
            }
            // keep retrying only while the camera answers Device Busy (0x2019)
            if (!(getResult() instanceof ErrorResponseActionResult)
                    || ((ErrorResponseActionResult) getResult()).getResponseCode() != 8217) {
                return false;
            }
        }
        // Reached only when all ten attempts came back busy; i equals MAX_RETRY_COUNT here.
        PtpLogger.info(TAG, String.format("failed retry command of StartLiveView (ResponseCode = 0x%04X) retry count = " + i, (short) -4092));
        // With wmuFlg set, a camera still busy after every retry is treated as started, and call()
        // goes on to set up the pollers.
        if (this.wmuFlg) {
            return true;
        }
        // Otherwise the last busy error is replaced by an error result built from the fixed code
        // -4092.
        setResult2(ErrorResponseActionResult.generateActionResult((short) -4092));
        return false;
    }

    /**
     * Writes value through a ShortValueRequest; checkStillCaptureModes uses it for the quick
     * still-capture mode.
     */
    private boolean setStillCaptureModeQuick(PtpSession connection, short value) {
        PtpTransaction action = new ShortValueRequest(connection, value);
        FailedActionResult result;
        switch (getController().getExecutor().execute(action)) {
            case SUCCESS:
                return true;
            case FAILED:
                setResponseCode(action.getResponseCode());
                PtpLogger.info(TAG, String.format("failed command of SetDevicePropValue[stillCaptureModeQuick] (ResponseCode = 0x%04X)", action.getResponseCode()));
                result = ErrorResponseActionResult.generateActionResult(action.getResponseCode());
                break;
            default:
                PtpLogger.info(TAG, "thread error SetDevicePropValue[stillCaptureModeQuick] command");
                result = ExceptionActionResult.obtain();
                break;
        }
        setResult2(result);
        return false;
    }

    /**
     * Reads the still-capture mode property. It returns the executed command so the caller can
     * read getValue(), or null after storing a failure result.
     */
    private ShortValueResponseCommand getStillCaptureMode(PtpSession connection) {
        ShortValueResponseCommand command = new ShortValueResponseCommand(connection);
        FailedActionResult result;
        switch (getController().getExecutor().execute(command)) {
            case SUCCESS:
                return command;
            case FAILED:
                setResponseCode(command.getResponseCode());
                PtpLogger.info(TAG, String.format("failed command of GetDevicePropValue[stillCaptureMode] (ResponseCode = 0x%04X)", command.getResponseCode()));
                result = ErrorResponseActionResult.generateActionResult(command.getResponseCode());
                break;
            default:
                PtpLogger.info(TAG, "thread error GetDevicePropValue[stillCaptureMode] command");
                result = ExceptionActionResult.obtain();
                break;
        }
        setResult2(result);
        return null;
    }

    /**
     * Writes the still-capture mode through a ShortParamRequest.
     */
    private boolean setStillCaptureMode(PtpSession connection, short value) {
        PtpTransaction action = new ShortParamRequest(connection, value);
        FailedActionResult result;
        switch (getController().getExecutor().execute(action)) {
            case SUCCESS:
                return true;
            case FAILED:
                setResponseCode(action.getResponseCode());
                PtpLogger.info(TAG, String.format("failed command of SetDevicePropValue[stillCaptureMode] (ResponseCode = 0x%04X)", action.getResponseCode()));
                result = ErrorResponseActionResult.generateActionResult(action.getResponseCode());
                break;
            default:
                PtpLogger.info(TAG, "thread error SetDevicePropValue[stillCaptureMode] command");
                result = ExceptionActionResult.obtain();
                break;
        }
        setResult2(result);
        return false;
    }

    /**
     * Reads the quick still-capture mode. It returns the command for getValue(), or null after
     * storing a failure result.
     */
    private PtpGetThirdShortTransaction getStillCaptureModeQuick(PtpSession connection) {
        PtpGetThirdShortTransaction command = new PtpGetThirdShortTransaction(connection);
        FailedActionResult result;
        switch (getController().getExecutor().execute(command)) {
            case SUCCESS:
                return command;
            case FAILED:
                setResponseCode(command.getResponseCode());
                PtpLogger.info(TAG, String.format("failed command of GetDevicePropValue[stillCaptureModeQuick] (ResponseCode = 0x%04X)", command.getResponseCode()));
                result = ErrorResponseActionResult.generateActionResult(command.getResponseCode());
                break;
            default:
                PtpLogger.info(TAG, "thread error GetDevicePropValue[stillCaptureModeQuick] command");
                result = ExceptionActionResult.obtain();
                break;
        }
        setResult2(result);
        return null;
    }

    /**
     * Only two read values lead to writes: -32750 sets the mode to 1, and -32512 triggers a read
     * of the quick mode, which is set to 1 only when it also reads -32750. Any other mode value
     * passes unchanged, and any failed read or write returns false with its result already stored.
     */
    private boolean checkStillCaptureModes(PtpSession connection) {
        ShortValueResponseCommand command = getStillCaptureMode(connection);
        if (command == null) {
            return false;
        }
        if (command.getValue() == -32750) {
            if (!setStillCaptureMode(connection, (short) 1)) {
                return false;
            }
        } else if (command.getValue() == -32512) {
            PtpGetThirdShortTransaction quickCommand = getStillCaptureModeQuick(connection);
            if (quickCommand == null) {
                return false;
            }
            if (quickCommand.getValue() == -32750 && !setStillCaptureModeQuick(connection, (short) 1)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Continues only when the prohibition condition reads zero; a nonzero value becomes a
     * RemoteCaptureProhibitionConditionActionResult that carries the raw condition bits.
     */
    private boolean checkRemoteCaptureProhibition(PtpSession connection) {
        RemoteCaptureProhibitionConditionCommand command = new RemoteCaptureProhibitionConditionCommand(connection);
        FailedActionResult result;
        switch (getController().getExecutor().execute(command)) {
            case SUCCESS:
                if (!command.isZero()) {
                    PtpLogger.info(TAG, String.format("RemoteCaptureProhibitionCondition isn't Zero (Condition = 0x%08X)", command.getValue()));
                    result = RemoteCaptureProhibitionConditionActionResult.generateActionResult(command.getValue());
                    break;
                }
                return true;
            case FAILED: {
                // The response code is recorded even when the branches below decide to continue.
                setResponseCode(command.getResponseCode());
                PtpLogger.info(TAG, String.format("failed command of GetDevicePropValue[RemoteCaptureProhibitionCondition] (ResponseCode = 0x%04X)", command.getResponseCode()));
                short responseCode = command.getResponseCode();
                // Response 8202 always lets the action continue, and 8197 does so only when wmuFlg
                // is set; both are logged as unsupported. Any other code stops the action with an
                // error result.
                if (responseCode != 8197) {
                    if (responseCode == 8202) {
                        PtpLogger.info(TAG, "RemoteCaptureProhibitionConditionCommand is unsupported. Continue StartLiveViewAction.");
                        return true;
                    }
                } else if (this.wmuFlg) {
                    PtpLogger.info(TAG, "RemoteCaptureProhibitionConditionCommand is unsupported. Continue StartLiveViewAction.");
                    return true;
                }
                result = ErrorResponseActionResult.generateActionResult(command.getResponseCode());
                break;
            }
            default:
                PtpLogger.info(TAG, "thread error GetDevicePropValue[RemoteCaptureProhibitionCondition] command");
                result = ExceptionActionResult.obtain();
                break;
        }
        setResult2(result);
        return false;
    }

    /**
     * Reads the result left by a failed checkLiveViewProhibition. It is true only for a
     * ProhibitionConditionActionResult whose set holds exactly DURING_SHOOTING_COMMAND; a set with
     * that type plus another, or an error result from a failed query, gives false.
     */
    private boolean hasOnlyShootingProhibition() {
        if (!(getResult() instanceof ProhibitionConditionActionResult)) {
            return false;
        }
        Set<ProhibitionConditionActionResult.ProhibitionType> types = ((ProhibitionConditionActionResult) getResult()).getProhibitionTypes();
        return types.size() == 1 && types.contains(ProhibitionConditionActionResult.ProhibitionType.DURING_SHOOTING_COMMAND);
    }

    /**
     * Decodes a nonzero condition into prohibition types, using the connection. The chain stops
     * only when at least one type results; otherwise the code logs that the 31bit flag is ignored
     * and continues.
     */
    private boolean checkLiveViewProhibition(PtpSession connection) {
        LiveViewProhibitionQuery command = new LiveViewProhibitionQuery(connection);
        FailedActionResult result;
        switch (getController().getExecutor().execute(command)) {
            case SUCCESS:
                if (!command.isSuccess()) {
                    PtpLogger.info(TAG, String.format("LiveViewProhibitionCondition isn't Zero (Condition = 0x%08X)", command.getValue()));
                    ProhibitionConditionActionResult conditionResult = ProhibitionConditionActionResult.generateActionResult(command.getValue(), connection);
                    if (conditionResult.getProhibitionTypes().size() > 0) {
                        setResult2(conditionResult);
                        return false;
                    }
                    PtpLogger.warn(TAG, "Ignore LiveViewProhibitionCondition 31bit flag.");
                }
                return true;
            case FAILED:
                setResponseCode(command.getResponseCode());
                PtpLogger.info(TAG, String.format("failed command of GetDevicePropValue[LiveViewProhibitionCondition] (ResponseCode = 0x%04X)", command.getResponseCode()));
                result = ErrorResponseActionResult.generateActionResult(command.getResponseCode());
                break;
            default:
                PtpLogger.info(TAG, "thread error GetDevicePropValue[LiveViewProhibitionCondition] command");
                result = ExceptionActionResult.obtain();
                break;
        }
        setResult2(result);
        return false;
    }

    /**
     * The return value is inverted compared with the other checks: true means call() must stop. A
     * set warning stores RetractableLensWarningActionResult and a failed query stores an error or
     * exception result. Only a clear warning, or response 8202 logged as unsupported, returns
     * false so the chain continues.
     */
    private boolean checkRetractableLensWarning(PtpSession connection) {
        FlagCommand command = new FlagCommand(connection);
        FailedActionResult result;
        switch (getController().getExecutor().execute(command)) {
            case SUCCESS:
                if (command.isOn()) {
                    setResult2(RetractableLensWarningActionResult.obtain());
                }
                return command.isOn();
            case FAILED:
                setResponseCode(command.getResponseCode());
                PtpLogger.info(TAG, String.format("failed command of GetDevicePropValue[RetractableLensWarning] (ResponseCode = 0x%04X)", command.getResponseCode()));
                if (command.getResponseCode() != 8202) {
                    result = ErrorResponseActionResult.generateActionResult(command.getResponseCode());
                    break;
                }
                PtpLogger.info(TAG, "GetRetractableLensWarningCommand is unsupported. Continue StartLiveViewAction.");
                return false;
            default:
                PtpLogger.info(TAG, "thread error GetDevicePropValue[RetractableLensWarning] command");
                result = ExceptionActionResult.obtain();
                break;
        }
        setResult2(result);
        return true;
    }

    /**
     * Asks whether live view is already running. Any failure is only logged and reported as false,
     * without storing a result, so call() falls back to sending the start command.
     */
    private boolean checkLiveViewStatus(PtpSession connection) {
        BooleanResponseOperation command = new BooleanResponseOperation(connection);
        switch (getController().getExecutor().execute(command)) {
            case SUCCESS:
                return command.getFlag();
            case FAILED:
                PtpLogger.info(TAG, String.format("failed command of GetDevicePropValue[LiveViewStatus] (ResponseCode = 0x%04X)", command.getResponseCode()));
                break;
            default:
                PtpLogger.info(TAG, "thread error GetDevicePropValue[LiveViewStatus]");
                break;
        }
        return false;
    }

    /**
     * Reuses the first LiveViewPoller already registered on the controller and only changes its
     * running flag. Otherwise it builds one, attaches the listeners, starts it and registers it.
     * On a Bluetooth connection a new poller starts disabled, and StartLiveViewImageAction can
     * enable it later.
     */
    private void ensureImageScheduler(boolean enabled) {
        CameraController controller = getController();
        for (Startable scheduler : controller.getSchedulers()) {
            if (scheduler instanceof LiveViewPoller) {
                ((LiveViewPoller) scheduler).setRunning(enabled);
                return;
            }
        }
        LiveViewPoller poller = new LiveViewPoller(controller, this.cameraId, this.wmuFlg);
        for (LiveViewImageListener listener : (Set<LiveViewImageListener>) this.listeners) {
            poller.addListener(listener);
        }
        if (controller.getConnection() instanceof BluetoothConnection) {
            poller.setEnabled(false);
        }
        poller.setRunning(enabled);
        poller.start();
        controller.addScheduler(poller);
    }

    /**
     * Adds a CameraPropertyPoller unless the controller already has one. An existing poller is
     * left as it is, with no new listeners and no change to its storage-info mode.
     */
    private void ensureLiveViewScheduler() {
        CameraController controller = getController();
        for (Startable scheduler : controller.getSchedulers()) {
            if (scheduler instanceof CameraPropertyPoller) {
                return;
            }
        }
        CameraPropertyPoller poller = new CameraPropertyPoller(controller);
        for (LiveViewImageListener listener : (Set<LiveViewImageListener>) this.listeners) {
            poller.addLiveViewListener(listener);
        }
        poller.setStorageInfoMode(this.wmuFlg);
        poller.start();
        controller.addScheduler(poller);
    }

    public StartLiveViewAction(CameraController controller, String cameraId) {
        super(controller);
        this.cameraId = cameraId;
    }

    /**
     * Models named J5 or D3300 are accepted without any check. Any other model, including one with
     * a null name, must pass controller.isSupportOperation for the union of the operation codes of
     * the command classes listed below.
     */
    public static boolean isSupportAction(CameraController controller) {
        Set operations = new HashSet();
        String cameraName = controller.getModelName();
        if (cameraName != null && (cameraName.equals("J5") || cameraName.equals("D3300"))) {
            return true;
        }
        operations.addAll(SingleValueQuery.supportedCodes());
        operations.addAll(SingleValueQuery.supportedCodes());
        operations.addAll(TargetedCommand.getSupportedCodes());
        operations.addAll(SimpleCommand.supportedCodes());
        operations.addAll(SimpleEventCommand.getSupportedCodes());
        operations.addAll(ReadBufferAction.getSupportedCodes());
        operations.addAll(SingleValueQuery.supportedCodes());
        return controller.isSupportOperation(operations);
    }

    public void addListener(LiveViewImageListener listener) {
        this.listeners.add(listener);
    }

    public void setStartLiveViewType(StartLiveViewType type) {
        this.liveViewType = type;
    }

    public void setWmuFlg(boolean wmuFlg) {
        this.wmuFlg = wmuFlg;
    }

    /**
     * Steps run in order, and the first failing step ends the call with its result kept. Example
     * for NORMAL when the only live-view prohibition is DURING_SHOOTING_COMMAND: the first
     * prohibition check fails but the call continues, the camera mode is changed, and the
     * prohibition is checked again, which must now pass.
     */
    @Override
    public boolean call() {
        boolean isOnlyShootingProhibition = false;
        boolean liveViewStarted = false;
        PtpLogger.warn(TAG, "call action");
        PtpLogger.warn(TAG, "start live view type\uff1a" + this.liveViewType);
        // Read once and passed to every helper, so all commands of one call use the same session.
        PtpSession connection = getController().getConnection();
        if (connection == null) {
            PtpLogger.info(TAG, "uninitialized connection error");
            setResult2(DisconnectedActionResult.beforeDisconnect);
            return false;
        }
        if (!checkRemoteCaptureProhibition(connection)) {
            return false;
        }
        if (!checkLiveViewProhibition(connection)) {
            // A failed check is forgiven only when DURING_SHOOTING_COMMAND is the sole
            // prohibition; any other prohibition, or a failed query, returns here.
            isOnlyShootingProhibition = hasOnlyShootingProhibition();
            if (!isOnlyShootingProhibition) {
                return false;
            }
        }
        if (checkRetractableLensWarning(connection)) {
            return false;
        }
        // Short-circuit order matters. The mode change runs first (skipped for
        // WITHOUT_CHANGE_CAMERA_MODE), and the second prohibition check runs only after it and
        // only when isOnlyShootingProhibition is set, so a failed mode change never triggers that
        // query.
        if (!((this.liveViewType == StartLiveViewType.WITHOUT_CHANGE_CAMERA_MODE || changeCameraMode(connection)) && (!isOnlyShootingProhibition || checkLiveViewProhibition(connection)))) {
            return false;
        }
        // 20499 = 0x5013, the StillCaptureMode device property
        if (getController().isSupportOperation(PayloadCommand.supportedCodes()) && getController().isSupportPropertyCode((short) 20499) && !checkStillCaptureModes(connection)) {
            return false;
        }
        // The model database decides whether a 500 ms pause comes before the live-view start; an
        // interrupted pause is only logged and the start goes ahead.
        if (CameraModelDb.getModelInfo(this.cameraId).needsLiveViewStartDelay()) {
            PtpLogger.warn(TAG, "sleep 500ms before LiveView start");
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                PtpLogger.error(TAG, "failed sleep 500ms", e);
            }
        }
        if (this.liveViewType != StartLiveViewType.WITHOUT_START_LIVE_VIEW) {
            // A camera already in live view needs no start command, and the poller is still marked
            // running.
            if (checkLiveViewStatus(connection)) {
                liveViewStarted = true;
                PtpLogger.warn(TAG, "LiveView Started without StartLiveViewCommand");
            } else if (!retryStartLiveView(connection)) {
                return false;
            } else {
                liveViewStarted = true;
            }
        }
        // liveViewStarted stays false only for WITHOUT_START_LIVE_VIEW, so the image poller is set
        // up but not running.
        ensureImageScheduler(liveViewStarted);
        ensureLiveViewScheduler();
        setResult2(SuccessActionResult.obtain());
        return true;
    }
}
