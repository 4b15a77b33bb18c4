/*
 * Writes the movie exposure compensation as a raw 16-bit number with no enum mapping. The short
 * stored by setMovieExposureCompensation is sent unchanged in a Uint16PayloadCommand, and
 * descriptor and current values pass through as Short. isSupportAction allows the action only when
 * the controller supports the merged operation codes and has not marked this property code as
 * unsupported. On success, the stored short is passed to the ClientEventNotifier before the base
 * class handles the transaction.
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
import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.Uint16PayloadCommand;

public class SetMovieExposureCompensationAction extends SyncSimpleSetDevicePropAction<Short, Short> {
    private static final String actionName = "SetMovieExposureCompensationAction";
    private final ClientEventNotifier propertyWriter;

    /**
     * Zero is both the initial value and the outlier, so an action that is never given a value
     * sends 0.
     */
    private short exposureCompensation = 0;

    public SetMovieExposureCompensationAction(CameraController cameraController, ClientEventNotifier propertyWriter) {
        super(cameraController);
        this.propertyWriter = propertyWriter;
    }

    public static boolean isSupportAction(CameraController cameraController) {
        // The operation codes of both command classes are merged so that one isSupportOperation
        // call checks them together. The same set is passed when asking whether this property code
        // is marked unsupported.
        Set<Short> codes = new HashSet<>();
        codes.addAll(GenericDataCommand.getSupportedCodes());
        codes.addAll(PayloadCommand.supportedCodes());
        return cameraController.isSupportOperation(codes) && !cameraController.isUnSupportPropertyCode(codes, (short) -11861);
    }

    @Override
    public boolean isParamValid() {
        // Every short passes, including 0 and negative values; nothing here compares the value
        // with the configurable list.
        return true;
    }

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {
        if (formType.equals(DevicePropDesc.FormType.ENUMERATION)) {
            if (form instanceof DevicePropDesc.EnumerationForm) {
                for (Object value : ((DevicePropDesc.EnumerationForm) form).getValues()) {
                    if (value instanceof Short) {
                        // Enumeration entries are kept as raw Short values, without conversion or
                        // filtering.
                        addConfigurableValue((Short) value);
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public PtpTransaction createCommand(PtpSession ptpSession) {
        return new Uint16PayloadCommand(ptpSession, exposureCompensation);
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc16Dataset.class;
    }

    @Override
    public short getPropCode() {
        return -11861;
    }

    @Override
    public Short getOutlier() {
        return 0;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType dataType) {
        // Only a signed INT16 descriptor is accepted; UINT16 is refused.
        return SyncSetDevicePropAction.PropDataType.INT16.equals(dataType);
    }

    @Override
    public String getTag() {
        return actionName;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        if (transaction instanceof Uint16PayloadCommand) {
            propertyWriter.notifyPropertyChanged(((Uint16PayloadCommand) transaction).getOperationCode(), exposureCompensation);
        }
        return super.handleSuccess(transaction);
    }

    @Override
    public Short convertCurrentValue(Short datasetValue) {
        // Identity conversion: the descriptor's short is used directly as the current value.
        return datasetValue;
    }

    public void setMovieExposureCompensation(short exposureCompensation) {
        this.exposureCompensation = exposureCompensation;
    }
}
