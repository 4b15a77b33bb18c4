/*
 * Reads an int-valued property from the camera. Support requires the SingleValueQuery operation
 * codes and property code 20488 to be supported. createCommand issues an IntResponseCommand, and
 * on success handleSuccess stores its value in focalLength, which getFocalLength exposes.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.IntResponseCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.SingleValueQuery;
import solreza.ptpclient.PtpTransaction;

public class GetFocalLengthAction extends SyncSimpleAction {
    private static final String TAG = GetFocalLengthAction.class.getSimpleName();
    private int focalLength;

    public static boolean isSupportAction(CameraController cameraController) {
        Set operationCodes = new HashSet();
        operationCodes.addAll(SingleValueQuery.supportedCodes());
        Set propertyCodes = new HashSet();
        // The (short) cast makes the boxed element a Short, matching the type of property codes
        // rather than adding an Integer.
        propertyCodes.add((short) 20488);
        return cameraController.isSupportOperation(operationCodes) && cameraController.isSupportPropertyCode(propertyCodes);
    }

    public GetFocalLengthAction(CameraController cameraController) {
        super(cameraController);
        // Remains 0 until a successful IntResponseCommand replaces it, so 0 also means no value
        // has been read yet.
        this.focalLength = 0;
    }

    public int getFocalLength() {
        return this.focalLength;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public PtpTransaction createCommand(PtpSession ptpSession) {
        return new IntResponseCommand(ptpSession);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        // Guarded by type so that only the command made in createCommand updates the field. The
        // base handleSuccess runs in every case.
        if (transaction instanceof IntResponseCommand) {
            this.focalLength = ((IntResponseCommand) transaction).getValue();
        }
        return super.handleSuccess(transaction);
    }
}
