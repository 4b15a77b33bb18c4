/*
 * Relays BLE connection progress, success and error callbacks to whatever listener the shared
 * holder stores at the moment each event arrives. Replacing holder.listener redirects later events
 * without building a new forwarder.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectUseCase;

public final class BleConnectListenerForwarder
    implements BleConnectListener
{
    /**
     * Shared with the code that sets the listener; holder.listener must be non-null before any
     * event arrives, or the relay call throws NullPointerException.
     */
    public final BleConnectListenerHolder holder;

    public BleConnectListenerForwarder(BleConnectListenerHolder bleconnectlistenerholder)
    {
        holder = bleconnectlistenerholder;
    }

    @Override
    public final void onProgress(BleConnectUseCase.Progress bleconnectusecase$progress)
    {
        holder.listener.onProgress(bleconnectusecase$progress);
    }

    @Override
    public final void onSuccess()
    {
        holder.listener.onSuccess();
    }

    @Override
    public final void onError(BleConnectUseCase.ErrorCode bleconnectusecase$errorcode)
    {
        holder.listener.onError(bleconnectusecase$errorcode);
    }
}
