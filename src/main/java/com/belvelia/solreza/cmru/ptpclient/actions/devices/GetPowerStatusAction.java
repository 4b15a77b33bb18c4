/*
 * Reads the camera's power status through PowerStatusCommand and converts the reply with
 * PowerStatusParser. isSupportAction requires the single-value query operations and requires that
 * one property code is not reported as unsupported. After a successful run, handleSuccess stores
 * the parsed status and getPowerStatus returns it. No parameters are needed.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import solreza.ptpclient.SingleValueQuery;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.PowerStatus;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;

import solreza.ptpclient.PowerStatusCommand;
import solreza.ptpclient.PowerStatusParser;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class GetPowerStatusAction extends SyncSimpleAction {

    private static final String actionName = "GetPowerStatusAction";

    /**
     * UNKNOWN until a successful PowerStatusCommand reply is parsed, including after a failed
     * call.
     */
    private PowerStatus powerStatus = PowerStatus.UNKNOWN;

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        // A new command carrying the given session is built each time this is called.
        return new PowerStatusCommand(session);
    }

    @Override
    public String getTag() {
        return actionName;
    }

    public GetPowerStatusAction(CameraController cameraController) {
        super(cameraController);
    }

    /**
     * Method to verify if this command is supported.
     * @return true if supported; otherwise false.
     */
    public static boolean isSupportAction(CameraController cameraController) {
        // The set starts empty and gets the single-value query codes. Support also requires that the property
        // code below is not reported as unsupported.
        HashSet<Short> operations = new HashSet<>();
        operations.addAll(SingleValueQuery.supportedCodes());
        // Both checks must pass, and the same operation set is handed to the property check along
        // with the code below.
        return cameraController.isSupportOperation(operations)
                && !cameraController.isUnSupportPropertyCode(operations, (short) -12164);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        // Other command types leave the status unchanged.
        if(command instanceof PowerStatusCommand) {
            PowerStatusCommand powerStatusCommand = (PowerStatusCommand) command;
            this.powerStatus = PowerStatusParser.toPowerStatus(powerStatusCommand.getValue());
        }
        return super.handleSuccess(command);
    }

    /**
     * @return power status
     */
    public PowerStatus getPowerStatus() {
        return this.powerStatus;
    }
}
