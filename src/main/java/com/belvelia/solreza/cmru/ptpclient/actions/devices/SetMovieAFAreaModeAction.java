/*
 * Writes one camera movie property, the AF area mode, through the synchronous simple
 * set-device-property flow. The caller stores a mode with setMovieAFAreaMode, and isParamValid
 * rejects UNKNOWN. isDatasetValid collects the modes offered by the camera's enumeration
 * descriptor, and createCommand encodes the stored mode as a 16-bit code in a SetShortValueAction.
 * After that transaction succeeds, handleSuccess reports the mode through the ClientEventNotifier
 * and then hands over to the base class. convertCurrentValue maps current values read from the
 * 16-bit descriptor back to the enum.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieAFAreaMode;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc16Dataset;

import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.MovieAFAreaModes;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.SetShortValueAction;
import solreza.ptpclient.PtpTransaction;

public class SetMovieAFAreaModeAction extends SyncSimpleSetDevicePropAction<MovieAFAreaMode, Short> {
    private static final String actionName = "SetMovieAFAreaModeAction";
    private final ClientEventNotifier propertyWriter;

    /**
     * Starts as AUTO_AREA_AF, so an action sent without calling setMovieAFAreaMode writes that
     * mode; AUTO_AREA_AF is also what getOutlier returns.
     */
    private MovieAFAreaMode movieAFAreaMode = MovieAFAreaMode.AUTO_AREA_AF;

    public SetMovieAFAreaModeAction(CameraController cameraController, ClientEventNotifier propertyWriter) {
        super(cameraController);
        this.propertyWriter = propertyWriter;
    }

    /**
     * Offered for any controller; no operation or property-code check is made here.
     */
    public static boolean isSupportAction(CameraController cameraController) {
        return true;
    }

    @Override
    public boolean isParamValid() {
        return !MovieAFAreaMode.UNKNOWN.equals(movieAFAreaMode);
    }

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {
        // Only an enumeration descriptor is accepted; any other form type returns false. A
        // matching form type returns true even when the form is not an EnumerationForm, and then
        // no configurable value is added.
        if (formType.equals(DevicePropDesc.FormType.ENUMERATION)) {
            if (form instanceof DevicePropDesc.EnumerationForm) {
                for (Object value : ((DevicePropDesc.EnumerationForm) form).getValues()) {
                    if (value instanceof Short) {
                        // Entries that are not Short are skipped, and codes that fromCode maps to
                        // UNKNOWN are left out of the configurable list.
                        MovieAFAreaMode setValue = MovieAFAreaModes.fromCode((Short) value);
                        if (!MovieAFAreaMode.UNKNOWN.equals(setValue)) {
                            addConfigurableValue(setValue);
                        }
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public PtpTransaction createCommand(PtpSession ptpSession) {
        return new SetShortValueAction(ptpSession, MovieAFAreaModes.toCode(movieAFAreaMode));
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc16Dataset.class;
    }

    @Override
    public short getPropCode() {
        return -11784;
    }

    @Override
    public MovieAFAreaMode getOutlier() {
        return MovieAFAreaMode.AUTO_AREA_AF;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType dataType) {
        return SyncSetDevicePropAction.PropDataType.UINT16.equals(dataType);
    }

    @Override
    public String getTag() {
        return actionName;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        if (transaction instanceof SetShortValueAction) {
            // The notification pairs the transaction's operation code with the mode held by this
            // action, not with a value read back from the camera.
            propertyWriter.notifyPropertyChanged(((SetShortValueAction) transaction).getOperationCode(), movieAFAreaMode);
        }
        return super.handleSuccess(transaction);
    }

    @Override
    public MovieAFAreaMode convertCurrentValue(Short datasetValue) {
        return MovieAFAreaModes.fromCode(datasetValue);
    }

    public void setMovieAFAreaMode(MovieAFAreaMode movieAFAreaMode) {
        this.movieAFAreaMode = movieAFAreaMode;
    }
}
