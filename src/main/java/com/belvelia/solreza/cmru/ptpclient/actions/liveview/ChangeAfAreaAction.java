/*
 * Sends one command that moves the autofocus area to a point; the SyncSimpleAction base obtains it
 * through createCommand. setPoint must be called before the action runs. The coordinates go
 * unchanged into ParameterizedEventCommand with no range check.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.liveview;

import androidx.annotation.NonNull;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.ParameterizedEventCommand;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class ChangeAfAreaAction extends SyncSimpleAction {
    private static final String logTag = ChangeAfAreaAction.class.getSimpleName();

    /**
     * Both coordinates stay 0 when setPoint is never called.
     */
    private int pointX = 0;
    private int pointY = 0;

    @SuppressWarnings("WeakerAccess")
    public ChangeAfAreaAction(@NonNull CameraController controller) {
        super(controller);
    }

    /**
     * D3300 is accepted by model name; other models need the ParameterizedEventCommand operation
     * codes.
     */
    @SuppressWarnings("WeakerAccess")
    public static boolean isSupportAction(@NonNull CameraController controller) {
        Set<Short> codes = new HashSet<>();

        // Hack.(D3300)
        String modelName = controller.getModelName();
        if (modelName != null && modelName.equals("D3300"))
            return true;

        codes.addAll(ParameterizedEventCommand.getSupportedCodes());
        return controller.isSupportOperation(codes);
    }

    @Override
    public String getTag() {
        return logTag;
    }

    /**
     * Always true, so any coordinates, negative ones included, reach the command.
     */
    @Override
    public boolean isParamValid() {
        return true;
    }

    @NonNull
    @Override
    public PtpTransaction createCommand(@NonNull PtpSession connection) {
        return new ParameterizedEventCommand(connection, pointX, pointY);
    }

    /**
     * Stores both values, which are read only when createCommand builds the command, so a later
     * call affects only later runs.
     */
    public void setPoint(int x, int y) {
        pointX = x;
        pointY = y;
    }
}
