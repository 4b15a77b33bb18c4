/*
 * Defines the action that closes a camera session as one synchronous request. It builds a
 * SimpleRequestCommand over the given session, logs when the request succeeds and then defers to
 * the base class. A static check reports whether the camera supports every operation code the
 * command needs.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.sessions;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.SimpleRequestCommand;
import solreza.ptpclient.PtpLogger;

public class CloseSessionAction extends SyncSimpleAction {
    private static final String TAG = "CloseSessionAction";

    public CloseSessionAction(CameraController controller) {
        super(controller);
    }

    @Override
    public PtpTransaction createCommand(PtpSession connection) {
        // Each call wraps the given session in a new command object, so each run of the action
        // sends its own transaction.
        return new SimpleRequestCommand(connection);
    }

    @Override
    public boolean handleSuccess(PtpTransaction cmd) {
        PtpLogger.warn(TAG, "success session close");
        return super.handleSuccess(cmd);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    public static boolean isSupportAction(CameraController controller) {
        // The raw set is filled with the command's codes and passed to the controller, which needs
        // all of them to be supported; if getSupportedCodes returns no codes, containsAll returns
        // true.
        Set supportedFunctions = new HashSet();
        supportedFunctions.addAll(SimpleRequestCommand.getSupportedCodes());
        return controller.isSupportOperation(supportedFunctions);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }
}
