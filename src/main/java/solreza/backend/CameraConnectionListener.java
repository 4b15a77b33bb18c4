/*
 * Reacts to camera connect and disconnect events by reading and changing the fields and futures of
 * the shared ConnectionManagementThread directly. On connect in WIFI_STATION mode it may start
 * time sync and a location sync task, of which only one runs at a time. Then, in every mode, it
 * stops scanning, exits the server socket listener and, for BTC connections, asks for battery
 * status. On disconnect it turns auto transfer off and restarts scanning. It also stops location
 * updates if location sync was initialized, and restarts the listener only outside the two Wi-Fi
 * modes.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibScannerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.ConnectListener;
import com.belvelia.solreza.cmru.backend.utils.BluetoothEnabler;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;

import java.util.concurrent.Future;

public final class CameraConnectionListener implements ConnectListener {
    public final ConnectionManagementThread manager;

    public CameraConnectionListener(ConnectionManagementThread connectionManagementThread) {
        this.manager = connectionManagementThread;
    }

    @Override
    public final void onConnect() {
        ConnectionManagementThread connectionManagementThread = this.manager;
        if (connectionManagementThread.connectionMode == CameraConnectionMode.WIFI_STATION) {
            if (((CameraConnectionManager) connectionManagementThread.syncRequestSource).isWiFiStationTimeSyncEnabled()) {
                ConnectionManagementThread.logger.t("onConnect() ptpListener in CameraConnectionManagementThread: Time sync start.");
                this.manager.powerSaveSettingHolder.start();
            }
            if (((LocationSyncRepositoryImpl) ((LocationSyncManager) this.manager.syncManagementUseCase).cameraController).isWifiStationLocationEnabled()) {
                ConnectionManagementThread.logger.t("onConnect() ptpListener in CameraConnectionManagementThread: Location sync start.");
                Future future = this.manager.btcConnectFuture;
                // A new location sync task is submitted only when there is no earlier future or
                // the earlier one has finished; if one is still running, this connect adds none.
                if (future == null || future.isDone()) {
                    ConnectionManagementThread connectionManagementThread2 = this.manager;
                    connectionManagementThread2.btcConnectFuture = connectionManagementThread2.taskExecutor.submit(new LocationSyncImmediateTask(this.manager.syncManagementUseCase, new LocationSyncImmediateCallback()));
                }
            }
        }
        // Once connected, scanning is stopped in every mode, not only WIFI_STATION; onDisconnect
        // is where scanning is started again.
        this.manager.stopScan();
        BtcServerSocketAbilityImpl btcServerSocketAbilityImpl = this.manager.autoTransferListener;
        // A missing listener is only logged, so the rest of the connect handling still runs when
        // no server socket listener exists.
        if (btcServerSocketAbilityImpl == null) {
            ConnectionManagementThread.logger.t("StopBtcServer: btcServerSocket is null.");
        } else {
            btcServerSocketAbilityImpl.exit();
        }
        // Battery status is requested only for BTC connections; the callback gets the manager so
        // the result can act on the shared state.
        if (this.manager.isBtcConnection()) {
            ConnectionManagementThread connectionManagementThread3 = this.manager;
            ((BatteryStatusFetcher) connectionManagementThread3.cameraManagementUseCase).fetchBatteryStatus(new BtcConnectBatteryStatusCallback(connectionManagementThread3));
        }
    }

    @Override
    public final void onDisconnect() {
        SolreZaLogger logger = ConnectionManagementThread.logger;
        logger.t("onDisconnect ptpListener in CameraConnectionManagementThread.");
        ((CameraAutoTransferModeUseCaseImpl) this.manager.autoTransferModeUseCase).disableAutoTransfer();
        ((CameraConnector) this.manager.btcSettingsUseCase.connection).hasPendingError = false;
        // Pending auto transfer tasks are kept in one case only, a BTC connection type with
        // Bluetooth still enabled; any other type, or Bluetooth off, cancels them all.
        if (this.manager.connectionSettingRepository.getConnectionType() != CameraControllerRepository.ConnectionType.BTC || !BluetoothEnabler.isEnabled()) {
            this.manager.cancelAllAutoTransferTasks();
        }
        // The foreground flag picks the scan: LOW_LATENCY when in the foreground, otherwise
        // startStopBackgroundScan decides what to do.
        if (this.manager.foreground) {
            logger.t("startForegroundScan");
            this.manager.startScanForMode(BleLibScannerRepository.ScanMode.LOW_LATENCY);
        } else {
            this.manager.startStopBackgroundScan();
        }
        this.manager.registerBtcCooperationTask();
        LocationSyncManager locationSyncManager = (LocationSyncManager) this.manager.syncManagementUseCase;
        // The initialized flag makes this teardown run once per initialization; after
        // removeUpdates, the callback is set to null and updating to false, so a second disconnect
        // skips removal.
        if (locationSyncManager.initialized) {
            LocationUpdateManager locationUpdateManager = (LocationUpdateManager) ((LocationSyncRepositoryImpl) locationSyncManager.cameraController).locationService;
            SolreZaLogger locationLogger = LocationUpdateManager.logger;
            locationLogger.t("Location services disconnected");
            if (locationUpdateManager.locationCallback != null) {
                locationLogger.t("Stop update location.");
                locationUpdateManager.locationClient.removeUpdates(locationUpdateManager.locationCallback);
                locationUpdateManager.locationCallback = null;
                locationUpdateManager.updating = false;
            }
            locationSyncManager.initialized = false;
        }
        ConnectionManagementThread connectionManagementThread = this.manager;
        CameraConnectionMode cameraConnectionMode = connectionManagementThread.connectionMode;
        // The listener is restarted only for modes other than WIFI_DIRECT and WIFI_STATION, so
        // after a Wi-Fi disconnect it stays exited as onConnect left it.
        if (cameraConnectionMode != CameraConnectionMode.WIFI_DIRECT && cameraConnectionMode != CameraConnectionMode.WIFI_STATION) {
            connectionManagementThread.autoTransferListener.start();
        }
    }
}
