/*
 * Reads the camera's HDR mode through a BytePropertyResponse and maps the byte to an HdrMode with
 * HdrModeConverter. isSupportAction decides availability from the controller's operation support
 * and from whether property -11984 has been marked unsupported. The decoded mode is kept in
 * hdrMode and read back through getHdrMode after a successful call.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import solreza.ptpclient.SingleValueQuery;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.HdrMode;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.BytePropertyResponse;
import solreza.ptpclient.HdrModeConverter;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class GetHdrModeAction extends SyncSimpleAction {
    private static final String TAG = GetHdrModeAction.class.getSimpleName();
    /**
     * Holds the decoded mode, or UNKNOWN until a successful BytePropertyResponse has been
     * converted.
     */
    private HdrMode hdrMode;

    public static boolean isSupportAction(CameraController cameraController) {
        Set operationCodes = new HashSet();
        // The same set is used for the operation support check and then reused for the unsupported-property
        // lookup, so its contents after that call feed the second check.
        operationCodes.addAll(SingleValueQuery.supportedCodes());
        // The result depends on the controller's state at the moment of the call, so it is
        // evaluated on every invocation rather than cached. The property lookup runs only after
        // the operation check passes.
        return cameraController.isSupportOperation(operationCodes) && !cameraController.isUnSupportPropertyCode(operationCodes, (short) -11984);
    }

    public GetHdrModeAction(CameraController cameraController) {
        super(cameraController);
        // UNKNOWN marks that no mode has been read yet.
        this.hdrMode = HdrMode.UNKNOWN;
    }

    public HdrMode getHdrMode() {
        return this.hdrMode;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public PtpTransaction createCommand(PtpSession ptpSession) {
        return new BytePropertyResponse(ptpSession);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        if (transaction instanceof BytePropertyResponse) {
            // HdrModeConverter.toHdrMode turns the raw byte into the enum, and whatever it returns
            // is stored as is.
            this.hdrMode = HdrModeConverter.toHdrMode(((BytePropertyResponse) transaction).getValue());
        }
        return super.handleSuccess(transaction);
    }
}
