/*
 * Forwards image-receive progress values to a remote ICameraReceiveImageImmediatelyListener. A
 * RemoteException is logged instead of propagated, so a failed remote call does not interrupt the
 * caller.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraReceiveImageImmediatelyListener;

public final class ReceiveImageProgressNotifier
{
    public final CameraImageReceiver owner;
    public final ICameraReceiveImageImmediatelyListener listener;

    public ReceiveImageProgressNotifier(CameraImageReceiver cameraimagereceiver, ICameraReceiveImageImmediatelyListener icamerareceiveimageimmediatelylistener)
    {
        owner = cameraimagereceiver;
        listener = icamerareceiveimageimmediatelylistener;
    }

    /**
     * Passes the progress value through unchanged; if delivery fails, the update is logged through
     * CameraImageReceiver.LOGGER and dropped, not retried.
     */
    public final void notifyUpdate(float f)
    {
        try
        {
            listener.onUpdate(f);
            return;
        }
        catch (RemoteException remoteexception)
        {
            CameraImageReceiver.LOGGER.e(remoteexception, "onUpdate in registerCameraReceiveImageImmediately.");
        }
    }
}
