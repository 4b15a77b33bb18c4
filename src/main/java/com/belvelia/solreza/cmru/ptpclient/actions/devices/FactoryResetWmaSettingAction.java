/*
 * Runs one protocol-check transaction on the controller's session and records an action result for
 * the outcome, without using the simple-action template. call builds the command and hands it to
 * the controller's executor. It maps SUCCESS, FAILED and any other status to a success,
 * error-response or exception result. A missing session yields the before-disconnect result
 * without sending anything. The boolean returned by call is true only when the success result was
 * stored.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.SuccessActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.ProtocolCheckAction;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class FactoryResetWmaSettingAction extends SyncAction {

    private static final String TAG = FactoryResetWmaSettingAction.class.getSimpleName();
    public FactoryResetWmaSettingAction(CameraController cameraController) {
        super(cameraController);
    }

    public static boolean isSupportAction(CameraController cameraController) {
        Set<Short> supportedCodes = new HashSet<>();
        supportedCodes.addAll(ProtocolCheckAction.getSupportedCodes());

        return true;
    }

    @Override
    public boolean call() {
        PtpLogger.info(TAG, "Execute FactoryResetWmaSettingAction -> call");
        PtpSession session = getController().getConnection();
        ActionResult actionResult;
        // A null session means no connection exists yet, so no command is built and only the
        // disconnected result is recorded.
        if (session == null) {
            PtpLogger.info(TAG, "uninitialized connection error");
            actionResult = DisconnectedActionResult.beforeDisconnect;
        } else {
            PtpTransaction protocolCheckAction = new ProtocolCheckAction(session);
            switch (getController().getExecutor().execute(protocolCheckAction)) {
                case SUCCESS:
                    PtpLogger.info(TAG, "Execute FactoryResetWmaSettingAction -> success!!");
                    // Success stores its own result and returns at once, so the shared setResult2
                    // after the switch runs only on failure paths.
                    setResult2(SuccessActionResult.obtain());
                    return true;
                case FAILED:
                    // The response code is kept on the action and also turned into an error
                    // result; for example, code 8217 is logged as 0x2019 by the %04X format.
                    setResponseCode(protocolCheckAction.getResponseCode());
                    PtpLogger.info(TAG, String.format("failed FactoryReset command (ResponseCode = 0x%04X)",
                            protocolCheckAction.getResponseCode()));
                    actionResult = ErrorResponseActionResult.generateActionResult(
                            protocolCheckAction.getResponseCode());
                    break;
                // Any status other than SUCCESS or FAILED maps to the exception result rather than
                // a response-code result.
                default:
                    PtpLogger.info(TAG, "thread error FactoryReset command");
                    actionResult = ExceptionActionResult.obtain();
                    break;
            }
        }
        setResult2(actionResult);
        return false;
    }
}
