/*
 * Sets one camera property whose values are FaceDetection settings, carried as single bytes
 * through FaceDetectionConverter. isDatasetValid walks the camera's RANGE form, converts each
 * step, and registers the recognised settings. setFaceDetection stores the choice, and
 * createCommand encodes it into a ByteValueRequest. On success, handleSuccess forwards the setting
 * to the ClientEventNotifier before returning the base-class result.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.FaceDetection;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc8Dataset;

import solreza.ptpclient.ByteValueRequest;
import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.FaceDetectionConverter;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class SetFaceDetectionAction extends SyncSimpleSetDevicePropAction<FaceDetection, Byte> {

    private static final String TAG = "SetFaceDetectionAction";

    /**
     * Starts UNKNOWN, so isParamValid fails until a known setting is given.
     */
    private FaceDetection faceDetection = FaceDetection.UNKNOWN;
    private final ClientEventNotifier devicePropWriter;

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {

        // Only a RANGE form type is accepted; an ENUMERATION form returns false here.
        switch (formType) {
        case RANGE:
            if (form instanceof DevicePropDesc.RangeForm) {
                @SuppressWarnings("unchecked")
                DevicePropDesc.RangeForm rangeForm = (DevicePropDesc.RangeForm) form;
                byte maxValue = (Byte) rangeForm.getMaxValue();
                int minValue = (Byte) rangeForm.getMinValue();
                byte step = (Byte) rangeForm.getStepValue();

                // With step 0 or below, nothing is registered but true is still returned. For
                // example, min 0, max 2, step 1 converts bytes 0, 1 and 2 in turn.
                if (step > 0) {
                    // val is an int, so stepping past a maxValue of Byte.MAX_VALUE ends the loop
                    // instead of wrapping back to a negative byte.
                    for (int val = minValue; val <= maxValue; val += step) {
                        FaceDetection s = FaceDetectionConverter.toFaceDetection((byte) val);
                        // Bytes inside the range that the converter does not recognise are left
                        // out of the configurable list.
                        if (!FaceDetection.UNKNOWN.equals(s)) {
                            addConfigurableValue(s);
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
        return new ByteValueRequest(session, FaceDetectionConverter.toByte(faceDetection));
    }

    @Override
    public short getPropCode() {
        return -12131;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType dataType) {
        // UINT8 only, matching DevicePropDesc8Dataset and the Byte casts in isDatasetValid.
        return SyncSetDevicePropAction.PropDataType.UINT8.equals(dataType);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        // Notifies only for the ByteValueRequest type built by createCommand, using the field's
        // current setting.
        if (transaction instanceof ByteValueRequest) {
            devicePropWriter.notifyPropertyChanged(((ByteValueRequest)transaction).getOperationCode(), faceDetection);
        }
        return super.handleSuccess(transaction);
    }

    public SetFaceDetectionAction(CameraController cameraController, ClientEventNotifier devicePropWriter) {
        super(cameraController);
        this.devicePropWriter = devicePropWriter;
    }

    public static boolean isSupportAction(CameraController cameraController) {
        // Always true; the controller is not queried.
        return true;
    }

    @Override
    public boolean isParamValid() {
        return !FaceDetection.UNKNOWN.equals(faceDetection);
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc8Dataset.class;
    }

    @Override
    public FaceDetection getOutlier() {
        // Equal to the field's initial UNKNOWN, which isParamValid rejects.
        return FaceDetection.UNKNOWN;
    }

    @Override
    public FaceDetection convertCurrentValue(Byte value) {
        return FaceDetectionConverter.toFaceDetection(value);
    }

    public void setFaceDetection(FaceDetection value) {
        faceDetection = value;
    }
}
