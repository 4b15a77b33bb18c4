/*
 * Writes the movie flicker reduction setting as an 8-bit code and limits it to four values: HZ_50,
 * HZ_60, AUTO and AUTO_Z50. isParamValid checks the setting stored by
 * setMovieFlickerReductionSetting against those four. createCommand encodes it with
 * MovieFlickerReductionConverter.toCode into a SetByteValueCommand, and handleSuccess announces it
 * through the ClientEventNotifier. isDatasetValid reads the byte entries of a
 * DevicePropDesc8Dataset and keeps the same four values, while convertCurrentValue decodes current
 * bytes with the converter's fromCode. isSupportAction requires the controller to support the
 * merged operation codes and to not have marked this property code as unsupported.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieFlickerReductionSetting;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc8Dataset;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.GenericDataCommand;
import solreza.ptpclient.MovieFlickerReductionConverter;
import solreza.ptpclient.PayloadCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.SetByteValueCommand;
import solreza.ptpclient.PtpTransaction;

public class SetMovieFlickerReductionSettingAction extends SyncSimpleSetDevicePropAction<MovieFlickerReductionSetting, Byte> {
    private static final String actionName = "SetMovieFlickerReductionSettingAction";

    private final ClientEventNotifier propertyWriter;

    /**
     * AUTO_Z50 is the initial target and also the value getOutlier returns.
     */
    private MovieFlickerReductionSetting flickerReductionSetting = MovieFlickerReductionSetting.AUTO_Z50;

    public SetMovieFlickerReductionSettingAction(CameraController cameraController, ClientEventNotifier propertyWriter) {
        super(cameraController);
        this.propertyWriter = propertyWriter;
    }

    public static boolean isSupportAction(CameraController cameraController) {
        Set<Short> codes = new HashSet<>();
        codes.addAll(GenericDataCommand.getSupportedCodes());
        codes.addAll(PayloadCommand.supportedCodes());
        return cameraController.isSupportOperation(codes)
                && !cameraController.isUnSupportPropertyCode(codes, (short) -12236);
    }

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {
        // Both enumeration and range form types return true, but values are collected only from an
        // EnumerationForm, so a range descriptor leaves the configurable list unchanged.
        if (formType.equals(DevicePropDesc.FormType.ENUMERATION) || formType.equals(DevicePropDesc.FormType.RANGE)) {
            if (form instanceof DevicePropDesc.EnumerationForm) {
                for (Object value : ((DevicePropDesc.EnumerationForm) form).getValues()) {
                    // Entries that are not Byte are skipped. A decoded value outside the four
                    // listed cases falls through the switch and is not added.
                    if (value instanceof Byte) {
                        MovieFlickerReductionSetting setValue = MovieFlickerReductionConverter.fromCode((Byte) value);
                        switch (setValue) {
                            case HZ_50:
                            case HZ_60:
                            case AUTO:
                            case AUTO_Z50:
                                addConfigurableValue(setValue);
                                break;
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
        return new SetByteValueCommand(ptpSession, MovieFlickerReductionConverter.toCode(flickerReductionSetting));
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc8Dataset.class;
    }

    @Override
    public short getPropCode() {
        return -12236;
    }

    @Override
    public MovieFlickerReductionSetting getOutlier() {
        return MovieFlickerReductionSetting.AUTO_Z50;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType dataType) {
        // Only UINT8 is accepted, which matches the byte-sized dataset and command.
        return SyncSetDevicePropAction.PropDataType.UINT8.equals(dataType);
    }

    @Override
    public String getTag() {
        return actionName;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        if (transaction instanceof SetByteValueCommand) {
            propertyWriter.notifyPropertyChanged(((SetByteValueCommand) transaction).getOperationCode(), flickerReductionSetting);
        }
        return super.handleSuccess(transaction);
    }

    @Override
    public MovieFlickerReductionSetting convertCurrentValue(Byte datasetValue) {
        return MovieFlickerReductionConverter.fromCode(datasetValue);
    }

    public void setMovieFlickerReductionSetting(MovieFlickerReductionSetting flickerReductionSetting) {
        this.flickerReductionSetting = flickerReductionSetting;
    }

    @Override
    public boolean isParamValid() {
        // These are the same four values that isDatasetValid accepts; any other setting makes the
        // parameter invalid and stops the write.
        switch (flickerReductionSetting) {
            case HZ_50:
            case HZ_60:
            case AUTO:
            case AUTO_Z50:
                return true;
        }
        return false;
    }
}
