/*
 * Sends a single SimpleEventCommand as a synchronous action; this is the same readiness poll that
 * AfDriveAction and CaptureAction repeat in their worker loops. It takes no parameters, so
 * isParamValid always returns true, and no busy retry happens in this class.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.liveview;

import androidx.annotation.NonNull;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.PtpSession;
import solreza.ptpclient.SimpleEventCommand;
import solreza.ptpclient.PtpTransaction;

@SuppressWarnings("WeakerAccess")
public class DeviceReadyAction extends SyncSimpleAction {
    private static final String logTag = DeviceReadyAction.class.getSimpleName();

    @SuppressWarnings("WeakerAccess")
    public DeviceReadyAction(@NonNull CameraController controller) {
        super(controller);
    }

    /**
     * Supported whenever the controller supports SimpleEventCommand's codes, with no model-name
     * shortcut.
     */
    @SuppressWarnings("WeakerAccess")
    public static boolean isSupportAction(@NonNull CameraController controller) {
        Set<Short> codes = new HashSet<>();
        codes.addAll(SimpleEventCommand.getSupportedCodes());
        return controller.isSupportOperation(codes);
    }

    @Override
    public String getTag() {
        return logTag;
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    /**
     * A new command bound to the given session is built on each call.
     */
    @NonNull
    @Override
    public PtpTransaction createCommand(@NonNull PtpSession connection) {
        return new SimpleEventCommand(connection);
    }
}
