/*
 * Handles the reply to a set-f-number request. Success re-enables input. An error shows nothing
 * directly; it asks the owner to refresh the supported f-numbers and hands an ApertureRetryAction
 * the requested value, the callback, the message and the shutter flag, which then decides between
 * clamping and resending or showing the error.
 */
package app.camera.shooting;

import app.camera.control.AppState;
import app.camera.control.CameraServiceHolder;
import app.ui.ActionCallback;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetFNumberListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetFNumberErrorCode;

public final class FNumberListener extends ICameraSetFNumberListener.Stub
{

    @Override
    public final void onCompleted()
    {
        AppState.inputEnabled = true;
    }

    @Override
    public final void onError(CameraSetFNumberErrorCode camerasetfnumbererrorcode)
    {
        String s = camerasetfnumbererrorcode.toString();
        ApertureRetryAction retryaction = new ApertureRetryAction(this, index, callback, CameraServiceHolder.messageOf(s), CameraServiceHolder.showsShutter(s));
        owner.refreshFNumbers(retryaction);
    }

    public final ActionCallback callback;
    public final int index;
    public final ShootingScreen owner;

    public FNumberListener(ShootingScreen shootingscreen, ActionCallback actioncallback, int i)
    {
        super();
        owner = shootingscreen;
        callback = actioncallback;
        index = i;
    }

}
