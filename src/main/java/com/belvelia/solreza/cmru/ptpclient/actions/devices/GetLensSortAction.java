/*
 * Reads a boolean lens state through a BoolValueCommand and keeps it in installing.
 * isSupportAction requires the SingleValueQuery operations and property -12063 not marked
 * unsupported. isInstalling reports the stored flag after a successful call.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import solreza.ptpclient.SingleValueQuery;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.BoolValueCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class GetLensSortAction extends SyncSimpleAction {
    private static final String TAG = GetLensSortAction.class.getSimpleName();
    /**
     * Holds the flag from BoolValueCommand.isEnabled, false until a successful read.
     */
    private boolean installing;

    public static boolean isSupportAction(CameraController cameraController) {
        Set operationCodes = new HashSet();
        // The operation support check must pass and -12063 must not be marked unsupported.
        operationCodes.addAll(SingleValueQuery.supportedCodes());
        // Property -12063 is looked up only when the operation check passes.
        return cameraController.isSupportOperation(operationCodes) && !cameraController.isUnSupportPropertyCode(operationCodes, (short) -12063);
    }

    public GetLensSortAction(CameraController cameraController) {
        super(cameraController);
        // false both before any call and after a failed one, so it cannot signal that no read took
        // place.
        this.installing = false;
    }

    public boolean isInstalling() {
        return this.installing;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public PtpTransaction createCommand(PtpSession ptpSession) {
        return new BoolValueCommand(ptpSession);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        if (transaction instanceof BoolValueCommand) {
            // The flag is taken from isEnabled on the command built in createCommand. The base
            // handleSuccess result is returned in every case.
            this.installing = ((BoolValueCommand) transaction).isEnabled();
        }
        return super.handleSuccess(transaction);
    }
}
