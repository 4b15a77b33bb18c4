/*
 * Reads the exposure compensation value as a raw short and keeps it for getExposureCompensation.
 * Support needs the single-value query operations and the exposure compensation property.
 * createCommand supplies the short-read command, and handleSuccess stores its value before the
 * base handling.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ReadShortResponseAction;
import solreza.ptpclient.SingleValueQuery;
import solreza.ptpclient.PtpTransaction;

public class GetExposureCompensationAction extends SyncSimpleAction {
    private static final String TAG = GetExposureCompensationAction.class.getSimpleName();
    /**
     * Stays 0 until a matching reply is decoded, so 0 can mean either no read yet or a real zero
     * value.
     */
    private short exposureCompensation = 0;

    public GetExposureCompensationAction(CameraController cameraController) {
        super(cameraController);
    }

    public static boolean isSupportAction(CameraController cameraController) {
        Set<Short> supportedOperationCodes = new HashSet<>();
        supportedOperationCodes.addAll(SingleValueQuery.supportedCodes());

        Set<Short> supportedPropertyCodes = new HashSet<>();
        // 20496: exposure compensation property code
        supportedPropertyCodes.add((short) 20496);

        // The property check runs only when the operation codes are accepted.
        return cameraController.isSupportOperation(supportedOperationCodes)
                && cameraController.isSupportPropertyCode(supportedPropertyCodes);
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
        return new ReadShortResponseAction(connection);
    }

    @Override
    public boolean handleSuccess(PtpTransaction valueCommand) {
        if (valueCommand instanceof ReadShortResponseAction) {
            // The reply's short is stored unscaled; any conversion to an exposure step is left to
            // the caller.
            exposureCompensation = ((ReadShortResponseAction) valueCommand).getValue();
        }
        return super.handleSuccess(valueCommand);
    }

    public short getExposureCompensation() {
        return exposureCompensation;
    }
}
