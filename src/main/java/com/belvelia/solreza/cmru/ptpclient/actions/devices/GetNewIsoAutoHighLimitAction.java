/*
 * Reads an ISO auto high limit as an int through IntResponseOperation. After a successful run,
 * handleSuccess copies the operation's result into a field and getIsoAutoHighLimit returns it. No
 * parameters are needed, and support is reported for every camera.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.IntResponseOperation;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class GetNewIsoAutoHighLimitAction extends SyncSimpleAction {

    private static final String actionName = "GetNewIsoAutoHighLimitAction";
    /**
     * Stays 0 until a successful IntResponseOperation reply is copied in, so a failed or never-run
     * call also leaves 0.
     */
    private int isoAutoHighLimit = 0;

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        return new IntResponseOperation(session);
    }

    @Override
    public String getTag() {
        return actionName;
    }

    public GetNewIsoAutoHighLimitAction(CameraController cameraController) {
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
        // Other command types leave the earlier value unchanged.
        if (command instanceof IntResponseOperation) {
            IntResponseOperation intValueCommand = (IntResponseOperation) command;
            this.isoAutoHighLimit = intValueCommand.getResult();
        }
        return super.handleSuccess(command);
    }

    public int getIsoAutoHighLimit() {
        return this.isoAutoHighLimit;
    }
}
