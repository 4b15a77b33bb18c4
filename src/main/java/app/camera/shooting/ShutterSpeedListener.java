/*
 * Receives the outcome of a shutter speed change. Completion re-enables input. An error is mapped
 * by the service holder to a message and a shutter flag, shown on the owning screen, and input is
 * re-enabled afterwards, so both paths unlock input.
 */
package app.camera.shooting;

import app.camera.control.AppState;
import app.camera.control.CameraServiceHolder;
import app.ui.ActionCallback;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetShutterSpeedListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetShutterSpeedErrorCode;

public final class ShutterSpeedListener extends ICameraSetShutterSpeedListener.Stub
{
    public final ShootingScreen owner;

    @Override
    public final void onCompleted()
    {
        AppState.inputEnabled = true;
    }

    @Override
    public final void onError(CameraSetShutterSpeedErrorCode camerasetshutterspeederrorcode)
    {
        String s = camerasetshutterspeederrorcode.toString();
        String errorMessage = CameraServiceHolder.messageOf(s);
        boolean showShutter = CameraServiceHolder.showsShutter(s);
        owner.showErrorMessage(errorMessage, showShutter);
        AppState.inputEnabled = true;
    }

    public ShutterSpeedListener(ShootingScreen shootingscreen, ActionCallback actioncallback)
    {
        super();
        owner = shootingscreen;
    }

}
