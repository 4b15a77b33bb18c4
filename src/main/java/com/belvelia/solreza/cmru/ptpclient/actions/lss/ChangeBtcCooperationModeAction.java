/*
 * Wraps a BTC cooperation mode change as a SyncSimpleAction. setBtcCooperationMode stores the
 * mode, and createCommand later hands that mode to a BtcCooperationModeAction bound to the
 * session.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.lss;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.lss.models.BtcCooperationMode;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.BtcCooperationModeAction;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class ChangeBtcCooperationModeAction extends SyncSimpleAction {

    private static final String CHANGE_BTC_COOPERATION_MODE_ACTION_NAME =
            "ChangeBtcCooperationModeAction";

    private BtcCooperationMode btcCooperationMode;

    public ChangeBtcCooperationModeAction(final CameraController controller) {
        super(controller);
    }

    /**
     * Collects the operation codes BtcCooperationModeAction lists into a set and passes the set to
     * the controller's support check.
     */
    public static boolean isSupportAction(final CameraController controller) {
        Set requiredOperationCode = new HashSet<>();
        requiredOperationCode.addAll(BtcCooperationModeAction.getSupportedCodes());
        return controller.isSupportOperation(requiredOperationCode);
    }

    @Override
    public PtpTransaction createCommand(final PtpSession session) {
        return new BtcCooperationModeAction(session, btcCooperationMode);
    }

    /**
     * No check is made, so a mode never set is passed to the command as null.
     */
    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public String getTag() {
        return CHANGE_BTC_COOPERATION_MODE_ACTION_NAME;
    }

    public void setBtcCooperationMode(final BtcCooperationMode btcCooperationMode) {
        this.btcCooperationMode = btcCooperationMode;
    }
}
