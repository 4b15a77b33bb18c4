/*
 * Decides what to do after a rejected aperture change, once the owner has refreshed its list of
 * supported f-numbers. If the requested value lies below the first entry or above the last entry
 * of that list, it stores that end as the still f-number, reopens the aperture editor and sends
 * that value again. Otherwise it shows the error and re-enables input.
 */
package app.camera.shooting;

import app.camera.control.AppState;
import app.camera.control.ResultCallback;
import app.ui.ActionCallback;

import java.util.ArrayList;

public final class ApertureRetryAction implements ResultCallback
{
    @Override
    public final void onResult(final int result)
    {
        final ShootingScreen owner = source.owner;
        // A result other than 1, or an empty list, leaves nothing to clamp against, so input is
        // re-enabled and no message is shown.
        if (result != 1 || owner.state.stillSettings.fNumbers.isEmpty())
        {
            AppState.inputEnabled = true;
        } else
        {
            // Clamp the rejected aperture to the supported range and set it again
            final int aperture = (Integer) owner.state.stillSettings.fNumbers.get(0);
            final ShootingScreen.ModeSettings stillSettings = owner.state.stillSettings;
            final ArrayList fNumbers = stillSettings.fNumbers;
            final int aperture2 = (Integer) fNumbers.get(fNumbers.size() - 1);
            final ArrayList fNumbers2 = stillSettings.fNumbers;
            // Example: with f-numbers [28, 40, 56], a request of 20 resends 28, a request of 70
            // resends 56, and a request of 40 falls through to the error. The two resend branches
            // leave input as it is.
            if (index < aperture)
            {
                stillSettings.fNumber = (Integer) fNumbers2.get(0);
                owner.editMode = -1;
                ShootingScreen.openApertureEdit(owner);
                owner.setAperture(aperture, callback);
            } else if (index > aperture2)
            {
                stillSettings.fNumber = (Integer) fNumbers2.get(fNumbers2.size() - 1);
                owner.editMode = -1;
                ShootingScreen.openApertureEdit(owner);
                owner.setAperture(aperture2, callback);
            } else
            {
                owner.showErrorMessage(message, dismissable);
                AppState.inputEnabled = true;
            }
        }
    }

    public final ActionCallback callback;
    public final boolean dismissable;
    public final int index;
    public final String message;
    public final FNumberListener source;

    public ApertureRetryAction(FNumberListener fnumberlistener, int i, ActionCallback actioncallback, String s, boolean flag)
    {
        source = fnumberlistener;
        index = i;
        callback = actioncallback;
        message = s;
        dismissable = flag;
    }

}
