/*
 * Sets the upper limit for automatic ISO control through property -11901 as a single byte. The
 * descriptor must use a RANGE form type, and when its form is a RangeForm every value from the
 * minimum to the maximum, in steps, becomes configurable. The field starts at (byte) 0xFF, which
 * isParamValid rejects, so the check fails until setIsoAutoHighLimit stores another value. After
 * success, the requested byte goes to the ClientEventNotifier. isSupportAction reports support for
 * any controller.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc8Dataset;

import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.SingleByteCommand;
import solreza.ptpclient.PtpTransaction;

/**
 * オートISOコントロール最大値設定
 */
public class SetIsoAutoHighLimitAction extends SyncSimpleSetDevicePropAction<Byte, Byte> {

    private static final String LOG_TAG = SetIsoAutoHighLimitAction.class.getSimpleName();

    /**
     * オートISOコントロール最大値
     */
    private byte isoAutoHighLimit = (byte) 0xFF;

    private final ClientEventNotifier propStore;

    @Override
    public short getPropCode() {
        return -11901;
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
        // Only a RANGE form type is accepted. If the form object is not a RangeForm, true is still
        // returned but nothing is added.
        if (type.equals(DevicePropDesc.FormType.RANGE)) {
            if (form instanceof DevicePropDesc.RangeForm) {
                DevicePropDesc.RangeForm range = (DevicePropDesc.RangeForm) form;
                byte maxValue = (Byte) range.getMaxValue();
                byte minValue = (Byte) range.getMinValue();
                byte step = (Byte) range.getStepValue();

                // A step of zero or less is skipped, which keeps the loop from running forever.
                // The counter is an int, so stepping past 127 ends the loop instead of wrapping
                // around. For example, min 1, max 7 and step 3 give 1, 4 and 7.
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
        // The outlier is 0, which differs from the 0xFF initial value that isParamValid checks.
        return 0;
    }

    @Override
    public boolean isParamValid() {
        // The initial (byte) 0xFF is treated as not set, so any other byte passes.
        return isoAutoHighLimit != (byte) 0xFF;
    }

    @Override
    public String getTag() {
        return LOG_TAG;
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        if (command instanceof SingleByteCommand) {
            // The requested value, not one read back, is passed with the command's operation code.
            propStore.notifyPropertyChanged(((SingleByteCommand) command).getOperationCode(), isoAutoHighLimit);
        }
        return super.handleSuccess(command);
    }


    @Override
    public PtpTransaction createCommand(PtpSession session) {
        return new SingleByteCommand(session, isoAutoHighLimit);
    }

    /**
     * オートISOコントロール最大値を設定します
     *
     * @param isoAutoHighLimit オートISOコントロール最大値
     */
    public void setIsoAutoHighLimit(byte isoAutoHighLimit) {
        this.isoAutoHighLimit = isoAutoHighLimit;
    }

    public SetIsoAutoHighLimitAction(CameraController controller, ClientEventNotifier propStore) {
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
        // Returns true without consulting the controller.
        return true;
    }
}
