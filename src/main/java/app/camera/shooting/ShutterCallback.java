/*
 * Runs one of two follow-ups for a take-picture listener when a dialog or progress view reports
 * back. The action is fixed at construction, and the result passed to onResult is ignored.
 */
package app.camera.shooting;

import app.camera.control.AppState;
import app.camera.control.ResultCallback;

import android.os.RemoteException;
import android.view.animation.AccelerateInterpolator;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;

public final class ShutterCallback implements ResultCallback
{
    @Override
    public final void onResult(int i)
    {
        final ShootingScreen.TakePictureListener listener = this.listener;
        // 0 stops the automatic image transfer, anything else finishes the shot
        switch (action)
        {
            case 0:
            {
                // Input is disabled and the busy view shown before the cancel request, and nothing
                // here turns them back. If no service is connected they stay as set, with nothing
                // cancelled.
                AppState.inputEnabled = false;
                AppState.setBusy(listener.owner.busyView, true);
                final ICameraService cameraService = AppState.cameraConnection.service;
                if (cameraService != null)
                    try
                    {
                        // A failed remote call is caught and otherwise ignored, which leaves the
                        // screen busy with input off.
                        cameraService.cancelRemoteImageAutoTransfer();
                    }
                    catch (final RemoteException ignored)
                    {
                        final AccelerateInterpolator interpolator = AppState.interpolator;
                    }
                return;
            }
            default:
                ShootingScreen.onTakePictureFinished(listener.owner);
                return;
        }
    }

    public final int action;
    public final ShootingScreen.TakePictureListener listener;

    public ShutterCallback(final ShootingScreen.TakePictureListener listener, final int action)
    {
        this.action = action;
        this.listener = listener;
    }

}
