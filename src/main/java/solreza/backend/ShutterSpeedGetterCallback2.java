/*
 * Bridges ShutterSpeedUseCase results to the remote listener held by the owning ShutterSpeedTask.
 * Error codes are translated through ShutterSpeedTask.errorCodeMap before delivery, while the
 * current speed and the supported list pass through unchanged. A RemoteException from either
 * remote call is logged with ShutterSpeedTask.logger and swallowed.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterSpeed;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ShutterSpeedListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ShutterSpeedUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedShutterSpeedErrorCode;

import java.util.List;

public final class ShutterSpeedGetterCallback2 implements ShutterSpeedListener
{
    public final ShutterSpeedTask task;

    public ShutterSpeedGetterCallback2(ShutterSpeedTask shutterSpeedTask)
    {
        task = shutterSpeedTask;
    }

    @Override
    public final void onError(ShutterSpeedUseCase.GetterErrorCode shutterSpeedUseCase$GetterErrorCode)
    {
        try
        {
            // The lookup result is cast to CameraGetSupportedShutterSpeedErrorCode, so
            // errorCodeMap must hold values of that type for each getter code it maps.
            task.listener.onError((CameraGetSupportedShutterSpeedErrorCode)ShutterSpeedTask.errorCodeMap.get(shutterSpeedUseCase$GetterErrorCode));
            return;
        }
        catch (RemoteException remoteexception)
        {
            ShutterSpeedTask.logger.e(remoteexception, "RemoteException");
        }
    }

    @Override
    public final void onCompleted(CameraShutterSpeed camerashutterspeed, List list)
    {
        try
        {
            // The list is handed to the remote listener exactly as the use case supplied it.
            task.listener.onCompleted(camerashutterspeed, list);
            return;
        }
        catch (RemoteException remoteexception)
        {
            ShutterSpeedTask.logger.e(remoteexception, "RemoteException");
        }
    }
}
