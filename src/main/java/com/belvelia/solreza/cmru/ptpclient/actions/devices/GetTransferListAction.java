/*
 * Fetches the camera's transfer list in one synchronous step: call reads the controller's session,
 * runs a TransferListCommand through the controller's executor, and on success replaces the held
 * dataset, which getTransferListDataset then returns. Failure paths store an action result with
 * setResult2 and return false, while the success path returns true without storing a result here.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.DisconnectedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ExceptionActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.TransferListDataset;

import solreza.ptpclient.PtpLogger;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.TransferListCommand;

public class GetTransferListAction extends SyncAction {

    private static final String logTag = GetTransferListAction.class.getSimpleName();

    /**
     * Set to a new empty dataset in the constructor, so until a call succeeds the getter returns
     * that rather than null.
     */
    private TransferListDataset transferListDataset;

    public GetTransferListAction(CameraController controller) {
        super(controller);
        transferListDataset = new TransferListDataset();
    }

    /**
     * Offered on every controller, since no operation or property codes are checked.
     */
    public static boolean isSupportAction(CameraController controller) {
        return true;
    }

    @Override
    public boolean call() {
        PtpLogger.warn(logTag, "call action");
        // Defaults to the disconnected result, which is what gets stored when the session is null
        // and the switch never runs.
        ActionResult result = DisconnectedActionResult.beforeDisconnect;
        PtpSession connection = getController().getConnection();
        if (null != connection) {
            TransferListCommand command = new TransferListCommand(connection);
            switch (getController().getExecutor().execute(command)) {
                case SUCCESS:
                    transferListDataset = command.getDataset();
                    return true;

                // A FAILED outcome keeps the camera's response code on the action and turns it
                // into an error result, while any other non-success outcome becomes an exception
                // result.
                case FAILED:
                    setResponseCode(command.getResponseCode());
                    PtpLogger.info(logTag, String.format("failed GetTransferList command (ResponseCode = 0x%04X)", command.getResponseCode()));
                    result = ErrorResponseActionResult.generateActionResult(command.getResponseCode());
                    break;

                default:
                    PtpLogger.info(logTag, "thread error GetTransferList command");
                    result = ExceptionActionResult.obtain();
                    break;
            }

        } else {
            PtpLogger.info(logTag, "uninitialized connection error");
        }

        setResult2(result);
        return false;
    }

    public TransferListDataset getTransferListDataset() {
        return transferListDataset;
    }
}
