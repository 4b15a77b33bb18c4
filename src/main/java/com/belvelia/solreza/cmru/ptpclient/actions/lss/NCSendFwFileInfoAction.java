/*
 * Sends firmware file information to the camera. setFwFileInfo stores the accessory category,
 * version, file number and name, and isParamValid checks them. createCommand builds an accessory
 * info packet through AccessoryInfoFactory and wraps it in a ModeCommand. On a failed response,
 * the command's value is decoded into a FwFileSendErrorStatus.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.lss;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.lss.models.AccessoryCategory;
import com.belvelia.solreza.cmru.ptpclient.actions.lss.models.FwFileSendErrorStatus;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.AccessoryInfoFactory;
import solreza.ptpclient.DataPacket;
import solreza.ptpclient.FwFileSendErrorStatusParser;
import solreza.ptpclient.ModeCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class NCSendFwFileInfoAction extends SyncSimpleAction {

    private static final String NC_SEND_FW_FILE_INFO_ACTION_NAME =
            "NCSendFwFileInfoAction";

    private AccessoryCategory accessoryCategory;
    private String fwFileVersion = null;
    private int fwFileNumber;
    private String fwFileName = null;

    /**
     * Null until a failed ModeCommand response is handled.
     */
    private FwFileSendErrorStatus fwFileSendErrorStatus;

    public NCSendFwFileInfoAction(final CameraController controller) {
        super(controller);
    }

    /**
     * Support is judged from the properties ModeCommand reports, passed to the controller's
     * operation check.
     */
    public static boolean isSupportAction(final CameraController controller) {
        final Set requiredOperationCode = new HashSet<>();
        requiredOperationCode.addAll(ModeCommand.getSupportedProperties());
        return controller.isSupportOperation(requiredOperationCode);
    }

    @Override
    public PtpTransaction createCommand(final PtpSession session) {
        final DataPacket accessoryInfoPac =
                AccessoryInfoFactory.createAccessoryInfo(this.accessoryCategory,
                        this.fwFileVersion, this.fwFileNumber, this.fwFileName);
        return new ModeCommand(session, accessoryInfoPac);
    }

    /**
     * Valid only when name and version are both set and the version parses as a double. For
     * example, "1.10" passes, while "1.1.0" throws NumberFormatException and gives false. The
     * category and file number are not checked.
     */
    @Override
    public boolean isParamValid() {
        if (this.fwFileName != null && this.fwFileVersion != null) {
            try {
                Double.parseDouble(this.fwFileVersion);
                return true;
            } catch (NumberFormatException nfe) {
                return false;
            }
        }
        return false;
    }

    @Override
    public String getTag() {
        return NC_SEND_FW_FILE_INFO_ACTION_NAME;
    }

    /**
     * Reads the failure flags from the ModeCommand's value, then returns the result of the base
     * handling.
     */
    @Override
    public boolean handleFailedResponse(final PtpTransaction command) {
        if (command instanceof ModeCommand) {
            this.fwFileSendErrorStatus =
                    FwFileSendErrorStatusParser.fromFlags(((ModeCommand) command).getValue());
        }

        return super.handleFailedResponse(command);
    }

    public FwFileSendErrorStatus getFwFileSendErrorStatus() {
        return this.fwFileSendErrorStatus;
    }

    /**
     * Synchronized so all four values are replaced together.
     */
    public synchronized void setFwFileInfo(final AccessoryCategory accessoryCategory,
            final String fwFileVersion, final int fwFileNumber, final String fwFileName) {
        this.accessoryCategory = accessoryCategory;
        this.fwFileVersion = fwFileVersion;
        this.fwFileNumber = fwFileNumber;
        this.fwFileName = fwFileName;
    }
}
