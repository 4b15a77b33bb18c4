/*
 * Queries the active Picture Control item with one command and maps the returned short code
 * through the picture-control codec. createCommand supplies the command. handleSuccess stores the
 * decoded item for the getter and then defers to the base class.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ActivePicCtrlItem;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.PictureControlCodec;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.GetActivePicCtrlItemCommand;
import solreza.ptpclient.PtpTransaction;

public class GetActivePicCtrlItemAction extends SyncSimpleAction {
    private static final String TAG = GetActivePicCtrlItemAction.class.getSimpleName();
    /**
     * Stays AUTO unless a successful GetActivePicCtrlItemCommand reply is decoded.
     */
    private ActivePicCtrlItem activePicCtrlItem = ActivePicCtrlItem.AUTO;

    public GetActivePicCtrlItemAction(CameraController cameraController) {
        super(cameraController);
    }

    public static boolean isSupportAction(CameraController cameraController) {
        return true;
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public PtpTransaction createCommand(PtpSession connection) {
        return new GetActivePicCtrlItemCommand(connection);
    }

    @Override
    public boolean handleSuccess(PtpTransaction valueCommand) {
        // Only a reply of the same command type is decoded; any other transaction leaves the field
        // as it was.
        if (valueCommand instanceof GetActivePicCtrlItemCommand) {
            short value = ((GetActivePicCtrlItemCommand) valueCommand).getValue();
            activePicCtrlItem = PictureControlCodec.fromCode(value);
        }

        return super.handleSuccess(valueCommand);
    }

    /**
     * Reflects the most recent decoded reply on this instance, so a caller should read it after
     * the action has run.
     */
    public ActivePicCtrlItem getActivePicCtrlItem() {
        return activePicCtrlItem;
    }
}
