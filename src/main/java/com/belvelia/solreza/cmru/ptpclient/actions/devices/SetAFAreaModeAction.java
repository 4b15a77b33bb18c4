/*
 * Sets the camera's AF-area mode as a 16-bit device property. createCommand converts the chosen
 * AFAreaMode to a short with AfAreaModeConverter. The base class gets the prop code, the dataset
 * class and the type check from this class. isDatasetValid turns the camera's enumeration form
 * into the list of configurable values, keeping only entries the converter recognises. After a
 * successful set, the new mode is reported to the ClientEventNotifier before the base handles
 * success.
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
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpUInt16Command;
import solreza.ptpclient.PtpTransaction;

/**
 * カメラにAFAreaModeを設定するアクション
 */
public class SetAFAreaModeAction extends SyncSimpleSetDevicePropAction<AFAreaMode, Short> {

    private static final String TAG = SetAFAreaModeAction.class.getSimpleName();

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * The default is used when setAFAreaMode is never called.
     */
    private AFAreaMode afAreaMode = AFAreaMode.AUTO_AREA_AF_L_CHARACTER;
    /**
     * Receives a notifyPropertyChanged call after each successful PtpUInt16Command.
     */
    private final ClientEventNotifier propertyStore;

    /**
     * @param controller このActionを実行するController
     */
    public SetAFAreaModeAction(final CameraController controller, final ClientEventNotifier propertyStore) {
        super(controller);
        this.propertyStore = propertyStore;
    }

    public static boolean isSupportAction(final CameraController controller) {
        return true;
    }

    @Override
    public PtpTransaction createCommand(final PtpSession session) {
        // Converts the mode at build time, so the last value given to setAFAreaMode is the one
        // sent.
        return new PtpUInt16Command(session, AfAreaModeConverter.toShort(afAreaMode));
    }

    @Override
    public boolean isParamValid() {
        // Only UNKNOWN is rejected. Every other mode passes, including the default.
        return !AFAreaMode.UNKNOWN.equals(afAreaMode);
    }

    @Override
    public AFAreaMode getOutlier() { return AFAreaMode.AUTO_AREA_AF_L_CHARACTER; }

    /**
     * Prop code handed to the base class.
     */
    @Override
    public short getPropCode() { return 20508; }

    @Override
    public Class getDatasetClass() { return DevicePropDesc16Dataset.class; }

    @Override
    public boolean isDataTypeSupported(final SyncSetDevicePropAction.PropDataType dataType) {
        // Accepts only UINT16. UINT8 or any other type is reported as unsupported.
        return SyncSetDevicePropAction.PropDataType.UINT16.equals(dataType);
    }

    @Override
    public boolean isDatasetValid(final DevicePropDesc.FormType formType, final DevicePropDesc.Form form) {
        // Only ENUMERATION forms are accepted. Any other form type returns false. An ENUMERATION
        // form that is not an EnumerationForm instance still returns true but adds no values.
        if (formType.equals(DevicePropDesc.FormType.ENUMERATION)) {
            if (form instanceof DevicePropDesc.EnumerationForm) {
                final DevicePropDesc.EnumerationForm enumeration = (DevicePropDesc.EnumerationForm) form;
                for (final Object obj : enumeration.getValues()) {
                    // Entries that are not Short are skipped, as are shorts that convert to
                    // UNKNOWN.
                    if (obj instanceof Short) {
                        final AFAreaMode afAreaMode = AfAreaModeConverter.fromShort((Short) obj);
                        if (!AFAreaMode.UNKNOWN.equals(afAreaMode)) {
                            addConfigurableValue(afAreaMode);
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public AFAreaMode convertCurrentValue(final Short value) {
        // Turns the camera's current short value into an AFAreaMode. A value the converter does
        // not know comes back as whatever fromShort returns for it.
        return AfAreaModeConverter.fromShort(value);
    }

    public void setAFAreaMode(final AFAreaMode afAreaMode) {
        this.afAreaMode = afAreaMode;
    }

    @Override
    public boolean handleSuccess(final PtpTransaction command) {
        if (command instanceof PtpUInt16Command) {
            // Notifies with the command's operation code and the mode this action sent. A command
            // of any other type skips the notification but still reaches super.handleSuccess.
            propertyStore.notifyPropertyChanged(((PtpUInt16Command) command).getOperationCode(), this.afAreaMode);
        }

        return super.handleSuccess(command);
    }
}
