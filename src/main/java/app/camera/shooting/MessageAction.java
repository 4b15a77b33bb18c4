/*
 * Shows a stored error message on the take-picture listener's screen when a result arrives. The
 * result value is ignored, and both switch branches make the same call, so the action value does
 * not change what happens.
 */
package app.camera.shooting;

import app.camera.control.ResultCallback;

public final class MessageAction implements ResultCallback
{
    @Override
    public final void onResult(int i)
    {
        switch (action)
        {
            case 0:
                listener.owner.showErrorMessage(errorMessage, showShutter);
                return;
            default:
                listener.owner.showErrorMessage(errorMessage, showShutter);
                return;
        }
    }

    public final int action;
    public final ShootingScreen.TakePictureListener listener;
    public final String errorMessage;
    public final boolean showShutter;

    public MessageAction(final ShootingScreen.TakePictureListener listener, final String s, final boolean shutter, final int action)
    {
        this.action = action;
        this.listener = listener;
        errorMessage = s;
        showShutter = shutter;
    }
}
