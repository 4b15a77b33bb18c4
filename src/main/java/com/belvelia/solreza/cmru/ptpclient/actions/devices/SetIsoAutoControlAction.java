/*
 * Switches automatic ISO control on or off through property -12204, which is stored as an unsigned
 * 8-bit value. IsoAutoControlCodec maps bytes to IsoAutoControl in both directions. fromByte
 * handles descriptor entries and current values, and toByte encodes the field when createCommand
 * builds a ByteParameterCommand. Only ON and OFF are kept as configurable values and accepted as
 * parameters. After a successful set, the requested value is passed to the ClientEventNotifier
 * before the base class handles the result.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.IsoAutoControl;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc8Dataset;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.ByteParameterCommand;
import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.GenericDataCommand;
import solreza.ptpclient.IsoAutoControlCodec;
import solreza.ptpclient.PayloadCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

/**
 * オートISO感度制御設定
 */
public class SetIsoAutoControlAction extends SyncSimpleSetDevicePropAction<IsoAutoControl, Byte> {

    private static final String LOG_TAG = SetIsoAutoControlAction.class.getSimpleName();

    /**
     * オートISO制御設定値
     */
    private IsoAutoControl isoAutoControl = IsoAutoControl.OFF;

    private final ClientEventNotifier propStore;

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType type, DevicePropDesc.Form form) {
        // The descriptor is accepted when its form type is RANGE or its form is an EnumerationForm.
        // Enumeration values are collected just when the form object is an EnumerationForm, and
        // true is returned even when nothing is added.
        if (type.equals(DevicePropDesc.FormType.RANGE) || form instanceof DevicePropDesc.EnumerationForm) {
            if (form instanceof DevicePropDesc.EnumerationForm) {
                for (Object value : ((DevicePropDesc.EnumerationForm) form).getValues()) {
                    if (!(value instanceof Byte)) {
                        continue;
                    }
                    // Each byte entry is decoded with the codec. Entries that decode to anything
                    // other than ON or OFF are left out of the configurable values.
                    IsoAutoControl val = IsoAutoControlCodec.fromByte((Byte) value);
                    switch (val) {
                        case ON:
                        case OFF:
                            addConfigurableValue(val);
                            break;
                        default:
                            break;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public IsoAutoControl convertCurrentValue(Byte value) {
        // Decoded with the same codec as the descriptor entries, so current values and
        // configurable values use the same enum.
        return IsoAutoControlCodec.fromByte(value);
    }

    @Override
    public IsoAutoControl getOutlier() {
        // OFF serves as both the outlier and the initial field value.
        return IsoAutoControl.OFF;
    }


    @Override
    public short getPropCode() {
        // Must match the property code checked in isSupportAction.
        return -12204;
    }


    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType type) {
        // UINT8 data pairs with the 8-bit dataset class returned by getDatasetClass.
        return SyncSetDevicePropAction.PropDataType.UINT8.equals(type);
    }


    @Override
    public Class getDatasetClass() {
        return DevicePropDesc8Dataset.class;
    }


    @Override
    public boolean isParamValid() {
        // The field starts at OFF, so this check passes even if setIsoAutoControl was never
        // called. Any constant other than ON or OFF is rejected.
        switch (isoAutoControl) {
            case ON:
            case OFF:
                break;
            default:
                return false;
        }

        // ここまできたらパラメータチェックOK
        return true;
    }

    @Override
    public String getTag() {
        return LOG_TAG;
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        if (command instanceof ByteParameterCommand) {
            // The requested value, not one read back, is passed with the command's operation code.
            propStore.notifyPropertyChanged(((ByteParameterCommand) command).getOperationCode(), isoAutoControl);
        }
        return super.handleSuccess(command);
    }

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        // The field is encoded at this point, so the command carries whichever value was set last
        // before this call.
        return new ByteParameterCommand(session, IsoAutoControlCodec.toByte(isoAutoControl));
    }

    /**
     * 設定するオートISO制御設定値を変更します
     *
     * @param isoAutoControl 設定するオートISO制御設定値
     */
    public void setIsoAutoControl(IsoAutoControl isoAutoControl) {
        this.isoAutoControl = isoAutoControl;
    }

    public SetIsoAutoControlAction(CameraController controller, ClientEventNotifier propStore) {
        super(controller);
        this.propStore = propStore;
    }

    /**
     * 本アクションをサポートしているかどうかを判定します
     *
     * @param controller カメラコントローラ
     * @return true=サポート, false=未サポート
     */
    public static boolean isSupportAction(CameraController controller) {
        Set<Short> supportedPtpOps = new HashSet<>();
        supportedPtpOps.addAll(GenericDataCommand.getSupportedCodes());
        supportedPtpOps.addAll(PayloadCommand.supportedCodes());

        // Supported when the merged operations are supported and -12204 is not reported
        // unsupported.
        return controller.isSupportOperation(supportedPtpOps)
                && !controller.isUnSupportPropertyCode(supportedPtpOps, (short) -12204);
    }
}
