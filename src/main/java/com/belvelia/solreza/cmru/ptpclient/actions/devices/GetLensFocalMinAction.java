/*
 * Reads an int-valued lens property through an IntResponse and stores it in focalMin.
 * isSupportAction needs the SingleValueQuery operations supported and property -12061 not marked
 * unsupported. getFocalMin returns the stored value after a successful call.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import solreza.ptpclient.SingleValueQuery;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.IntResponse;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class GetLensFocalMinAction extends SyncSimpleAction {
    private static final String TAG = GetLensFocalMinAction.class.getSimpleName();
    /**
     * 0 until an IntResponse succeeds, so callers cannot tell a zero reading from no reading.
     */
    private int focalMin;

    public static boolean isSupportAction(CameraController cameraController) {
        Set operationCodes = new HashSet();
        // The operation support check must pass and -12061 must not be marked unsupported.
        operationCodes.addAll(SingleValueQuery.supportedCodes());
        // Property -12061 is checked only once the operation check has passed.
        return cameraController.isSupportOperation(operationCodes) && !cameraController.isUnSupportPropertyCode(operationCodes, (short) -12061);
    }

    public GetLensFocalMinAction(CameraController cameraController) {
        super(cameraController);
        this.focalMin = 0;
    }

    public int getFocalMin() {
        return this.focalMin;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public PtpTransaction createCommand(PtpSession ptpSession) {
        // A new IntResponse is built on the given session each time.
        return new IntResponse(ptpSession);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        if (transaction instanceof IntResponse) {
            // The value is copied only from an IntResponse. The base handleSuccess still runs and
            // decides the return value.
            this.focalMin = ((IntResponse) transaction).getValue();
        }
        return super.handleSuccess(transaction);
    }
}
