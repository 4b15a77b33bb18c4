/*
 * Sets the camera's noise reduction as an 8-bit device property, with NoiseReductionCodec
 * converting NoiseReduction values to and from bytes. Unlike an enumeration-based setting,
 * isDatasetValid accepts only a range form. It walks that form from min to max by step and keeps
 * each byte that decodes to a known mode. setNoiseReduction stores the choice, createCommand wraps
 * its byte in a ByteArrayCommand, and handleSuccess reports it to the ClientEventNotifier.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.NoiseReduction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc8Dataset;

import solreza.ptpclient.ByteArrayCommand;
import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.NoiseReductionCodec;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class SetNoiseReductionAction extends SyncSimpleSetDevicePropAction<NoiseReduction, Byte> {

    private static final String TAG = "SetNoiseReductionAction";

    /**
     * Starts as UNKNOWN, so isParamValid fails until the setter stores a known mode.
     */
    private NoiseReduction noiseReduction = NoiseReduction.UNKNOWN;

    private final ClientEventNotifier settingStore;

    public SetNoiseReductionAction (final CameraController cameraController, final ClientEventNotifier settingStore) {
        super(cameraController);
        this.settingStore = settingStore;
    }

    public static boolean isSupportAction (final CameraController controller) {
        return true;
    }

    public void setNoiseReduction(final NoiseReduction noiseReduction) {
        this.noiseReduction = noiseReduction;
    }

    @Override
    public boolean isParamValid() {
        return !NoiseReduction.UNKNOWN.equals(noiseReduction);
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc8Dataset.class;
    }

    @Override
    public boolean isDatasetValid (final DevicePropDesc.FormType formType, final DevicePropDesc.Form form) {
        // Non-range form types return false. A range form type returns true even if the form is
        // not a RangeForm or the walk adds nothing.
        if (formType.equals(DevicePropDesc.FormType.RANGE)) {
            if (form instanceof DevicePropDesc.RangeForm) {
                final DevicePropDesc.RangeForm rangeForm = (DevicePropDesc.RangeForm) form;

                // The bounds are signed Java bytes, so the walk compares them as signed values.
                final byte max = (Byte) rangeForm.getMaxValue();
                // The counter is an int so adding the step cannot wrap. With max 127 and step 1,
                // value reaches 128 and the loop stops, whereas a byte counter would wrap to -128
                // and never end; a step of 0 would likewise never advance.
                int value = (Byte) rangeForm.getMinValue();
                final byte step = (Byte) rangeForm.getStepValue();

                // walk the range from min to max; a non-positive step is ignored
                if (step > 0) {
                    // Example: min 0, max 4 and step 2 visit 0, 2 and 4.
                    for (; value <= max; value += step) {
                        // The narrowing cast is exact because value never exceeds max inside the
                        // loop.
                        final NoiseReduction mode = NoiseReductionCodec.fromByte((byte) value);

                        if (!NoiseReduction.UNKNOWN.equals(mode)) {
                            addConfigurableValue(mode);
                        }

                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public PtpTransaction createCommand(final PtpSession ptpSession) {
        // Encodes the mode held at call time, so setNoiseReduction must run first.
        return new ByteArrayCommand(ptpSession, NoiseReductionCodec.toByte(noiseReduction));
    }

    @Override
    public boolean isDataTypeSupported (final SyncSetDevicePropAction.PropDataType dataType) {
        return SyncSetDevicePropAction.PropDataType.UINT8.equals(dataType);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public boolean handleSuccess (final PtpTransaction message2) {
        if (message2 instanceof ByteArrayCommand) {
            final ByteArrayCommand cmd = (ByteArrayCommand) message2;
            // Reports the requested mode keyed by the command's operation code; other transaction
            // classes skip the notification.
            this.settingStore.notifyPropertyChanged(cmd.getOperationCode(), noiseReduction);
        }

        return super.handleSuccess(message2);
    }

    @Override
    public short getPropCode() {
        return -12181;
    }

    @Override
    public NoiseReduction getOutlier() {
        return NoiseReduction.UNKNOWN;
    }

    @Override
    public NoiseReduction convertCurrentValue(final Byte value) {
        // Decodes with the same codec as the range walk, keeping the current value and the
        // configurable list consistent.
        return NoiseReductionCodec.fromByte(value.byteValue());
    }
}
