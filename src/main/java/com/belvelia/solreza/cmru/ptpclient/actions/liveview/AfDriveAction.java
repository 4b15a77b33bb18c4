/*
 * Starts an autofocus drive on the camera from a worker thread and then polls until the camera
 * reports ready. asyncCall checks for an open session and starts a CommandThread. The thread runs
 * WaitForEventAction once, then runs SimpleEventCommand repeatedly, treating response code 8217 as
 * busy and retrying every 100 ms for up to 10 seconds. While it polls, a LiveViewPoller found
 * among the controller's schedulers is paused, and it is resumed afterwards. Results are stored
 * with setResult2 before the listener hears onComplete, onUpdate or onInterrupted, and cancel
 * sends an OpenSessionTransaction before interrupting the worker.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.liveview;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.belvelia.solreza.cmru.ptpclient.actions.AsyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.SuccessActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ThreadErrorActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.LiveViewPoller;
import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.OpenSessionTransaction;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.SimpleEventCommand;
import solreza.ptpclient.Startable;
import solreza.ptpclient.WaitForEventAction;

/**
 * The Short type argument matches the busy code 8217 that the worker passes to listener.onUpdate
 * while the camera is busy.
 */
public class AfDriveAction extends AsyncAction<Short> {
    private static final String logTag = AfDriveAction.class.getSimpleName();

    /**
     * Outcome of one readiness poll: OK ends the wait with success, BUSY leads to a 100 ms pause
     * and another poll, and ERROR ends the wait with the result that checkDeviceReady already
     * recorded.
     */
    public enum DeviceReadyType {
        OK,
        BUSY,
        ERROR
    }

    /**
     * Worker for one asyncCall; the action field is the object handed to every listener callback.
     */
    public class CommandThread extends Thread {
        private final AsyncAction action;
        private final PtpSession connection;
        private final AsyncAction.Listener listener;
        /**
         * Live view poller to pause during the readiness wait; it stays null when the controller
         * has none, and each use is null-checked.
         */
        private LiveViewPoller scheduler;
        /**
         * Runs the single AF drive command through the controller's executor and returns true only
         * on SUCCESS. Every other outcome records a matching result, plus the response code on
         * FAILED, and returns false, leaving only the listener call to the caller.
         */
        private boolean executeAfDrive(@NonNull PtpSession connection) {
            WaitForEventAction command = new WaitForEventAction(connection);
            switch (getController().getExecutor().execute(command)) {
                case SUCCESS:
                    return true;
                case FAILED:
                    setResponseCode(command.getResponseCode());
                    PtpLogger.error(logTag, String.format("failed AfDrive command (ResponseCode = 0x%04X)", command.getResponseCode()));
                    setResult2(ErrorResponseActionResult.generateActionResult(command.getResponseCode()));
                    return false;
                case INTERRUPTED:
                    PtpLogger.error(logTag, "cancel AfDrive command (interrupted)");
                    setResult2(ThreadErrorActionResult.cancelled);
                    return false;
                default:
                    PtpLogger.error(logTag, "execute error AfDrive command");
                    setResult2(ExceptionActionResult.obtain());
                    return false;
            }
        }
        public void run() {
            super.run();
            PtpLogger.info(logTag, "command thread start");

            // isInterruptedCheck returns true when the thread is not interrupted; on interrupt it
            // has already set the result and called onInterrupted, so this only returns.
            if (!isInterruptedCheck()) {
                return;
            }

            // On failure executeAfDrive has already recorded the reason; only the listener
            // notification is left.
            if (!executeAfDrive(connection)) {
                listener.onInterrupted(action);
                return;
            }

            // Live view polling is paused for the readiness wait; the finally block resumes it
            // even if waitDeviceReady throws, so the poller is not left paused.
            if (scheduler != null) {
                scheduler.setPaused(true);
            }
            try {
                waitDeviceReady();
            } catch (Exception e) {
                PtpLogger.error(logTag, "command thread exception", e);
            } finally {
                if (scheduler != null) {
                    scheduler.setPaused(false);
                }
            }
        }
        private void waitDeviceReady() {
            // A cancel that arrives between the AF command and the wait is caught here, before any
            // poll is sent.
            if (!isInterruptedCheck()) {
                return;
            }

            // タイムアウト監視
            long startTime = SystemClock.elapsedRealtime();
            // The deadline is 10000 ms of elapsedRealtime, counted from just before the first
            // poll. For example, if every poll returned BUSY at once, the 100 ms sleep would allow
            // about 100 polls before the timeout branch; slower polls allow fewer.
            while (((SystemClock.elapsedRealtime() - startTime)) < 10000L) {
                switch (checkDeviceReady(connection)) {
                    case OK:
                        setResult2(SuccessActionResult.obtain());
                        listener.onComplete(action);
                        return;
                    case BUSY:
                        // Each busy poll reports the busy code to the listener, and the wait goes
                        // on.
                        listener.onUpdate(action, (short) 8217  /* device busy response code */);
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            PtpLogger.error(logTag, "command thread interrupted");
                            setResult2(ThreadErrorActionResult.cancelled);
                            listener.onInterrupted(action);
                            return;
                        }
                        // This break leaves only the switch; the while condition checks the
                        // deadline again and then polls.
                        break;
                    case ERROR:
                        listener.onInterrupted(action);
                        return;
                }

            }
            // Reached only when the deadline passes with every poll BUSY, because OK and ERROR
            // both return. It is recorded as an error response built from the fixed code 0xF004.
            PtpLogger.error(logTag, "timeout device ready after afDrive.");
            setResult2(ErrorResponseActionResult.generateActionResult((short)0xF004));
            listener.onInterrupted(action);
        }
        /**
         * Sends one SimpleEventCommand and classifies the reply. Only FAILED with code 8217 counts
         * as busy. Any other failure code, an INTERRUPTED execute or an execution error records
         * its own result here and returns ERROR, so the caller only has to notify the listener.
         */
        @NonNull
        private DeviceReadyType checkDeviceReady(@NonNull PtpSession connection) {
            SimpleEventCommand command = new SimpleEventCommand(connection);
            switch (getController().getExecutor().execute(command)) {
                case SUCCESS:
                    return DeviceReadyType.OK;
                case FAILED:
                    short responseCode = command.getResponseCode();
                    if (responseCode == (short) 8217 /* device busy response code */) {
                        return DeviceReadyType.BUSY;
                    }
                    setResponseCode(responseCode);
                    PtpLogger.error(logTag, String.format("failed DeviceReady(AfDrive) command (ResponseCode = 0x%04X)", responseCode));
                    setResult2(ErrorResponseActionResult.generateActionResult(responseCode));
                    return DeviceReadyType.ERROR;
                case INTERRUPTED:
                    PtpLogger.error(logTag, "cancel DeviceReady(AfDrive) command (interrupted)");
                    setResult2(ThreadErrorActionResult.cancelled);
                    return DeviceReadyType.ERROR;
                default:
                    PtpLogger.error(logTag, "execute error DeviceReady(AfDrive) command");
                    setResult2(ExceptionActionResult.obtain());
                    return DeviceReadyType.ERROR;
            }
        }
        /**
         * The sense is inverted: true means carry on. When interrupted, it records the cancelled
         * result and calls onInterrupted before returning false.
         */
        private boolean isInterruptedCheck() {
            if (isInterrupted()) {
                PtpLogger.error(logTag, "command thread interrupted");
                setResult2(ThreadErrorActionResult.cancelled);
                listener.onInterrupted(action);
                return false;
            }
            return true;
        }
        /**
         * Scans the controller's schedulers for a LiveViewPoller; if several match, the last one
         * in iteration order is kept.
         */
        private CommandThread(AsyncAction action, @NonNull PtpSession connection, @NonNull AsyncAction.Listener listener) {
            this.action = action;
            this.connection = connection;
            this.listener = listener;

            for (Startable s : getController().getSchedulers()) {
                if (s instanceof LiveViewPoller) {
                    this.scheduler = (LiveViewPoller) s;
                }
            }
        }
    }

    /**
     * Request sent on the caller's thread before the worker is interrupted. It does nothing when
     * there is no session or the controller lacks the command's operation codes. A FAILED reply is
     * only logged and leaves the result alone, while any other non-success outcome records an
     * exception result.
     */
    private void sendCancelCommand() {
        CameraController c = getController();
        PtpSession connection = c.getConnection();
        if (connection == null) {
            return;
        }

        if (!c.isSupportOperation(OpenSessionTransaction.getSupportedCodes())) {
            return;
        }

        OpenSessionTransaction command = new OpenSessionTransaction(connection);

        switch (c.getExecutor().execute(command)) {
            case SUCCESS:
                break;
            case FAILED:
                PtpLogger.error(logTag, String.format("failed AfDriveCancel command (ResponseCode = 0x%04X)", command.getResponseCode()));
                break;
            default:
                PtpLogger.error(logTag, "execute error DeleteObject command");
                setResult2(ExceptionActionResult.obtain());
                break;
        }
    }
    @SuppressWarnings("WeakerAccess")
    public AfDriveAction(@NonNull CameraController controller) {
        super(controller);
    }

    /**
     * Model name D3300 is accepted without checking codes; any other model must pass one
     * isSupportOperation call on the combined codes of the AF drive and readiness commands.
     */
    public static boolean isSupportAction(@NonNull CameraController controller) {
        Set<Short> codes = new HashSet<>();

        // Hack(D3300)
        String modelName = controller.getModelName();
        if (modelName != null && modelName.equals("D3300"))
            return true;

        codes.addAll(WaitForEventAction.getSupportedCodes());
        codes.addAll(SimpleEventCommand.getSupportedCodes());
        return controller.isSupportOperation(codes);
    }

    // ---- implement AsyncAction implementation ----
    @Override public void asyncCall(AsyncAction.Listener<Short> listener) {
        // Runs on the caller's thread; both early failures below notify the listener
        // synchronously, and no worker is started.
        PtpLogger.info(logTag, "call action");
        PtpSession connection = getController().getConnection();
        if (connection == null) {
            PtpLogger.error(logTag, "uninitialized connection error");
            setResult2(DisconnectedActionResult.beforeDisconnect);
            listener.onInterrupted(this);
            return;
        }
        // If start refuses the new CommandThread, the result becomes
        // ThreadErrorActionResult.started and the listener is told at once.
        if (!start(new CommandThread(this, connection, listener))) {
            PtpLogger.error(logTag, "command thread has been started");
            setResult2(ThreadErrorActionResult.started);
            listener.onInterrupted(this);
        }
    }
    /**
     * The camera command goes out first, then the worker is interrupted. The interrupt ends the
     * busy wait through the sleep's InterruptedException or an INTERRUPTED outcome from the
     * executor.
     */
    @Override public void cancel() {
        sendCancelCommand();
        interruptWorker();
    }
}
