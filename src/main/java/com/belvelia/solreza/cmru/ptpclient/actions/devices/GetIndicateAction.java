/*
 * Reads a byte-valued status from the camera using a ByteStatusCommand and keeps it as an int.
 * Support requires the SingleValueQuery operations and property -11855 not marked unsupported.
 * After a successful call, getIndicate returns the stored value.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import solreza.ptpclient.SingleValueQuery;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.ByteStatusCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class GetIndicateAction extends SyncSimpleAction {
    private static final String TAG = GetIndicateAction.class.getSimpleName();
    /**
     * Stored as an int, so the status read from ByteStatusCommand is kept in a wider type. It is 0
     * before any successful read.
     */
    private int indicate;

    public static boolean isSupportAction(CameraController cameraController) {
        Set operationCodes = new HashSet();
        // Support needs the operation support check and property -11855 not marked unsupported on this
        // controller.
        operationCodes.addAll(SingleValueQuery.supportedCodes());
        return cameraController.isSupportOperation(operationCodes) && !cameraController.isUnSupportPropertyCode(operationCodes, (short) -11855);
    }

    public GetIndicateAction(CameraController cameraController) {
        super(cameraController);
        // Stays 0 if the command fails or a different transaction type succeeds.
        this.indicate = 0;
    }

    public int getIndicate() {
        return this.indicate;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public PtpTransaction createCommand(PtpSession ptpSession) {
        return new ByteStatusCommand(ptpSession);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        if (transaction instanceof ByteStatusCommand) {
            // The value is copied only when the transaction is the ByteStatusCommand from
            // createCommand. Whatever the base handleSuccess returns is passed on.
            this.indicate = ((ByteStatusCommand) transaction).getValue();
        }
        return super.handleSuccess(transaction);
    }
}
