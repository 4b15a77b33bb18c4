/*
 * Reads the burst number as a short through a short-response command and keeps it for
 * getBurstNumber. Support needs the single-value query operations and the burst number property.
 * createCommand and handleSuccess plug the read into the simple-action flow.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ShortResponseCommand;
import solreza.ptpclient.SingleValueQuery;
import solreza.ptpclient.PtpTransaction;

public class GetBurstNumberAction extends SyncSimpleAction {
    private static final String TAG = GetBurstNumberAction.class.getSimpleName();
    /**
     * Stays 0 until a matching reply is decoded.
     */
    private short burstNumber = 0;

    public GetBurstNumberAction(CameraController cameraController) {
        super(cameraController);
    }

    public static boolean isSupportAction(CameraController cameraController) {
        Set<Short> supportedOperationCodes = new HashSet<>();
        supportedOperationCodes.addAll(SingleValueQuery.supportedCodes());

        Set<Short> supportedPropertyCodes = new HashSet<>();
        // 20504: burst number property code
        supportedPropertyCodes.add((short) 20504);

        // Both the operation codes and the burst number property must be supported; the property
        // check runs only if the operation check passes.
        return (cameraController.isSupportOperation(supportedOperationCodes) && cameraController.isSupportPropertyCode(supportedPropertyCodes));
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public PtpTransaction createCommand(PtpSession connection) {
        return new ShortResponseCommand(connection);
    }

    @Override
    public boolean handleSuccess(PtpTransaction action) {
        if (action instanceof ShortResponseCommand) {
            // The short from the reply is stored as is, with no conversion.
            burstNumber = ((ShortResponseCommand) action).getValue();
        }
        return super.handleSuccess(action);
    }

    public short getBurstNumber() {
        return burstNumber;
    }
}
