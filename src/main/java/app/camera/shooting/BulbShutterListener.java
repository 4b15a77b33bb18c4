/*
 * Follows one bulb exposure through the camera service and keeps the shooting screen in step with
 * it. With automatic image transfer on, finishing the exposure shows a transfer progress dialog,
 * and receiving the image dismisses it, running the bulb-finished step through a ShutterTask.
 * Without transfer, the bulb is finished at once. Each error path first finishes the bulb and then
 * reports a message.
 */
package app.camera.shooting;

import app.camera.control.AppState;
import app.camera.control.CameraServiceHolder;
import app.camera.control.DispatchCallback;
import app.camera.control.ResultCallback;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraTakeBulbListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraTakeBulbErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraTakeBulbReceiveErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraTakeBulbStartErrorCode;

public final class BulbShutterListener extends ICameraTakeBulbListener.Stub
{
    public final ShootingScreen owner;

    @Override
    public final void onFinished()
    {
        ResultCallback callback = null;
        // The progress dialog gets a callback only when originals are transferred; that callback,
        // ShutterTask action 0, cancels the remote auto transfer. Otherwise the dialog gets none.
        if (ShootingScreen.hasImageAutoTransfer(owner))
        {
            if (ShootingScreen.shouldTransferOriginal(owner))
                callback = new ShutterTask(this, 0);
            AppState.showProgress(AppState.activity.getString(R.string.transfer_picture), callback);
        } else
            ShootingScreen.onBulbFinished(owner);
    }

    @Override
    public final void onReceived()
    {
        // Action 1 makes the dismissal run onBulbFinished, so with auto transfer the bulb is
        // finished here rather than in onFinished.
        if (ShootingScreen.hasImageAutoTransfer(owner))
            AppState.dismissProgress(new ShutterTask(this, 1));
    }

    @Override
    public final void onReceivedError(CameraTakeBulbReceiveErrorCode cameratakebulbreceiveerrorcode)
    {
        ShootingScreen.onBulbFinished(owner);
        String s = cameratakebulbreceiveerrorcode.toString();
        String errorMessage = CameraServiceHolder.messageOf(s);
        boolean showShutter = CameraServiceHolder.showsShutter(s);
        // An INVALID_FORMAT error gets a single dialog carrying the message. Any other receive
        // error nests a dialog that refers back to this listener inside an outer dialog, both
        // built from DispatchCallback.
        if (s.equals("INVALID_FORMAT"))
            AppState.activity.showDialog(new DispatchCallback(errorMessage, null, showShutter, 4));
        else
        {
            DispatchCallback callback = new DispatchCallback(this, errorMessage, showShutter, 2);
            AppState.activity.showDialog(new DispatchCallback(null, callback, false, 4));
        }
    }

    @Override
    public final void onStartError(CameraTakeBulbStartErrorCode cameratakebulbstarterrorcode)
    {
        ShootingScreen.onBulbFinished(owner);
        String s = cameratakebulbstarterrorcode.toString();
        owner.showErrorMessage(CameraServiceHolder.messageOf(s), CameraServiceHolder.showsShutter(s));
    }

    @Override
    public final void onStarted()
    {
    }

    @Override
    public final void onTakeBulbError(CameraTakeBulbErrorCode cameratakebulberrorcode)
    {
        ShootingScreen.onBulbFinished(owner);
        String s = cameratakebulberrorcode.toString();
        owner.showErrorMessage(CameraServiceHolder.messageOf(s), CameraServiceHolder.showsShutter(s));
    }

    public BulbShutterListener(final ShootingScreen shootingScreen)
    {
        super();
        owner = shootingScreen;
    }

}
