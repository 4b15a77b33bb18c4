/*
 * Sets one signed 16-bit camera property as a raw short, with no model conversion. isDatasetValid
 * copies the camera's enumerated shorts into the configurable list as they are.
 * setExposureCompensation stores the choice, and createCommand wraps it in an Int16ParamCommand.
 * On success, handleSuccess reports the value to the ClientEventNotifier. isSupportAction requires
 * the needed operations and this property code on the controller.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc16Dataset;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.GenericDataCommand;
import solreza.ptpclient.Int16ParamCommand;
import solreza.ptpclient.PayloadCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class SetExposureCompensationAction extends SyncSimpleSetDevicePropAction<Short, Short> {

    private static final String TAG = "SetExposureCompensationAction";

    /**
     * Zero is a legitimate value here, because isParamValid accepts everything.
     */
    private short exposureCompensation = 0;
    private final ClientEventNotifier devicePropWriter;

    @Override
    public Short convertCurrentValue(Short value) {
        return value;
    }

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        return new Int16ParamCommand(session,exposureCompensation);
    }

    @Override
    public short getPropCode() {
        // Has to match the literal added to devicePropCodes in isSupportAction.
        return 20496;
    }

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {
        // Only ENUMERATION is accepted; a RANGE or any other form type returns false.
        switch (formType) {
        case ENUMERATION:
            if (form instanceof DevicePropDesc.EnumerationForm){
                @SuppressWarnings("unchecked")
                DevicePropDesc.EnumerationForm enumForm = (DevicePropDesc.EnumerationForm) form;
                // Every Short entry is registered without filtering, including negative ones;
                // non-Short entries are skipped.
                for (Object obj : enumForm.getValues()) {
                    if (obj instanceof Short) {
                        addConfigurableValue((Short) obj);
                    }
                }
            }
            return true;
        default:
            return false;
        }
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType dataType) {
        // Signed INT16, so negative values read from the enumeration are meaningful rather than
        // wrapped unsigned numbers.
        return SyncSetDevicePropAction.PropDataType.INT16.equals(dataType);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        // Notifies only for the Int16ParamCommand type built by createCommand, passing the current
        // field value, and returns the superclass result either way.
        if (transaction instanceof Int16ParamCommand) {
            devicePropWriter.notifyPropertyChanged(((Int16ParamCommand)transaction).getOperationCode(), exposureCompensation);
        }
        return super.handleSuccess(transaction);
    }

    public SetExposureCompensationAction(CameraController cameraController, ClientEventNotifier devicePropWriter) {
        super(cameraController);
        this.devicePropWriter = devicePropWriter;
    }

    public static boolean isSupportAction(CameraController cameraController) {
        // The controller has to support every operation code from GenericDataCommand and
        // PayloadCommand, and also the property code below.
        Set<Short> allSupportedCodes = new HashSet<>();
        allSupportedCodes.addAll(GenericDataCommand.getSupportedCodes());
        allSupportedCodes.addAll(PayloadCommand.supportedCodes());

        Set<Short> devicePropCodes = new HashSet<>();
        devicePropCodes.add((short) 20496);

        return cameraController.isSupportOperation(allSupportedCodes)
                && cameraController.isSupportPropertyCode(devicePropCodes);
    }

    @Override
    public boolean isParamValid() {
        // No value is refused, so the action is valid even without a setExposureCompensation call,
        // and it sends zero in that case.
        return true;
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc16Dataset.class;
    }

    @Override
    public Short getOutlier() {
        // Zero, the same as the field's initial value.
        return (short) 0;
    }

    public void setExposureCompensation(short value) {
        exposureCompensation = value;
    }
}
