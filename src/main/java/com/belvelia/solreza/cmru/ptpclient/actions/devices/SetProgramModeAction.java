/*
 * Sets the camera's program mode property (code 20494) to one of A, M, S or P. The mode goes out
 * as a 16-bit code in a ShortPayloadRequest. When the property description is read, only Short
 * enumeration entries that decode to those four modes are registered as configurable. After a
 * successful set, the new mode is reported through the notifier passed to the constructor.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ProgramMode;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc16Dataset;

import java.util.HashSet;

import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.GenericDataCommand;
import solreza.ptpclient.PayloadCommand;
import solreza.ptpclient.ProgramModeConverter;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ShortPayloadRequest;
import solreza.ptpclient.PtpTransaction;

public class SetProgramModeAction extends SyncSimpleSetDevicePropAction<ProgramMode, Short> {

    private static final String TAG     = SetProgramModeAction.class.getSimpleName();

    /**
     * Receives a property-changed event after each successful set; the caller supplies it and it
     * is never replaced.
     */
    private final ClientEventNotifier settingsWriter;
    /**
     * Starts as UNKNOWN, which isParamValid rejects, so setProgramMode must be called before the
     * action runs.
     */
    private ProgramMode programMode       = ProgramMode.UNKNOWN;

    /**
     * The same property code that isSupportAction checks.
     */
    @Override
    public short getPropCode() {
        return 20494;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    public SetProgramModeAction(CameraController cameraController, ClientEventNotifier settingsWriter) {
        super(cameraController);
        this.settingsWriter = settingsWriter;
    }

    @Override
    public PtpTransaction createCommand(PtpSession ptpSession) {
        return new ShortPayloadRequest(ptpSession, ProgramModeConverter.toCode(this.programMode));
    }

    /**
     * Only the ENUMERATION form type is accepted. A form object of another class under that type
     * returns true without registering anything. Entries that are not Short, or that decode to a
     * mode other than A, M, S or P, are skipped.
     */
    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {
        if (!formType.equals(DevicePropDesc.FormType.ENUMERATION)) {
            return false;
        }
        if (!(form instanceof DevicePropDesc.EnumerationForm)) {
            return true;
        }
        for (Object obj : ((DevicePropDesc.EnumerationForm) form).getValues()) {
            if (obj instanceof Short) {
                ProgramMode programMode = ProgramModeConverter.toProgramMode(((Short) obj).shortValue());
                switch (programMode) {
                    case A:
                    case M:
                    case S:
                    case P:
                        addConfigurableValue(programMode);
                    default:
                }
            }
        }
        return true;
    }

    /**
     * Requires both the command operation codes and the program mode property code to be
     * supported.
     */
    public static boolean isSupportAction(CameraController cameraController) {
        HashSet operationCodes = new HashSet();
        operationCodes.addAll(GenericDataCommand.getSupportedCodes());
        operationCodes.addAll(PayloadCommand.supportedCodes());
        HashSet<Short> propertyCodes = new HashSet<>();
        propertyCodes.add((short) 20494);
        return cameraController.isSupportOperation(operationCodes) && cameraController.isSupportPropertyCode(propertyCodes);
    }

    @Override
    public ProgramMode convertCurrentValue(Short sh) {
        return ProgramModeConverter.toProgramMode(sh.shortValue());
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc16Dataset.class;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType propDataType) {
        return SyncSetDevicePropAction.PropDataType.UINT16.equals(propDataType);
    }

    /**
     * The outlier is UNKNOWN, the same value as the unset mode.
     */
    @Override
    public ProgramMode getOutlier() {
        return ProgramMode.UNKNOWN;
    }

    @Override
    public boolean isParamValid() {
        switch (this.programMode) {
            case A:
            case M:
            case S:
            case P:
                return true;
            default:
                return false;
        }
    }

    /**
     * Notifies only for ShortPayloadRequest transactions, passing that request's operation code
     * and the mode just sent, then lets the base class finish.
     */
    @Override
    public boolean handleSuccess(PtpTransaction ptpTransaction) {
        if (ptpTransaction instanceof ShortPayloadRequest) {
            this.settingsWriter.notifyPropertyChanged(((ShortPayloadRequest) ptpTransaction).getOperationCode(), this.programMode);
        }
        return super.handleSuccess(ptpTransaction);
    }

    public void setProgramMode(ProgramMode programMode) {
        this.programMode = programMode;
    }
}
