/*
 * Delivers the outcome of a live-view restart to a remote ICameraRestartLiveViewListener.
 * notifyCompleted and notifyError each make one remote call and log any RemoteException through
 * RemoteShootingController.LOG instead of throwing, so the caller carries on even if the remote
 * side is gone.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewConnectionManagementRepository;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraRestartLiveViewListener;

public final class RestartLiveViewCallback
{
    public final RemoteShootingController owner;
    public final ICameraRestartLiveViewListener listener;

    public RestartLiveViewCallback(RemoteShootingController remoteshootingcontroller, ICameraRestartLiveViewListener icamerarestartliveviewlistener)
    {
        owner = remoteshootingcontroller;
        listener = icamerarestartliveviewlistener;
    }

    public final void notifyCompleted()
    {
        try
        {
            listener.onCompleted();
            return;
        }
        catch (RemoteException remoteexception)
        {
            RemoteShootingController.LOG.e(remoteexception, "onCompleted");
        }
    }

    public final void notifyError(LiveViewConnectionManagementRepository.RestartErrorCode liveviewconnectionmanagementrepository$restarterrorcode)
    {
        try
        {
            // The repository's restart error code is converted by
            // RemoteShootingController.toRestartLiveViewErrorCode into the code type that the
            // remote listener accepts.
            listener.onError(RemoteShootingController.toRestartLiveViewErrorCode(liveviewconnectionmanagementrepository$restarterrorcode));
            return;
        }
        catch (RemoteException remoteexception)
        {
            RemoteShootingController.LOG.e(remoteexception, "onError");
        }
    }
}
