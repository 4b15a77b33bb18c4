/*
 * Asks the camera for its vendor-specific operation or property codes and stores them on the
 * controller. The code type is set to operations in the constructor and can be switched with
 * setType before the action runs, and createCommand maps it to the command's own enum. On success,
 * handleSuccess files the returned codes under operations or properties according to the command's
 * type, then asks the controller to update its action map.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.VendorCodesCommand;

public class GetVendorCodesAction extends SyncSimpleAction {
    private static final String logTag = GetVendorCodesAction.class.getSimpleName();

    private CodeType codeType;

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        return new VendorCodesCommand(session, toPtpCodeType(codeType));
    }

    @Override
    public String getTag() {
        return logTag;
    }

    public GetVendorCodesAction(CameraController controller) {
        super(controller);
        codeType = CodeType.OPERATION;
    }

    /**
     * PROPERTY and any unlisted value both map to the command's PROPERTY type. A null codeType
     * throws NullPointerException here, because switching on a null enum does.
     */
    private VendorCodesCommand.CodeType toPtpCodeType(CodeType codeType) {
        switch (codeType) {
            case OPERATION:
                return VendorCodesCommand.CodeType.OPERATION;
            case PROPERTY:
            default:
                return VendorCodesCommand.CodeType.PROPERTY;
        }
    }

    public static boolean isSupportAction(CameraController controller) {
        Set<Short> supported = new HashSet<>();
        supported.addAll(VendorCodesCommand.getSupportedCodes());
        // Only the operation check applies, and no property code is consulted.
        return controller.isSupportOperation(supported);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        if (command instanceof VendorCodesCommand) {
            final VendorCodesCommand vendorCodesCommand = (VendorCodesCommand) command;
            // The branch follows the type the command reports, not the action's codeType field,
            // though the two match when the command comes from createCommand.
            if (vendorCodesCommand.getCodeType() == VendorCodesCommand.CodeType.OPERATION) {
                getController().setVendorOperationCodes(vendorCodesCommand.getVendorCodes());
            } else {
                getController().setVendorPropertyCodes(vendorCodesCommand.getVendorCodes());
            }
            // Called for either code type, and only after the new codes have been stored.
            getController().updateActionMap(null);
        }
        return super.handleSuccess(command);
    }

    public void setType(CodeType type) {
        this.codeType = type;
    }

    public enum CodeType {
        OPERATION,
        PROPERTY
    }
}
