/*
 * Handles the camera's answer on whether power zoom is possible. Both paths decrement the owner's
 * count of pending requests. Success stores the flag and refreshes the UI, while an error shows a
 * message and leaves zoomEnabled unchanged.
 */
package app.camera.shooting;

import app.camera.control.CameraServiceHolder;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraCanPowerZoomListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraCanPowerZoomErrorCode;

public final class CanPowerZoomListener extends ICameraCanPowerZoomListener.Stub
{
    public final ShootingScreen owner;

    @Override
    public final void onCompleted(boolean flag)
    {
        owner.pendingRequests--;
        owner.zoomEnabled = flag;
        owner.updateUi();
    }

    @Override
    public final void onError(CameraCanPowerZoomErrorCode cameracanpowerzoomerrorcode)
    {
        owner.pendingRequests--;
        String s = cameracanpowerzoomerrorcode.toString();
        owner.showErrorMessage(CameraServiceHolder.messageOf(s), CameraServiceHolder.showsShutter(s));
    }

    public CanPowerZoomListener(final ShootingScreen shootingScreen)
    {
        super();
        owner = shootingScreen;
    }

}
