/*
 * Repeatedly fetches live view frames from a camera over the controller's connection and passes
 * them to registered listeners. Each execute() call first confirms the device is ready by issuing
 * a readiness command until it succeeds. It then fetches one frame while enabled and running; when
 * running but disabled, it only checks whether live view is still on. Failure counts persist
 * across ticks in fields, and crossing a limit stops the task and tells listeners why. The fetch
 * command used depends on whether the controller supports the extended image operation's codes.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.liveview.LiveViewImageListener;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.LiveViewImageListener.Reason;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.models.LiveViewInfo;
import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

/**
 * Polls live view images on the controller's connection; start and stop also start and stop the
 * controller's other schedulers so the two kinds never run together.
 */
public class LiveViewPoller extends PeriodicTask {
    private static final String TAG = "c8";
    /**
     * Listeners get start, image and stop callbacks in HashSet iteration order, and adding the
     * same listener twice keeps one entry.
     */
    private final Set<LiveViewImageListener> listeners = new HashSet<>();
    /**
     * Cleared by countFailure, so the tick after a failed fetch reruns the readiness command
     * before fetching again.
     */
    private boolean deviceReady = false;
    /**
     * Nothing resets this flag, so onStarted reaches listeners at most once per poller, even
     * across stop and start.
     */
    private boolean startNotified = false;
    /**
     * Selects which not-live-view limit applies: the first-frame limit of 5 until any frame
     * arrives, then the limit of 10.
     */
    private boolean imageReceived = false;
    private boolean running = false;
    private boolean paused = false;
    /**
     * Counts consecutive fetch failures that are not not-live-view replies; each received frame
     * resets it to zero.
     */
    private int failureCount = 0;
    private int firstNotLiveViewCount = 0;
    private int notLiveViewCount = 0;
    private boolean enabled = true;
    private final boolean appendMode;
    private final CameraController cameraController;
    private final String modelName;
    /**
     * Set only when a fetch returns FAILED. It keeps its value through later successes and
     * thread-error results, and execute compares against it whenever a fetch returns null.
     */
    private short lastResponseCode = ResponseCodes.UNDEFINED;

    public enum StartResult {
        OK,
        WAITING,
        BULB_RELEASE,
        MOVIE_FRAME_RELEASE,
        FAILED
    }

    public void addListener(LiveViewImageListener liveViewListener) {
        this.listeners.add(liveViewListener);
    }

    /**
     * enabled is read and written under the poller's monitor, the same lock that start and stop
     * hold.
     */
    synchronized public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isLiveViewRunning() {
        return this.running;
    }

    synchronized public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void execute() {
        PtpSession connection = this.cameraController.getConnection();
        if (connection != null) {
            // Readiness is checked on every tick until it succeeds once. WAITING and BULB_RELEASE
            // return so the next tick retries, while MOVIE_FRAME_RELEASE and FAILED reach the
            // default branch and stop the poller.
            if (!this.deviceReady) {
                switch (checkDeviceReady(connection)) {
                    case OK:
                        this.deviceReady = true;
                        // onStarted fires only on the first successful readiness check; rechecks
                        // after a failed fetch only set deviceReady.
                        if (!this.startNotified) {
                            notifyStarted();
                            this.startNotified = true;
                            break;
                        }
                        break;
                    case WAITING:
                    case BULB_RELEASE:
                        return;
                    default:
                        stop();
                        notifyStop(Reason.FAILURE_TO_START);
                        return;
                }
            }
            // A frame is fetched only when the poller is both enabled and running. When it is
            // running but disabled, the tick only asks whether live view is still active, and
            // stops if it is not or if the query fails.
            if (isEnabled() && this.running) {
                LiveViewInfo liveViewInfo = fetchLiveView(connection);
                if (liveViewInfo != null) {
                    // A good frame resets both consecutive counters but not firstNotLiveViewCount,
                    // which stops mattering once imageReceived is true.
                    this.failureCount = 0;
                    this.notLiveViewCount = 0;
                    this.imageReceived = true;
                    notifyLiveViewImage(liveViewInfo);
                } else if (this.lastResponseCode == ResponseCodes.NOT_LIVE_VIEW) {
                    // the camera answered that live view is not active
                    handleNotLiveView();
                } else {
                    countFailure();
                }
            } else if (this.running && !queryLiveViewStatus(connection)) {
                stop();
                notifyStop(Reason.LIVE_VIEW_STOP);
            }
        } else {
            // A null connection stops the poller with DISCONNECT on the first tick where it is
            // seen.
            PtpLogger.info(TAG, "uninitialized connection error");
            stop();
            notifyStop(Reason.DISCONNECT);
        }
    }

    public LiveViewPoller(CameraController controller, String modelName, boolean appendMode) {
        super(0, 66);
        this.cameraController = controller;
        this.modelName = modelName;
        // appendMode is passed to every ReadBufferAction and also makes countFailure sleep instead
        // of applying the stop limit.
        this.appendMode = appendMode;
    }

    /**
     * Runs the readiness command through the controller's executor and maps the outcome. SUCCESS
     * maps to OK, and the three busy response codes map to WAITING, BULB_RELEASE or
     * MOVIE_FRAME_RELEASE. Any other failure, and any executor result other than SUCCESS or
     * FAILED, maps to FAILED.
     */
    private StartResult checkDeviceReady(PtpSession connection) {
        PtpTransaction command = new SimpleEventCommand(connection);
        switch (this.cameraController.getExecutor().execute(command)) {
            case SUCCESS:
                return StartResult.OK;
            case FAILED:
                short responseCode = command.getResponseCode();
                if (responseCode == ResponseCodes.DEVICE_BUSY) {
                    return StartResult.WAITING;
                }
                if (responseCode == ResponseCodes.BULB_RELEASE_BUSY) {
                    return StartResult.BULB_RELEASE;
                }
                if (responseCode == ResponseCodes.MOVIE_FRAME_RELEASE_BUSY) {
                    return StartResult.MOVIE_FRAME_RELEASE;
                }
                // OUT_OF_FOCUS counts as ready only for models whose database entry says to ignore
                // it; for other models it falls through to FAILED.
                if (responseCode == ResponseCodes.OUT_OF_FOCUS && CameraModelDb.getModelInfo(this.modelName).ignoresOutOfFocus()) {
                    PtpLogger.info(TAG, "ignore OUT_OF_FOCUS of DeviceReady(StartLiveView) camera:" + this.modelName);
                    return StartResult.OK;
                }
                Object[] args = new Object[1];
                int code = responseCode;
                // Masking with 65535 turns the signed short into 0..65535 so %04X prints four hex
                // digits. A response of (short)-1 prints FFFF rather than FFFFFFFF.
                args[0] = Integer.valueOf(code & 65535);
                PtpLogger.info(TAG, String.format("failed command of DeviceReady(StartLiveView) (ResponseCode = 0x%04X)", args));
                return StartResult.FAILED;
            default:
                PtpLogger.info(TAG, "thread error DeviceReady(StartLiveView) command");
                return StartResult.FAILED;
        }
    }

    /**
     * On SUCCESS, returns the flag the status query read. Any failure is logged and treated as
     * live view being off, which makes execute stop the poller.
     */
    private boolean queryLiveViewStatus(PtpSession connection) {
        String message;
        BooleanResponseOperation command = new BooleanResponseOperation(connection);
        switch (this.cameraController.getExecutor().execute(command)) {
            case SUCCESS:
                return command.getFlag();
            case FAILED:
                Object[] args = new Object[1];
                int code = command.getResponseCode();
                args[0] = Integer.valueOf(code & 65535);
                message = String.format("failed command of GetDevicePropValue[LiveViewStatus] (ResponseCode = 0x%04X)", args);
                break;
            default:
                message = "thread error GetDevicePropValue[LiveViewStatus]";
                break;
        }
        PtpLogger.info(TAG, message);
        return false;
    }

    /**
     * Tolerates up to 5 not-live-view replies before the first frame and up to 10 consecutive ones
     * after it. While paused after a frame, these replies are ignored and not counted.
     */
    private void handleNotLiveView() {
        String message;
        if (!this.imageReceived) {
            this.firstNotLiveViewCount++;
            // For example, the sixth such reply before any frame raises the count to 6, fails the
            // <= 5 test, and stops the poller with LIVE_VIEW_STOP.
            if (this.firstNotLiveViewCount <= 5) {
                return;
            }
            message = String.format("Stop LiveView (GetLiveViewImage firstNotLiveView count 0x%02X > MAX_COUNT[0x%02X])", this.firstNotLiveViewCount, 5);
        } else if (!this.paused) {
            this.notLiveViewCount++;
            if (this.notLiveViewCount <= 10) {
                return;
            }
            Object[] args = new Object[2];
            int count = this.notLiveViewCount;
            args[0] = Integer.valueOf(count);
            args[1] = Integer.valueOf(10);
            // Because the format uses %02X, the limit 10 is logged as 0A and a stopping count of
            // 11 as 0B.
            message = String.format("Stop LiveView (GetLiveViewImage notLiveView count 0x%02X > MAX_COUNT[0x%02X])", args);
        } else {
            return;
        }
        PtpLogger.warn(TAG, message);
        stop();
        notifyStop(Reason.LIVE_VIEW_STOP);
    }

    private void countFailure() {
        this.deviceReady = false;
        this.failureCount++;
        // In append mode the failure is still counted but never stops the poller: the thread
        // sleeps 500 ms and returns before the limit check.
        if (this.appendMode) {
            try {
                Thread.sleep(500);
                return;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
        // The sixth consecutive failure (6 > 5) stops the poller with CONTINUOUS_FAILURE.
        if (this.failureCount > 5) {
            Object[] args = new Object[2];
            int count = this.failureCount;
            args[0] = Integer.valueOf(count);
            args[1] = Integer.valueOf(5);
            PtpLogger.warn(TAG, String.format("Stop LiveView (GetLiveViewImage failure count 0x%02X > MAX_COUNT[0x%02X])", args));
            stop();
            notifyStop(Reason.CONTINUOUS_FAILURE);
        }

    }

    private void notifyStarted() {
        for (LiveViewImageListener listener : this.listeners) {
            listener.onStarted(this.cameraController);
        }
    }

    private LiveViewInfo fetchLiveView(PtpSession connection) {
        // Uses the extended image command when the controller reports support for the codes
        // DataBlockCommand lists; otherwise it falls back to the plain image read.
        return this.cameraController.isSupportOperation(DataBlockCommand.supportedCodes()) ? fetchLiveViewEx(connection) : fetchLiveViewImage(connection);
    }

    private LiveViewInfo fetchLiveViewEx(PtpSession connection) {
        DataBlockCommand command = new DataBlockCommand(connection);
        switch (this.cameraController.getExecutor().execute(command)) {
            case SUCCESS:
                return LiveViewInfoConverter.parseLiveViewInfo(command.getDeviceInfo());
            case FAILED:
                Object[] args = new Object[1];
                int code = command.getResponseCode();
                args[0] = Integer.valueOf(code & 65535);
                PtpLogger.info(TAG, String.format("failed command of GetLiveViewImageEx (ResponseCode = 0x%04X)", args));
                // Only FAILED results record the response code, which execute reads to tell
                // not-live-view replies apart from other failures.
                this.lastResponseCode = command.getResponseCode();
                return null;
            default:
                PtpLogger.info(TAG, "thread error GetLiveViewImageEx command");
                return null;
        }
    }

    private LiveViewInfo fetchLiveViewImage(PtpSession connection) {
        ReadBufferAction deviceCommand = new ReadBufferAction(connection);
        deviceCommand.setAppendMode(this.appendMode);
        switch (this.cameraController.getExecutor().execute(deviceCommand)) {
            case SUCCESS:
                // This path parses the plain image buffer with a different parser from the one the
                // extended path uses.
                return LiveViewInfoConverter.parseVer00000Info(deviceCommand.getBuffer());
            case FAILED:
                Object[] args = new Object[1];
                int code = deviceCommand.getResponseCode();
                args[0] = Integer.valueOf(code & 65535);
                PtpLogger.info(TAG, String.format("failed command of GetLiveViewImage (ResponseCode = 0x%04X)", args));
                this.lastResponseCode = deviceCommand.getResponseCode();
                return null;
            default:
                PtpLogger.info(TAG, "thread error GetLiveViewImage command");
                return null;
        }
    }

    private void notifyLiveViewImage(LiveViewInfo liveViewInfo) {
        for (LiveViewImageListener listener : this.listeners) {
            listener.onLiveViewImage(this.cameraController, liveViewInfo);
        }
    }

    private void notifyStop(Reason reason) {
        for (LiveViewImageListener listener : this.listeners) {
            listener.onStop(this.cameraController, reason);
        }
    }

    /**
     * Stops this task, then starts every CameraPollingAction scheduler and stops every
     * TimedCameraCommand scheduler, the reverse of start.
     */
    @Override
    synchronized public void stop() {
        super.stop();
        for (Startable startable : this.cameraController.getSchedulers()) {
            if (startable instanceof CameraPollingAction) {
                startable.start();
            }
            if (startable instanceof TimedCameraCommand) {
                startable.stop();
            }
        }
    }

    @Override
    synchronized public void start() {
        // Counters, deviceReady and startNotified are not reset here, so a poller started again
        // carries them over.
        super.start();
        for (Startable startable : this.cameraController.getSchedulers()) {
            if (startable instanceof CameraPollingAction) {
                startable.stop();
            }
            if (startable instanceof TimedCameraCommand) {
                startable.start();
            }
        }
    }
}
