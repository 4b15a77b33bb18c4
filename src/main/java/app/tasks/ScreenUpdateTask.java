/*
 * Runnable that performs one shooting-screen step chosen by the kind code passed at construction.
 * Kind 0 unlocks the screen, shows the alert, registers the settings listener, makes the screen
 * active and starts live view if not yet started. Kind 3 asks whether canZZoom applies and posts
 * the answer. The default kind polls the alert view and posts kind 7 if it stays visible. The
 * remaining kinds each call one screen method or toggle the thumbnail border.
 */
package app.tasks;

import app.camera.control.AppState;
import app.camera.control.CameraServiceHolder;
import app.camera.shooting.LiveViewListener;
import app.camera.shooting.ShootingScreen;
import app.camera.shooting.ZZoomCheckListener;
import app.logging.AppLogger;
import app.util.DeferredTask;

import android.os.RemoteException;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraShootingSettingsListener;
import com.belvelia.solreza.cmru.frontend.ui.LiveViewImageListener;
import com.belvelia.solreza.cmru.frontend.ui.NklLiveView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ScreenUpdateTask implements Runnable {

    public final int kind;
    public final ShootingScreen screen;

    public ScreenUpdateTask(ShootingScreen target, int i) {
        kind = i;
        screen = target;
    }

    @Override
    public final void run() {
        ShootingScreen target = screen;
        switch (kind) {
            case 0: {
                AppState.setScreenLock(false);
                target.setAlertVisible(true);
                CameraServiceHolder holder = AppState.cameraService;
                ICameraShootingSettingsListener.Stub settingsListener = target.settingsListener;
                ICameraService service = holder.service;
                if (service != null) {
                    try {
                        service.registerShootingSettingsListener(settingsListener);
                    } catch (RemoteException e) {
                        AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
                    }
                }
                // Set after the registration attempt, so the screen becomes the active one even
                // when no service is bound.
                ShootingScreen.activeScreen = target;
                LiveViewListener liveViewListener = new LiveViewListener(target);
                NklLiveView view = target.liveView;
                // The listener is replaced on every run, but startLiveView is called only while
                // started is false, so a repeat run does not start live view twice; frameCount
                // restarts at 0 with it.
                view.listener = liveViewListener;
                if (!view.started) {
                    view.started = true;
                    view.frameCount = 0;
                    CameraServiceHolder liveViewHolder = AppState.cameraService;
                    LiveViewImageListener imageListener = new LiveViewImageListener(view);
                    ICameraService liveViewService = liveViewHolder.service;
                    if (liveViewService != null) {
                        try {
                            liveViewService.startLiveView(imageListener);
                        } catch (RemoteException e) {
                            AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
                        }
                    }
                }
                break;
            }
            case 1: {
                target.resetEdit();
                break;
            }
            case 2: {
                target.resetCountdown();
                break;
            }
            case 3: {
                // The latch and one-element array go to the listener. Only if the latch is
                // released within 5000 ms is the array passed on in a deferred task of kind 24.
                CountDownLatch latch = new CountDownLatch(1);
                boolean[] canZoom = {false};
                CameraServiceHolder holder = AppState.cameraService;
                ZZoomCheckListener zoomListener = new ZZoomCheckListener(latch, canZoom);
                ICameraService service = holder.service;
                if (service != null) {
                    try {
                        service.canZZoom(zoomListener);
                    } catch (RemoteException e) {
                        AccelerateInterpolator interpolator = AppState.accelerateInterpolator;
                    }
                }
                // A timeout or an interrupt leaves answered false, and nothing is posted. With no
                // service bound, the wait runs the full 5 seconds.
                boolean answered = false;
                try {
                    answered = latch.await(5000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    AppLogger.logException(e, "updateZZoomItem canZZoom result wait error.");
                }
                if (answered) {
                    AppState.post(new DeferredTask(24, target, canZoom));
                }
                break;
            }
            case 4: {
                // Decrements before redrawing; no lower bound is checked here.
                target.countdown--;
                target.updateCountdown();
                break;
            }
            case 5: {
                target.shutterButton.setPressed(false);
                break;
            }
            case 6:
                target.flashShutter();
                break;
            case 7:
                // getVisibility() == 0 is View.VISIBLE, so the busy view is shown only while the
                // alert is still visible when this kind runs.
                if (target.alertView.getVisibility() == 0) {
                    AppState.setViewVisible(target.busyView, true);
                }
                break;
            case 8:
                target.setPanelVisible(true);
                break;
            case 9:
                target.layoutLiveView();
                break;
            case 10:
                ShootingScreen.initSettingsAfterWait(target);
                break;
            case 11:
                // Kinds 11 and 12 both hide the border, while 13 and 15 show it with different
                // image resources.
                target.thumbnailBorderView.setVisibility(View.GONE);
                break;
            case 12:
                target.thumbnailBorderView.setVisibility(View.GONE);
                break;
            case 13: {
                ImageView borderView = target.thumbnailBorderView;
                borderView.setVisibility(View.VISIBLE);
                borderView.setImageResource(2131165830);
                break;
            }
            case 14:
                target.updateUi();
                break;
            case 15: {
                ImageView borderView = target.thumbnailBorderView;
                borderView.setVisibility(View.VISIBLE);
                borderView.setImageResource(2131165823);
                break;
            }
            case 16:
                target.applyOrientation(target.portrait);
                target.updateUi();
                target.setAlertVisible(false);
                break;
            case 17:
                target.updateFocalInfo();
                break;
            case 18: {
                // Title and message come from string resources. The dialog result goes to
                // ActionListener with code 5, whose default branch resumes live view.
                AppState.showDialog(
                        AppState.context.getString(2131821090),
                        AppState.context.getString(2131821089), new ActionListener(target, 5));
                break;
            }
            case 19:
                target.showExposureBiasOptions();
                break;
            default: {
                // wait up to about 3 seconds for the alert to go away
                for (int i = 0; i < 30; ++i) {
                    // Each pass sleeps 100 ms before checking, so the first check comes after 100
                    // ms and the last after 3000 ms.
                    AppState.sleep(100);
                    if (target.alertView.getVisibility() != 0) {
                        return;
                    }
                }
                // Reached only if the alert stayed visible through all 30 checks; kind 7 checks
                // again before showing the busy view. This branch also serves kind 20 and any
                // other unlisted kind.
                AppState.post(new ScreenUpdateTask(target, 7));
                break;
            }
        }
    }

}
