/*
 * Takes a picture on the camera from a worker thread and then waits until the camera reports
 * ready. asyncCall refuses to start when there is no session or the exposure time reads as BULB,
 * and otherwise starts a CommandThread. The thread issues ReleaseAction in the mode chosen by
 * captureSort and saves the returned transaction id. It then polls SimpleEventCommand every 100 ms
 * while the reply is one of four busy codes, with no time limit. Results are stored with
 * setResult2 before the listener is called, and cancel only interrupts the worker.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.liveview;

import androidx.annotation.NonNull;

import com.belvelia.solreza.cmru.ptpclient.actions.AsyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ParamErrorActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.SuccessActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ThreadErrorActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.IntStatusOperation;
import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ReleaseAction;
import solreza.ptpclient.SimpleEventCommand;
import solreza.ptpclient.SingleValueQuery;

public class CaptureAction extends AsyncAction<Short> {
    private static final String logTag = CaptureAction.class.getSimpleName();

    /**
     * Chooses the release mode handed to ReleaseAction; toReleaseMode does the mapping.
     */
    public enum CaptureSort {
        AUTO_FOCUS_DRIVE_CAPTURE,   // AF駆動撮影
        CAPTURE,                    // 通常撮影
    }

    /**
     * Outcome of one readiness poll; ERROR is the only outcome that leaves the capture loop as a
     * failure.
     */
    public enum DeviceReadyType {
        OK,
        BUSY,
        ERROR
    }

    public class CommandThread extends Thread {
        private final AsyncAction action;
        private final PtpSession connection;
        private final AsyncAction.Listener listener;

        /**
         * Sends the release command targeting the card and returns getCurrentId on SUCCESS. Zero
         * is the failure value: every other outcome records its result, plus the response code on
         * FAILED, and returns 0.
         */
        private int initiateCapture(@NonNull PtpSession connection, @NonNull CaptureSort captureSort) {
            ReleaseAction command = new ReleaseAction(connection, toReleaseMode(captureSort), ReleaseAction.MediaTarget.CARD);

            switch (getController().getExecutor().execute(command)) {
                case SUCCESS:
                    return command.getCurrentId();
                case FAILED:
                    setResponseCode(command.getResponseCode());
                    PtpLogger.error(logTag, String.format("failed InitiateCaptureRecInMedia command (ResponseCode = 0x%04X)", command.getResponseCode()));
                    setResult2(ErrorResponseActionResult.generateActionResult(command.getResponseCode()));
                    return 0;
                case INTERRUPTED:
                    PtpLogger.error(logTag, "cancel InitiateCaptureRecInMedia command (interrupted)");
                    setResult2(ThreadErrorActionResult.cancelled);
                    return 0;
                default:
                    PtpLogger.error(logTag, "execute error InitiateCaptureRecInMedia command");
                    setResult2(ExceptionActionResult.obtain());
                    return 0;
            }
        }

        public void run() {
            super.run();
            PtpLogger.info(logTag, "command thread start");

            // An interrupt here is caught before the release command is sent, so nothing has
            // reached the camera yet.
            if (isInterrupted()) {
                PtpLogger.error(logTag, "command thread interrupted");
                setResult2(ThreadErrorActionResult.cancelled);
                listener.onInterrupted(action);
                return;
            }

            // captureSort is read once, through the synchronized getter, so a later setCaptureSort
            // does not change this capture.
            int transactionId = initiateCapture(connection, getCaptureSort());
            // A return of 0 means initiateCapture already recorded the reason; only the listener
            // call remains.
            if (transactionId == 0) {
                listener.onInterrupted(action);
                return;
            }
            // The id is stored before polling, so getTransactionId from another thread returns it
            // while the camera is still busy.
            setTransactionId(transactionId);

            // Second interrupt check: the release has already been sent, but the wait is skipped
            // and the action is reported as cancelled.
            if (isInterrupted()) {
                PtpLogger.error(logTag, "command thread interrupted");
                setResult2(ThreadErrorActionResult.cancelled);
                listener.onInterrupted(action);
                return;
            }

            // There is no deadline here, unlike AfDriveAction. The loop ends only on OK, on ERROR
            // (which includes an interrupted poll) or on an interrupt during the sleep.
            loop:
            while (true) {
                switch (checkDeviceReady(connection)) {
                    case OK:
                        setResult2(SuccessActionResult.obtain());
                        listener.onComplete(action);
                        return;
                    case BUSY:
                        // The listener receives 8217 for every busy poll, even when the reply was
                        // one of the other three busy codes.
                        listener.onUpdate(action, (short) 8217  /* device busy response code */);
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            PtpLogger.error(logTag, "command thread interrupted");
                            setResult2(ThreadErrorActionResult.cancelled);
                            listener.onInterrupted(action);
                            return;
                        }
                        // Leaves only the switch, so the loop polls again.
                        break;
                    case ERROR:
                        // The labelled break exits the while loop; checkDeviceReady has already
                        // recorded the result.
                        break loop;
                }
            }
            // Reached only through ERROR.
            listener.onInterrupted(action);
        }

        /**
         * Sends one SimpleEventCommand and classifies the reply. FAILED with any of the four
         * listed codes counts as busy. Other failure codes, an INTERRUPTED execute and execution
         * errors record their result and return ERROR.
         */
        @NonNull
        private DeviceReadyType checkDeviceReady(@NonNull PtpSession connection) {
            SimpleEventCommand command = new SimpleEventCommand(connection);
            switch (getController().getExecutor().execute(command)) {
                case SUCCESS:
                    return DeviceReadyType.OK;
                case FAILED:
                    short responseCode = command.getResponseCode();
                    // response codes that mean the camera is still busy
                    if (responseCode == (short) -24064 ||
                            responseCode == (short) -24063 ||
                            responseCode == (short) -24057 ||
                            responseCode == (short) 8217) {
                        return DeviceReadyType.BUSY;
                    }
                    setResponseCode(responseCode);
                    PtpLogger.error(logTag, String.format("failed DeviceReady(InitiateCaptureRecInMedia) command (ResponseCode = 0x%04X)", responseCode));
                    setResult2(ErrorResponseActionResult.generateActionResult(responseCode));
                    return DeviceReadyType.ERROR;
                case INTERRUPTED:
                    PtpLogger.error(logTag, "cancel DeviceReady(InitiateCaptureRecInMedia) command (interrupted)");
                    setResult2(ThreadErrorActionResult.cancelled);
                    return DeviceReadyType.ERROR;
                default:
                    PtpLogger.error(logTag, "execute error DeviceReady(InitiateCaptureRecInMedia) command");
                    setResult2(ExceptionActionResult.obtain());
                    return DeviceReadyType.ERROR;
            }
        }

        /**
         * Unlike the AfDriveAction worker, this one neither looks for nor pauses a live view
         * poller.
         */
        private CommandThread(AsyncAction action, @NonNull PtpSession connection, @NonNull AsyncAction.Listener listener) {
            this.action = action;
            this.connection = connection;
            this.listener = listener;
        }
    }

    /**
     * The default label shares the CAPTURE branch, so any value without its own case maps to
     * NORMAL_RELEASE; AUTO_FOCUS_DRIVE_CAPTURE maps to AF_FOCUS_RELEASE.
     */
    private ReleaseAction.ReleaseMode toReleaseMode(@NonNull CaptureSort captureSort) {
        switch (captureSort) {
            default:
            case CAPTURE:
                return ReleaseAction.ReleaseMode.NORMAL_RELEASE;
            case AUTO_FOCUS_DRIVE_CAPTURE:
                return ReleaseAction.ReleaseMode.AF_FOCUS_RELEASE;
        }
    }

    /**
     * Pre-check that runs on the caller's thread before the worker starts. It returns false
     * without asking the camera unless the value query is supported and property 20493 is
     * available. A failed read is logged and also gives false, so the capture goes ahead.
     */
    private boolean isBulbShutter(@NonNull PtpSession connection) {
        if (!getController().isSupportOperation(SingleValueQuery.supportedCodes()) || !getController().isSupportPropertyCode((short) 20493 /* ExposureTime */)) {
            return false;
        }

        IntStatusOperation command = new IntStatusOperation(connection);
        switch (getController().getExecutor().execute(command)) {
            case SUCCESS:
                return command.getResult() == -1; // BULB sutter is 0xFFFFFFFF
            case FAILED:
                PtpLogger.error(logTag, String.format("failed command of GetDevicePropValue[ExposureTime] (ResponseCode = 0x%04X)", command.getResponseCode()));
                return false;
            default:
                PtpLogger.error(logTag, "thread error GetDevicePropValue[ExposureTime] command");
                return false;
        }
    }

    /**
     * Defaults to CAPTURE, a normal release; it must be set before asyncCall because the worker
     * reads it when it starts.
     */
    private CaptureSort captureSort = CaptureSort.CAPTURE;
    // キャプチャー固有のトランザクションID
    // 撮影で使用したトランザクションIDを保存
    private int transactionId = 0;

    public synchronized CaptureSort getCaptureSort() {
        return captureSort;
    }
    public synchronized void setCaptureSort(CaptureSort captureSort) {
        this.captureSort = captureSort;
    }

    /**
     * Synchronized with setTransactionId so that a caller on another thread sees the id the worker
     * stored; the value is 0 until a release command succeeds.
     */
    public synchronized int getTransactionId() {
        return transactionId;
    }
    private synchronized void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }


    @SuppressWarnings("WeakerAccess")
    public CaptureAction(@NonNull CameraController controller) {
        super(controller);
    }

    /**
     * Models J5 and D3300 are accepted by name without checking codes; other models need the
     * combined codes of the release and readiness commands.
     */
    public static boolean isSupportAction(@NonNull CameraController controller) {
        Set<Short> codes = new HashSet<>();

        // Hack(J5/D3300)
        String modelName = controller.getModelName();
        if (modelName != null && (modelName.equals("J5") || modelName.equals("D3300")))
            return true;

        codes.addAll(ReleaseAction.getSupportedCodes());
        codes.addAll(SimpleEventCommand.getSupportedCodes());
        return controller.isSupportOperation(codes);
    }

    // ---- implement AsyncAction implementation ----
    @Override public void asyncCall(AsyncAction.Listener<Short> listener) {
        // Both early checks below run on the caller's thread and notify the listener before
        // returning, without starting a worker.
        PtpLogger.info(logTag, "call action");
        PtpSession connection = getController().getConnection();
        if (connection == null) {
            PtpLogger.error(logTag, "uninitialized connection error");
            setResult2(DisconnectedActionResult.beforeDisconnect);
            listener.onInterrupted(this);
            return;
        }
        // BULB exposure is refused as a parameter error, and the release command is never sent.
        if (isBulbShutter(connection)) {
            PtpLogger.error(logTag, "shutter speed is BULB");
            setResult2(ParamErrorActionResult.obtain());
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
     * Only interrupts the worker; unlike AfDriveAction, no cancel command is sent to the camera.
     */
    @Override public void cancel() {
        interruptWorker();
    }
}
