/*
 * Runs one PTP transaction synchronously and turns the executor's status into an ActionResult and
 * a boolean. call checks the connection, then isParamValid, then hands off to execute. execute
 * builds the command with the subclass's createCommand and dispatches SUCCESS, FAILED, INTERRUPTED
 * or any other status to an overridable handler. A failed response whose code is 0x200A makes
 * markUnsupportedProperty report the property to the controller.
 */
package com.belvelia.solreza.cmru.ptpclient.actions;

import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ParamErrorActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.SuccessActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.ByteParamRequest;
import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.PayloadCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ResultRequest;
import solreza.ptpclient.SingleValueQuery;
import solreza.ptpclient.PtpTransaction;

abstract public class SyncSimpleAction extends SyncAction {
    abstract public String getTag();

    abstract public PtpTransaction createCommand(PtpSession connection);

    abstract public boolean isParamValid();

    public SyncSimpleAction(CameraController controller) {
        super(controller);
    }

    public boolean execute(PtpSession connection) {
        PtpTransaction command = createCommand(connection);
        // Each handler both stores the ActionResult and supplies the return value; unless
        // overridden, only handleSuccess returns true.
        switch (getController().getExecutor().execute(command)) {
            case SUCCESS:
                return handleSuccess(command);
            case FAILED:
                return handleFailedResponse(command);
            case INTERRUPTED:
                return handleInterrupted(command);
            default:
                return handleException(command);
        }
    }

    public boolean handleSuccess(PtpTransaction command) {
        setResult2(SuccessActionResult.obtain());
        return true;
    }

    /**
     * Interruption is reported as an ExceptionActionResult, the same as any unknown status, but is
     * logged separately.
     */
    public boolean handleInterrupted(PtpTransaction command) {
        PtpLogger.info(getTag(), "interrupt " + command.getClass().getSimpleName());
        setResult2(ExceptionActionResult.obtain());
        return false;
    }

    public boolean handleException(PtpTransaction command) {
        PtpLogger.info(getTag(), "exception " + command.getClass().getSimpleName());
        setResult2(ExceptionActionResult.obtain());
        return false;
    }

    public boolean handleFailedResponse(PtpTransaction command) {
        PtpLogger.info(getTag(), String.format("failed %s (ResponseCode = 0x%04X)", command.getClass().getSimpleName(), command.getResponseCode()));
        // Only this failure path stores the response code, so getResponseCode keeps its earlier
        // value after a success or an exception.
        setResponseCode(command.getResponseCode());
        setResult2(ErrorResponseActionResult.generateActionResult(command.getResponseCode()));

        switch (command.getResponseCode()) {
            case (short) 0x200A:
                return markUnsupportedProperty(command);
            default:
        }

        return false;
    }

    public boolean markUnsupportedProperty(PtpTransaction command) {
        // Zero means absent: the controller is told nothing for a field still at zero, even when
        // the command reports a genuine zero code.
        short opCode = 0;
        short propCode = 0;
        int propExCode = 0;

        // The first two command kinds supply only an op code and the last two only an extended
        // code, so at most one registration happens; other command kinds register nothing.
        if (command instanceof SingleValueQuery) {
            SingleValueQuery valueQuery = (SingleValueQuery) command;
            opCode = valueQuery.getOpCode();
            propCode = valueQuery.getResultCode();
        } else if (command instanceof PayloadCommand) {
            PayloadCommand payCmd = (PayloadCommand) command;
            opCode = payCmd.getOperationCode();
            propCode = payCmd.getDatasetCode();
        } else if (command instanceof ResultRequest) {
            ResultRequest resultCmd = (ResultRequest) command;
            propCode = resultCmd.getCode();
            propExCode = resultCmd.getParam();
        } else if (command instanceof ByteParamRequest) {
            ByteParamRequest byteCmd = (ByteParamRequest) command;
            propCode = byteCmd.getCode();
            propExCode = byteCmd.getOperationCode();
        }

        // For example, a SingleValueQuery with op code 0x1234 registers that code together with
        // its result code and then rebuilds the action map.
        if (opCode != 0) {
            getController().addUnSupportPropertyCode(propCode, opCode);
            getController().updateActionMap(null);
        }

        if (propExCode != 0) {
            getController().addUnSupportPropertyExCode(propCode, propExCode);
            getController().updateActionMap(null);
        }

        return false;
    }

    @Override
    public synchronized boolean call() {
        PtpLogger.warn(getTag(), "call action");
        boolean success = false;
        PtpSession connection = getController().getConnection();
        if (connection == null) {
            PtpLogger.info(getTag(), "uninitialized connection error");
            setResult2(DisconnectedActionResult.beforeDisconnect);
        } else if (!isParamValid()) {
            PtpLogger.info(getTag(), "invalid parameter");
            setResult2(ParamErrorActionResult.obtain());
        } else {
            success = execute(connection);
        }
        return success;
    }
}
