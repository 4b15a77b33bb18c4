/*
 * Sends a firmware file as a CommandWithPayload. setFwFile stores the type, size and bytes,
 * isParamValid checks them, and createCommand passes them to the command. When the camera answers
 * with a failure, the command's status flags are decoded into a FwFileSendErrorStatus that callers
 * read through getFwFileSendErrorStatus.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.lss;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.lss.models.FwFileSendErrorStatus;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.CommandWithPayload;
import solreza.ptpclient.FwFileSendErrorStatusParser;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class NCSendFwFileAction extends SyncSimpleAction {

    private static final String NC_SEND_FW_FILE_ACTION_NAME =
            "NCSendFwFileAction";

    private int fwFileType;
    private int fwFileSize;
    private byte[] fwFileData;

    /**
     * Null until a failed response from a CommandWithPayload is handled.
     */
    private FwFileSendErrorStatus fwFileSendErrorStatus;

    public NCSendFwFileAction(final CameraController controller) {
        super(controller);
    }

    public static boolean isSupportAction(final CameraController controller) {
        final Set requiredOperationCode = new HashSet<>();
        requiredOperationCode.addAll(CommandWithPayload.getSupportedCodes());
        return controller.isSupportOperation(requiredOperationCode);
    }

    @Override
    public PtpTransaction createCommand(final PtpSession session) {
        return new CommandWithPayload(session, this.fwFileType, this.fwFileSize, this.fwFileData);
    }

    /**
     * Requires file data and a declared size no greater than 524276: a size of 524276 passes and
     * 524277 fails. The size is checked as given, not against the array length.
     */
    @Override
    public boolean isParamValid() {
        return (this.fwFileData != null && this.fwFileSize <= 524276);
    }

    @Override
    public String getTag() {
        return NC_SEND_FW_FILE_ACTION_NAME;
    }

    /**
     * Decodes the status flags only for a CommandWithPayload, then returns the result of the base
     * handling.
     */
    @Override
    public boolean handleFailedResponse(final PtpTransaction command) {
        if (command instanceof CommandWithPayload) {
            this.fwFileSendErrorStatus =
                    FwFileSendErrorStatusParser.fromFlags(((CommandWithPayload) command).getStatus());
        }

        return super.handleFailedResponse(command);
    }

    public FwFileSendErrorStatus getFwFileSendErrorStatus() {
        return this.fwFileSendErrorStatus;
    }

    /**
     * Synchronized so the three values are replaced together. The array is stored by reference,
     * not copied.
     */
    public synchronized void setFwFile(final int fwFileType, final int fwFileSize,
            final byte[] fwFileData) {
        this.fwFileType = fwFileType;
        this.fwFileSize = fwFileSize;
        this.fwFileData = fwFileData;
    }
}
