/*
 * Forwards the result of setting a camera's shutter speed to the listener of the
 * SetShutterSpeedTask held in SetShutterSpeedContext. An error passes through two lookups before
 * reaching the listener. The first goes from repository code to use-case code via
 * ShutterSpeedUseCaseImpl.setterErrorMap, and the second from use-case code to service code via
 * SetShutterSpeedTask.errorCodeMap.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ShutterSpeedRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ShutterSpeedSetCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ShutterSpeedUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetShutterSpeedErrorCode;

public final class ShutterSpeedSetterCallback implements ShutterSpeedSetCallback
{

    public final SetShutterSpeedContext holder;

    public ShutterSpeedSetterCallback(SetShutterSpeedContext holder)
    {
        this.holder = holder;
    }

    @Override // ShutterSpeedSetCallback
    public final void onShutterSpeedSetError(ShutterSpeedRepository.SetterErrorCode errorCode)
    {
        SetShutterSpeedContext holder = this.holder;
        // The first lookup runs outside the try, so only the listener call's RemoteException is
        // caught.
        ShutterSpeedUseCase.SetterErrorCode useCaseErrorCode = (ShutterSpeedUseCase.SetterErrorCode) ShutterSpeedUseCaseImpl.setterErrorMap.get(errorCode);
        try
        {
            CameraSetShutterSpeedErrorCode serviceErrorCode = (CameraSetShutterSpeedErrorCode) SetShutterSpeedTask.errorCodeMap.get(useCaseErrorCode);
            holder.task.listener.onError(serviceErrorCode);
        }
        catch (RemoteException e)
        {
            SetShutterSpeedTask.logger.e(e, "RemoteException");
        }

    }

    @Override // ShutterSpeedSetCallback
    public final void onCompleted()
    {
        SetShutterSpeedContext holder = this.holder;
        try
        {
            // A RemoteException from the listener is logged rather than passed back to whoever
            // reported completion.
            holder.task.listener.onCompleted();
        }
        catch (RemoteException e)
        {
            SetShutterSpeedTask.logger.e(e, "RemoteException");
        }
    }
}
