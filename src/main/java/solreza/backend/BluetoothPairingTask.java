/*
 * Receives the outcome of a Bluetooth pairing step for the host task. finishPairing clears the
 * manager's pending BTC future and pairing callback under its connect lock, records the
 * cooperation flag, releases the pairing latch and then saves the camera LSS feature if needed.
 * handleError marks the stage failed unless the error is CANCEL, drops the BLE connection, pauses,
 * reports the error and clears the shared result flag.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraPairingUseCase;
import com.belvelia.solreza.cmru.bleclient.BleConnection;

public final class BluetoothPairingTask
{
    public final BluetoothPairingTask2 pairingHost;
    public final boolean[] resultFlags;

    public BluetoothPairingTask( BluetoothPairingTask2 outer, boolean[] flags )
    {
        this.pairingHost = outer;
        this.resultFlags = flags;
    }

    public final void finishPairing( boolean cooperationFlag )
    {
        CameraConnectListenerAdapter cameraConnectListenerAdapter = this.pairingHost.progressCallback;
        CameraPairingManager pairingManager = cameraConnectListenerAdapter.owner;
        Object pairingLock = pairingManager.connectLock;
        synchronized( pairingLock )
        {
            pairingManager = cameraConnectListenerAdapter.owner;
            pairingManager.btcFuture = null;
            pairingManager.pairingCallback = null;
        }

        pairingManager.cooperationFlag = cooperationFlag;
        // The flag is set before the countdown, so a thread returning from await on pairingLatch
        // sees the new cooperationFlag value.
        cameraConnectListenerAdapter.owner.pairingLatch.countDown();
        ( (CameraLssFeatureSaver) this.pairingHost.cameraRegistry ).saveCameraLssFeatureIfNeeded2();
    }

    public final void handleError( CameraPairingUseCase.ErrorCode errorCode )
    {
        BluetoothPairingTask2.LOGGER.d("BluetoothPairingTask onError [errorCode=%s]", errorCode.toString());

        if( !errorCode.equals( CameraPairingUseCase.ErrorCode.CANCEL ) )
        {
            this.pairingHost.stageHelper.stage.status.setFailed( true );
        }

        CameraPairingUseCaseImpl pairingUseCase = (CameraPairingUseCaseImpl) this.pairingHost.pairingUseCase;
        BleLibPairing pairing = (BleLibPairing) ( (DeepSleepConnector) pairingUseCase.pairingUseCase ).pairingRepository;
        // Disconnecting and clearing the reference under the pairing object's monitor keeps other
        // holders of that lock from using a connection that is being closed.
        synchronized( pairing )
        {
            BleConnection bleConnection = pairing.connection;
            if( bleConnection != null )
            {
                bleConnection.disconnect();
            }

            pairing.connection = null;
        }

        // Short pause after disconnecting; the error is reported even if interrupted.
        try
        {
            Thread.sleep( 500L );
        }
        catch( InterruptedException e )
        {
        }
        finally
        {
            this.pairingHost.progressCallback.notifyError( errorCode );
        }

        // Slot 0 of the array shared with the caller is set to false only after the error has been
        // reported.
        this.resultFlags[ 0 ] = false;
    }
}
