/*
 * Sets the camera's high-ISO noise reduction as an 8-bit device property, with
 * NoiseReductionHiIsoMapper mapping NoiseReductionHiIso values to and from bytes. isDatasetValid
 * walks the camera's range form from min to max by step and keeps every byte that maps to
 * something other than UNKNOWN. setNoiseReductionHiIso stores the wanted value, and createCommand
 * wraps its byte in a ByteArrayRequest. handleSuccess passes that value and the request's
 * operation code to the ClientEventNotifier before deferring to the base class.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.NoiseReductionHiIso;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc8Dataset;

import solreza.ptpclient.ByteArrayRequest;
import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.NoiseReductionHiIsoMapper;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class SetNoiseReductionHiIsoAction extends SyncSimpleSetDevicePropAction<NoiseReductionHiIso, Byte> {
    private static final String TAG = "SetNoiseReductionHiIsoAction";

    /**
     * Defaults to UNKNOWN, which isParamValid rejects, so a value must be set before the action
     * validates.
     */
    private NoiseReductionHiIso noiseReductionHiIso = NoiseReductionHiIso.UNKNOWN;

    private final ClientEventNotifier settingStore;

    public SetNoiseReductionHiIsoAction (final CameraController cameraController, final ClientEventNotifier settingStore) {
        super(cameraController);
        this.settingStore = settingStore;
    }

    public static boolean isSupportAction (final CameraController controller) {
        return true;
    }

    public void setNoiseReductionHiIso(final NoiseReductionHiIso noiseReductionHiIso) {
        this.noiseReductionHiIso = noiseReductionHiIso;
    }

    @Override
    public boolean isParamValid() {
        return !NoiseReductionHiIso.UNKNOWN.equals(noiseReductionHiIso);
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc8Dataset.class;
    }

    @Override
    public boolean isDatasetValid (final DevicePropDesc.FormType formType, final DevicePropDesc.Form form) {
        // Only a range form type is accepted. It returns true even when the form is not a
        // RangeForm or the walk yields no known value.
        if (formType.equals(DevicePropDesc.FormType.RANGE)) {
            if (form instanceof DevicePropDesc.RangeForm) {
                final DevicePropDesc.RangeForm rangeForm = (DevicePropDesc.RangeForm) form;

                final byte max = (Byte) rangeForm.getMaxValue();
                // An int counter keeps value += step from wrapping at the top of the byte range:
                // with max 127 and step 1 it reaches 128 and ends. A step of 0 would never
                // advance.
                int value = (Byte) rangeForm.getMinValue();
                final byte step = (Byte) rangeForm.getStepValue();

                // walk the range from min to max; a non-positive step is ignored
                if (step > 0) {
                    // Example: min -2, max 2 and step 2 visit -2, 0 and 2, each mapped through the
                    // same mapper used for the current value.
                    for (; value <= max; value += step) {
                        final NoiseReductionHiIso mode = NoiseReductionHiIsoMapper.toNoiseReductionHiIso((byte) value);
                        if(!NoiseReductionHiIso.UNKNOWN.equals(mode))
                            addConfigurableValue(mode);
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public PtpTransaction createCommand(final PtpSession ptpSession) {
        // Sends the byte for the value held now, so the setter has to run before this.
        return new ByteArrayRequest(ptpSession, NoiseReductionHiIsoMapper.toByte(noiseReductionHiIso));
    }

    @Override
    public boolean isDataTypeSupported (final SyncSetDevicePropAction.PropDataType dataType) {
        // Only UINT8 is accepted, matching DevicePropDesc8Dataset and the Byte value type.
        return SyncSetDevicePropAction.PropDataType.UINT8.equals(dataType);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public boolean handleSuccess (final PtpTransaction message2) {
        if (message2 instanceof ByteArrayRequest) {
            final ByteArrayRequest cmd = (ByteArrayRequest) message2;
            // Reports the requested value rather than one read back from the camera.
            this.settingStore.notifyPropertyChanged(cmd.getOperationCode(), noiseReductionHiIso);
        }
        return super.handleSuccess(message2);
    }

    @Override
    public short getPropCode() {
        return -12176;
    }

    @Override
    public NoiseReductionHiIso getOutlier() {
        return NoiseReductionHiIso.UNKNOWN;
    }

    @Override
    public NoiseReductionHiIso convertCurrentValue(final Byte value) {
        // Uses the same mapper as the range walk, so a current byte and the configurable list
        // decode alike.
        return NoiseReductionHiIsoMapper.toNoiseReductionHiIso(value.byteValue());
    }
}
