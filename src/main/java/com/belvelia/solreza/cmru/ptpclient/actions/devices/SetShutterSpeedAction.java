/*
 * Sets the shutter speed property (code -12032), which is carried as a 32-bit value. The chosen
 * ShutterSpeed's numerator and denominator are each cut to 16 bits and sent as a pair in a
 * PackedPairCommand. Raw values from the camera's enumeration and its current value are decoded
 * with ShutterSpeedCodec.fromRaw.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ShutterSpeed;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc32Dataset;

import java.util.HashSet;

import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.GenericDataCommand;
import solreza.ptpclient.PackedPairCommand;
import solreza.ptpclient.PayloadCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ShutterSpeedCodec;
import solreza.ptpclient.PtpTransaction;

public class SetShutterSpeedAction extends SyncSimpleSetDevicePropAction<ShutterSpeed, Integer> {

    private static final String TAG = SetShutterSpeedAction.class.getSimpleName();

    /**
     * Stays null until setShutterSpeed is called, and isParamValid rejects null.
     */
    private ShutterSpeed shutterSpeed;

    @Override
    public short getPropCode() {
        return -12032;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    public SetShutterSpeedAction(CameraController cameraController) {
        super(cameraController);
    }

    /**
     * Each part is masked to its low 16 bits. Example: 1/250 sends (1, 250), and a numerator of
     * 70000 becomes 70000 & 65535 = 4464. With no speed set the pair is (0, 0), the same values
     * getOutlier returns.
     */
    @Override
    public PtpTransaction createCommand(PtpSession ptpSession) {
        if (this.shutterSpeed != null) {
            return new PackedPairCommand( ptpSession, (short) (this.shutterSpeed.getNumerator() & 65535), (short) (this.shutterSpeed.getDenominator() & 65535));
        }
        return new PackedPairCommand( ptpSession, 0, 0);
    }

    /**
     * Every Integer entry is decoded and registered with no filtering, and non-Integer entries are
     * skipped. A form object that is not an EnumerationForm returns true with nothing registered.
     */
    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {
        if (!formType.equals(DevicePropDesc.FormType.ENUMERATION)) {
            return false;
        }
        if (!(form instanceof DevicePropDesc.EnumerationForm)) {
            return true;
        }
        for (Object obj : ((DevicePropDesc.EnumerationForm) form).getValues()) {
            if (obj instanceof Integer) {
                addConfigurableValue(ShutterSpeedCodec.fromRaw(((Integer) obj).intValue()));
            }
        }
        return true;
    }

    /**
     * Passes when the operation codes are supported and the controller does not report the shutter
     * speed property code as unsupported for them.
     */
    public static boolean isSupportAction(CameraController cameraController) {
        HashSet operationCodes = new HashSet();
        operationCodes.addAll(GenericDataCommand.getSupportedCodes());
        operationCodes.addAll(PayloadCommand.supportedCodes());
        return cameraController.isSupportOperation(operationCodes) && !cameraController.isUnSupportPropertyCode(operationCodes, (short) -12032);
    }

    /**
     * Uses the same decoding as the enumerated values read in isDatasetValid.
     */
    @Override
    public ShutterSpeed convertCurrentValue(Integer value) {
        return ShutterSpeedCodec.fromRaw(value.intValue());
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType propDataType) {
        return SyncSetDevicePropAction.PropDataType.UINT32.equals(propDataType);
    }

    @Override
    public boolean isParamValid() {
        return this.shutterSpeed != null;
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc32Dataset.class;
    }

    @Override
    public ShutterSpeed getOutlier() {
        return new ShutterSpeed(0, 0);
    }

    public void setShutterSpeed(ShutterSpeed shutterSpeed) {
        this.shutterSpeed = shutterSpeed;
    }
}
