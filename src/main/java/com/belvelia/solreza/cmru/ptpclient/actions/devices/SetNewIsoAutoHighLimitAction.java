/*
 * Writes the ISO-auto high limit to the camera as the 32-bit property 0xd183, passing raw Integer
 * values through without any enum conversion. Zero marks the value as unset: it is the field's
 * starting value, the outlier, and the one value isParamValid rejects. createCommand places the
 * stored int in an IntParameterCommand. After a successful IntParameterCommand, handleSuccess
 * sends the same int to the ClientEventNotifier before deferring to the superclass.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc32Dataset;

import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.IntParameterCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

/**
 * The caller's value and the camera's value are both plain Integers, so convertCurrentValue
 * returns its input unchanged.
 */
public class SetNewIsoAutoHighLimitAction extends SyncSimpleSetDevicePropAction<Integer, Integer> {
    private static final String TAG = SetNewIsoAutoHighLimitAction.class.getSimpleName();
    private final ClientEventNotifier propWriter;
    /**
     * Zero means no limit has been chosen yet, and isParamValid fails until setIsoAutoHighLimit
     * stores a non-zero value.
     */
    private int isoAutoHighLimit = 0;

    public SetNewIsoAutoHighLimitAction(CameraController controller, ClientEventNotifier propWriter) {
        super(controller);
        this.propWriter = propWriter;
    }

    /**
     * Always true: the controller is not queried.
     */
    public static boolean isSupportAction(CameraController controller){
        return true;
    }

    @Override
    public boolean isParamValid() {
        // Any non-zero int passes, including negatives; this method does not compare it with the
        // camera's listed values.
        return isoAutoHighLimit != 0;
    }

    @Override
    public short getPropCode() {
        return (short)0xd183;
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc32Dataset.class;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType dataType) {
        return SyncSetDevicePropAction.PropDataType.UINT32.equals(dataType);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public Integer getOutlier() {
        // Matches the unset value of the field.
        return 0;
    }

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {
        // ENUM形式の場合のみ判定
        if (formType.equals(DevicePropDesc.FormType.ENUMERATION)) {
            // Each Integer entry is offered exactly as the camera lists it; non-Integer entries
            // are skipped, and non-EnumerationForm objects add nothing but still return true.
            if (form instanceof DevicePropDesc.EnumerationForm) {
                for (Object value : ((DevicePropDesc.EnumerationForm)form).getValues()) {
                    if (value instanceof Integer) {
                        addConfigurableValue((Integer)value);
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
    public Integer convertCurrentValue(Integer value) {
        return value;
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        if (command instanceof IntParameterCommand) {
            // The int is autoboxed and reported alongside the command's operation code.
            propWriter.notifyPropertyChanged(((IntParameterCommand)command).getOperationCode(), isoAutoHighLimit);
        }
        return super.handleSuccess(command);
    }

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        // The stored int is sent unchanged as the command parameter.
        return new IntParameterCommand(session, isoAutoHighLimit);
    }

    public void setIsoAutoHighLimit(int isoAutoHighLimit) {
        this.isoAutoHighLimit = isoAutoHighLimit;
    }
}
