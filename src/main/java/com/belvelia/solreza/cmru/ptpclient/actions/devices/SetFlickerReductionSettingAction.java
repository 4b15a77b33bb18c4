/*
 * Sets one camera property that takes FlickerReductionSetting values, carried as single bytes
 * through FlickerReductionConverter. isDatasetValid reads the camera's allowed values and keeps
 * only the OFF and ON settings as configurable. setFlickerReductionSetting stores the choice, and
 * createCommand encodes it into a ByteCommand. On success, handleSuccess reports the setting to
 * the ClientEventNotifier and then returns the base-class result. isSupportAction gates the action
 * on controller operation support and on this property code.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.FlickerReductionSetting;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc8Dataset;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.ByteCommand;
import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.FlickerReductionConverter;
import solreza.ptpclient.GenericDataCommand;
import solreza.ptpclient.PayloadCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class SetFlickerReductionSettingAction extends SyncSimpleSetDevicePropAction<FlickerReductionSetting, Byte> {

    private static final String TAG = "SetFlickerReductionSettingAction";

    /**
     * Starts at OFF, which isParamValid accepts and getOutlier also returns, so an untouched
     * action sends OFF.
     */
    private FlickerReductionSetting flickerReductionSetting = FlickerReductionSetting.OFF;
    private final ClientEventNotifier devicePropWriter;

    /**
     * The form type must be RANGE or ENUMERATION; values are read only when the form object is an
     * EnumerationForm. Byte entries are converted, and only OFF and ON are kept. Any other result
     * is skipped by the switch. In every RANGE or ENUMERATION case this returns true.
     */
    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {

        switch (formType) {
        case RANGE:
        case ENUMERATION:
            if (form instanceof DevicePropDesc.EnumerationForm) {
                @SuppressWarnings("unchecked")
                DevicePropDesc.EnumerationForm enumForm = (DevicePropDesc.EnumerationForm) form;
                // Entries that are not Byte are skipped before conversion.
                for (Object obj : enumForm.getValues()) {
                    if (obj instanceof Byte) {
                        FlickerReductionSetting setting = FlickerReductionConverter.fromCode((byte) obj);
                        // Settings other than OFF and ON fall through this switch without a
                        // default branch, so they are never registered.
                        switch (setting) {
                        case OFF:
                        case ON:
                            addConfigurableValue(setting);
                            break;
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
        // Encodes the setting held at build time; a setter call after this point does not alter
        // the command.
        return new ByteCommand(session,FlickerReductionConverter.toCode(flickerReductionSetting));
    }

    @Override
    public short getPropCode() {
        return -12105;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType dataType) {
        // UINT8 only, which pairs with the 8-bit dataset class and the Byte entries read above.
        return SyncSetDevicePropAction.PropDataType.UINT8.equals(dataType);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        // Only the ByteCommand type built by createCommand triggers the notification. It carries
        // the command's operation code and the field's current setting, not a value read back from
        // the device.
        if (transaction instanceof ByteCommand) {
            devicePropWriter.notifyPropertyChanged(((ByteCommand)transaction).getOperationCode(), flickerReductionSetting);
        }
        return super.handleSuccess(transaction);
    }

    @Override
    public FlickerReductionSetting convertCurrentValue(Byte value) {
        // Unboxes the device byte before conversion.
        return FlickerReductionConverter.fromCode(value.byteValue());
    }

    public SetFlickerReductionSettingAction(CameraController cameraController, ClientEventNotifier devicePropWriter) {
        super(cameraController);
        this.devicePropWriter = devicePropWriter;
    }

    public static boolean isSupportAction(CameraController cameraController) {
        // Codes from both GenericDataCommand and PayloadCommand are merged into one set.
        Set<Short> allSupportedCodes = new HashSet<>();
        allSupportedCodes.addAll(GenericDataCommand.getSupportedCodes());
        allSupportedCodes.addAll(PayloadCommand.supportedCodes());

        // The same merged set is used for the operation check and for isUnSupportPropertyCode. The
        // property literal has to match getPropCode, or support is judged for a different
        // property.
        return cameraController.isSupportOperation(allSupportedCodes) && !cameraController.isUnSupportPropertyCode(allSupportedCodes,(short) -12105);
    }

    @Override
    public boolean isParamValid() {
        // Mirrors the filter in isDatasetValid: OFF and ON pass, and any other setting makes the
        // action invalid.
        switch (flickerReductionSetting) {
        case OFF:
        case ON:
            return true;
        default:
            return false;
        }
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc8Dataset.class;
    }

    @Override
    public FlickerReductionSetting getOutlier() {
        // The same OFF the field starts with.
        return FlickerReductionSetting.OFF;
    }

    public void setFlickerReductionSetting(FlickerReductionSetting value) {
        flickerReductionSetting = value;
    }
}
