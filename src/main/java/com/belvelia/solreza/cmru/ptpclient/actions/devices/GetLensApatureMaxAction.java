/*
 * Reads a short-valued lens property with a PtpGetFirstShortTransaction and keeps it in
 * lensApatureMax. Support depends on the SingleValueQuery operations being supported and property
 * -12058 not being marked unsupported on the controller. getLensApatureMax returns the stored
 * value after a successful call.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import solreza.ptpclient.SingleValueQuery;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.PtpGetFirstShortTransaction;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class GetLensApatureMaxAction extends SyncSimpleAction {
    private static final String TAG = GetLensApatureMaxAction.class.getSimpleName();
    /**
     * 0 before any successful read, and unchanged if the transaction succeeds with a different
     * type.
     */
    private short lensApatureMax;

    public static boolean isSupportAction(CameraController cameraController) {
        Set operationCodes = new HashSet();
        // The operation support check must pass and -12058 must not be marked unsupported.
        operationCodes.addAll(SingleValueQuery.supportedCodes());
        // The unsupported-property lookup only runs when the operation check has already passed.
        return cameraController.isSupportOperation(operationCodes) && !cameraController.isUnSupportPropertyCode(operationCodes, (short) -12058);
    }

    public GetLensApatureMaxAction(CameraController cameraController) {
        super(cameraController);
        // A reading of 0 and no reading at all look the same to callers of getLensApatureMax.
        this.lensApatureMax = (short) 0;
    }

    public short getLensApatureMax() {
        return this.lensApatureMax;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public PtpTransaction createCommand(PtpSession ptpSession) {
        return new PtpGetFirstShortTransaction(ptpSession);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        // Copies the short from the transaction built in createCommand, then returns the base
        // handler's result.
        if (transaction instanceof PtpGetFirstShortTransaction) {
            this.lensApatureMax = ((PtpGetFirstShortTransaction) transaction).getValue();
        }
        return super.handleSuccess(transaction);
    }
}
