/*
 * Reads the camera's warning status as one property query. isSupportAction decides whether the
 * action is offered, createCommand builds a WarningStatusCommand, and handleSuccess turns its
 * integer status into a WarningStatus that getWarningStatus returns.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import solreza.ptpclient.SingleValueQuery;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.WarningStatus;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;

import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.WarningStatusCommand;

public class GetWarningStatusAction extends SyncSimpleAction {
    private static final String logTag = GetWarningStatusAction.class.getSimpleName();

    /**
     * Begins as the unsupported instance and keeps it until a WarningStatusCommand succeeds, so
     * callers see that instance whenever no reading was taken.
     */
    private WarningStatus warningStatus = WarningStatus.getUnsupportedInstance();

    /**
     * Both the operation support check and the property-code check must pass for the action to be offered.
     */
    public static boolean isSupportAction(CameraController controller) {
        HashSet<Short> supported = new HashSet<>();
        // -12030 is the warning status property code (0xD102)
        supported.addAll(SingleValueQuery.supportedCodes());
        // The property check is negated: the action is refused only when the controller reports
        // the code as unsupported against the single-value query codes, so any code it does not
        // flag passes.
        return controller.isSupportOperation(supported)
            && !controller.isUnSupportPropertyCode(supported, (short) -12030);
    }

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        return new WarningStatusCommand(session);
    }

    @Override
    public String getTag() {
        return logTag;
    }

    public GetWarningStatusAction(CameraController controller) {
        super(controller);
    }

    @Override public boolean isParamValid() {
        return true;
    }

    @Override public boolean handleSuccess(PtpTransaction command) {
        if (command instanceof WarningStatusCommand) {
            // The status arrives as an int and is converted as a whole by generateWarningStatus.
            int warning = ((WarningStatusCommand) command).getWarningStatus();
            warningStatus = WarningStatus.generateWarningStatus(warning);
        }
        return super.handleSuccess(command);
    }

    public WarningStatus getWarningStatus() {
        return warningStatus;
    }
}
