/*
 * Reads the still capture mode as a short through ShortValueResponseCommand and decodes it with
 * StillCaptureModeCodec. isSupportAction requires both the single-value query operations and one
 * property code to be supported. After a successful run, handleSuccess stores the decoded mode and
 * getStillCaptureMode returns it. No parameters are needed.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.StillCaptureMode;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;

import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ShortValueResponseCommand;
import solreza.ptpclient.SingleValueQuery;
import solreza.ptpclient.StillCaptureModeCodec;
import solreza.ptpclient.PtpTransaction;

public class GetStillCaptureModeAction extends SyncSimpleAction {

    private static final String actionName = "GetStillCaptureModeAction";

    /**
     * UNKNOWN until a successful ShortValueResponseCommand reply is decoded, and it stays UNKNOWN
     * after a failed call.
     */
    private StillCaptureMode stillCaptureMode = StillCaptureMode.UNKNOWN;

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        return new ShortValueResponseCommand(session);
    }

    @Override
    public String getTag() {
        return actionName;
    }

    public GetStillCaptureModeAction(CameraController cameraController) {
        super(cameraController);
    }

    /**
     * Method to verify if this command is supported.
     * For this command, the operation code must be supported
     * and the property device must be supported. 
     * @return true if supported; otherwise false.
     */
    public static boolean isSupportAction(CameraController cameraController) {
        HashSet<Short> operations = new HashSet<>();
        operations.addAll(SingleValueQuery.supportedCodes());
        HashSet<Short> devices = new HashSet<>();
        // Unlike the operation check, this property check asks for positive support of the one
        // code placed in its own set.
        devices.add((short) 20499);

        // Both checks must return true for the action to be reported as supported.
        return cameraController.isSupportOperation(operations)
                && cameraController.isSupportPropertyCode(devices);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        // Other command types keep the earlier mode.
        if(command instanceof ShortValueResponseCommand) {
            ShortValueResponseCommand shortStatusCommand = (ShortValueResponseCommand) command;
            this.stillCaptureMode = StillCaptureModeCodec.fromCode(shortStatusCommand.getValue());
        }
        return super.handleSuccess(command);
    }

    /**
     * @return the StillCaptureMode
     */
    public StillCaptureMode getStillCaptureMode() {
        return this.stillCaptureMode;
    }
}
