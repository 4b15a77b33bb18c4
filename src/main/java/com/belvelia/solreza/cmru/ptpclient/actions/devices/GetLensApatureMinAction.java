/*
 * Reads a short-valued lens property through a ShortValueOperation and keeps it in lensApatureMin.
 * isSupportAction requires the SingleValueQuery operations and property -12059 not marked
 * unsupported. The value is available from getLensApatureMin once a call has succeeded.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import solreza.ptpclient.SingleValueQuery;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ShortValueOperation;
import solreza.ptpclient.PtpTransaction;

public class GetLensApatureMinAction extends SyncSimpleAction {
    private static final String TAG = GetLensApatureMinAction.class.getSimpleName();
    /**
     * Holds 0 until a successful ShortValueOperation supplies a value.
     */
    private short lensApatureMin;

    public static boolean isSupportAction(CameraController cameraController) {
        Set operationCodes = new HashSet();
        // The operation support check must pass and -12059 must not be marked unsupported.
        operationCodes.addAll(SingleValueQuery.supportedCodes());
        // The property lookup is skipped when the operation check fails, because &&
        // short-circuits.
        return cameraController.isSupportOperation(operationCodes) && !cameraController.isUnSupportPropertyCode(operationCodes, (short) -12059);
    }

    public GetLensApatureMinAction(CameraController cameraController) {
        super(cameraController);
        this.lensApatureMin = (short) 0;
    }

    public short getLensApatureMin() {
        return this.lensApatureMin;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public PtpTransaction createCommand(PtpSession ptpSession) {
        // A new transaction is built on the session passed in for every command creation.
        return new ShortValueOperation(ptpSession);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        if (transaction instanceof ShortValueOperation) {
            // Only this transaction type updates the field. The base handleSuccess result is
            // returned in all cases.
            this.lensApatureMin = ((ShortValueOperation) transaction).getValue();
        }
        return super.handleSuccess(transaction);
    }
}
