/*
 * Starts a bulb exposure through a fixed sequence of camera property reads and writes. It reads
 * the exposure program mode, saves the f-number in modes 2 and 4, and switches to mode 1 (M). It
 * then reads the f-number and shutter speed, writes the bulb shutter speed, restores the saved
 * f-number and issues a capture. The helpers that send a command through the controller's executor
 * record a result with setResult2 when they fail, except setProgramMode, so call only has to stop
 * and undo its earlier steps. The fields carry values read early to later steps and to the undo
 * paths, and after capture a BulbShootingTask registered on the controller takes over while call
 * blocks until it reports a start.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.liveview;

import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetProgramModeAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ProgramMode;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ShutterSpeed;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.SuccessActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.TimeoutActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import solreza.ptpclient.BulbShootingTask;
import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.PackedPairCommand;
import solreza.ptpclient.PairResponseCommand;
import solreza.ptpclient.PayloadCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ReleaseAction;
import solreza.ptpclient.SetFnumberCommand;
import solreza.ptpclient.GetFnumberCommand;
import solreza.ptpclient.GetProgramModeCommand;
import solreza.ptpclient.SimpleEventCommand;
import solreza.ptpclient.SingleValueQuery;
import solreza.ptpclient.PtpTransaction;

/**
 * <p>
 * Provides the function to start a bulb action.
 * </p>
 */
public class StartBulbAction extends SyncAction {

    private static final String logTag = StartBulbAction.class.getSimpleName();

    /**
     * Longest wait, in seconds, for the bulb task to report that it has started; with no report
     * within 5 seconds, call stops the task and ends with a timeout result.
     */
    private static final Long timeoutSeconds = 5L;

    /**
     * Read at the start of each call and used later to decide whether the f-number is saved and
     * restored, and which mode to switch back to on failure; the 0 default is replaced before any
     * use.
     */
    private short exposureProgramMode = 0;
    /**
     * F-number saved before the switch to mode 1, read only when the starting mode is 2 or 4 and
     * written back after bulb is set; -10000 here means the read failed.
     */
    private short fNumber = 0;
    /**
     * Shutter speed read after the mode switch; its numerator and denominator are what the undo
     * paths write back and what the bulb task receives. The 0/0 default is replaced on a
     * successful read.
     */
    private ShutterSpeed shutterSpeed = new ShutterSpeed(0, 0);

    /**
     * constructor.
     *
     * @param controller the controller which controls a based camera
     */
    public StartBulbAction(final CameraController controller) {
        super(controller);
    }

    @Override
    public boolean call() {

        PtpLogger.warn(logTag, "call action");
        PtpSession conn = getController().getConnection();

        // Without a session no command can run, so the action ends before anything on the camera
        // changes.
        if (conn == null) {
            PtpLogger.info(logTag, "uninitialized connection error");
            setResult2(DisconnectedActionResult.beforeDisconnect);
            return false;
        }

        // The failed read has already recorded its result, and nothing on the camera has changed
        // yet, so no undo is needed.
        if (!this.getExposureProgramMode(conn)) {
            return false;
        }

        // In modes 2 and 4 the f-number is saved before the mode switch, so it can be written back
        // once the camera is in mode 1.
        if (this.isBulbMode()) {
            this.fNumber = this.getFNumber(conn);
            if (this.fNumber == -10000) {
                return false;
            }
        }

        // Change mode to M-mode
        if (this.exposureProgramMode != 1) {
            // toProgramMode maps 1 to ProgramMode.M. A failure here has changed nothing else, so
            // the action just stops; when the mode is already 1 the switch is skipped.
            if (!this.setProgramMode((short) 1)) {
                return false;
            }
        }

        short currentFnumber = this.getFNumber(conn);
        boolean success = this.getShutterSpeed(conn);
        // Reduced, this aborts whenever the shutter speed read fails, and after a successful read
        // only if the f-number read also failed and the speed is neither bulb nor time. For
        // example, a failed f-number read with a bulb speed continues, with currentFnumber left at
        // -10000.
        if ((!success || currentFnumber == -10000)
                && (!success || !shutterSpeed.isBulb() && !shutterSpeed.isTime())) {
            // Return it to the previous mode
            this.setProgramMode(this.exposureProgramMode);
            return false;
        }
        // Set shutter speed of bulb mode
        if (!shutterSpeed.isBulb()) {
            // Bulb is written only when the camera is not already at bulb. On failure the mode
            // switch is undone, and the result of that undo is not checked.
            if (!this.setBulbShutterSpeed(conn)) {
                // Return it to the previous mode
                this.setProgramMode(this.exposureProgramMode);
                return false;
            }
        }
        // Return f-number to previous setting
        if (this.isBulbMode()) {
            // Undo runs backwards through the steps already done: the shutter speed read earlier
            // is written back first, then the starting mode.
            if (!this.setFNumber(conn, this.fNumber)) {
                // Return it to the previous mode/shutter speed
                this.setShutterSpeed(conn, this.shutterSpeed.getNumerator(), this.shutterSpeed.getDenominator());
                this.setProgramMode(this.exposureProgramMode);
                return false;
            }
        }
        // Release!
        if (!this.initiateCaptureRecInMedia(conn)) {
            // Return f-number to previous setting if necessary
            if (this.isBulbMode()) {
                // The f-number written back here is the one read after the mode switch, not the
                // one saved before it.
                this.setFNumber(conn, (short) currentFnumber);
            }
            // Return it to the previous shutter speed and mode
            this.setShutterSpeed(conn, this.shutterSpeed.getNumerator(), this.shutterSpeed.getDenominator());
            this.setProgramMode(this.exposureProgramMode);
            return false;
        }

        // Wait until the bulb task reports that it has started.
        final CountDownLatch latch = new CountDownLatch(1);
        // Timestamp taken just before the task is built and passed to it as its last AF time.
        final long lastAFTime = System.currentTimeMillis();
        // The task gets the starting mode, the shutter speed read before bulb was set, and
        // currentFnumber, which can be -10000 when the earlier condition let a failed read
        // through.
        final BulbShootingTask bulbTask = new BulbShootingTask(getController(), this.exposureProgramMode,
                this.shutterSpeed.getNumerator(), this.shutterSpeed.getDenominator(), currentFnumber,
                lastAFTime, new BulbShootingTask.BulbStartListener() {
            @Override
            public void onStarted() {
                // Releases the await below; the latch starts at one, so only the first report
                // matters.
                latch.countDown();
            }
        });
        // The task is registered before start so that cancelScheduler can remove it on timeout or
        // interrupt.
        getController().addScheduler(bulbTask);
        bulbTask.start();

        try {
            // await returns false when 5 seconds pass without a countdown; the task is stopped and
            // removed so that it does not stay registered on the controller.
            if (!latch.await(timeoutSeconds, TimeUnit.SECONDS)) {
                PtpLogger.info(logTag, "CountDownLatch await Timeout occurred");
                cancelScheduler(bulbTask);
                setResult2(TimeoutActionResult.obtain());
                return false;
            }
        } catch (InterruptedException e) {
            PtpLogger.error(logTag, "InterruptedException occurred", e);
            cancelScheduler(bulbTask);
            // An interrupt is cancelled like a timeout but reported as an error response result
            // built from code -4093.
            setResult2(ErrorResponseActionResult.generateActionResult((short) -4093));
            return false;
        }
        // Success means only that the bulb task reported its start; the camera is left in mode 1
        // at the bulb shutter speed.
        setResult2(SuccessActionResult.obtain());
        return true;
    }

    /**
     * Issues InitiateCaptureRecInMedia.
     *
     * @param conn PtpSession
     * @return Results. true: success, false: failure
     */
    private boolean initiateCaptureRecInMedia(final PtpSession conn) {
        // Normal release to the card. The command helpers below share one pattern: SUCCESS returns
        // true, FAILED stores the response code and an error response result, and any other
        // outcome stores an exception result.
        final PtpTransaction cmd = new ReleaseAction(conn, ReleaseAction.ReleaseMode.NORMAL_RELEASE, ReleaseAction.MediaTarget.CARD);

        switch (getController().getExecutor().execute(cmd)) {
            case SUCCESS:
                return true;

            case FAILED:
                this.setResponseCode(cmd.getResponseCode());
                PtpLogger.info(logTag,
                        String.format("failed command of InitiateCaptureRecInMedia (ResponseCode = 0x%04X)", cmd.getResponseCode()));
                setResult2(ErrorResponseActionResult.generateActionResult(cmd.getResponseCode()));
                return false;

            default:
                PtpLogger.info(logTag, "exception error InitiateCaptureRecInMedia command");
                setResult2(ExceptionActionResult.obtain());
                return false;
        }
    }

    /**
     * Gets the exposure program mode.
     *
     * @param conn PtpSession
     * @return Results. true: success, false: failure
     */
    private boolean getExposureProgramMode(final PtpSession conn) {
        final PtpTransaction cmd = new GetProgramModeCommand(conn);

        switch (getController().getExecutor().execute(cmd)) {
            case SUCCESS:
                // This raw code drives isBulbMode and the switch to mode 1, and it is the value
                // passed to toProgramMode on every undo.
                this.exposureProgramMode = ((GetProgramModeCommand) cmd).getValue();
                return true;

            case FAILED:
                this.setResponseCode(cmd.getResponseCode());
                PtpLogger.info(logTag, String.format("failed command of GetDevicePropValue[ExposureProgramMode] (ResponseCode = 0x%04X)", cmd.getResponseCode()));
                setResult2(ErrorResponseActionResult.generateActionResult(cmd.getResponseCode()));
                return false;

            default:
                PtpLogger.info(logTag, "exception error GetDevicePropValue[ExposureProgramMode] command");
                setResult2(ExceptionActionResult.obtain());
                return false;
        }
    }

    // Modes 2 and 4 need the f-number to be saved and restored.
    private boolean isBulbMode() {
        // For example, mode 3 or the code -32752 returns false, so no f-number is saved or
        // restored for them.
        return ((this.exposureProgramMode == 2) ||
                (this.exposureProgramMode == 4));
    }

    /**
     * Gets the f-number.
     *
     * @param conn PtpSession
     * @return f number, or -10000 on failure
     */
    private short getFNumber(final PtpSession conn) {
        final PtpTransaction cmd = new GetFnumberCommand(conn);

        // -10000 is returned from both failure branches, so callers test for it instead of a
        // boolean.
        short retVal = -10000;

        switch (getController().getExecutor().execute(cmd)) {
            case SUCCESS:
                retVal = ((GetFnumberCommand) cmd).getValue();
                break;

            case FAILED:
                this.setResponseCode(cmd.getResponseCode());
                PtpLogger.info(logTag, String.format("failed command of GetDevicePropValue[Fnumber] (ResponseCode = 0x%04X)", cmd.getResponseCode()));
                setResult2(ErrorResponseActionResult.generateActionResult(cmd.getResponseCode()));
                return retVal;

            default:
                PtpLogger.info(logTag, "exception error GetDevicePropValue[Fnumber] command");
                setResult2(ExceptionActionResult.obtain());
                return retVal;
        }

        return retVal;
    }

    /**
     * Sets the f-number.
     *
     * @param conn PtpSession
     * @param fnumber the f-number to set
     * @return true: success, false: failure
     */
    private boolean setFNumber(final PtpSession conn, final short fnumber) {
        final PtpTransaction cmd = new SetFnumberCommand(conn, fnumber);

        switch (getController().getExecutor().execute(cmd)) {
            case SUCCESS:
                return true;

            case FAILED:
                this.setResponseCode(cmd.getResponseCode());
                PtpLogger.info(logTag,
                        String.format("failed command of SetDevicePropValue[Fnumber] (ResponseCode = 0x%04X)", cmd.getResponseCode()));
                setResult2(ErrorResponseActionResult.generateActionResult(cmd.getResponseCode()));
                return false;

            default:
                PtpLogger.info(logTag, "exception error SetDevicePropValue[Fnumber] command");
                setResult2(ExceptionActionResult.obtain());
                return false;
        }
    }

    /**
     * Gets the shutter speed.
     *
     * @param conn PtpSession
     * @return When it is successful: true / FAILED, EXCEPTION: false
     */
    private boolean getShutterSpeed(PtpSession conn) {
        final PairResponseCommand cmd = new PairResponseCommand(conn);
        switch (getController().getExecutor().execute(cmd)) {
            case SUCCESS:
                // getHigh becomes the numerator and getLow the denominator of the stored speed.
                this.shutterSpeed = new ShutterSpeed(cmd.getHigh(), cmd.getLow());
                return true;

            case FAILED:
                this.setResponseCode(cmd.getResponseCode());
                PtpLogger.info(logTag, String.format("failed command of GetDevicePropValue[ShutterSpeed] (ResponseCode = 0x%04X)", cmd.getResponseCode()));
                setResult2(ErrorResponseActionResult.generateActionResult(cmd.getResponseCode()));
                return false;

            default:
                PtpLogger.info(logTag, "exception error GetDevicePropValue[ShutterSpeed] command");
                setResult2(ExceptionActionResult.obtain());
                return false;
        }
    }

    /**
     * Sets the shutter speed.
     *
     * @param conn PtpSession
     * @param numerator numerator of the shutter speed
     * @param denominator denominator of the shutter speed
     * @return true: success, false: failure
     */
    private boolean setShutterSpeed(PtpSession conn, int numerator, int denominator) {
        // Numerator and denominator go out as one pair command; the undo paths and
        // setBulbShutterSpeed all write through here.
        final PtpTransaction cmd = new PackedPairCommand(conn, numerator, denominator);

        switch (getController().getExecutor().execute(cmd)) {
            case SUCCESS:
                return true;

            case FAILED:
                this.setResponseCode(cmd.getResponseCode());
                PtpLogger.info(logTag,
                        String.format("failed command of SetDevicePropValue[ShutterSpeed] (ResponseCode = 0x%04X)", cmd.getResponseCode()));
                setResult2(ErrorResponseActionResult.generateActionResult(cmd.getResponseCode()));
                return false;

            default:
                PtpLogger.info(logTag, "exception error SetDevicePropValue[ShutterSpeed] command");
                setResult2(ExceptionActionResult.obtain());
                return false;
        }
    }

    /**
     * Sets the shutter speed to bulb.
     *
     * @param conn PtpSession
     * @return true: success, false: failure
     */
    private boolean setBulbShutterSpeed(PtpSession conn) {
        // Bulb is written as the pair (-1, -1); call skips this when shutterSpeed.isBulb() already
        // holds.
        return this.setShutterSpeed(conn, -1, -1);
    }

    /**
     * Sets the program mode through SetProgramModeAction.
     *
     * @param expProgramMode the exposure program mode code
     * @return result (success or failure)
     */
    private boolean setProgramMode(short expProgramMode) {
        CameraController controller = getController();
        // No failure branch in this method sets a result, so a failed switch leaves whatever
        // result an earlier step stored.
        if (!controller.hasAction(Actions.SET_PROGRAM_MODE)) {
            return false;
        }

        SetProgramModeAction action = (SetProgramModeAction) controller.getAction(Actions.SET_PROGRAM_MODE);
        if (action == null) {
            return false;
        }
        try {
            // toProgramMode throws for codes outside its table, and that is turned into a false
            // return here.
            action.setProgramMode(toProgramMode(expProgramMode));
        } catch (IllegalArgumentException e) {
            return false;
        }
        // The shared action runs on the calling thread, and its own result is returned as this
        // method's result.
        return action.call();
    }

    private ProgramMode toProgramMode(final short mode) {
        ProgramMode expProgramMode;
        // Examples: 1 gives M, 4 gives S and -32752 gives AUTO; a code such as 5 is logged and
        // thrown.
        switch (mode) {
            case -32752:
                expProgramMode = ProgramMode.AUTO;
                break;

            case 1:
                expProgramMode = ProgramMode.M;
                break;

            case 2:
                expProgramMode = ProgramMode.P;
                break;

            case 3:
                expProgramMode = ProgramMode.A;
                break;

            case 4:
                expProgramMode = ProgramMode.S;
                break;

            default:
                String message = "this parameter is an illegal argument : " + mode;
                PtpLogger.info(logTag, message);
                throw new IllegalArgumentException("this parameter is an illegal argument.");
        }

        return expProgramMode;
    }

    /**
     * Stops the bulb task and removes it from the controller's schedulers.
     *
     * @param scheduler the bulb task
     */
    private void cancelScheduler(BulbShootingTask scheduler) {
        // The task is stopped first and then removed from the controller, where call registered it
        // before starting it.
        scheduler.stop();
        getController().removeScheduler(scheduler);
    }

    /**
     * Checks whether the camera supports this action.
     *
     * @param controller The controller which manages a camera
     * @return true if the supported opcodes include all the required commands.
     */
    public static boolean isSupportAction(CameraController controller) {
        // Supported Opcode
        Set<Short> opcodes = new HashSet<>();
        // The repeated addAll calls add nothing new, because the set keeps one copy of each code;
        // the result is the union of the codes from the four command classes.
        opcodes.addAll(SingleValueQuery.supportedCodes());
        opcodes.addAll(PayloadCommand.supportedCodes());
        opcodes.addAll(SingleValueQuery.supportedCodes());
        opcodes.addAll(PayloadCommand.supportedCodes());
        opcodes.addAll(SingleValueQuery.supportedCodes());
        opcodes.addAll(PayloadCommand.supportedCodes());
        opcodes.addAll(ReleaseAction.getSupportedCodes());
        opcodes.addAll(SimpleEventCommand.getSupportedCodes());

        // Supported PropertyCode
        Set<Short> prop = new HashSet<>();
        // Both property codes are checked together with the opcodes in the return below.
        prop.add((short) 20494);
        prop.add((short) 20487);

        // The controller must report both the collected opcodes and the two property codes as
        // supported for this to be true.
        return controller.isSupportOperation(opcodes) && controller.isSupportPropertyCode(prop);
    }
}
