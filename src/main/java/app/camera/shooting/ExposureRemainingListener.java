/*
 * Receives the number of remaining exposures from the camera service into the owner's lastIndex.
 * Both paths decrement the pending request count and then, if a callback was given, report 1 on
 * success or 0 on error.
 */
package app.camera.shooting;

import app.camera.control.CameraServiceHolder;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetExposureRemainingListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetExposureRemainingErrorCode;

public final class ExposureRemainingListener extends ICameraGetExposureRemainingListener.Stub
{

    @Override
    public final void onCompleted(int i)
    {
        owner.pendingRequests--;
        // The UI is refreshed only when the value changed, so repeated identical answers cause no
        // redraw.
        if (owner.state.lastIndex != i)
        {
            owner.state.lastIndex = i;
            owner.updateUi();
        }
        if (callback != null)
            callback.onResult(1);
    }

    @Override
    public final void onError(CameraGetExposureRemainingErrorCode camerageetexposureremainingerrorcode)
    {
        owner.pendingRequests--;
        String s = camerageetexposureremainingerrorcode.toString();
        owner.showErrorMessage(CameraServiceHolder.messageOf(s), CameraServiceHolder.showsShutter(s));
        if (callback != null)
            callback.onResult(0);
    }

    public final ShootingModeCallback callback;
    public final ShootingScreen owner;

    public ExposureRemainingListener(final ShootingScreen shootingScreen, final ShootingModeCallback shootingModeCallback)
    {
        super();
        owner = shootingScreen;
        callback = shootingModeCallback;
    }

}
