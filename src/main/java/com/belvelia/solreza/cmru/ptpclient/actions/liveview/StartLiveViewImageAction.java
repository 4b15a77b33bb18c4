/*
 * Enables image delivery on every LiveViewPoller the controller holds and succeeds when at least
 * one exists. This reverses the disabled state StartLiveViewAction gives a new poller on
 * Bluetooth.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.liveview;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.LiveViewNotStartedActionResult;
import com.belvelia.solreza.cmru.ptpclient.actions.results.SuccessActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.LiveViewPoller;
import solreza.ptpclient.Startable;

public class StartLiveViewImageAction extends SyncAction {
    public StartLiveViewImageAction(CameraController controller) {
        super(controller);
    }

    @Override
    public boolean call() {
        // Stored first so that, with no LiveViewPoller registered, the call reports
        // LiveViewNotStartedActionResult and returns false.
        setResult2(LiveViewNotStartedActionResult.obtain());
        for (Startable scheduler : getController().getSchedulers()) {
            if (scheduler instanceof LiveViewPoller) {
                LiveViewPoller liveViewPoller = (LiveViewPoller) scheduler;
                liveViewPoller.setEnabled(true);
                setResult2(SuccessActionResult.obtain());
            }
        }
        return getResult() instanceof SuccessActionResult;
    }
}
