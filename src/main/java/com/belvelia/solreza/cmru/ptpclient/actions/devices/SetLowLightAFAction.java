/*
 * Switches low-light autofocus on or off through property -11910, stored as an unsigned 8-bit
 * value. LowLightAfConverter maps bytes to LowLightAF in both directions. fromByte handles
 * descriptor entries and current values, and toByte encodes the field for the
 * SetLowLightAFCommand. Only ON and OFF are kept as configurable values and accepted as
 * parameters. The field starts at OFF, so the action passes its parameter check without a setter
 * call. After a successful set, the requested value goes to the ClientEventNotifier before the
 * base class handles the result.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.LowLightAF;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc8Dataset;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.SetLowLightAFCommand;
import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.GenericDataCommand;
import solreza.ptpclient.LowLightAfConverter;
import solreza.ptpclient.PayloadCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

/**
 * 低輝度AF設定
 */
public class SetLowLightAFAction extends SyncSimpleSetDevicePropAction<LowLightAF, Byte> {

    private static final String LOG_TAG = SetLowLightAFAction.class.getSimpleName();

    /** 低輝度AF設定値 */
    private LowLightAF lowLightAF = LowLightAF.OFF;

    private final ClientEventNotifier propStore;

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType type, DevicePropDesc.Form form) {
        // Only an ENUMERATION form type is accepted, and any other type, including RANGE, returns
        // false. True is returned even when the form object is not an EnumerationForm.
        if (type.equals(DevicePropDesc.FormType.ENUMERATION)) {
            if (form instanceof DevicePropDesc.EnumerationForm) {
                for (Object value : ((DevicePropDesc.EnumerationForm) form).getValues()) {
                    if (!(value instanceof Byte)) {
                        continue;
                    }
                    // The cast unboxes the Byte entry. Entries that decode to anything other than
                    // ON or OFF are not added.
                    LowLightAF val = LowLightAfConverter.fromByte((byte) value);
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
    public LowLightAF convertCurrentValue(Byte value) {
        // Decoded with the same converter as the descriptor entries, so current values and
        // configurable values use one enum.
        return LowLightAfConverter.fromByte(value);
    }

    @Override
    public short getPropCode() {
        // Must match the property code checked in isSupportAction.
        return -11910;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType type) {
        return SyncSetDevicePropAction.PropDataType.UINT8.equals(type);
    }

    @Override
    public LowLightAF getOutlier() {
        // OFF serves as both the outlier and the initial field value.
        return LowLightAF.OFF;
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc8Dataset.class;
    }

    @Override
    public boolean isParamValid() {
        // Passes for ON and OFF, including the initial OFF, and rejects any other constant.
        switch (lowLightAF) {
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
        // The requested value, not one read back, is passed with the command's operation code.
        if (command instanceof SetLowLightAFCommand) {
            propStore.notifyPropertyChanged(((SetLowLightAFCommand) command).getOperationCode(), lowLightAF);
        }
        return super.handleSuccess(command);
    }

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        // The field is encoded here, so the value set last before this call is the one sent.
        return new SetLowLightAFCommand(session, LowLightAfConverter.toByte(lowLightAF));
    }

    /**
     * 低輝度AF設定値を変更します
     *
     * @param lowLightAF 低輝度AF設定値
     */
    public void setLowLightAF(LowLightAF lowLightAF) {
        this.lowLightAF = lowLightAF;
    }

    public SetLowLightAFAction(CameraController controller, ClientEventNotifier propStore) {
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

        // Supported when the merged operations are supported and -11910 is not reported
        // unsupported.
        return controller.isSupportOperation(supportedPtpOps)
                && !controller.isUnSupportPropertyCode(supportedPtpOps, (short) -11910);
    }
}
