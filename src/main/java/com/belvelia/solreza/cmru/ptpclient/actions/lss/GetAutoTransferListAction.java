/*
 * Fetches the auto transfer list from the camera. createCommand issues an AutoTransferCommand.
 * When the transaction succeeds, handleSuccess parses its transfer list into an AutoTransferInfo,
 * which getInfo returns.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.lss;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.lss.models.AutoTransferInfo;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.AutoTransferCommand;
import solreza.ptpclient.AutoTransferInfoParser;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class GetAutoTransferListAction extends SyncSimpleAction {

    private static final String GET_AUTO_TRANSFER_LIST_ACTION_NAME =
            "GetAutoTransferListAction";

    /**
     * Starts as an empty AutoTransferInfo so getInfo has a value before any successful call. A
     * failed call leaves the previous value in place.
     */
    private AutoTransferInfo autoTransferInfo = new AutoTransferInfo();

    public GetAutoTransferListAction(final CameraController controller) {
        super(controller);
    }

    public static boolean isSupportAction(final CameraController controller) {
        Set requiredOperationCode = new HashSet<>();
        requiredOperationCode.addAll(AutoTransferCommand.getSupportedCodes());
        return controller.isSupportOperation(requiredOperationCode);
    }

    @Override
    public PtpTransaction createCommand(final PtpSession session) {
        return new AutoTransferCommand(session);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public String getTag() {
        return GET_AUTO_TRANSFER_LIST_ACTION_NAME;
    }

    /**
     * Only an AutoTransferCommand is parsed; any other transaction skips parsing. The base
     * handling runs in both cases, and its result is returned.
     */
    @Override
    public boolean handleSuccess(final PtpTransaction command) {
        if (command instanceof AutoTransferCommand) {
            this.autoTransferInfo =
                    AutoTransferInfoParser.parse(((AutoTransferCommand) command).getTransferList());
        }

        return super.handleSuccess(command);
    }

    public AutoTransferInfo getInfo() {
        return this.autoTransferInfo;
    }
}
