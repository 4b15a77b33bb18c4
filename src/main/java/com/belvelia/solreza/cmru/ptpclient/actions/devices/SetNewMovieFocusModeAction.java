/*
 * Sets a camera's movie focus mode as an 8-bit device property, limited to AF_S, AF_C, AF_F and
 * MF. setNewMovieFocusMode stores the wanted mode, and createCommand encodes that field into a
 * SetNewMovieFocusModeCommand. handleSuccess then reports the same field to the
 * ClientEventNotifier. isDatasetValid gathers the supported modes that the camera's enumeration
 * form offers, and convertCurrentValue maps a raw byte from the camera back to a mode.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieFocusMode;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc8Dataset;

import solreza.ptpclient.SetNewMovieFocusModeCommand;
import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.MovieFocusModeConverter;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class SetNewMovieFocusModeAction extends SyncSimpleSetDevicePropAction<MovieFocusMode,Byte> {
    private static final String TAG = "SetNewMovieFocusModeAction";

    /**
     * Defaults to AF_F, so a command built before any setter call still carries a supported mode;
     * getOutlier returns this same value.
     */
    private MovieFocusMode newMovieFocusMode = MovieFocusMode.AF_F;
    private final ClientEventNotifier settingStore;

    public SetNewMovieFocusModeAction (final CameraController cameraController, final ClientEventNotifier settingStore) {
        super(cameraController);
        this.settingStore = settingStore;
    }
    public static boolean isSupportAction (final CameraController controller) {
        return true;
    }

    public void setNewMovieFocusMode(final MovieFocusMode newMovieFocusMode) {
        this.newMovieFocusMode = newMovieFocusMode;
    }

    @Override
    public boolean isParamValid() {
        // Only these four modes pass, and any other MovieFocusMode constant falls through to
        // false.
        switch (newMovieFocusMode) {
            case AF_S:
            case AF_C:
            case AF_F:
            case MF:
                return true;
        }

        return false;
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc8Dataset.class;
    }

    @Override
    public boolean isDatasetValid (final DevicePropDesc.FormType formType, final DevicePropDesc.Form form) {
        // Any form type other than enumeration returns false. An enumeration form type returns
        // true even when the form is not an EnumerationForm or holds no Byte values, in which case
        // nothing is registered.
        if (formType.equals(DevicePropDesc.FormType.ENUMERATION)) {
            if (form instanceof DevicePropDesc.EnumerationForm) {
                final DevicePropDesc.EnumerationForm enumForm = (DevicePropDesc.EnumerationForm) form;

                for (final Object value : enumForm.getValues()) {
                    if (value instanceof Byte) {
                        final byte codevalue = (byte) value;
                        final MovieFocusMode modevalue = MovieFocusModeConverter.fromCode(codevalue);

                        // Codes that map outside the four supported modes are skipped, so the
                        // configurable list holds only modes that the camera lists and
                        // isParamValid accepts.
                        switch (modevalue) {
                            case AF_S:
                            case AF_C:
                            case AF_F:
                            case MF:
                                addConfigurableValue(modevalue);
                                break;
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public PtpTransaction createCommand(final PtpSession ptpSession) {
        // Encodes the mode held at call time, so setNewMovieFocusMode must run before this to send
        // anything but AF_F.
        return new SetNewMovieFocusModeCommand(ptpSession, MovieFocusModeConverter.toCode(newMovieFocusMode));
    }

    @Override
    public boolean isDataTypeSupported (final SyncSetDevicePropAction.PropDataType dataType) {
        // Only UINT8 is accepted, matching the 8-bit dataset class and the Byte value type.
        return SyncSetDevicePropAction.PropDataType.UINT8.equals(dataType);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public boolean handleSuccess (final PtpTransaction message2) {
        if (message2 instanceof SetNewMovieFocusModeCommand) {
            final SetNewMovieFocusModeCommand cmd = (SetNewMovieFocusModeCommand) message2;

            // Reports the requested mode, not a value read back from the camera, keyed by the
            // command's operation code; other transaction types skip the notification.
            this.settingStore.notifyPropertyChanged(cmd.getOperationCode(), newMovieFocusMode);

        }

        return super.handleSuccess(message2);
    }

    @Override
    public short getPropCode() {
        return -11782;
    }

    @Override
    public MovieFocusMode getOutlier() {
        return MovieFocusMode.AF_F;
    }

    @Override
    public MovieFocusMode convertCurrentValue(final Byte value) {
        return MovieFocusModeConverter.fromCode(value.byteValue());
    }
}
