/*
 * Writes the movie Active D-Lighting property, which the camera may describe as either an 8-bit or
 * a 16-bit value. isDataTypeSupported records the width in the static useUint8 flag, and
 * createCommand and convertCurrentValue read that flag back. On the 8-bit path createCommand sends
 * a ByteParamCommand built with toByte; on the 16-bit path it sends a
 * SetMovieActiveDLightingCommand built with toShort. isDatasetValid gathers choosable values from
 * either an enumeration or a stepped range descriptor. handleSuccess sends a notification for
 * whichever of the two commands ran and then defers to the base class. Until isDataTypeSupported
 * has run, the flag is false and the 16-bit encoding is used.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieActiveDLighting;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDescVariantDataset;

import solreza.ptpclient.ByteParamCommand;
import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.MovieActiveDLightingCodec;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.SetMovieActiveDLightingCommand;
import solreza.ptpclient.PtpTransaction;

public class SetMovieActiveDLightingAction extends SyncSimpleSetDevicePropAction<MovieActiveDLighting, Short> {
    private static final String actionName = "SetMovieActiveDLightingAction";
    private final ClientEventNotifier propertyWriter;
    // Set by isDataTypeSupported; selects the 8-bit or the 16-bit encoding of the value.
    private static boolean useUint8;
    /**
     * SAME_STILL_IMAGE is sent if setMovieActiveDLighting is never called; note that getOutlier
     * returns NOT, not this value.
     */
    private MovieActiveDLighting movieActiveDLighting = MovieActiveDLighting.SAME_STILL_IMAGE;

    public SetMovieActiveDLightingAction(CameraController cameraController, ClientEventNotifier propertyWriter) {
        super(cameraController);
        this.propertyWriter = propertyWriter;
    }

    public static boolean isSupportAction(CameraController cameraController) {
        return true;
    }

    @Override
    public boolean isParamValid() {
        return !MovieActiveDLighting.UNKNOWN.equals(movieActiveDLighting);
    }

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {
        if (formType.equals(DevicePropDesc.FormType.ENUMERATION)) {
            if (form instanceof DevicePropDesc.EnumerationForm) {
                for (Object value : ((DevicePropDesc.EnumerationForm) form).getValues()) {
                    if (value instanceof Short) {
                        // Enumeration entries are decoded as 16-bit codes with fromShort, whatever
                        // the flag says; non-Short entries and UNKNOWN results are dropped.
                        MovieActiveDLighting setValue = MovieActiveDLightingCodec.fromShort((Short) value);
                        if (!MovieActiveDLighting.UNKNOWN.equals(setValue)) {
                            addConfigurableValue(setValue);
                        }
                    }
                }
            }
            return true;
        } else if (formType.equals(DevicePropDesc.FormType.RANGE)) {
            if (form instanceof DevicePropDesc.RangeForm) {
                DevicePropDesc.RangeForm range = (DevicePropDesc.RangeForm) form;
                Short max = (Short) range.getMaxValue();
                Short min = (Short) range.getMinValue();
                Short step = (Short) range.getStepValue();
                // The loop steps from min to max inclusive. A step of zero or less would never
                // advance i, so such a range adds nothing. Example: min 0, max 4 and step 2 visit
                // 0, 2 and 4.
                if (step > 0) {
                    for (int i = min; i <= max; i += step) {
                        // Range values are always decoded as single bytes. i & 0xFF keeps the low
                        // eight bits, so i = 300 passes 44 to fromByte.
                        MovieActiveDLighting setValue = MovieActiveDLightingCodec.fromByte((byte) (i & 0xFF));
                        if (!MovieActiveDLighting.UNKNOWN.equals(setValue)) {
                            addConfigurableValue(setValue);
                        }
                    }
                }
            }
            return true;
        } else {
            // Any form type other than enumeration and range is refused.
            return false;
        }
    }

    @Override
    public PtpTransaction createCommand(PtpSession ptpSession) {
        if (useUint8) {
            return new ByteParamCommand(ptpSession, MovieActiveDLightingCodec.toByte(movieActiveDLighting));
        } else {
            return new SetMovieActiveDLightingCommand(ptpSession, MovieActiveDLightingCodec.toShort(movieActiveDLighting));
        }
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDescVariantDataset.class;
    }

    @Override
    public short getPropCode() {
        return -11717;
    }

    @Override
    public MovieActiveDLighting getOutlier() {
        return MovieActiveDLighting.NOT;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType dataType) {
        if (SyncSetDevicePropAction.PropDataType.UINT8.equals(dataType)) {
            useUint8 = true;
        } else {
            useUint8 = false;
        }
        // The flag is rewritten on every call, including for types that end up rejected; for those
        // it becomes false.
        return SyncSetDevicePropAction.PropDataType.UINT16.equals(dataType) || SyncSetDevicePropAction.PropDataType.UINT8.equals(dataType);
    }

    @Override
    public String getTag() {
        return actionName;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        // Each branch matches one of the two command classes that createCommand can build. Any
        // other transaction reaches the base class without a notification.
        if (transaction instanceof SetMovieActiveDLightingCommand) {
            propertyWriter.notifyPropertyChanged(((SetMovieActiveDLightingCommand) transaction).getOperationCode(), movieActiveDLighting);
        } else if (transaction instanceof ByteParamCommand) {
            propertyWriter.notifyPropertyChanged(((ByteParamCommand) transaction).getOperationCode(), movieActiveDLighting);
        }
        return super.handleSuccess(transaction);
    }

    @Override
    public MovieActiveDLighting convertCurrentValue(Short datasetValue) {
        if (useUint8) {
            // In 8-bit mode only the low byte of the dataset value is decoded; for example, 0x0103
            // is read as 0x03.
            return MovieActiveDLightingCodec.fromByte((byte) (datasetValue & 0xFF));
        } else {
            return MovieActiveDLightingCodec.fromShort(datasetValue);
        }
    }

    public void setMovieActiveDLighting(MovieActiveDLighting movieActiveDLighting) {
        this.movieActiveDLighting = movieActiveDLighting;
    }
}
