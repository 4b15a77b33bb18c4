/*
 * Receives the result of starting a power zoom. Both paths clear the owner's stateFlagX, so the
 * flag is reset whether the zoom started or failed. An error also shows a message built from the
 * error code.
 */
package app.camera.shooting;

import app.camera.control.CameraServiceHolder;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraStartPowerZoomListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraStartPowerZoomErrorCode;

public final class StartPowerZoomListener extends ICameraStartPowerZoomListener.Stub
{
    public final ShootingScreen owner;

    @Override
    public final void onCompleted()
    {
        owner.stateFlagX = false;
    }

    @Override
    public final void onError(CameraStartPowerZoomErrorCode camerastartpowerzoomerrorcode)
    {
        owner.stateFlagX = false;
        String s = camerastartpowerzoomerrorcode.toString();
        owner.showErrorMessage(CameraServiceHolder.messageOf(s), CameraServiceHolder.showsShutter(s));
    }

    public StartPowerZoomListener(final ShootingScreen shootingScreen)
    {
        super();
        owner = shootingScreen;
    }

}
