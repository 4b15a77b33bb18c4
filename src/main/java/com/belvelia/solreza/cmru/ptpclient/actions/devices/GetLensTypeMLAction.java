/*
 * Reads a long-valued lens type property with a LongResponseCommand and keeps the raw value. The
 * public constants are single-bit values: 1, 16, 32, 64, 128 and 256. getPropertyValue returns the
 * whole value, and isZZoomDriveLens tests bit 256, the same value as LensTypeMlPowerZoomLens.
 * Support requires the SingleValueQuery operations and property -12057 not marked unsupported.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import solreza.ptpclient.SingleValueQuery;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.LongResponseCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class GetLensTypeMLAction extends SyncSimpleAction {
    /**
     * Each constant is a distinct power of two, so several can be set together in propertyValue
     * and each can be tested with a bitwise AND.
     */
    public static final long LensTypeMlAutomaticDistortionCorrectionLens = 64;
    public static final long LensTypeMlConstantDistortionCorrectionLens = 128;
    public static final long LensTypeMlDxLens = 32;
    public static final long LensTypeMlMountAdapter = 1;
    public static final long LensTypeMlPowerZoomLens = 256;
    public static final long LensTypeMlVrLens = 16;
    private static final String TAG = GetLensTypeMLAction.class.getSimpleName();
    /**
     * 0 until a successful LongResponseCommand, so every bit test returns false before the first
     * read.
     */
    private long propertyValue;

    public static boolean isSupportAction(CameraController cameraController) {
        Set operationCodes = new HashSet();
        // The operation support check must pass and -12057 must not be marked unsupported.
        operationCodes.addAll(SingleValueQuery.supportedCodes());
        // The property lookup runs only after the operation check passes, and it reflects the
        // controller's state at the time of the call.
        return cameraController.isSupportOperation(operationCodes) && !cameraController.isUnSupportPropertyCode(operationCodes, (short) -12057);
    }

    public GetLensTypeMLAction(CameraController cameraController) {
        super(cameraController);
        this.propertyValue = 0;
    }

    public long getPropertyValue() {
        return this.propertyValue;
    }

    public boolean isZZoomDriveLens() {
        // Example: propertyValue 272 is 256 plus 16, so 272 & 256 equals 256 and this returns
        // true. A value of 16 gives 0 and returns false.
        return (this.propertyValue & 256) == 256;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public PtpTransaction createCommand(PtpSession ptpSession) {
        return new LongResponseCommand(ptpSession);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        if (transaction instanceof LongResponseCommand) {
            // The full long is stored without masking, so callers can test any of the constants
            // against getPropertyValue.
            this.propertyValue = ((LongResponseCommand) transaction).getValue();
        }
        return super.handleSuccess(transaction);
    }
}
