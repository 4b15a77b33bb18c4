/*
 * Reads an int-valued lens property with a GetLensFocalMaxCommand and keeps it in focalMax.
 * Support requires the SingleValueQuery operations and property -12060 not marked unsupported.
 * getFocalMax returns the stored value, which is 0 until a successful read.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import solreza.ptpclient.SingleValueQuery;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.GetLensFocalMaxCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class GetLensFocalMaxAction extends SyncSimpleAction {
    private static final String TAG = GetLensFocalMaxAction.class.getSimpleName();
    /**
     * Set only from a successful GetLensFocalMaxCommand, otherwise left at 0.
     */
    private int focalMax;

    public static boolean isSupportAction(CameraController cameraController) {
        Set operationCodes = new HashSet();
        // The operation support check must pass and -12060 must not be marked unsupported.
        operationCodes.addAll(SingleValueQuery.supportedCodes());
        // Evaluated on every call against the controller's current state, with the property lookup
        // only after the operation check passes.
        return cameraController.isSupportOperation(operationCodes) && !cameraController.isUnSupportPropertyCode(operationCodes, (short) -12060);
    }

    public GetLensFocalMaxAction(CameraController cameraController) {
        super(cameraController);
        this.focalMax = 0;
    }

    public int getFocalMax() {
        return this.focalMax;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public PtpTransaction createCommand(PtpSession ptpSession) {
        // Each creation builds a new command bound to the given session.
        return new GetLensFocalMaxCommand(ptpSession);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        if (transaction instanceof GetLensFocalMaxCommand) {
            // Other transaction types leave focalMax unchanged. The base handler's result is
            // returned regardless.
            this.focalMax = ((GetLensFocalMaxCommand) transaction).getValue();
        }
        return super.handleSuccess(transaction);
    }
}
