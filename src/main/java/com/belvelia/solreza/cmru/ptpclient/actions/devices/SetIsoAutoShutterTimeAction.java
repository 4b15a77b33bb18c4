/*
 * Sets the automatic ISO shutter cut value through property -11932 as a single byte, carried by a
 * PtpInt8Command. The descriptor must use a RANGE form type, and when its form is a RangeForm the
 * values from the minimum to the maximum, in steps, are added as configurable. The field starts at
 * (byte) 0xFF, and isParamValid fails for that value until setIsoAutoShutterTime stores another
 * byte. After success, the requested byte goes to the ClientEventNotifier before the base class
 * handles the result.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc8Dataset;

import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.PtpInt8Command;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

/**
 * オートISOコントロールシャッターカット値設定
 */
public class SetIsoAutoShutterTimeAction extends SyncSimpleSetDevicePropAction<Byte, Byte> {

    private static final String LOG_TAG = SetIsoAutoShutterTimeAction.class.getSimpleName();

    /**
     * オートISOコントロールシャッターカット値
     */
    private byte isoAutoShutterTime = (byte) 0xFF;

    private final ClientEventNotifier propStore;

    @Override
    public short getPropCode() {
        return -11932;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType dataType) {
        return SyncSetDevicePropAction.PropDataType.UINT8.equals(dataType);
    }

    @Override
    public Byte convertCurrentValue(Byte value) {
        return value;
    }

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType type, DevicePropDesc.Form form) {
        // A RANGE form type returns true even when the form object is not a RangeForm and nothing
        // is added. Any other type returns false.
        if (type.equals(DevicePropDesc.FormType.RANGE)) {
            if (form instanceof DevicePropDesc.RangeForm) {
                DevicePropDesc.RangeForm range = (DevicePropDesc.RangeForm) form;
                byte maxValue = (Byte) range.getMaxValue();
                byte minValue = (Byte) range.getMinValue();
                byte step = (Byte) range.getStepValue();

                // A step of zero or less adds nothing, which avoids an endless loop. The int
                // counter lets the loop stop once the value passes the maximum instead of wrapping
                // at the byte limit. For example, min 0, max 6 and step 2 give 0, 2, 4 and 6.
                if (step > 0) {
                    for (int value = minValue; value <= maxValue; value += step) {
                        addConfigurableValue((byte) value);
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc8Dataset.class;
    }

    @Override
    public Byte getOutlier() {
        // The outlier is 0, while the not-set marker checked in isParamValid is 0xFF.
        return 0;
    }

    @Override
    public boolean isParamValid() {
        // Fails only for the initial (byte) 0xFF, so any byte passed to the setter is accepted.
        return isoAutoShutterTime != (byte) 0xFF;
    }

    @Override
    public String getTag() {
        return LOG_TAG;
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        if (command instanceof PtpInt8Command) {
            // Passes the requested value, not one read back, along with the operation code of the
            // succeeded command.
            propStore.notifyPropertyChanged(((PtpInt8Command) command).getOperationCode(), isoAutoShutterTime);
        }
        return super.handleSuccess(command);
    }


    @Override
    public PtpTransaction createCommand(PtpSession session) {
        // The field is read here, so the latest value set before this call is the one sent.
        return new PtpInt8Command(session, isoAutoShutterTime);
    }

    /**
     * オートISOコントロールシャッターカット値を設定します
     *
     * @param isoAutoShutterTime オートISOコントロールシャッターカット値
     */
    public void setIsoAutoShutterTime(byte isoAutoShutterTime) {
        this.isoAutoShutterTime = isoAutoShutterTime;
    }

    public SetIsoAutoShutterTimeAction(CameraController controller, ClientEventNotifier propStore) {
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
        // Always true; the controller is not consulted.
        return true;
    }
}
