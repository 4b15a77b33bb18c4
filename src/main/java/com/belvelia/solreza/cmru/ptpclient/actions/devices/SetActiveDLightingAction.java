/*
 * Sets Active D-Lighting on the camera, in either a one-byte or a two-byte form.
 * isDataTypeSupported records whether the camera reported UINT8 in a static flag. createCommand
 * later reads that flag to choose SetActiveDLightingByteCommand or SetActiveDLightingShortCommand,
 * and convertCurrentValue reads it to decode the current value. The flag must therefore be set
 * before either method runs. isDatasetValid accepts enumeration and range forms and adds the
 * recognised values as configurable values. After success, the change is sent to the
 * ClientEventNotifier.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ActiveDLighting;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDescVariantDataset;

import solreza.ptpclient.ActiveDLightingConverter;
import solreza.ptpclient.SetActiveDLightingByteCommand;
import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.SetActiveDLightingShortCommand;
import solreza.ptpclient.PtpTransaction;

/**
 * カメラにADLを設定するアクション
 */
public class SetActiveDLightingAction extends SyncSimpleSetDevicePropAction<ActiveDLighting, Short> {

    private static final String TAG = SetActiveDLightingAction.class.getSimpleName();

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * The flag is static, so every instance shares it and the latest isDataTypeSupported call on
     * any instance decides the encoding. It is false until that first call, which means the short
     * command is used.
     */
    private static boolean useSingleByteValue;

    private ActiveDLighting activeDLighting = ActiveDLighting.AUTO;
    /**
     * Notified after a successful set with either command type.
     */
    private final ClientEventNotifier propertyStore;

    /**
     * @param controller このActionを実行するController
     */
    public SetActiveDLightingAction(final CameraController controller, final ClientEventNotifier propertyStore) {
        super(controller);
        this.propertyStore = propertyStore;
    }

    public static boolean isSupportAction(final CameraController controller) {
        return true;
    }

    @Override
    public PtpTransaction createCommand(final PtpSession session) {
        // Checks the shared flag when the command is built. Another instance calling
        // isDataTypeSupported in between changes which command is made.
        if (useSingleByteValue) {
            return new SetActiveDLightingByteCommand(session, ActiveDLightingConverter.toByte(activeDLighting));
        } else {
            return new SetActiveDLightingShortCommand(session, ActiveDLightingConverter.toShort(activeDLighting));
        }
    }

    @Override
    public boolean isParamValid() {
        // Only UNKNOWN is rejected.
        return !ActiveDLighting.UNKNOWN.equals(activeDLighting);
    }

    @Override
    public ActiveDLighting getOutlier() { return ActiveDLighting.NOT; }

    /**
     * Prop code handed to the base class.
     */
    @Override
    public short getPropCode() { return -11954; }

    @Override
    public Class getDatasetClass() { return DevicePropDescVariantDataset.class; }

    @Override
    public boolean isDataTypeSupported(final SyncSetDevicePropAction.PropDataType dataType) {
        // Written on every call, even when the result is false. For example, UINT32 sets the flag
        // to false and the method returns false.
        useSingleByteValue = SyncSetDevicePropAction.PropDataType.UINT8.equals(dataType);

        return SyncSetDevicePropAction.PropDataType.UINT16.equals(dataType)
                || SyncSetDevicePropAction.PropDataType.UINT8.equals(dataType);
    }

    @Override
    public boolean isDatasetValid(final DevicePropDesc.FormType formType, final DevicePropDesc.Form form) {
        // Enumeration entries are decoded with fromShort whatever the flag says. Entries that are
        // not Short, and those that convert to UNKNOWN, are skipped.
        if (formType.equals(DevicePropDesc.FormType.ENUMERATION)) {
            if (form instanceof DevicePropDesc.EnumerationForm) {
                final DevicePropDesc.EnumerationForm enumeration = (DevicePropDesc.EnumerationForm) form;
                for (final Object obj : enumeration.getValues()) {
                    if (obj instanceof Short) {
                        final ActiveDLighting activeDLighting = ActiveDLightingConverter.fromShort((Short) obj);
                        if (!ActiveDLighting.UNKNOWN.equals(activeDLighting)) {
                            addConfigurableValue(activeDLighting);
                        }
                    }
                }
            }
            // Returns true for an enumeration type even when the form is not an EnumerationForm,
            // in which case nothing is added.
            return true;
        } else if (formType.equals(DevicePropDesc.FormType.RANGE)) {
            if (form instanceof DevicePropDesc.RangeForm) {
                final DevicePropDesc.RangeForm rangeForm = (DevicePropDesc.RangeForm) form;

                // The casts expect Short bounds. Another boxed type would raise ClassCastException
                // here.
                Short max = (Short) rangeForm.getMaxValue();
                Short min = (Short) rangeForm.getMinValue();
                Short step = (Short) rangeForm.getStepValue();

                // A step of zero or less adds nothing but still returns true, and the check stops
                // the loop from running forever.
                if (step > 0) {
                    // i is an int, so i += step cannot wrap at Short.MAX_VALUE. With min 0, max 4
                    // and step 2, i takes the values 0, 2 and 4.
                    for (int i = min; i <= max; i += step) {
                        // Range values are read through their low byte. For example, 258 & 0xFF
                        // gives 2, which is then decoded with fromByte.
                        ActiveDLighting activeDLighting = ActiveDLightingConverter.fromByte((byte) (i & 0xFF));
                        if (!ActiveDLighting.UNKNOWN.equals(activeDLighting)) {
                            addConfigurableValue(activeDLighting);
                        }
                    }
                }
            }
            return true;
        }
        // Any form type other than ENUMERATION or RANGE is rejected.
        return false;
    }

    @Override
    public ActiveDLighting convertCurrentValue(final Short value) {
        if (useSingleByteValue) {
            // In byte mode only the low byte counts. For example, 0x0103 becomes 0x03 before
            // fromByte.
            return ActiveDLightingConverter.fromByte((byte) (value & 0xFF));
        }
        return ActiveDLightingConverter.fromShort(value);
    }

    public void setActiveDLighting(final ActiveDLighting activeDLighting) {
        this.activeDLighting = activeDLighting;
    }

    @Override
    public boolean handleSuccess(final PtpTransaction command) {
        // Both command types report the same field value. Any other command type skips the
        // notification but still reaches super.handleSuccess.
        if (command instanceof SetActiveDLightingShortCommand) {
            propertyStore.notifyPropertyChanged(((SetActiveDLightingShortCommand) command).getOperationCode(), this.activeDLighting);
        } else if (command instanceof SetActiveDLightingByteCommand) {
            propertyStore.notifyPropertyChanged(((SetActiveDLightingByteCommand) command).getOperationCode(), this.activeDLighting);
        }

        return super.handleSuccess(command);
    }
}
