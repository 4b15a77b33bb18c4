/*
 * Writes the AF-area mode to the camera as the 16-bit property 0xd05d. The mode stored by
 * setAFAreaMode, AUTO_AREA_AF_L_CHARACTER by default, must not be UNKNOWN. createCommand encodes
 * it to a short with AfAreaModeConverter inside a PtpInt16Command. After a successful
 * PtpInt16Command, handleSuccess passes the stored mode to the ClientEventNotifier before
 * deferring to the superclass. isDatasetValid offers only listed shorts that decode to a known
 * mode.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.AFAreaMode;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc16Dataset;

import solreza.ptpclient.AfAreaModeConverter;
import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.PtpInt16Command;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class SetNewAFAreaModeAction extends SyncSimpleSetDevicePropAction<AFAreaMode, Short> {
    private static final String TAG = SetNewAFAreaModeAction.class.getSimpleName();
    /**
     * Gets the change notice after a successful write; it is fixed by the constructor.
     */
    private final ClientEventNotifier propWriter;
    /**
     * The default equals getOutlier's value, so validation passes even if setAFAreaMode is never
     * called.
     */
    private AFAreaMode afAreaMode = AFAreaMode.AUTO_AREA_AF_L_CHARACTER;

    public SetNewAFAreaModeAction(CameraController controller, ClientEventNotifier propWriter) {
        super(controller);
        this.propWriter = propWriter;
    }

    /**
     * Always true: the controller is not asked about any operation or property code.
     */
    public static boolean isSupportAction(CameraController controller){
        return true;
    }

    @Override
    public boolean isParamValid() {
        // Only UNKNOWN is rejected; null gets through, because UNKNOWN.equals(null) is false.
        return !AFAreaMode.UNKNOWN.equals(afAreaMode);
    }

    @Override
    public short getPropCode() {
        return (short)0xd05d;
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc16Dataset.class;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType dataType) {
        return SyncSetDevicePropAction.PropDataType.UINT16.equals(dataType);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public AFAreaMode getOutlier() {
        return AFAreaMode.AUTO_AREA_AF_L_CHARACTER;
    }

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {
        // ENUM形式の場合は判定をスルー
        if (formType.equals(DevicePropDesc.FormType.ENUMERATION)) {
            // Non-EnumerationForm objects add nothing and still yield true; non-Short entries are
            // skipped.
            if (form instanceof DevicePropDesc.EnumerationForm) {
                for (Object value : ((DevicePropDesc.EnumerationForm)form).getValues()) {
                    if (value instanceof Short) {
                        AFAreaMode mode = AfAreaModeConverter.fromShort((Short)value);
                        // Shorts the converter cannot map come back as UNKNOWN and are not
                        // offered.
                        if (!AFAreaMode.UNKNOWN.equals(mode)) {
                            addConfigurableValue(mode);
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
    public AFAreaMode convertCurrentValue(Short value) {
        return AfAreaModeConverter.fromShort(value);
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        if (command instanceof PtpInt16Command) {
            // The notice carries the requested mode, not one read back from the camera.
            propWriter.notifyPropertyChanged(((PtpInt16Command)command).getOperationCode(), afAreaMode);
        }
        return super.handleSuccess(command);
    }

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        // The same converter that reads listed values turns the enum into the 16-bit argument.
        return new PtpInt16Command(session, AfAreaModeConverter.toShort(afAreaMode));
    }

    public void setAFAreaMode(AFAreaMode afAreaMode) {
        this.afAreaMode = afAreaMode;
    }
}
