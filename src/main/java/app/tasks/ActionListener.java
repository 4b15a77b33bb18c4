/*
 * Maps the action code fixed at construction to one shooting-screen step when a result arrives.
 * Code 0 posts a screen update, codes 1 and 2 run the photo and movie flash checks, code 3 marks
 * live view suspended and shows the panel, and code 4 passes the result to the edit handler. Any
 * other code re-enables the live view display. Only code 4 uses the result value.
 */
package app.tasks;

import app.camera.control.AppState;
import app.camera.control.ResultCallback;
import app.camera.shooting.LiveViewStateListener;
import app.camera.shooting.ShootingScreen;

import android.os.RemoteException;
import android.view.animation.AccelerateInterpolator;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;

public final class ActionListener implements ResultCallback {

    public final int action;
    public final ShootingScreen target;

    public ActionListener(ShootingScreen screen, int i) {
        action = i;
        target = screen;
    }

    @Override
    public final void onAction(int result) {
        ShootingScreen screen = target;
        switch (action) {
            case 0:
                AppState.post(new ScreenUpdateTask(screen, 0));
                break;
            case 1:
                ShootingScreen.checkSyncFlash(screen);
                break;
            case 2:
                ShootingScreen.checkMovieSyncFlash(screen);
                break;
            case 3:
                // The suspended flag is set before the panel update (kind 8) is posted, so it
                // already holds when that task runs.
                AppState.liveViewSuspended = true;
                AppState.post(new ScreenUpdateTask(screen, 8));
                break;
            case 4:
                ShootingScreen.onEditDone(screen, result);
                break;
            // Every code other than 0 to 4 lands here, including the 5 that ScreenUpdateTask kind
            // 18 passes. It asks a bound service to show live view, clears the suspended flag,
            // shows the busy view and registers a live-view state listener for this screen. The
            // last three steps run even with no service bound.
            default: {
                ICameraService service = AppState.cameraService.service;
                if (service != null) {
                    try {
                        service.enableLiveViewDisplayed();
                    } catch (RemoteException e) {
                        AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
                    }
                }
                AppState.liveViewSuspended = false;
                AppState.setViewVisible(screen.busyView, true);
                AppState.cameraService.registerLiveViewListener(new LiveViewStateListener(screen));
                break;
            }
        }
    }

}
