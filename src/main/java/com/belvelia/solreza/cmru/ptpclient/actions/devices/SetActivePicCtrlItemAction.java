/*
 * Sets one camera property whose values are ActivePicCtrlItem entries, carried on the wire as
 * 16-bit codes through PictureControlCodec. isDatasetValid reads the camera's enumeration of
 * allowed codes and registers each recognised item as configurable. The caller picks an item with
 * setActivePicCtrlItem, and createCommand encodes that item into a SetActivePicCtrlItemCommand.
 * After a successful transaction, handleSuccess pushes the chosen item to the ClientEventNotifier
 * and then defers to the SyncSimpleSetDevicePropAction base class, which calls these overrides.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ActivePicCtrlItem;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc16Dataset;

import solreza.ptpclient.ClientEventNotifier;
import solreza.ptpclient.DevicePropDesc;
import solreza.ptpclient.PictureControlCodec;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.SetActivePicCtrlItemCommand;
import solreza.ptpclient.PtpTransaction;

public class SetActivePicCtrlItemAction extends SyncSimpleSetDevicePropAction<ActivePicCtrlItem, Short> {

    private static final String TAG = "SetActivePicCtrlItemAction";

    /**
     * Starts at AUTO, which isParamValid accepts, so an action that never had an item set still
     * sends AUTO.
     */
    private ActivePicCtrlItem activePicCtrlItem = ActivePicCtrlItem.AUTO;
    private final ClientEventNotifier devicePropWriter;

    @Override
    public boolean isDatasetValid(DevicePropDesc.FormType formType, DevicePropDesc.Form form) {

        // Only an ENUMERATION form type is accepted; any other type returns false and registers
        // nothing. Under ENUMERATION, a form object that is not an EnumerationForm still returns
        // true but adds no values.
        switch (formType) {
        case ENUMERATION:
            if (form instanceof DevicePropDesc.EnumerationForm) {
                @SuppressWarnings("unchecked")
                DevicePropDesc.EnumerationForm enumForm = (DevicePropDesc.EnumerationForm) form;
                // Entries that are not Short are skipped, and codes that decode to UNKNOWN are
                // dropped, so only items the codec recognises become configurable.
                for (Object obj : enumForm.getValues()) {
                    if (obj instanceof Short) {
                        ActivePicCtrlItem item = PictureControlCodec.fromCode((short) obj);
                        if (!ActivePicCtrlItem.UNKNOWN.equals(item)) {
                            addConfigurableValue(item);
                        }
                    }
                }
            }
            return true;
        default:
            return false;
        }
    }

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        // Encodes the item held at call time, so a later setActivePicCtrlItem call does not change
        // a command that was already built.
        return new SetActivePicCtrlItemCommand(session,PictureControlCodec.toCode(activePicCtrlItem));
    }

    @Override
    public short getPropCode() {
        return -11776;
    }

    @Override
    public boolean isDataTypeSupported(SyncSetDevicePropAction.PropDataType dataType) {
        // Only UINT16 is accepted, which matches the 16-bit dataset class and the Short entries
        // read in isDatasetValid.
        return SyncSetDevicePropAction.PropDataType.UINT16.equals(dataType);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        // Notifies only for the command type built by createCommand. It reports the field's
        // current value rather than reading it back from the transaction, and it returns the
        // superclass result in either case.
        if (transaction instanceof SetActivePicCtrlItemCommand) {
            devicePropWriter.notifyPropertyChanged(((SetActivePicCtrlItemCommand)transaction).getOperationCode(), activePicCtrlItem);
        }
        return super.handleSuccess(transaction);
    }

    @Override
    public ActivePicCtrlItem convertCurrentValue(Short value) {
        return PictureControlCodec.fromCode(value);
    }

    public SetActivePicCtrlItemAction(CameraController cameraController, ClientEventNotifier devicePropWriter) {
        super(cameraController);
        this.devicePropWriter = devicePropWriter;
    }
    public static boolean isSupportAction(CameraController cameraController) {
        // Always true, whatever the controller reports.
        return true;
    }

    @Override
    public boolean isParamValid() {
        return !ActivePicCtrlItem.UNKNOWN.equals(activePicCtrlItem);
    }

    @Override
    public Class getDatasetClass() {
        return DevicePropDesc16Dataset.class;
    }

    @Override
    public ActivePicCtrlItem getOutlier() {
        // Same value as the field's initial AUTO.
        return ActivePicCtrlItem.AUTO;
    }

    public void setActivePicCtrlItem(ActivePicCtrlItem item) {
        this.activePicCtrlItem = item;
    }
}
