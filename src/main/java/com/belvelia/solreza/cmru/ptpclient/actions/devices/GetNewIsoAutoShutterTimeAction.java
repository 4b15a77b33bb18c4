/*
 * Reads an ISO auto shutter time as an int through IntValueOperation. After a successful run,
 * handleSuccess copies the operation's result into isoAutoShutterTime and getIsoAutoShutterTime
 * returns it. The action has no parameters and reports support on every camera.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.IntValueOperation;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class GetNewIsoAutoShutterTimeAction extends SyncSimpleAction {
    private static final String actionName = "GetNewIsoAutoShutterTimeAction";

    /**
     * Remains 0 until a successful IntValueOperation is handled, so a failed call also yields 0.
     */
    private int isoAutoShutterTime = 0;

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        return new IntValueOperation(session);
    }

    @Override
    public String getTag() {
        return actionName;
    }

    public GetNewIsoAutoShutterTimeAction(CameraController cameraController) {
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
        if (command instanceof IntValueOperation) {
            IntValueOperation intValueCommand = (IntValueOperation) command;
            this.isoAutoShutterTime = intValueCommand.getResult();
        }
        // Returns the base class result only after the field has been updated.
        return super.handleSuccess(command);
    }

    /**
     * @return the iso_auto_shutter_time
     */
    public int getIsoAutoShutterTime() {
        return isoAutoShutterTime;
    }

}
