/*
 * Sets one camera property whose values are AfModeAtLiveView modes, carried as single bytes
 * through AfModeCodec. isDatasetValid decodes the camera's enumeration of allowed bytes into
 * configurable modes. setAfModeAtLiveView holds the caller's choice, and createCommand wraps its
 * byte code in a SingleByteArrayRequest. On success, handleSuccess reports that mode to the
 * ClientEventNotifier and then returns the base-class result.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.AfModeAtLiveView;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc8Dataset;

import solreza.ptpclient.AfModeCodec;
import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.SingleByteArrayRequest;
import solreza.ptpclient.PtpTransaction;

public class SetAfModeAtLiveViewAction extends SyncSimpleSetDevicePropAction<AfModeAtLiveView, Byte> {

    private static final String TAG = "SetAfModeAtLiveViewAction";

    /**
     * Starts at UNKNOWN, which isParamValid rejects, so a mode has to be set before the action
     * counts as valid.
     */
    private AfModeAtLiveView afModeAtLiveView = AfModeAtLiveView.UNKNOWN;
    private final ClientEventNotifier devicePropWriter;

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {

        // Non-ENUMERATION form types return false. An ENUMERATION type whose form is not an
        // EnumerationForm returns true with nothing registered.
        switch (formType) {
        case ENUMERATION:
            if (form instanceof DevicePropDesc.EnumerationForm) {
                @SuppressWarnings("unchecked")
                DevicePropDesc.EnumerationForm enumForm = (DevicePropDesc.EnumerationForm) form;
                // Keeps only Byte entries that decode to a known mode. For example, if the codec
                // maps a byte to UNKNOWN, that value is skipped.
                for (Object obj : enumForm.getValues()) {
                    if (obj instanceof Byte) {
                        AfModeAtLiveView mode = AfModeCodec.fromByte((byte) obj);
                        if (!AfModeAtLiveView.UNKNOWN.equals(mode)) {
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
        // Uses the mode held when the command is built.
        return new SingleByteArrayRequest(session,AfModeCodec.toByte(afModeAtLiveView));
    }

    @Override
    public short getPropCode() { // DevicePropCode
        return -12191;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType dataType) {
        // UINT8 only, which pairs with DevicePropDesc8Dataset and the Byte entries handled in
        // isDatasetValid.
        return SyncSetDevicePropAction.PropDataType.UINT8.equals(dataType);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        // The notifier receives the request's operation code and the current field value, and only
        // when the transaction is the SingleByteArrayRequest type built by createCommand.
        if (transaction instanceof SingleByteArrayRequest) {
            devicePropWriter.notifyPropertyChanged(((SingleByteArrayRequest)transaction).getOperationCode(), afModeAtLiveView);
        }
        return super.handleSuccess(transaction);
    }

    @Override
    public AfModeAtLiveView convertCurrentValue(Byte value) {
        return AfModeCodec.fromByte(value);
    }

    public SetAfModeAtLiveViewAction(CameraController cameraController, ClientEventNotifier devicePropWriter) {
        super(cameraController);
        this.devicePropWriter = devicePropWriter;
    }

    public static boolean isSupportAction(CameraController cameraController) {
        // Always true; the controller is not consulted.
        return true;
    }

    @Override
    public boolean isParamValid() {
        return !AfModeAtLiveView.UNKNOWN.equals(afModeAtLiveView);
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc8Dataset.class;
    }

    @Override
    public AfModeAtLiveView getOutlier() {
        // Matches the field's initial UNKNOWN, the one value isParamValid refuses.
        return AfModeAtLiveView.UNKNOWN;
    }

    public void setAfModeAtLiveView(AfModeAtLiveView value) {
        afModeAtLiveView = value;
    }
}
