package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import solreza.ptpclient.SingleValueQuery;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;

import solreza.ptpclient.FlagCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

/**
 * Reads whether the camera reports a retractable lens warning, through a FlagCommand. It takes no
 * parameters.
 */
public class GetRetractableLensWarningAction extends SyncSimpleAction {

    private static final String actionName = "GetRetractableLensWarningAction";

    /**
     * false until a successful FlagCommand reply, so false can also mean the read failed.
     */
    private boolean isRetractableLensWarning = false;

    /**
     * Method to verify if this command is supported.
     * @return true if supported; otherwise false.
     */
    public static boolean isSupportAction(CameraController cameraController) {
        // The set starts empty and gets the single-value query codes. Support also needs the property code below not
        // to be reported as unsupported.
        HashSet<Short> propertyCodeSet = new HashSet<>();
        propertyCodeSet.addAll(SingleValueQuery.supportedCodes());
        return cameraController.isSupportOperation(propertyCodeSet)
                && !cameraController.isUnSupportPropertyCode(propertyCodeSet,
                        (short) -12132);
    }

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        return new FlagCommand(session);
    }

    @Override
    public String getTag() {
        return actionName;
    }

    public GetRetractableLensWarningAction(CameraController cameraController) {
        super(cameraController);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        // The flag is copied from isOn only when the command is a FlagCommand.
        if(command instanceof FlagCommand) {
            FlagCommand flagCommand = (FlagCommand) command;
            this.isRetractableLensWarning = flagCommand.isOn();
        }

        return super.handleSuccess(command);
    }

    /**
     * @return the isRetractableLensWarning
     */
    public boolean getIsRetractableLensWarning() {
        return isRetractableLensWarning;
    }
}
