/*
 * Sets the camera property with code 20487 as an unsigned 16-bit value. The overrides give the
 * property code, accept only UINT16 data read with DevicePropDesc16Dataset, and collect the
 * enumeration values the camera offers as configurable values. createCommand then builds a
 * SetFnumberCommand from the fnumber field. Because that field is read when createCommand runs,
 * setFnumber has to be called before it. isSupportAction checks the camera with the same code that
 * getPropCode returns.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc16Dataset;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.GenericDataCommand;
import solreza.ptpclient.PayloadCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.SetFnumberCommand;
import solreza.ptpclient.PtpTransaction;

/**
 * F-Number プロパティ設定
 */
public class SetFnumberAction extends SyncSimpleSetDevicePropAction<Short, Short> {
    private static final String LOG_TAG = SetFnumberAction.class.getSimpleName();

    /** F-Number 値 */
    private short fnumber = 0;

    @Override
    public short getPropCode() {
        // Must match the property code checked in isSupportAction; both use 20487.
        return 20487;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType type) {
        return type.equals(SyncSetDevicePropAction.PropDataType.UINT16);
    }

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {
        // Only an ENUMERATION form type is accepted, and any other type, including RANGE, returns
        // false. When the form object is an EnumerationForm, each Short entry is added as a
        // configurable value and other entries are skipped. True is returned even when nothing was
        // added.
        if (formType.equals(DevicePropDesc.FormType.ENUMERATION)) {
            if (form instanceof DevicePropDesc.EnumerationForm) {
                for (Object value : ((DevicePropDesc.EnumerationForm) form).getValues()) {
                    if (value instanceof Short) {
                        addConfigurableValue((Short)value);
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public Short convertCurrentValue(Short value) {
        return value;
    }

    @Override
    @Deprecated
    public Short getCurrentValue() {
        // Returns the value last given to setFnumber, or 0 if it was never called, rather than a
        // value read from the camera.
        return fnumber;
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc16Dataset.class;
    }

    @Override
    public Short getOutlier() {
        return 0;
    }

    @Override
    public boolean isParamValid() {
        // Every value passes, including the initial 0, so this check does not stop a command built
        // before setFnumber is called.
        return true;
    }

    @Override
    public String getTag() {
        return LOG_TAG;
    }

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        // The field is read at this point, so the command carries whichever value was set last
        // before this call.
        return new SetFnumberCommand(session, fnumber);
    }

    /**
     * F-Number 値を設定します
     *
     * @param fnumber F-Number 値
     */
    public void setFnumber(short fnumber) {
        this.fnumber = fnumber;
    }

    public SetFnumberAction(CameraController controller) {
        super(controller);
    }

    /**
     * 本アクションをサポートしているかどうかを判定します
     *
     * @param controller カメラコントローラ
     * @return true=サポート.false=未サポート
     */
    public static boolean isSupportAction(CameraController controller) {
        // Both operation code sets are merged. The controller must support those operations and
        // must also report support for property 20487.
        Set<Short> supportOp = new HashSet<>();
        supportOp.addAll(GenericDataCommand.getSupportedCodes());
        supportOp.addAll(PayloadCommand.supportedCodes());

        HashSet<Short> supportProp = new HashSet<>();
        supportProp.add((short) 20487);

        return controller.isSupportOperation(supportOp) && controller.isSupportPropertyCode(supportProp);
    }
}
