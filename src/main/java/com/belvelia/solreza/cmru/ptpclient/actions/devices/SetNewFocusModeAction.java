/*
 * Writes the focus mode to the camera as the 8-bit property 0xd061, allowing only AF_S, AF_C, MF
 * and AF_A. The mode stored by setNewFocusMode, AF_A by default, is checked by isParamValid.
 * createCommand encodes it with FocusModeConverter into a ByteSettingCommand. After a successful
 * ByteSettingCommand, handleSuccess reports the stored mode to the ClientEventNotifier and then
 * defers to the superclass. isDatasetValid applies the same four-mode filter to the camera's
 * listed bytes.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.FocusMode;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc8Dataset;

import solreza.ptpclient.ByteSettingCommand;
import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.FocusModeConverter;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class SetNewFocusModeAction extends SyncSimpleSetDevicePropAction<FocusMode, Byte> {
    private static final String TAG = SetNewFocusModeAction.class.getSimpleName();
    /**
     * Receives the change notice after a successful write; it is set once in the constructor.
     */
    private final ClientEventNotifier propWriter;
    /**
     * AF_A is also the outlier value, so an action whose setter is never called writes AF_A.
     */
    private FocusMode focusMode = FocusMode.AF_A;

    public SetNewFocusModeAction(CameraController controller, ClientEventNotifier propWriter) {
        super(controller);
        this.propWriter = propWriter;
    }

    /**
     * Always true: no operation or property code is checked against the controller.
     */
    public static boolean isSupportAction(CameraController controller){
        return true;
    }

    @Override
    public boolean isParamValid() {
        // Any other enum value is rejected, and a null mode makes this switch throw
        // NullPointerException.
        switch (focusMode) {
            case AF_S:
            case AF_C:
            case MF:
            case AF_A:
                return true;
            default:
                return false;
        }
    }

    @Override
    public short getPropCode() {
        return (short)0xd061;
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc8Dataset.class;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType dataType) {
        return SyncSetDevicePropAction.PropDataType.UINT8.equals(dataType);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public FocusMode getOutlier() {
        return FocusMode.AF_A;
    }

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {
        // ENUM形式の場合は判定をスルー
        if (formType.equals(DevicePropDesc.FormType.ENUMERATION)) {
            // Non-EnumerationForm objects add nothing and still yield true; entries that are not
            // Byte are skipped.
            if (form instanceof DevicePropDesc.EnumerationForm) {
                for (Object value : ((DevicePropDesc.EnumerationForm)form).getValues()) {
                    if (value instanceof Byte) {
                        FocusMode mode = FocusModeConverter.fromCode((Byte)value);
                        // Mirrors isParamValid: only the four accepted modes become configurable,
                        // so the offered list never holds a value the action would refuse to send.
                        switch (mode) {
                            case AF_S:
                            case AF_C:
                            case MF:
                            case AF_A:
                                addConfigurableValue(mode);
                                break;
                        }
                    }
                }
            }
        } else {
            // Any form type other than ENUMERATION fails the check.
            return false;
        }

        return true;
    }

    @Override
    public FocusMode convertCurrentValue(Byte value) {
        return FocusModeConverter.fromCode(value);
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        if (command instanceof ByteSettingCommand) {
            // Reports the requested mode paired with the command's operation code.
            propWriter.notifyPropertyChanged(((ByteSettingCommand)command).getOperationCode(), focusMode);
        }
        return super.handleSuccess(command);
    }

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        // The stored mode becomes one byte through the converter that also decodes the camera's
        // values.
        return new ByteSettingCommand(session, FocusModeConverter.toCode(focusMode));
    }

    public void setNewFocusMode(FocusMode focusMode) {
        this.focusMode = focusMode;
    }
}
