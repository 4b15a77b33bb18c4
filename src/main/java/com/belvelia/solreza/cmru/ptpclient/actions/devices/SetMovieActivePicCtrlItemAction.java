/*
 * Writes the camera's movie active PicCtrl item as a 16-bit code through the synchronous simple
 * set-property flow. setMovieActivePicCtrlItem chooses the item, and isParamValid refuses UNKNOWN.
 * isDatasetValid fills the configurable list from an enumeration descriptor read as a
 * DevicePropDesc16Dataset. createCommand encodes the item with MovieActivePicCtrlItemCodec.toShort
 * into a ShortPayloadCommand; the same codec's fromShort decodes current values in
 * convertCurrentValue. On success, the stored item is announced through the ClientEventNotifier
 * and the base class finishes the handling.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieActivePicCtrlItem;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc16Dataset;

import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.MovieActivePicCtrlItemCodec;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ShortPayloadCommand;
import solreza.ptpclient.PtpTransaction;

public class SetMovieActivePicCtrlItemAction extends SyncSimpleSetDevicePropAction<MovieActivePicCtrlItem, Short> {
    private static final String actionName = "SetMovieActivePicCtrlItemAction";
    private final ClientEventNotifier propertyWriter;

    /**
     * AUTO is both the initial target and the value getOutlier returns.
     */
    private MovieActivePicCtrlItem movieActivePicCtrlItem = MovieActivePicCtrlItem.AUTO;

    public SetMovieActivePicCtrlItemAction(CameraController cameraController, ClientEventNotifier propertyWriter) {
        super(cameraController);
        this.propertyWriter = propertyWriter;
    }

    /**
     * Available on every controller, with no check of operations or property codes.
     */
    public static boolean isSupportAction(CameraController cameraController) {
        return true;
    }

    @Override
    public boolean isParamValid() {
        return !MovieActivePicCtrlItem.UNKNOWN.equals(movieActivePicCtrlItem);
    }

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {
        // Range and any other form type return false. An enumeration form type returns true even
        // when no values could be added.
        if (formType.equals(DevicePropDesc.FormType.ENUMERATION)) {
            if (form instanceof DevicePropDesc.EnumerationForm) {
                for (Object value : ((DevicePropDesc.EnumerationForm) form).getValues()) {
                    if (value instanceof Short) {
                        // Each Short entry is decoded with the codec used for writing; entries
                        // that are not Short and results of UNKNOWN are skipped.
                        MovieActivePicCtrlItem setValue = MovieActivePicCtrlItemCodec.fromShort((Short) value);
                        if (!MovieActivePicCtrlItem.UNKNOWN.equals(setValue)) {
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
        return new ShortPayloadCommand(ptpSession, MovieActivePicCtrlItemCodec.toShort(movieActivePicCtrlItem));
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc16Dataset.class;
    }

    @Override
    public short getPropCode() {
        return -11721;
    }

    @Override
    public MovieActivePicCtrlItem getOutlier() {
        return MovieActivePicCtrlItem.AUTO;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType dataType) {
        // Only UINT16 is accepted, which matches the 16-bit dataset and the short payload.
        return SyncSetDevicePropAction.PropDataType.UINT16.equals(dataType);
    }

    @Override
    public String getTag() {
        return actionName;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        if (transaction instanceof ShortPayloadCommand) {
            // The notification carries the item held by this action, not a value reread from the
            // camera.
            propertyWriter.notifyPropertyChanged(((ShortPayloadCommand) transaction).getOperationCode(), movieActivePicCtrlItem);
        }
        return super.handleSuccess(transaction);
    }

    @Override
    public MovieActivePicCtrlItem convertCurrentValue(Short datasetValue) {
        return MovieActivePicCtrlItemCodec.fromShort(datasetValue);
    }

    public void setMovieActivePicCtrlItem(MovieActivePicCtrlItem movieActivePicCtrlItem) {
        this.movieActivePicCtrlItem = movieActivePicCtrlItem;
    }
}
