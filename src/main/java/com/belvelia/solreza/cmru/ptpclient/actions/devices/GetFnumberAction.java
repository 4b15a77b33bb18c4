/*
 * Queries a short-valued property from the camera and keeps the result for the caller.
 * isSupportAction needs the SingleValueQuery operation codes and property code 20487 both
 * supported by the controller. createCommand then builds a GetFnumberCommand, and handleSuccess
 * copies its value into fnumber for getFnumber to return.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.PtpSession;
import solreza.ptpclient.GetFnumberCommand;
import solreza.ptpclient.SingleValueQuery;
import solreza.ptpclient.PtpTransaction;

public class GetFnumberAction extends SyncSimpleAction {
    private static final String TAG = GetFnumberAction.class.getSimpleName();
    private short fnumber;

    public static boolean isSupportAction(CameraController cameraController) {
        Set operationCodes = new HashSet();
        operationCodes.addAll(SingleValueQuery.supportedCodes());
        Set propertyCodes = new HashSet();
        // The cast boxes the literal as a Short rather than an Integer, so the set holds the same
        // type as a short property code.
        propertyCodes.add((short) 20487);
        // The property set is consulted only when the operation check passes, because &&
        // short-circuits.
        return cameraController.isSupportOperation(operationCodes) && cameraController.isSupportPropertyCode(propertyCodes);
    }

    public GetFnumberAction(CameraController cameraController) {
        super(cameraController);
        // 0 is what getFnumber returns until a successful GetFnumberCommand overwrites it.
        this.fnumber = (short) 0;
    }

    public short getFnumber() {
        return this.fnumber;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public PtpTransaction createCommand(PtpSession ptpSession) {
        return new GetFnumberCommand(ptpSession);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        // A transaction of any other type leaves fnumber as it was, while the base handler's
        // result is still returned.
        if (transaction instanceof GetFnumberCommand) {
            this.fnumber = ((GetFnumberCommand) transaction).getValue();
        }
        return super.handleSuccess(transaction);
    }
}
