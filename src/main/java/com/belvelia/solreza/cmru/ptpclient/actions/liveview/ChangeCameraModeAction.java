/*
 * Switches which side controls the camera, the camera body or the host, by sending one
 * TargetedCommand built in createCommand. setMode chooses the value, which defaults to CAMERA, and
 * toCameraMode maps it onto the command's owner type. A setMode call takes effect only if it comes
 * before the action builds its command.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.liveview;

import androidx.annotation.NonNull;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.PtpSession;
import solreza.ptpclient.TargetedCommand;
import solreza.ptpclient.PtpTransaction;

public class ChangeCameraModeAction extends SyncSimpleAction {
    private static final String logTag = ChangeCameraModeAction.class.getSimpleName();

    public enum Mode {
        CAMERA,                    //!< 本体モード
        HOST
    }

    /**
     * Maps the public Mode onto TargetedCommand.OwnerType; the default label falls into CAMERA, so
     * any value without its own case maps to CAMERA.
     */
    @NonNull
    private TargetedCommand.OwnerType toCameraMode(@NonNull Mode mode) {
        switch (mode) {
            default:
            case CAMERA:
                return TargetedCommand.OwnerType.CAMERA;
            case HOST:
                return TargetedCommand.OwnerType.HOST;
        }
    }

    /**
     * Read only inside createCommand, so a change made after the command is built applies to the
     * next run.
     */
    private Mode mode = Mode.CAMERA;

    @SuppressWarnings("WeakerAccess")
    public ChangeCameraModeAction(@NonNull CameraController controller) {
        super(controller);
    }

    /**
     * Unlike the other live view actions here, no model name is accepted without the
     * operation-code check.
     */
    @SuppressWarnings("WeakerAccess")
    public static boolean isSupportAction(@NonNull CameraController controller) {
        Set<Short> codes = new HashSet<>();
        codes.addAll(TargetedCommand.getSupportedCodes());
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

    @NonNull
    @Override
    public PtpTransaction createCommand(@NonNull PtpSession connection) {
        return new TargetedCommand(connection, toCameraMode(mode));
    }

    /**
     * モード設定(CAMERA or HOST)
     *
     * @param mode 設定したいモード
     */
    public void setMode(@NonNull Mode mode) {
        this.mode = mode;
    }
}
