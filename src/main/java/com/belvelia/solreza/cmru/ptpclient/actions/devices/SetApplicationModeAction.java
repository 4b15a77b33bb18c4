/*
 * Sets one camera property whose values are ApplicationMode entries, carried as single bytes
 * through ApplicationModeConverter. isDatasetValid turns the camera's enumeration into
 * configurable modes. setApplicationMode stores the choice, and createCommand encodes it into a
 * ByteDataCommand. On success, handleSuccess forwards the mode to the ClientEventNotifier before
 * returning the base-class result. Unlike some sibling actions, isSupportAction checks the
 * controller before the action is offered.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ApplicationMode;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc8Dataset;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.ApplicationModeConverter;
import solreza.ptpclient.ByteDataCommand;
import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.PayloadCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class SetApplicationModeAction extends SyncSimpleSetDevicePropAction<ApplicationMode, Byte> {

    private static final String TAG = "SetApplicationModeAction";

    /**
     * UNKNOWN at start, so isParamValid fails until setApplicationMode supplies a known mode.
     */
    private ApplicationMode applicationMode = ApplicationMode.UNKNOWN;
    private final ClientEventNotifier devicePropWriter;

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {

        // Only ENUMERATION forms yield true; every other form type returns false.
        switch (formType) {
        case ENUMERATION:
            if (form instanceof DevicePropDesc.EnumerationForm){
                @SuppressWarnings("unchecked")
                DevicePropDesc.EnumerationForm enumForm = (DevicePropDesc.EnumerationForm) form;
                // Non-Byte entries are ignored, and bytes that convert to UNKNOWN are not
                // registered as configurable.
                for (Object obj : enumForm.getValues()) {
                    if (obj instanceof Byte) {
                        ApplicationMode mode = ApplicationModeConverter.toApplicationMode((byte) obj);
                        if (!ApplicationMode.UNKNOWN.equals(mode)) {
                            addConfigurableValue(mode);
                        }
                    }
                }
            }
            return true;
        default:
            return false;
        }
    }

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        // The byte sent is the converter's code for the mode held at this moment.
        return new ByteDataCommand(session,ApplicationModeConverter.toByte(applicationMode));
    }

    @Override
    public short getPropCode() {
        return -11792;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType dataType) {
        // Accepts UINT8 only, matching the 8-bit dataset class.
        return SyncSetDevicePropAction.PropDataType.UINT8.equals(dataType);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        // Notifies only for the ByteDataCommand type produced by createCommand, passing the
        // field's current mode rather than a value read from the transaction.
        if (transaction instanceof ByteDataCommand) {
            devicePropWriter.notifyPropertyChanged(((ByteDataCommand)transaction).getOperationCode(), applicationMode);
        }
        return super.handleSuccess(transaction);
    }

    @Override
    public ApplicationMode convertCurrentValue(Byte value) {
        return ApplicationModeConverter.toApplicationMode(value);
    }

    public SetApplicationModeAction(CameraController cameraController, ClientEventNotifier devicePropWriter) {
        super(cameraController);
        this.devicePropWriter = devicePropWriter;
    }

    public static boolean isSupportAction(CameraController cameraController) {
        // The set is filled from PayloadCommand.supportedCodes and serves both as the operation
        // codes the controller has to support and as the argument to isUnSupportPropertyCode.
        Set<Short> unsupportedPropCodes = new HashSet<>();
        unsupportedPropCodes.addAll(PayloadCommand.supportedCodes());
        // The property code literal has to match getPropCode; if the two drift apart, support is
        // judged for a different property than the one written.
        return cameraController.isSupportOperation(unsupportedPropCodes)
                && !cameraController.isUnSupportPropertyCode(unsupportedPropCodes, (short) -11792);
    }

    @Override
    public boolean isParamValid() {
        return !ApplicationMode.UNKNOWN.equals(applicationMode);
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc8Dataset.class;
    }

    @Override
    public ApplicationMode getOutlier() {
        // Same as the initial field value, the one isParamValid rejects.
        return ApplicationMode.UNKNOWN;
    }

    public void setApplicationMode(ApplicationMode value) {
        applicationMode = value;
    }
}
