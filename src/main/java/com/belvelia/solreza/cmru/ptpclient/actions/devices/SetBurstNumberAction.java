/*
 * Sets one numeric camera property as a raw 16-bit short, with no model conversion. isDatasetValid
 * expands the camera's RANGE form into every allowed value. setBurstNumber stores the caller's
 * choice, and createCommand wraps it in a ShortParamCommand. On success, handleSuccess reports the
 * number to the ClientEventNotifier. isSupportAction requires both the needed operations and this
 * property code before the action is used.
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
import solreza.ptpclient.PayloadCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ShortParamCommand;
import solreza.ptpclient.PtpTransaction;

public class SetBurstNumberAction extends SyncSimpleSetDevicePropAction<Short, Short> {

    private static final String TAG = "SetBurstNumberAction";

    /**
     * Zero means unset: isParamValid rejects it and getOutlier returns it.
     */
    private short burstNumber = 0;
    private final ClientEventNotifier devicePropWriter;

    @Override
    public Short convertCurrentValue(Short aShort) {
        return aShort;
    }

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        return new ShortParamCommand(session,burstNumber);
    }

    @Override
    public short getPropCode() {
        // Has to stay equal to the literal added in isSupportAction, or support is checked for the
        // wrong property.
        return 20504;
    }

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {
        // Only a RANGE form type is accepted; enumerations and any other type return false.
        switch (formType) {
        case RANGE:
            if ( form instanceof DevicePropDesc.RangeForm) {
                DevicePropDesc.RangeForm rangeForm = (DevicePropDesc.RangeForm) form;
                short maxValue = (Short) rangeForm.getMaxValue();
                int minValue = (Short) rangeForm.getMinValue();
                short step = (Short) rangeForm.getStepValue();

                // A zero or negative step registers nothing, which avoids a loop that never
                // advances; the method still returns true. For example, min 1, max 9, step 2
                // registers 1, 3, 5, 7, 9.
                if (step > 0) {
                    // val is an int, so adding step can pass maxValue without wrapping and the
                    // loop ends even when maxValue is Short.MAX_VALUE.
                    for (int val = minValue; val <= maxValue; val += step) {
                        addConfigurableValue((short)val);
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
        // Unsigned 16-bit only, unlike the signed INT16 used by the exposure-compensation action.
        return SyncSetDevicePropAction.PropDataType.UINT16.equals(dataType);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        // Reports the field's value at success time together with the command's operation code,
        // then defers to the superclass.
        if (transaction instanceof ShortParamCommand) {
            devicePropWriter.notifyPropertyChanged(((ShortParamCommand)transaction).getOperationCode(), burstNumber);
        }
        return super.handleSuccess(transaction);
    }

    public SetBurstNumberAction(CameraController cameraController, ClientEventNotifier devicePropWriter) {
        super(cameraController);
        this.devicePropWriter = devicePropWriter;
    }

    public static boolean isSupportAction(CameraController cameraController) {
        // Operation codes from both GenericDataCommand and PayloadCommand have to be supported by
        // the controller.
        Set<Short> allSupportedCodes = new HashSet<>();
        allSupportedCodes.addAll(GenericDataCommand.getSupportedCodes());
        allSupportedCodes.addAll(PayloadCommand.supportedCodes());

        Set<Short> devicePropCodes = new HashSet<>();
        devicePropCodes.add((short) 20504);

        return cameraController.isSupportOperation(allSupportedCodes)
                && cameraController.isSupportPropertyCode(devicePropCodes);
    }

    @Override
    public boolean isParamValid() {
        // A burst number of zero is refused, so setBurstNumber has to be called with a non-zero
        // value first.
        return (burstNumber != 0);
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc16Dataset.class;
    }

    @Override
    public Short getOutlier() {
        return (short) 0;
    }

    public void setBurstNumber(short value) {
        burstNumber = value;
    }
}
