package com.belvelia.solreza.cmru.ptpclient.actions.liveview;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.PtpSession;
import solreza.ptpclient.SimpleWaitAction;
import solreza.ptpclient.PtpTransaction;

/**
 * <p>
 * Provides the function to end a movie recording action
 * </p>
 */
public class EndMovieRecAction extends SyncSimpleAction {

    /**
     * Used as the log tag for every message this action writes.
     */
    private static final String logTag = EndMovieRecAction.class.getSimpleName();

    /**
     * constructor.
     *
     * @param controller the controller which controls a based camera
     */
    public EndMovieRecAction(final CameraController controller) {
        super(controller);
    }

    @Override
    public PtpTransaction createCommand(final PtpSession conn) {
        // The wait command needs no parameters, so there is nothing to validate and isParamValid
        // always returns true.
        return new SimpleWaitAction(conn);
    }

    /**
     * Checks whether the camera supports this action.
     *
     * @param controller The controller which manages a camera
     * @return true if supported opcodes includes all required commands.
     */
    public static boolean isSupportAction(CameraController controller) {
        // Support depends only on the wait command's opcodes, and no property code is checked.
        Set<Short> opcodes = new HashSet<>();
        opcodes.addAll(SimpleWaitAction.getSupportedCodes());

        return controller.isSupportOperation(opcodes);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public String getTag() {
        return logTag;
    }

}
