/*
 * Defines the movie-recording start action: createCommand supplies a StartMovieRecCommand for each
 * session passed to it, and support is checked against both operation codes and event codes.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.liveview;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.PtpSession;
import solreza.ptpclient.StartMovieRecCommand;
import solreza.ptpclient.SimpleWaitAction;
import solreza.ptpclient.PtpTransaction;

public class StartMovieRecAction extends SyncSimpleAction {
    private static final String TAG = StartMovieRecAction.class.getSimpleName();

    @Override
    public PtpTransaction createCommand(PtpSession connection) {
        return new StartMovieRecCommand(connection);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    public StartMovieRecAction(CameraController controller) {
        super(controller);
    }

    /**
     * Both conditions must hold: the camera supports the operation codes of StartMovieRecCommand
     * and SimpleWaitAction, and controller.isSupportEventCode accepts the three listed event
     * codes.
     */
    public static boolean isSupportAction(CameraController controller) {
        Set operations = new HashSet();
        operations.addAll(StartMovieRecCommand.getSupportedCodes());
        operations.addAll(SimpleWaitAction.getSupportedCodes());
        HashSet<Short> eventCodes = new HashSet<>();
        eventCodes.add((short) -16118);
        eventCodes.add((short) -16120);
        eventCodes.add((short) -16123);
        return controller.isSupportOperation(operations) && controller.isSupportEventCode(eventCodes);
    }

    /**
     * The action takes no parameters, so there is nothing to reject.
     */
    @Override
    public boolean isParamValid() {
        return true;
    }
}
