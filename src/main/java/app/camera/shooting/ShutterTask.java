/*
 * Bulb-mode counterpart of the take-picture follow-up. BulbShutterListener creates it with action
 * 0 as the callback of the transfer progress dialog, and with action 1 when dismissing that
 * dialog. The action is fixed at construction, and the result passed to onResult is ignored.
 */
package app.camera.shooting;

import app.camera.control.AppState;
import app.camera.control.ResultCallback;

import android.os.RemoteException;
import android.view.animation.AccelerateInterpolator;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;

public final class ShutterTask implements ResultCallback
{
    @Override
    public final void onResult(int i)
    {
        final BulbShutterListener listener = this.listener;
        // 0 stops the automatic image transfer, anything else finishes the bulb shot
        switch (action)
        {
            case 0:
            {
                // Input is disabled and the busy view shown before asking the service to cancel.
                // With no connected service, or after a RemoteException, nothing is cancelled and
                // both stay as set.
                AppState.inputEnabled = false;
                AppState.setBusy(listener.owner.busyView, true);
                final ICameraService cameraService = AppState.cameraConnection.service;
                if (cameraService != null)
                    try
                    {
                        cameraService.cancelRemoteImageAutoTransfer();
                    }
                    catch (final RemoteException ignored)
                    {
                        final AccelerateInterpolator interpolator = AppState.interpolator;
                    }
                return;
            }
            default:
                ShootingScreen.onBulbFinished(listener.owner);
                return;
        }
    }

    public final int action;
    public final BulbShutterListener listener;

    public ShutterTask(final BulbShutterListener listener, final int action)
    {
        this.action = action;
        this.listener = listener;
    }

}
