/*
 * Reads the ISO value, choosing between an int-valued and a short-valued command. isSupportAction
 * requires the SingleValueQuery operations and at least one of properties 20495 or -12108 not
 * marked unsupported. createCommand picks the short command once -12108 is marked unsupported.
 * After an IntValueCommand fails, markUnsupportedProperty runs call() again, so the next
 * createCommand re-evaluates that choice. handleSuccess writes whichever command succeeded into
 * the single iso field.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.IntValueCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.SingleValueQuery;
import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.ShortValueCommand;

public class GetIsoAction extends SyncSimpleAction {
    private static final String TAG = GetIsoAction.class.getSimpleName();
    private int iso;

    public static boolean isSupportAction(CameraController cameraController) {
        Set operationCodes = new HashSet();
        operationCodes.addAll(SingleValueQuery.supportedCodes());
        // Example: if 20495 is marked unsupported but -12108 is not, the second operand is true
        // and the action stays supported. Only when both are marked does this return false.
        return cameraController.isSupportOperation(operationCodes) && (!cameraController.isUnSupportPropertyCode(operationCodes, (short) 20495) || !cameraController.isUnSupportPropertyCode(operationCodes, (short) -12108));
    }

    public GetIsoAction(CameraController cameraController) {
        super(cameraController);
        this.iso = 0;
    }

    public int getIso() {
        return this.iso;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public PtpTransaction createCommand(PtpSession ptpSession) {
        // Use the int-valued command only while property -12108 is not marked unsupported
        if (getController().isUnSupportPropertyCode(SingleValueQuery.supportedCodes(), (short) -12108)) {
            return new ShortValueCommand(ptpSession);
        }
        // While -12108 is not marked unsupported, the int-valued command is the first attempt.
        return new IntValueCommand(ptpSession);
    }

    @Override
    public boolean markUnsupportedProperty(PtpTransaction transaction) {
        // The base handling runs before the retry decision, so any state it records is already in
        // place when the retried call builds its command.
        super.markUnsupportedProperty(transaction);
        // Retry once when the int-valued command failed
        if ((transaction instanceof IntValueCommand) && call()) {
            return true;
        }
        // A failed ShortValueCommand is not retried here and reports false.
        return false;
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        // Both branches write the same field, so getIso returns one int whichever command
        // createCommand produced.
        if (transaction instanceof ShortValueCommand) {
            this.iso = ((ShortValueCommand) transaction).getValue();
        } else if (transaction instanceof IntValueCommand) {
            this.iso = ((IntValueCommand) transaction).getValue();
        }
        return super.handleSuccess(transaction);
    }
}
