/*
 * Defines the action that opens a camera session as one synchronous status request. When the
 * request succeeds, it builds two schedulers bound to the controller and gives each the get-event
 * flag held on this action. It starts the polling scheduler and registers both with the
 * controller. The controller stops each registered scheduler and clears them when the connection
 * drops. The flag must be set before the action succeeds, because its value is copied into the
 * schedulers only at that moment.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.sessions;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.StatusCommand;
import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.TimedCameraCommand;
import solreza.ptpclient.CameraPollingAction;
import solreza.ptpclient.GetEventTask;

public class OpenSessionAction extends SyncSimpleAction {
    private static final String TAG = "OpenSessionAction";
    /**
     * Defaults to false, so the schedulers are told events are unsupported unless
     * setIsSupportedGetEventCommand is called first.
     */
    private boolean getEventCommandSupported = false;

    public OpenSessionAction(CameraController controller) {
        super(controller);
    }

    @Override
    public PtpTransaction createCommand(PtpSession connection) {
        return new StatusCommand(connection);
    }

    @Override
    public boolean handleSuccess(PtpTransaction cmd) {
        // Runs only after the status command succeeds, so schedulers are created only for a
        // session that actually opened.
        PtpLogger.warn(TAG, "success session open");

        // Register the schedulers that run while the session is open
        CameraPollingAction poller = new CameraPollingAction(getController());
        // The flag's current value is passed here; changing it later has no effect on this poller.
        poller.setEventSupported(isGetEventCommandSupported());
        // The poller is started before it is registered, so it is already running by the time the
        // controller can stop it on disconnect.
        poller.start();
        getController().addScheduler(poller);

        // The timed command is registered but not started here; whatever starts it is outside this
        // method.
        GetEventTask timedCommand = new TimedCameraCommand(getController());
        timedCommand.setEventSupported(isGetEventCommandSupported());
        getController().addScheduler(timedCommand);

        return super.handleSuccess(cmd);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    private boolean isGetEventCommandSupported() {
        return getEventCommandSupported;
    }

    public void setIsSupportedGetEventCommand(boolean _getEventCommandSupported) {
        // Call before the action completes; see handleSuccess.
        getEventCommandSupported = _getEventCommandSupported;
    }

    public static boolean isSupportAction(CameraController controller) {
        Set supportedFunctions = new HashSet();
        // All status command codes must be in the controller's supported operations for this
        // action to be offered.
        supportedFunctions.addAll(StatusCommand.supportedCodes());
        return controller.isSupportOperation(supportedFunctions);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }
}
