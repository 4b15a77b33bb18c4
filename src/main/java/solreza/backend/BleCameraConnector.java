/*
 * Connects to a registered camera over Bluetooth LE and reports progress, success or an error code
 * through a listener. connectCamera refuses while a camera connection is already up, takes the
 * selected registered camera's name if none was given, and scans for the camera's advertisement
 * unless one was supplied. The advertisement's deep-sleep and quick-wake-up flags decide how
 * connectWithDeepSleepState is called. That method checks the foreground-only auto-link mode and
 * then hands the address to the BLE repository together with a BleConnectTask carrying the retry
 * context. scanAndConnect scans with retry and falls back to the last known address when the
 * camera is not found.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoLinkMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibScannerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectService;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectSupport;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleConnectUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleScanResult;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleScanService;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleScanUseCase;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class BleCameraConnector implements BleConnectService
{
    public static final BackendLogger logger = new BackendLogger( BleConnectService.class );

    public static final java.lang.Long timeout = 1000L;

    public final RegisteredCameraRepository registeredCameraStore;

    public final BleLibConnectionRepository connectionRepository;

    public final BleScanService scanUseCase;

    public final BleConnectSupport connectUseCase;

    public final CameraConnectionRepository cameraState;

    public final AutoLinkModeStore2 autoLinkModeProvider;

    public final ErrorObserver appState;

    /**
     * Translates scan result codes into connect error codes; a scan result missing from this map
     * becomes SYSTEM_ERROR at each lookup, e.g. a CANCEL scan reports CANCEL while any unlisted
     * code reports SYSTEM_ERROR.
     */
    public static final HashMap errorCodeMap =
            MapUtil.newHashMap( Arrays.asList( new Map.Entry[]{
                    MapUtil.newEntry( BleScanUseCase.ResultCode.NOT_FOUND_CAMERA, BleConnectUseCase.ErrorCode.NOT_FOUND_CAMERA ),
                    MapUtil.newEntry( BleScanUseCase.ResultCode.NOT_REGISTERED_IN_CAMERA, BleConnectUseCase.ErrorCode.NOT_REGISTERED_IN_CAMERA ),
                    MapUtil.newEntry( BleScanUseCase.ResultCode.CANCEL, BleConnectUseCase.ErrorCode.CANCEL ),
            } ) );

    public BleCameraConnector(
            RegisteredCameraRepository registeredCameraRepository,
            BleLibConnectionRepository bleLibConnectionRepository,
            BleScanService scanUseCase,
            BleConnectSupport connectUseCase,
            CameraConnectionRepository cameraConnectionRepository,
            AutoLinkModeStore2 autoLinkModeStore,
            ErrorObserver appStateInterface )
    {
        this.registeredCameraStore = registeredCameraRepository;
        this.connectionRepository = bleLibConnectionRepository;
        this.scanUseCase = scanUseCase;
        this.connectUseCase = connectUseCase;
        this.cameraState = cameraConnectionRepository;
        this.autoLinkModeProvider = autoLinkModeStore;
        this.appState = appStateInterface;
    }

    @Override
    public final void connect( BleScanAbility bleScanAbility, AdvertiseCameraInfo advertiseCameraInfo, RemoteControlConnectListener listener )
            throws RemoteException
    {
        // A null name makes connectCamera use the selected registered camera, and deepSleepFlag
        // true lets a deep-sleeping camera be connected instead of rejected.
        this.connectCamera( null, bleScanAbility, advertiseCameraInfo, listener, true );
    }

    public final void connectCamera(
            java.lang.String cameraName,
            BleScanAbility bleScanAbility,
            AdvertiseCameraInfo advertiseCameraInfo,
            BleConnectListener listener,
            boolean deepSleepFlag ) throws RemoteException
    {
        // While the camera connection repository reports a connection, a BLE connect is refused
        // with CANT_CONNECT_CALL before any scan.
        if( ( (CameraConnector) this.cameraState ).isConnected() )
        {
            listener.onError( BleConnectUseCase.ErrorCode.CANT_CONNECT_CALL );
            return;
        }

        // Records whether the caller named the camera; this value, not the later filled-in name,
        // is what scanning and the connect task receive.
        boolean hasCameraName = cameraName != null;
        if( !hasCameraName )
        {
            RegisteredCamera registeredCamera = RegisteredCameraRepository.getSelectedCamera();
            if( registeredCamera == null )
            {
                listener.onError( BleConnectUseCase.ErrorCode.NOT_FOUND_TARGET_CAMERA_INFO );
                return;
            }

            cameraName = registeredCamera.getCameraName();
        }

        // If the BLE link is already valid, success is reported without scanning, and the
        // scan-restart step at the end is skipped as well.
        if( ( (BleCameraConnector2) this.connectionRepository ).isConnectionValid() )
        {
            logger.i( "already connected." );
            listener.onSuccess();
        }
        else
        {
            // The scan mode active now is remembered so it can be restored if the attempt leaves
            // the BLE link down.
            BleLibScannerRepository.ScanMode currentScanMode = bleScanAbility.getCurrentScanMode();
            listener.onProgress( BleConnectUseCase.Progress.SCAN_START );
            if( advertiseCameraInfo == null )
            {
                // Scanning happens only when no advertisement was supplied; a supplied one goes
                // straight to FOUND_CAMERA.
                BleScanResult scanResult = ( (CameraBleScanner2) this.scanUseCase ).scan( cameraName, hasCameraName, bleScanAbility );
                advertiseCameraInfo = scanResult.advertiseCameraInfo;
                if( advertiseCameraInfo == null )
                {
                    Object localErrorCode = errorCodeMap.get( scanResult.resultCode );
                    if( localErrorCode == null )
                    {
                        localErrorCode = BleConnectUseCase.ErrorCode.SYSTEM_ERROR;
                    }

                    listener.onError( (BleConnectUseCase.ErrorCode) localErrorCode );
                    return;
                }
            }

            listener.onProgress( BleConnectUseCase.Progress.FOUND_CAMERA );
            // Scanning is stopped before any connection attempt, which is why the mode saved above
            // may need restarting.
            bleScanAbility.stop();
            // Three cases: a sleeping camera with deepSleepFlag false fails with
            // CAMERA_IS_DEEP_SLEEP; a sleeping camera without quick wake-up is connected in
            // deep-sleep mode with retryCount -1; anything else, e.g. a sleeping camera that has
            // quick wake-up, uses a normal connect with retryCount 0 and passes the quick-wake-up
            // and BTC-wait flags.
            if( advertiseCameraInfo.isDeepSleep() && !deepSleepFlag )
            {
                listener.onError( BleConnectUseCase.ErrorCode.CAMERA_IS_DEEP_SLEEP );
            }
            else if( advertiseCameraInfo.isDeepSleep() && !advertiseCameraInfo.hasQuickWakeUp() )
            {
                String bleAddress = advertiseCameraInfo.getAddress();
                logger.d( "start connectDeepSleep [bleAddress=%s]", bleAddress );
                // Thread.interrupted clears the interrupt flag while testing it, so a cancelled
                // thread reports CANCEL once and never enters the deep-sleep wait.
                if( Thread.interrupted() )
                {
                    listener.onError( BleConnectUseCase.ErrorCode.CANCEL );
                }
                else
                {
                    listener.onProgress( BleConnectUseCase.Progress.DEEP_SLEEP_WAIT );
                    this.connectWithDeepSleepState( cameraName, hasCameraName, bleScanAbility, bleAddress, -1, true, false, false, listener );
                }
            }
            else
            {
                this.connectWithDeepSleepState( cameraName, hasCameraName, bleScanAbility, advertiseCameraInfo.getAddress(), 0, false, advertiseCameraInfo.hasQuickWakeUp(), advertiseCameraInfo.isBtcCoopWait(), listener );
            }

            // Runs after every branch above, including the error ones: if the BLE repository is
            // not connected and a scan mode was active before, that mode is restarted.
            if( !( (BleCameraConnector2) this.connectionRepository ).isConnected() && currentScanMode != null )
            {
                try
                {
                    bleScanAbility.start( currentScanMode );
                }
                catch( InterruptedException e )
                {
                    // An interrupted restart is tried once more before CANCEL is reported; a
                    // second interruption is only logged.
                    try
                    {
                        bleScanAbility.start( currentScanMode );
                    }
                    catch( InterruptedException ee )
                    {
                        logger.e( ee, "CANCEL twice..." );
                    }

                    listener.onError( BleConnectUseCase.ErrorCode.CANCEL );
                }
            }

        }
    }

    public final void scanAndConnect(
            java.lang.String cameraName,
            boolean hasCameraName,
            BleScanAbility bleScanAbility,
            java.lang.String lastAddress,
            int retryCount,
            BleConnectListener listener )
            throws RemoteException
    {
        BleScanResult scanResult = ( (CameraBleScanner2) this.scanUseCase ).scanWithRetry( cameraName, null, hasCameraName, bleScanAbility, 4000L, 0 );
        AdvertiseCameraInfo advertiseCameraInfo = scanResult.advertiseCameraInfo;
        if( advertiseCameraInfo == null )
        {
            BleScanUseCase.ResultCode resultCode = scanResult.resultCode;
            // Unlike connectCamera, NOT_FOUND_CAMERA is not an error here; only other failed
            // results are mapped through errorCodeMap and reported.
            if( resultCode != BleScanUseCase.ResultCode.NOT_FOUND_CAMERA )
            {
                Object localErrorCode = errorCodeMap.get( resultCode );
                if( localErrorCode == null )
                {
                    localErrorCode = BleConnectUseCase.ErrorCode.SYSTEM_ERROR;
                }

                listener.onError( (BleConnectUseCase.ErrorCode) localErrorCode );
                return;
            }
        }

        // A camera that was not found is still tried at its last known address.
        java.lang.String bleAddress;
        if( advertiseCameraInfo != null )
        {
            bleAddress = advertiseCameraInfo.getAddress();
            logger.t( "Found camera (address=%s).", bleAddress );
        }
        else
        {
            logger.t( "Not found camera (last address=%s).", lastAddress );
            bleAddress = lastAddress;
        }

        // Whichever address was chosen, the connection runs in normal mode with all three wake
        // flags false and the caller's retryCount.
        this.connectWithDeepSleepState( cameraName, hasCameraName, bleScanAbility, bleAddress, retryCount, false, false, false, listener );
    }

    public final void connectWithDeepSleepState(
            String cameraName,
            boolean hasCameraName,
            BleScanAbility bleScanAbility,
            String bleAddress,
            int retryCount,
            boolean isDeepSleep,
            boolean hasQuickWakeUp,
            boolean isBtcCoopWait,
            BleConnectListener listener )
            throws RemoteException
    {
        logger.d( "Start connectWithDeepSleepState [bleAddress=%s, retryCount=%d]", bleAddress, Integer.valueOf( retryCount ) );
        listener.onProgress( BleConnectUseCase.Progress.CONNECT_REQUEST );
        // In FOREGROUND auto-link mode a connect is refused with CANCEL while the app-state
        // enabled flag is false, the state the log message calls background.
        if( this.autoLinkModeProvider.getAutoLinkMode().equals( AutoLinkMode.FOREGROUND ) && !( (BackendEnabledFlagHolder) this.appState ).enabled )
        {
            logger.t( "AutoLinkMode.FOREGROUND & in Background connectWithDeepSleepState cancel..." );
            listener.onError( BleConnectUseCase.ErrorCode.CANCEL );
        }
        else
        {
            BleLibConnectionRepository repository = this.connectionRepository;
            // The task receives this connector, the listener and the full retry context: count,
            // name, hasCameraName, scan ability and address.
            BleConnectTask task = new BleConnectTask(
                    this, listener,
                    retryCount,
                    cameraName,
                    hasCameraName,
                    bleScanAbility,
                    bleAddress );
            ( (BleCameraConnector2) repository ).connect( bleAddress, isDeepSleep, hasQuickWakeUp, isBtcCoopWait, task, retryCount );
            logger.t( "Finished connectWithDeepSleepState" );
        }
    }
}
