/*
 * Every 9000 ms after a 9000 ms delay, checks the controller's connection and, for IP connections,
 * runs a ProbeWaiter through the controller's executor, logging a timeout or send failure.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

public class ConnectionProbeTask extends PeriodicTask {
    private static final String TAG = "qa";
    private final CameraController cameraController;

    public ConnectionProbeTask(CameraController cameraController2) {
        // PeriodicTask passes both values to java.util.Timer, so they are milliseconds.
        super(9000, 9000);
        this.cameraController = cameraController2;
    }


    @Override
    public void execute() {
        String result;
        PtpSession connection = this.cameraController.getConnection();
        // With no connection, the task stops its own timer.
        if (connection == null) {
            PtpLogger.info(TAG, "uninitialized connection error");
            stop();
        } else if (connection instanceof IpConnection) {
            ProbeWaiter probe = new ProbeWaiter((IpConnection) connection);
            // SUCCESS returns silently; INTERRUPTED is logged as a timeout and every other result
            // as a send failure.
            switch (this.cameraController.getExecutor().execute(probe)) {
                case SUCCESS:
                    return;
                case INTERRUPTED:
                    result = "probe request timeout";
                    break;
                default:
                    result = "failed to send probe";
                    break;
            }
            PtpLogger.info(TAG, result);
        }
    }

    public void runProbe() {
        // Runs one check at once, then schedules the repeats; the first timed run follows 9000 ms
        // later.
        execute();
        start();
    }
}
