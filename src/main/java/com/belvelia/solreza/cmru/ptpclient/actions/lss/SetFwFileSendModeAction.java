/*
 * Sets the firmware file send mode. setFwFileSendMode stores the mode, and createCommand passes it
 * to a FwFileSendModeCommand bound to the session. There is no parameter check, so a mode never
 * set reaches the command as null.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.lss;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.lss.models.FwFileSendMode;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.FwFileSendModeCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class SetFwFileSendModeAction extends SyncSimpleAction {

    private static final String SET_FW_FILE_SEND_MODE_ACTION_NAME =
            "SetFwFileSendModeAction";

    private FwFileSendMode fwFileSendMode;

    public SetFwFileSendModeAction(final CameraController controller) {
        super(controller);
    }

    /**
     * Passes the codes from FwFileSendModeCommand.supportedCodes to the controller's support
     * check.
     */
    public static boolean isSupportAction(final CameraController controller) {
        final Set requiredOperationCode = new HashSet<>();
        requiredOperationCode.addAll(FwFileSendModeCommand.supportedCodes());
        return controller.isSupportOperation(requiredOperationCode);
    }

    @Override
    public PtpTransaction createCommand(final PtpSession session) {
        return new FwFileSendModeCommand(session, this.fwFileSendMode);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public String getTag() {
        return SET_FW_FILE_SEND_MODE_ACTION_NAME;
    }

    public void setFwFileSendMode(final FwFileSendMode fwFileSendMode) {
        this.fwFileSendMode = fwFileSendMode;
    }
}
