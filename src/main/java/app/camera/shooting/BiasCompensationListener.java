/*
 * Receives the outcome of an exposure bias compensation request from the camera service.
 * Completion only re-enables input. An error is turned by the service holder into a message and a
 * shutter flag, shown on the owning screen, and input is then re-enabled, so both paths unlock
 * input.
 */
package app.camera.shooting;

import app.camera.control.AppState;
import app.camera.control.CameraServiceHolder;
import app.ui.ActionCallback;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetExposureBiasCompensationListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetExposureBiasCompensationErrorCode;

public final class BiasCompensationListener extends ICameraSetExposureBiasCompensationListener.Stub
{
    public final ShootingScreen owner;

    @Override
    public final void onCompleted()
    {
        AppState.inputEnabled = true;
    }

    @Override
    public final void onError(CameraSetExposureBiasCompensationErrorCode camerasetexposurebiascompensationerrorcode)
    {
        String s = camerasetexposurebiascompensationerrorcode.toString();
        String errorMessage = CameraServiceHolder.messageOf(s);
        boolean showShutter = CameraServiceHolder.showsShutter(s);
        owner.showErrorMessage(errorMessage, showShutter);
        AppState.inputEnabled = true;
    }

    public BiasCompensationListener(ShootingScreen shootingscreen, ActionCallback actioncallback)
    {
        super();
        owner = shootingscreen;
    }

}
