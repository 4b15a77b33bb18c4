package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import solreza.ptpclient.SingleValueQuery;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.SubSlotSaveMode;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;

import solreza.ptpclient.GetSubSlotSaveModeCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.SubSlotSaveModeConverter;
import solreza.ptpclient.PtpTransaction;

/**
 * Reads the sub-slot save mode as a single byte and exposes it as a SubSlotSaveMode.
 */
public class GetSubSlotSaveModeAction extends SyncSimpleAction {
    private static final String logTag = GetSubSlotSaveModeAction.class.getSimpleName();

    /**
     * Stays UNKNOWN until a successful response is handled, so a failed read leaves UNKNOWN in
     * place.
     */
    private SubSlotSaveMode saveMode = SubSlotSaveMode.UNKNOWN;

    /**
     * Both the operation support check and the property-code check must pass; the same set is passed to both.
     */
    public static boolean isSupportAction(CameraController controller) {
        HashSet<Short> supported = new HashSet<>();
        // -11960 is the sub-slot save mode property code (0xD148)
        supported.addAll(SingleValueQuery.supportedCodes());
        return controller.isSupportOperation(supported)
            && !controller.isUnSupportPropertyCode(supported, (short) -11960);
    }

    @Override public PtpTransaction createCommand(PtpSession session) {
        return new GetSubSlotSaveModeCommand(session);
    }

    @Override public String getTag() {
        return logTag;
    }

    public GetSubSlotSaveModeAction(CameraController controller) {
        super(controller);
    }

    @Override public boolean isParamValid() {
        return true;
    }

    /**
     * Only a GetSubSlotSaveModeCommand updates the mode; any other command type is passed straight to
     * the parent.
     */
    @Override public boolean handleSuccess(PtpTransaction command) {
        if (command instanceof GetSubSlotSaveModeCommand) {
            byte modeVal = ((GetSubSlotSaveModeCommand) command).getValue();
            saveMode = SubSlotSaveModeConverter.toSubSlotSaveMode(modeVal);
        }
        return super.handleSuccess(command);
    }

    public SubSlotSaveMode getSaveMode() {
        return saveMode;
    }
}
