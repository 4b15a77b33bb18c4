/*
 * Reads a focus mode from the camera as one byte through ByteValueCommand and converts it with
 * FocusModeConverter. createCommand builds the command. After a successful run, handleSuccess
 * stores the converted mode and getNewFocusMode returns it. The action takes no parameters and
 * reports itself supported on every camera.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.FocusMode;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.ByteValueCommand;
import solreza.ptpclient.FocusModeConverter;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class GetNewFocusModeAction extends SyncSimpleAction {

    private static final String actionName = "GetNewFocusModeAction";

    /**
     * Starts as AF_A, so getNewFocusMode returns AF_A until a successful ByteValueCommand reply is
     * converted.
     */
    private FocusMode focusMode = FocusMode.AF_A;

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        return new ByteValueCommand(session);
    }

    @Override
    public String getTag() {
        return actionName;
    }

    public GetNewFocusModeAction(CameraController cameraController) {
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
    public boolean handleSuccess(PtpTransaction command) {
        // Only a ByteValueCommand is decoded; any other command leaves the earlier mode.
        if(command instanceof ByteValueCommand) {
            ByteValueCommand valueCommand = (ByteValueCommand) command;
            this.focusMode = FocusModeConverter.fromCode(valueCommand.getValue());
        }
        return super.handleSuccess(command);
    }

    /**
     * @return new Focus Mode
     */
    public FocusMode getNewFocusMode() {
        return this.focusMode;
    }
}
