package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import solreza.ptpclient.SingleValueQuery;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;

import solreza.ptpclient.LongResponseOperation;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

/**
 * Reads the remaining capture count as a long through a LongResponseOperation. It takes no
 * parameters.
 */
public class GetRemainingCaptureAction extends SyncSimpleAction {

    /**
     * The tag is the short string "e3", not the class name, so it is what appears wherever getTag
     * is used.
     */
    private static final String actionName = "e3";

    /**
     * 0 is returned until a call succeeds, so a 0 does not tell a failed read apart from a camera
     * that reports none left.
     */
    private long remaining = 0;

    /**
     * Method to verify if this command is supported.
     * @return true if supported; otherwise false.
     */
    public static boolean isSupportAction(CameraController cameraController) {
        // The set starts empty and gets the single-value query codes. The property code below must also not be
        // reported as unsupported.
        HashSet<Short> operations = new HashSet<>();
        operations.addAll(SingleValueQuery.supportedCodes());
        return cameraController.isSupportOperation(operations)
                && !cameraController.isUnSupportPropertyCode(operations, (short) -11791);
    }

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        return new LongResponseOperation(session);
    }

    @Override
    public String getTag() {
        return actionName;
    }

    public GetRemainingCaptureAction(CameraController cameraController) {
        super(cameraController);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        // Only a LongResponseOperation result is stored.
        if(command instanceof LongResponseOperation) {
            LongResponseOperation longResponseOperation = (LongResponseOperation) command;
            this.remaining = longResponseOperation.getResult();
        }
        return super.handleSuccess(command);
    }

    /**
     * @return the remaining capture
     */
    public long getRemaining() {
        return remaining;
    }
}
