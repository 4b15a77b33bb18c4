/*
 * Sets the camera's high-ISO noise reduction as a 16-bit device property, with
 * NoiseReductionConverter mapping NewNoiseReductionHiIso values to and from Short codes.
 * setNewNoiseReductionHiIso stores the wanted value, createCommand encodes it into a
 * ShortDataCommand, and handleSuccess passes it to the ClientEventNotifier. UNKNOWN serves as the
 * rejected value throughout: it is the default, isParamValid refuses it, the dataset scan drops
 * it, and getOutlier returns it.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.NewNoiseReductionHiIso;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc16Dataset;

import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.NoiseReductionConverter;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ShortDataCommand;
import solreza.ptpclient.PtpTransaction;

public class SetNewNoiseReductionHiIsoAction extends SyncSimpleSetDevicePropAction<NewNoiseReductionHiIso, Short> {
    private static final String TAG = "SetNewNoiseReductionHiIsoAction";

    /**
     * Starts as UNKNOWN, so isParamValid stays false until the setter stores a recognized value.
     */
    private NewNoiseReductionHiIso newNoiseReductionHiIso = NewNoiseReductionHiIso.UNKNOWN;

    private final ClientEventNotifier settingStore;

    public SetNewNoiseReductionHiIsoAction (final CameraController cameraController, final ClientEventNotifier settingStore) {
        super(cameraController);
        this.settingStore = settingStore;
    }

    public static boolean isSupportAction (final CameraController controller) {
        return true;
    }

    public void setNewNoiseReductionHiIso(final NewNoiseReductionHiIso noiseReductionHiIso) {
        this.newNoiseReductionHiIso = noiseReductionHiIso;
    }

    @Override
    public boolean isParamValid() {
        return !NewNoiseReductionHiIso.UNKNOWN.equals(newNoiseReductionHiIso);
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc16Dataset.class;
    }

    @Override
    public boolean isDatasetValid (final DevicePropDesc.FormType formType, final DevicePropDesc.Form form) {
        // Returns true for any enumeration form type, even when no configurable value results, and
        // false for every other form type.
        if (formType.equals(DevicePropDesc.FormType.ENUMERATION)) {
            if (form instanceof DevicePropDesc.EnumerationForm) {
                final DevicePropDesc.EnumerationForm enumForm = (DevicePropDesc.EnumerationForm) form;

                for (final Object value : enumForm.getValues()) {
                    // Non-Short entries are skipped, and codes that convert to UNKNOWN are left
                    // out of the configurable list.
                    if (value instanceof Short) {
                        final short codeValue = (short) value;
                        final NewNoiseReductionHiIso modeValue = NoiseReductionConverter.fromCode(codeValue);
                        if(!NewNoiseReductionHiIso.UNKNOWN.equals(modeValue)) {
                            addConfigurableValue(modeValue);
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
        // Encodes the value held at call time, so the setter has to run before this.
        return new ShortDataCommand(ptpSession, NoiseReductionConverter.toCode(newNoiseReductionHiIso));
    }

    @Override
    public boolean isDataTypeSupported (final SyncSetDevicePropAction.PropDataType dataType) {
        // Only UINT16 is accepted, in line with DevicePropDesc16Dataset and the Short value type.
        return SyncSetDevicePropAction.PropDataType.UINT16.equals(dataType);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public boolean handleSuccess (final PtpTransaction message2) {
        if (message2 instanceof ShortDataCommand) {
            final ShortDataCommand cmd = (ShortDataCommand) message2;
            // Sends the requested value under the command's operation code; a transaction of
            // another class goes straight to the base handler without a notification.
            this.settingStore.notifyPropertyChanged(cmd.getOperationCode(), newNoiseReductionHiIso);
        }
        return super.handleSuccess(message2);
    }

    @Override
    public short getPropCode() {
        return -12176;
    }

    @Override
    public NewNoiseReductionHiIso getOutlier() {
        return NewNoiseReductionHiIso.UNKNOWN;
    }

    @Override
    public NewNoiseReductionHiIso convertCurrentValue(final Short value) {
        // Uses the same converter as isDatasetValid, so the current value and the configurable
        // list agree on how codes map.
        return NoiseReductionConverter.fromCode(value.shortValue());
    }
}
