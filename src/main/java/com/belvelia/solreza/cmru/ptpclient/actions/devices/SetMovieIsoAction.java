/*
 * Writes the movie ISO value. The class derives from the generic SyncSetDevicePropAction, not the
 * simple variant, so it supplies its own descriptor command and value conversion.
 * generateGetDevicePropDescCommand requests a DevicePropDesc32Dataset. Both isDatasetValid and
 * convertValue widen 16-bit entries to unsigned ints, so UINT16 and UINT32 descriptors yield
 * comparable Integer values. The int from setMovieIso is sent in an IntParamRequest, must be
 * nonzero to pass isParamValid, and is announced through the ClientEventNotifier on success.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc32Dataset;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.GenericDataCommand;
import solreza.ptpclient.IntParamRequest;
import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.PayloadCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class SetMovieIsoAction extends SyncSetDevicePropAction {
    private static final String actionName = "SetMovieIsoAction";
    private final ClientEventNotifier propertyWriter;

    /**
     * Zero means unset: isParamValid rejects it and getOutlier returns it, so setMovieIso needs a
     * nonzero value before the action can pass validation.
     */
    private int iso = 0;

    public SetMovieIsoAction(CameraController cameraController, ClientEventNotifier propertyWriter) {
        super(cameraController);
        this.propertyWriter = propertyWriter;
    }

    public static boolean isSupportAction(CameraController cameraController) {
        Set<Short> codes = new HashSet<>();
        codes.addAll(GenericDataCommand.getSupportedCodes());
        codes.addAll(PayloadCommand.supportedCodes());
        return cameraController.isSupportOperation(codes) && !cameraController.isUnSupportPropertyCode(codes, (short) -11862);
    }

    @Override
    public boolean isParamValid() {
        return iso != 0;
    }

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {
        if (formType.equals(DevicePropDesc.FormType.ENUMERATION)) {
            if (form instanceof DevicePropDesc.EnumerationForm) {
                for (Object value : ((DevicePropDesc.EnumerationForm) form).getValues()) {
                    Integer v;
                    if (value instanceof Integer) {
                        v = (Integer) value;
                    } else if (value instanceof Short) {
                        // A Short is widened as unsigned, so Short -1 (0xFFFF) becomes 65535, not
                        // -1. Entries that are neither Integer nor Short are skipped.
                        v = (int) (((Short) value) & 0xffff);
                    } else {
                        continue;
                    }
                    addConfigurableValue(v);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public PtpTransaction createCommand(PtpSession ptpSession) {
        return new IntParamRequest(ptpSession, iso);
    }

    @Override
    public short getPropCode() {
        return -11862;
    }

    @Override
    public Integer getOutlier() {
        return 0;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType dataType) {
        // Both widths are accepted because every 16-bit value is widened to an int before use.
        return SyncSetDevicePropAction.PropDataType.UINT32.equals(dataType) || SyncSetDevicePropAction.PropDataType.UINT16.equals(dataType);
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        if (transaction instanceof IntParamRequest) {
            propertyWriter.notifyPropertyChanged(((IntParamRequest) transaction).getOperationCode(), iso);
        }
        return super.handleSuccess(transaction);
    }

    @Override
    public Integer convertValue(Object datasetValue) {
        if (datasetValue instanceof Integer) {
            return (Integer) datasetValue;
        } else if (datasetValue instanceof Short) {
            // This is the same unsigned widening as in isDatasetValid; any other type becomes the
            // outlier 0.
            return (int) (((Short) datasetValue) & 0xffff);
        } else {
            return getOutlier();
        }
    }

    @Override
    public GenericDataCommand generateGetDevicePropDescCommand(PtpSession ptpSession, short propCode) {
        // Only this class's property code is served. Any other code logs and returns null, and so
        // does a failure while constructing the command.
        if (propCode != -11862) {
            PtpLogger.info(actionName, "coding error");
            return null;
        }

        try {
            return new GenericDataCommand(ptpSession, propCode, DevicePropDesc32Dataset.class);
        } catch (Exception e) {
            PtpLogger.error(actionName, "program error", e);
        }
        return null;
    }

    @Override
    public String getTag() {
        return actionName;
    }

    @Override
    public boolean markUnsupportedProperty(PtpTransaction transaction) {
        // The base handling runs first. When the failed transaction was this action's
        // IntParamRequest, the method returns what call() returns; otherwise it returns false.
        super.markUnsupportedProperty(transaction);
        if (transaction instanceof IntParamRequest) {
            return call();
        }
        return false;
    }

    public void setMovieIso(int iso) {
        this.iso = iso;
    }
}
