/*
 * Builds the stop command from the controller's running schedulers and always reports its
 * parameters as valid. The static isSupportAction checks support by asking the controller about
 * the codes of the same command class that createCommand returns.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.liveview;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.BulbShootingTask;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.SetIntValueAction;
import solreza.ptpclient.Startable;
import solreza.ptpclient.PtpTransaction;

/**
 * Ends a bulb exposure with TerminateCapture, passing the time since the release of the running
 * bulb task (0 when none runs); that task restores the exposure settings once the camera is done.
 */
public class StopBulbAction extends SyncSimpleAction {

    private static final String logTag = StopBulbAction.class.getSimpleName();

    public StopBulbAction(final CameraController controller) {
        super(controller);
    }

    @Override
    public PtpTransaction createCommand(final PtpSession conn) {
        long elapsedMs = 0;
        // Every scheduler is checked with no early exit, so if several bulb tasks are present the
        // last one in iteration order sets the value. Example: a bulb time of 10,000 ms and a
        // current time of 40,000 ms give 30,000.
        for (Startable scheduler : getController().getSchedulers()) {
            if (scheduler instanceof BulbShootingTask) {
                elapsedMs = System.currentTimeMillis() - ((BulbShootingTask) scheduler).getBulbTimeMs();
            }
        }
        // The cast to int keeps only the low 32 bits of the millisecond count.
        return new SetIntValueAction(conn, (int) elapsedMs);
    }

    @Override
    public String getTag() {
        return logTag;
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    public static boolean isSupportAction(CameraController controller) {
        // The set holds exactly the codes SetIntValueAction reports, so support depends on that
        // class alone.
        Set<Short> opcodes = new HashSet<>();
        opcodes.addAll(SetIntValueAction.getSupportedCodes());
        return controller.isSupportOperation(opcodes);
    }
}
