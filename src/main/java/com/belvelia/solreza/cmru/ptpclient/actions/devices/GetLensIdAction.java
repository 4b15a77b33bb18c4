/*
 * Reads a short-valued lens property with a ShortResponseQuery and keeps it in lensId. Support
 * requires the SingleValueQuery operations and property -12064 not marked unsupported. getLensId
 * returns the last successfully read value, or 0.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import solreza.ptpclient.SingleValueQuery;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ShortResponseQuery;
import solreza.ptpclient.PtpTransaction;

public class GetLensIdAction extends SyncSimpleAction {
    private static final String TAG = GetLensIdAction.class.getSimpleName();
    /**
     * Stays 0 until a ShortResponseQuery succeeds.
     */
    private short lensId;

    public static boolean isSupportAction(CameraController cameraController) {
        Set operationCodes = new HashSet();
        // The operation support check must pass and -12064 must not be marked unsupported.
        operationCodes.addAll(SingleValueQuery.supportedCodes());
        // The result reflects the controller's state when called, and the property lookup runs
        // only after the operation check succeeds.
        return cameraController.isSupportOperation(operationCodes) && !cameraController.isUnSupportPropertyCode(operationCodes, (short) -12064);
    }

    public GetLensIdAction(CameraController cameraController) {
        super(cameraController);
        this.lensId = (short) 0;
    }

    public short getLensId() {
        return this.lensId;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public PtpTransaction createCommand(PtpSession ptpSession) {
        // Every command creation yields a fresh ShortResponseQuery on the supplied session.
        return new ShortResponseQuery(ptpSession);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        if (transaction instanceof ShortResponseQuery) {
            // Other transaction types do not touch lensId. The base handler's result is returned
            // either way.
            this.lensId = ((ShortResponseQuery) transaction).getValue();
        }
        return super.handleSuccess(transaction);
    }
}
