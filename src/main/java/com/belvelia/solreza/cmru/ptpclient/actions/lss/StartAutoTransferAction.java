/*
 * Starts auto transfer by issuing a SessionStartAction with the START operation through
 * SyncSimpleAction. EndAutoTransferAction builds the same command with STOP, and both check
 * support against the same codes.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.lss;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.PtpSession;
import solreza.ptpclient.SessionStartAction;
import solreza.ptpclient.StartStopOperation;
import solreza.ptpclient.PtpTransaction;

public class StartAutoTransferAction extends SyncSimpleAction {

    private static final String START_AUTO_TRANSFER_ACTION_NAME =
            "StartAutoTransferAction";

    public StartAutoTransferAction(final CameraController controller) {
        super(controller);
    }

    public static boolean isSupportAction(final CameraController controller) {
        Set requiredOperationCode = new HashSet<>();
        requiredOperationCode.addAll(SessionStartAction.getSupportedCodes());
        return controller.isSupportOperation(requiredOperationCode);
    }

    /**
     * A new command is built for each session, and the action keeps no state of its own.
     */
    @Override
    public PtpTransaction createCommand(final PtpSession session) {
        return new SessionStartAction(session, StartStopOperation.StartStopAction.START);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public String getTag() {
        return START_AUTO_TRANSFER_ACTION_NAME;
    }

}
