/*
 * Writes the movie vibration-reduction mode to the camera as the 8-bit property 0xd138. The value
 * stored by setMovieVibrationReduction must not be UNKNOWN. createCommand encodes it to a byte
 * with MovieVibrationConverter inside a BytePropCommand. After a successful BytePropCommand,
 * handleSuccess passes the stored value to the ClientEventNotifier and then defers to the
 * superclass. isDatasetValid offers only camera-listed bytes that decode to a known mode.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieVibrationReduction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc8Dataset;

import solreza.ptpclient.BytePropCommand;
import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.MovieVibrationConverter;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class SetMovieVibrationReductionAction extends SyncSimpleSetDevicePropAction<MovieVibrationReduction, Byte> {
    private static final String TAG = SetMovieVibrationReductionAction.class.getSimpleName();
    /**
     * Gets the change notice after a successful write; it is fixed by the constructor.
     */
    private final ClientEventNotifier propWriter;
    /**
     * Defaults to SAME_STILL_IMAGE, the same value getOutlier returns, so the action is valid even
     * if the setter is never called.
     */
    private MovieVibrationReduction vibrationReduction = MovieVibrationReduction.SAME_STILL_IMAGE;

    public SetMovieVibrationReductionAction(CameraController controller, ClientEventNotifier propWriter) {
        super(controller);
        this.propWriter = propWriter;
    }

    /**
     * Always true: no operation or property code is checked against the controller.
     */
    public static boolean isSupportAction(CameraController controller) {
        return true;
    }

    @Override
    public boolean isParamValid() {
        // Only UNKNOWN is rejected; a null value passes, since UNKNOWN.equals(null) is false.
        return !MovieVibrationReduction.UNKNOWN.equals(vibrationReduction);
    }

    @Override
    public short getPropCode() {
        return (short)0xd138;
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc8Dataset.class;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType dataType) {
        return SyncSetDevicePropAction.PropDataType.UINT8.equals(dataType);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public MovieVibrationReduction getOutlier() {
        return MovieVibrationReduction.SAME_STILL_IMAGE;
    }

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {
        // ENUMERATION形式の場合は判定をスルー
        if (formType.equals(DevicePropDesc.FormType.ENUMERATION)) {
            // Non-EnumerationForm objects add nothing and still return true; within the list,
            // non-Byte entries are skipped.
            if (form instanceof DevicePropDesc.EnumerationForm) {
                for (Object value : ((DevicePropDesc.EnumerationForm)form).getValues()) {
                    if (value instanceof Byte) {
                        MovieVibrationReduction reduction = MovieVibrationConverter.fromByte((Byte)value);
                        // Bytes the converter cannot map come back as UNKNOWN and are left out of
                        // the configurable set.
                        if (!MovieVibrationReduction.UNKNOWN.equals(reduction)) {
                            addConfigurableValue(reduction);
                        }
                    }
                }
            }
        } else {
            // Any form type other than ENUMERATION fails the dataset check.
            return false;
        }

        return true;
    }

    @Override
    public MovieVibrationReduction convertCurrentValue(Byte value) {
        return MovieVibrationConverter.fromByte(value);
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        if (command instanceof BytePropCommand) {
            // The notice carries the requested value, not one read back from the camera.
            propWriter.notifyPropertyChanged(((BytePropCommand)command).getOperationCode(), vibrationReduction);
        }
        return super.handleSuccess(command);
    }

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        // The stored enum becomes one byte through the same converter that isDatasetValid uses to
        // read values.
        return new BytePropCommand(session, MovieVibrationConverter.toByte(vibrationReduction));
    }

    public void setMovieVibrationReduction(MovieVibrationReduction vibrationReduction) {
        this.vibrationReduction = vibrationReduction;
    }
}
