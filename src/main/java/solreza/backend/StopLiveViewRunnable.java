/*
 * Stops live view for a RemoteShootingController while holding its listenerLock, so other code
 * synchronized on that lock waits until the stop is done. If a live view thread exists, the
 * runnable first requests a shutter speed read, then interrupts the thread and waits for it to
 * end. It then cancels any autofocus drive and notifies the listener, if one was given, with
 * onStopped.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.ShutterSpeedRepositoryImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ShutterSpeedOperations;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraStopLiveViewListener;

public final class StopLiveViewRunnable implements Runnable {
    public final RemoteShootingController service;

    public final ICameraStopLiveViewListener listener;

    public StopLiveViewRunnable(RemoteShootingController liveViewService, ICameraStopLiveViewListener iCameraStopLiveViewListener){
        this.service = liveViewService;
        this.listener = iCameraStopLiveViewListener;
    }

    @Override
    public final void run() {
        RemoteShootingController liveViewService = service;
        synchronized (liveViewService.listenerLock) {
            if (service.liveViewThread != null) {
                ShutterSpeedOperations shootingSettingUseCase = service.shootingSettingsUseCase;

                // The shutter speed read is reached through casts to the concrete use case and
                // repository types, so those implementations are required.
                ShutterSpeedLiveViewListener listener2 = new ShutterSpeedLiveViewListener(this);
                ((ShutterSpeedRepositoryImpl) ((ShutterSpeedUseCaseImpl) shootingSettingUseCase).repository).getShutterSpeed(new ShutterSpeedGetterCallback(listener2));
                service.liveViewThread.interrupt();
                // Keep waiting until the live view thread has really ended.
                do {
                    try {
                        // Each join is capped at 60000 ms, and an InterruptedException is only
                        // logged before the next wait.
                        service.liveViewThread.join(60000L);
                    } catch (InterruptedException e) {
                        RemoteShootingController.LOG.e(e, "Failed cameraLiveViewManagementThread.join");
                    }
                } while (service.liveViewThread.isAlive());
                RemoteShootingController.LOG.t("cameraLiveViewManagementThread is not alive.");
            }
            ((LiveViewAutoFocusController)service.imageTransferManager).cancelAfDrive();
            // A null listener is skipped; a RemoteException from onStopped is logged rather than
            // rethrown, so the lock is released normally.
            if (this.listener != null) {
                try {
                    this.listener.onStopped();
                } catch (RemoteException e) {
                    RemoteShootingController.LOG.e(e, "Failed notify onStopped LiveView.");
                }
            }
        }
    }
}
