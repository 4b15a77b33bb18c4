/*
 * Writes the movie Fnumber property as a raw 16-bit value. setMovieFnumber stores a short, and
 * createCommand sends it unchanged in a ShortParamCommandB. Enumeration entries of the 16-bit
 * descriptor become configurable values without conversion, and convertCurrentValue returns its
 * input unchanged. The class holds no ClientEventNotifier and does not override handleSuccess, so
 * a successful write produces no property-change notification from this class. isSupportAction
 * checks the merged operation codes and this property code with the controller.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc16Dataset;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.GenericDataCommand;
import solreza.ptpclient.PayloadCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ShortParamCommandB;
import solreza.ptpclient.PtpTransaction;

public class SetMovieFnumberAction extends SyncSimpleSetDevicePropAction<Short, Short> {
    private static final String actionName = "SetMovieFnumberAction";
    /**
     * Starts at 0, which is also the value getOutlier returns.
     */
    private short fnumber = 0;

    public SetMovieFnumberAction(CameraController cameraController) {
        super(cameraController);
    }

    public static boolean isSupportAction(CameraController cameraController) {
        Set<Short> codes = new HashSet<>();
        codes.addAll(GenericDataCommand.getSupportedCodes());
        codes.addAll(PayloadCommand.supportedCodes());
        return cameraController.isSupportOperation(codes) && !cameraController.isUnSupportPropertyCode(codes, (short) -11863);
    }

    @Override
    public boolean isParamValid() {
        // Any short passes, 0 included.
        return true;
    }

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {
        if (formType.equals(DevicePropDesc.FormType.ENUMERATION)) {
            if (form instanceof DevicePropDesc.EnumerationForm) {
                for (Object value : ((DevicePropDesc.EnumerationForm) form).getValues()) {
                    if (value instanceof Short) {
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
        return new ShortParamCommandB(ptpSession, fnumber);
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc16Dataset.class;
    }

    @Override
    public short getPropCode() {
        return -11863;
    }

    @Override
    @Deprecated
    public Short getCurrentValue() {
        // Returns the value stored by setMovieFnumber, not one read from the camera, so it shows
        // the requested setting.
        return fnumber;
    }

    @Override
    public Short getOutlier() {
        return 0;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType dataType) {
        // The call is made on dataType itself, so a null data type throws NullPointerException
        // instead of returning false.
        return dataType.equals(SyncSetDevicePropAction.PropDataType.UINT16);
    }

    @Override
    public String getTag() {
        return actionName;
    }

    @Override
    public Short convertCurrentValue(Short datasetValue) {
        return datasetValue;
    }

    public void setMovieFnumber(short fnumber) {
        this.fnumber = fnumber;
    }
}
