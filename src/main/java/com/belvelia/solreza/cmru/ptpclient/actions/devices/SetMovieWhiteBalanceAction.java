/*
 * Writes the movie white-balance mode to the camera as the 16-bit property 0xd23a. Because the
 * stored value starts as UNKNOWN, which isParamValid rejects, setMovieWhiteBalance must be called
 * with a known mode first. createCommand encodes the stored mode to a short code with
 * MovieWhiteBalanceCodec for a SetMovieWhiteBalanceCommand, and handleSuccess reports that mode to
 * the ClientEventNotifier before deferring to the superclass. isDatasetValid and
 * convertCurrentValue decode the camera's short codes through the same codec.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieWhiteBalance;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc16Dataset;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.GenericDataCommand;
import solreza.ptpclient.MovieWhiteBalanceCodec;
import solreza.ptpclient.PayloadCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.SetMovieWhiteBalanceCommand;
import solreza.ptpclient.PtpTransaction;

public class SetMovieWhiteBalanceAction extends SyncSimpleSetDevicePropAction<MovieWhiteBalance, Short> {
    private static final String TAG = SetMovieWhiteBalanceAction.class.getSimpleName();
    /**
     * Receives the change notice after a successful write; it is set once in the constructor.
     */
    private final ClientEventNotifier propWriter;
    /**
     * UNKNOWN here is both the unset marker and the outlier value.
     */
    private MovieWhiteBalance whiteBalance = MovieWhiteBalance.UNKNOWN;

    public SetMovieWhiteBalanceAction(CameraController controller, ClientEventNotifier propWriter) {
        super(controller);
        this.propWriter = propWriter;
    }

    /**
     * The action is offered when the merged GenericDataCommand and PayloadCommand codes are
     * supported and property 0xd23a is not flagged as unsupported.
     */
    public static boolean isSupportAction(CameraController controller) {
        Set<Short> opCodes = new HashSet<>();
        opCodes.addAll(GenericDataCommand.getSupportedCodes());
        opCodes.addAll(PayloadCommand.supportedCodes());
        return controller.isSupportOperation(opCodes) && !controller.isUnSupportPropertyCode(opCodes, (short) 0xd23a);
    }

    @Override
    public boolean isParamValid() {
        // Only UNKNOWN is rejected; a null value is not caught here, because UNKNOWN.equals(null)
        // is false.
        return !MovieWhiteBalance.UNKNOWN.equals(whiteBalance);
    }

    @Override
    public short getPropCode() {
        return (short)0xd23a;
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
    public MovieWhiteBalance getOutlier() {
        // Matches the field's starting value.
        return MovieWhiteBalance.UNKNOWN;
    }

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {
        // ENUMERATION形式の場合は判定をスルー
        if (formType.equals(DevicePropDesc.FormType.ENUMERATION)) {
            // Only an EnumerationForm is scanned; any other form object adds nothing but still
            // returns true.
            if (form instanceof DevicePropDesc.EnumerationForm) {
                for (Object value : ((DevicePropDesc.EnumerationForm)form).getValues()) {
                    if (value instanceof Short) {
                        // This local hides the whiteBalance field inside the loop, so decoding
                        // entries never changes the value the action will write.
                        MovieWhiteBalance whiteBalance = MovieWhiteBalanceCodec.fromCode((Short)value);
                        // Codes the codec cannot map decode to UNKNOWN and are left out.
                        if (!MovieWhiteBalance.UNKNOWN.equals(whiteBalance)) {
                            addConfigurableValue(whiteBalance);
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
    public MovieWhiteBalance convertCurrentValue(Short value) {
        return MovieWhiteBalanceCodec.fromCode(value);
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        if (command instanceof SetMovieWhiteBalanceCommand) {
            // Reports the requested mode paired with the command's operation code.
            propWriter.notifyPropertyChanged(((SetMovieWhiteBalanceCommand)command).getOperationCode(), whiteBalance);
        }
        return super.handleSuccess(command);
    }

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        // The codec turns the enum into the 16-bit code sent as the property value.
        return new SetMovieWhiteBalanceCommand(session, MovieWhiteBalanceCodec.toCode(whiteBalance));
    }

    public void setMovieWhiteBalance(MovieWhiteBalance whiteBalance) {
        this.whiteBalance = whiteBalance;
    }
}
