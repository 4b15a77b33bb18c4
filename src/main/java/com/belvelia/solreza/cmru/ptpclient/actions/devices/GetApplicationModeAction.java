/*
 * Reads the camera's application mode as one byte through a dedicated command and converts it to
 * an ApplicationMode. Support needs the single-value query operations, and the application-mode
 * property must not be marked unsupported. The decoded mode is cached by handleSuccess and read
 * back through getApplicationMode.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import solreza.ptpclient.SingleValueQuery;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ApplicationMode;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;

import solreza.ptpclient.ApplicationModeConverter;
import solreza.ptpclient.GetApplicationModeCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class GetApplicationModeAction extends SyncSimpleAction {
    private static final String TAG = GetApplicationModeAction.class.getSimpleName();
    /**
     * UNKNOWN stays in place until a matching reply has been decoded.
     */
    private ApplicationMode applicationMode = ApplicationMode.UNKNOWN;

    public GetApplicationModeAction(CameraController cameraController) {
        super(cameraController);
    }

    /**
     * Supported when the operation support check passes and the application-mode property is not flagged
     * unsupported for this camera.
     */
    public static boolean isSupportAction(CameraController cameraController) {
        HashSet<Short> supportCodes = new HashSet<>();

        // -11792: property code of the application mode
        supportCodes.addAll(SingleValueQuery.supportedCodes());
        // Short-circuit order means the property flag is checked only after the operation codes
        // are accepted.
        return cameraController.isSupportOperation(supportCodes)
                && !cameraController.isUnSupportPropertyCode(supportCodes, (short) -11792);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public PtpTransaction createCommand(PtpSession connection) {
        return new GetApplicationModeCommand(connection);
    }

    @Override
    public boolean handleSuccess(PtpTransaction action) {
        if (action instanceof GetApplicationModeCommand) {
            // The mode arrives as a byte from getMode, not as a short, and the converter turns it
            // into the enum.
            byte value = ((GetApplicationModeCommand) action).getMode();
            applicationMode = ApplicationModeConverter.toApplicationMode(value);
        }
        return super.handleSuccess(action);
    }

    public ApplicationMode getApplicationMode() {
        return applicationMode;
    }
}
