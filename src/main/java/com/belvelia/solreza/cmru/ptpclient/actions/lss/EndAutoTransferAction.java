/*
 * Stops auto transfer by issuing a SessionStartAction with the STOP operation through
 * SyncSimpleAction. StartAutoTransferAction is its counterpart: it builds the same command with
 * START and checks the same codes.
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

public class EndAutoTransferAction extends SyncSimpleAction {

    private static final String END_AUTO_TRANSFER_ACTION_NAME =
            "EndAutoTransferAction";

    public EndAutoTransferAction(final CameraController controller) {
        super(controller);
    }

    /**
     * Support depends only on the codes SessionStartAction lists, the same set
     * StartAutoTransferAction checks.
     */
    public static boolean isSupportAction(final CameraController controller) {
        Set requiredOperationCode = new HashSet<>();
        requiredOperationCode.addAll(SessionStartAction.getSupportedCodes());
        return controller.isSupportOperation(requiredOperationCode);
    }

    @Override
    public PtpTransaction createCommand(final PtpSession session) {
        return new SessionStartAction(session, StartStopOperation.StartStopAction.STOP);
    }

    /**
     * The action carries no parameters, so there is nothing to validate.
     */
    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public String getTag() {
        return END_AUTO_TRANSFER_ACTION_NAME;
    }

}
