/*
 * Reads whether ISO auto control is on, using a ByteStateResponse decoded by
 * IsoAutoControlCodec.fromByte. isSupportAction accepts any controller. The decoded enum is kept
 * for getIsoAutoControl, and isAutoControl reduces it to a boolean.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.IsoAutoControl;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.ByteStateResponse;
import solreza.ptpclient.IsoAutoControlCodec;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class GetIsoAutoControlAction extends SyncSimpleAction {
    private static final String TAG = GetIsoAutoControlAction.class.getSimpleName();
    /**
     * OFF until a successful ByteStateResponse is decoded, so it is never null before the first
     * call.
     */
    private IsoAutoControl isoAutoControl;

    public static boolean isSupportAction(CameraController cameraController) {
        // Reports support unconditionally, with no operation or property check on the controller.
        return true;
    }

    public GetIsoAutoControlAction(CameraController cameraController) {
        super(cameraController);
        this.isoAutoControl = IsoAutoControl.OFF;
    }

    public IsoAutoControl getIsoAutoControl() {
        return this.isoAutoControl;
    }

    public boolean isAutoControl() {
        // True only for ON. The OFF default and any other value the codec returns give false.
        return this.isoAutoControl == IsoAutoControl.ON;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public PtpTransaction createCommand(PtpSession ptpSession) {
        return new ByteStateResponse(ptpSession);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction transaction) {
        if (transaction instanceof ByteStateResponse) {
            // The codec's result is stored directly. Other transaction types leave the previous
            // value in place.
            this.isoAutoControl = IsoAutoControlCodec.fromByte(((ByteStateResponse) transaction).getValue());
        }
        return super.handleSuccess(transaction);
    }
}
