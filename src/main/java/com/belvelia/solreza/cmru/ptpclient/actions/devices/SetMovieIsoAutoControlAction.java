/*
 * Writes the movie ISO-auto setting to the camera as the 8-bit device property 0xd0ad, accepting
 * only OFF or ON. A caller stores the wanted value with setMovieIsoAutoControl. isParamValid gates
 * it, createCommand encodes it to a byte with MovieIsoAutoConverter, and handleSuccess reports
 * that same stored value to the ClientEventNotifier before deferring to the superclass. In the
 * other direction, isDatasetValid and convertCurrentValue turn the camera's raw bytes back into
 * MovieIsoAutoControl values through the same converter.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieIsoAutoControl;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc8Dataset;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.SetMovieIsoAutoControlCommand;
import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.GenericDataCommand;
import solreza.ptpclient.MovieIsoAutoConverter;
import solreza.ptpclient.PayloadCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

/**
 * The caller works with the MovieIsoAutoControl enum, while the camera's property value travels as
 * a Byte.
 */
public class SetMovieIsoAutoControlAction extends SyncSimpleSetDevicePropAction<MovieIsoAutoControl, Byte> {
    private static final String TAG = SetMovieIsoAutoControlAction.class.getSimpleName();
    /**
     * Receives the change notice after a successful write; it is set once in the constructor.
     */
    private final ClientEventNotifier propWriter;
    /**
     * Starts at OFF, so an action run without calling the setter writes OFF, the same value
     * getOutlier returns.
     */
    private MovieIsoAutoControl movieIsoAutoControl = MovieIsoAutoControl.OFF;

    public SetMovieIsoAutoControlAction(CameraController controller, ClientEventNotifier propWriter) {
        super(controller);
        this.propWriter = propWriter;
    }

    /**
     * The action is offered when controller.isSupportOperation accepts the merged set of
     * GenericDataCommand and PayloadCommand codes and the controller does not flag property 0xd0ad
     * as unsupported for them; the HashSet drops codes both lists share.
     */
    public static boolean isSupportAction(CameraController controller) {
        Set<Short> opCodes = new HashSet<>();
        opCodes.addAll(GenericDataCommand.getSupportedCodes());
        opCodes.addAll(PayloadCommand.supportedCodes());
        return controller.isSupportOperation(opCodes) && !controller.isUnSupportPropertyCode(opCodes, (short)0xd0ad);
    }

    @Override
    public boolean isParamValid() {
        // Any enum value other than OFF and ON is rejected before a command is built.
        switch (movieIsoAutoControl) {
            case OFF:
            case ON:
                return true;
            default:
                return false;
        }
    }

    @Override
    public short getPropCode() {
        return (short)0xd0ad;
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
    public MovieIsoAutoControl getOutlier() {
        return MovieIsoAutoControl.OFF;
    }

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {
        // ENUMERATION形式の場合は判定、RANGE形式の場合は判定をスルー
        if (formType.equals(DevicePropDesc.FormType.ENUMERATION) || formType.equals(DevicePropDesc.FormType.RANGE)) {
            // Only an EnumerationForm is scanned; any other form object, such as one sent with a
            // RANGE type, adds no values but still returns true.
            if (form instanceof DevicePropDesc.EnumerationForm) {
                // MovieIsoAutoControl に変換して属性値を判定
                for (Object value : ((DevicePropDesc.EnumerationForm)form).getValues()) {
                    // Entries that are not Byte are skipped; each Byte is decoded, and only ON or
                    // OFF results are offered as configurable, so other decoded values drop out.
                    if (value instanceof Byte) {
                        MovieIsoAutoControl isoAutoControl = MovieIsoAutoConverter.fromByte((Byte)value);
                        switch (isoAutoControl) {
                            case ON:
                            case OFF:
                                addConfigurableValue(isoAutoControl);
                                break;
                        }
                    }
                }
            }
        } else {
            // Any form type other than ENUMERATION or RANGE fails the dataset check.
            return false;
        }

        return true;
    }

    @Override
    public MovieIsoAutoControl convertCurrentValue(Byte value) {
        return MovieIsoAutoConverter.fromByte(value);
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        if (command instanceof SetMovieIsoAutoControlCommand) {
            // Reports the stored requested value with the command's operation code, not a value
            // read back from the camera.
            propWriter.notifyPropertyChanged(((SetMovieIsoAutoControlCommand)command).getOperationCode(), movieIsoAutoControl);
        }
        return super.handleSuccess(command);
    }

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        return new SetMovieIsoAutoControlCommand(session, MovieIsoAutoConverter.toByte(movieIsoAutoControl));
    }

    /**
     * There is no check here; isParamValid filters later, and a null value makes its switch throw
     * NullPointerException.
     */
    public void setMovieIsoAutoControl(MovieIsoAutoControl movieIsoAutoControl) {
        this.movieIsoAutoControl = movieIsoAutoControl;
    }
}
