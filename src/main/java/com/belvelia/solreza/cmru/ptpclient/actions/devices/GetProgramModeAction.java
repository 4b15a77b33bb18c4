package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ProgramMode;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.ProgramModeConverter;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.GetProgramModeCommand;
import solreza.ptpclient.SingleValueQuery;
import solreza.ptpclient.PtpTransaction;

/**
 * [GetProgramModeAction]<br>
 *  Get the program mode.<br>
 * [ParamCondition] None<br>
 */
public class GetProgramModeAction extends SyncSimpleAction {

    /**
     * Reads the program mode as a short through GetProgramModeCommand.
     */
    private static final String actionName = "GetProgramModeAction";

    /**
     * UNKNOWN until a successful GetProgramModeCommand reply is converted.
     */
    private ProgramMode programMode = ProgramMode.UNKNOWN;

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        return new GetProgramModeCommand(session);
    }

    @Override
    public String getTag() {
        return actionName;
    }

    public GetProgramModeAction(CameraController cameraController) {
        super(cameraController);
    }

    /**
     * Method to verify if this command is supported.
     * For this command, the operation code must be supported
     * and the property device must be supported. 
     * @return true if supported; otherwise false.
     */
    public static boolean isSupportAction(CameraController cameraController) {
        // Both checks must pass. The camera must support every operation that SingleValueQuery
        // lists.
        Set<Short> operations = new HashSet<>();
        operations.addAll(SingleValueQuery.supportedCodes());
        HashSet<Short> devices = new HashSet<>();
        // The camera must also support this one device property code. A camera that supports the
        // operation but not this property is reported as unsupported.
        devices.add((short) 20494);

        return cameraController.isSupportOperation(operations)
                && cameraController.isSupportPropertyCode(devices);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        // The short is converted with ProgramModeConverter only for a GetProgramModeCommand. Other
        // commands keep the earlier mode.
        if(command instanceof GetProgramModeCommand) {
            GetProgramModeCommand shortValueCommand = (GetProgramModeCommand) command;
            this.programMode = ProgramModeConverter.toProgramMode(shortValueCommand.getValue());
        }
        return super.handleSuccess(command);
    }

    /**
     * @return the programMode
     */
    public ProgramMode getProgramMode() {
        return programMode;
    }
}
