/*
 * Pushes phone locations to the registered camera and keeps local location records. It uses PTP
 * when that link is up and supports the update action, and BLE otherwise, starting a BLE connect
 * first when nothing is connected. onLocationUpdate drives routine updates; in foreground
 * auto-link mode outside Wi-Fi Direct it instead logs each fix and fans it out to stored camera
 * rows. syncLocationImmediately requests one fresh fix, blocks its caller up to 60 seconds on a
 * latch, then sends the fix. That path shares syncLatch, syncLocation, locationTimer, syncThread
 * and the cancelled/timedOut flags with cancelLocationSync, stopSyncThread and notifySyncResult,
 * so once cancelled is set any reported error becomes CANCEL.
 */
package solreza.backend;

import android.location.Location;
import android.os.RemoteException;

import app.camera.control.ActionRunner;
import app.compat.PermissionChecks;
import app.db.column.ColumnSpec;
import app.db.model.RecordModel;
import app.db.query.FromQuery;
import app.db.query.SelectQuery;
import app.location.LocationSyncTask;
import solreza.backend.AutoTransferTask;

import com.google.android.gms.location.LocationRequest;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoLinkMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraLocationAccuracy;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.data.entities.camera.WiFiStationRegisteredCamera;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.LocationRequestListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventB;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.SyncObserver;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.CameraService;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ILocationSyncImmediateListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.LocationSyncImmediateErrorCode;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.CameraSettingHashGenerator;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class LocationSyncManager implements SyncObserver {
  public static final BackendLogger LOG = new BackendLogger(LocationSyncManager.class);
  /**
   * Static, so it is shared by every instance. It is cleared at the start of onLocationUpdate and
   * set to the calling thread when connectBleAndSend starts a BLE connect.
   */
  public static Thread bleThread = null;
  /**
   * Injected collaborators. Most are cast to concrete implementation classes where they are used,
   * so passing another implementation fails with ClassCastException only when that method runs.
   */
  public final ConnectionEventB connectUseCase;
  public final BleScanController2 connectionTarget;
  public final CameraConnectionFacade ptpState;
  public final ConnectionListenerRegistry bleState;
  public final BackendCallbackMarker cameraController;
  public final RegisteredCameraRepository cameraRegistry;
  public final ExtensionMarker cameraLocationWriter;
  public final EmptyBackendHolder2 executor;
  public final AutoCollaborationSettings3 preferences;
  public final StateMarker2 connectionModeProvider;
  public final BleLibConnectionRepository connectionListenerRepo;
  public final Marker23 loggingManager;
  public final EventRecordUtil locationLogSaver;
  public final AutoLinkModeStore2 autoLinkModeProvider;
  public final TaskMarker communicationState;
  public final ProviderHolder btcState;
  public final ServiceHolder3 wifiStationRegistry;
  public final Marker4 lastLocationRepo;
  public Location lastLocation;
  /**
   * Armed only when the immediate sync has a fix but must connect BLE first; cancelLocationSync
   * uses it to recognise that phase.
   */
  public Timer locationTimer = null;
  /**
   * Fix captured for the immediate sync; null means none has been recorded yet.
   */
  public Location syncLocation = null;
  /**
   * Count-1 latch that the immediate sync waits on. It is null outside the wait, and
   * cancelLocationSync checks for that.
   */
  public CountDownLatch syncLatch = null;
  /**
   * Both flags are reset at the start of every immediate sync. They override the error code given
   * to notifySyncResult, with cancelled checked first.
   */
  public boolean cancelled = false;
  public boolean timedOut = false;
  /**
   * Thread that ran the latest immediate sync past its wait, kept so stopSyncThread can interrupt
   * it.
   */
  public Thread syncThread = null;
  public boolean initialized;
  /**
   * A null code means success and ignores both flags. Otherwise cancelled wins over timedOut, and
   * only with neither set is the given code passed on; for example, FAILED_COMMUNICATION_TO_CAMERA
   * after a cancel reaches the listener as CANCEL. A RemoteException from the listener is logged
   * and swallowed, so the caller never sees it.
   */
  public final void notifySyncResult(final ILocationSyncImmediateListener listener, final LocationSyncImmediateErrorCode code) {
   try {
    if (code == null) {
     LOG.t("locationSyncImmediate onSuccess");
     listener.onSuccess();
    } else if (this.cancelled) {
     LOG.t("locationSyncImmediate onError code = CANCEL");
     listener.onError(LocationSyncImmediateErrorCode.CANCEL);
    } else if (this.timedOut) {
     LOG.t("locationSyncImmediate onError code = TIME_OUT");
     listener.onError(LocationSyncImmediateErrorCode.TIME_OUT);
    } else {
     LOG.t("locationSyncImmediate onError code = %s", code.name());
     listener.onError(code);
    }
   } catch (RemoteException e) {
    LOG.e("notifyLocationSyncImmediate error");
   }
  }
  /**
   * Only stores the collaborators; nothing is connected or registered until a method is called.
   */
  public LocationSyncManager(ConnectionEventB connectUseCase, BleScanController2 connectionTarget, CameraConnectionFacade ptpState, ConnectionListenerRegistry bleState, BackendCallbackMarker cameraController, RegisteredCameraRepository cameraRegistry, ExtensionMarker cameraLocationWriter, EmptyBackendHolder2 executor, AutoCollaborationSettings3 preferences, StateMarker2 connectionModeProvider, BleLibConnectionRepository connectionListenerRepo, Marker23 loggingManager, EventRecordUtil locationLogSaver, AutoLinkModeStore2 autoLinkModeProvider, TaskMarker communicationState, ProviderHolder btcState, ServiceHolder3 wifiStationRegistry, Marker4 lastLocationRepo) {
    this.connectUseCase = connectUseCase;
    this.connectionTarget = connectionTarget;
    this.ptpState = ptpState;
    this.bleState = bleState;
    this.cameraController = cameraController;
    this.cameraRegistry = cameraRegistry;
    this.cameraLocationWriter = cameraLocationWriter;
    this.executor = executor;
    this.preferences = preferences;
    this.connectionModeProvider = connectionModeProvider;
    this.connectionListenerRepo = connectionListenerRepo;
    this.loggingManager = loggingManager;
    this.locationLogSaver = locationLogSaver;
    this.autoLinkModeProvider = autoLinkModeProvider;
    this.communicationState = communicationState;
    this.btcState = btcState;
    this.wifiStationRegistry = wifiStationRegistry;
    this.lastLocationRepo = lastLocationRepo;
    this.initialized = false;
  }
  /**
   * Checks run in a fixed order, and the first one that fails only logs: model support, power save
   * mode, then the temporary auto-collaboration preference, which counts as enabled when it was
   * never stored. PTP is preferred when both links are up. With neither link up, a BLE connect is
   * started with a BleConnectCallback for this manager.
   */
  public final void clearLocation() throws RemoteException {
    if (!this.isClearLocationSupported()) {
     LOG.i("unsupported clear location");
    } else if (CameraService.isPowerSaveMode()) {
     LOG.e("don't clear location by ble for PowerSaveMode running");
    } else if (!((AutoCollaborationSettingRepositoryImpl) this.preferences.settingRepository).store.preferences.getBoolean("TemporaryAutoCollaborationSetting", true)) {
     LOG.e("don't clear location by ble for TemporaryAutoCollaboration disable");
    } else if (((PtpConnectionRepositoryImpl) this.ptpState.connectionRepository).isConnected()) {
     LOG.t("clear location by ptp");
     ((LocationSyncRepositoryImpl) this.cameraController).disableLocationViaPtp(new ClearLocationSyncCallback());
    } else if (((BleCameraConnector2) this.bleState.connectionRepository).isConnected()) {
     LOG.t("clear location by ble");
     ((LocationSyncRepositoryImpl) this.cameraController).disableLocationViaBle(new LocationClearBleCallback());
    } else {
     LOG.t("connect and clear location by ble");
     ((ConnectUseCaseImpl) this.connectUseCase).connect(null, this.connectionTarget, null, new BleConnectCallback(this), true);
    }
  }
  /**
   * PTP-only variant of clearLocation without its power-save or preference checks; when PTP is
   * down it only logs and never falls back to BLE.
   */
  public final void clearLocationByPtp() {
    if (!this.isClearLocationSupported()) {
     LOG.i("unsupported clear location");
    } else if (((PtpConnectionRepositoryImpl) this.ptpState.connectionRepository).isConnected()) {
     LOG.t("clear location by ptp");
     ((LocationSyncRepositoryImpl) this.cameraController).disableLocationViaPtp(new ClearLocationSyncCallback());
    } else {
     LOG.i("ptp is not connected by WiFi Station Mode");
    }
  }
  // Models whose hash is listed cannot clear the camera location.
  public final boolean isClearLocationSupported() {
    boolean contains;
    // Returns true only when a camera is found, its model hash is computed and the hash is absent
    // from the set; no camera, or a hash failure, gives false. WIFI_STATION mode looks up the
    // station camera, and every other mode uses the selected registered camera.
    if (((ConnectionModeProviderImpl) this.connectionModeProvider).modeStore.getConnectionMode() == CameraConnectionMode.WIFI_STATION) {
     WiFiStationRegisteredCamera stationCamera = WiFiStationCameraRepository.findRegisteredCamera();
     if (stationCamera != null) {
      try {
       contains = AppConstants.pinnedHashesTertiary.contains(CameraSettingHashGenerator.createHash(stationCamera.getModelNumber()));
      } catch (NoSuchAlgorithmException e) {
       LOG.e(e, "Could not encode camera model.");
       return false;
      }

      if (!contains) {
       return true;
      }
     }

     return false;
    } else {
      RegisteredCamera camera = this.cameraRegistry.getSelectedCamera();
      if (camera != null) {
       try {
        contains = AppConstants.pinnedHashesTertiary.contains(CameraSettingHashGenerator.createHash(camera.getModelNumber()));
       } catch (NoSuchAlgorithmException e) {
        LOG.e(e, "Could not encode camera model.");
        return false;
       }

       if (!contains) {
        return true;
       }
      }

      return false;
     }
    }
  /**
   * Disconnects BLE, then interrupts the thread recorded by syncLocationImmediately. Clearing the
   * field makes a second call do nothing, and when no thread is recorded BLE stays connected.
   */
  public final void stopSyncThread() {
    if (this.syncThread != null) {
     ((BleCameraConnector2) ((ConnectUseCaseImpl) this.connectUseCase).bleRepository).disconnect();
     this.syncThread.interrupt();
     this.syncThread = null;
    }

  }
  /**
   * Both jobs are queued on BackgroundExecutor, so this returns before anything is written.
   * ActionRunner receives the single selected camera in the first job and the row list in the
   * second.
   */
  public final void notifyLocationToCameras(final Location location) {
    RegisteredCamera camera = this.cameraRegistry.getSelectedCamera();
    if (camera != null) {
      ActionRunner cameraAction = new ActionRunner(this, camera, location, 10);
      BackgroundExecutor.execute(cameraAction);
    }

    // No columns and no where clause, so every GeoPointEntity row is loaded; a null or empty
    // result queues no second job.
    ColumnSpec[] columns = new ColumnSpec[0];
    SelectQuery select = new SelectQuery(columns);
    List cameras = new FromQuery<>(select, GeoPointEntity.class).executeList();
    if (cameras != null && cameras.size() > 0) {
      ActionRunner camerasAction = new ActionRunner(this, cameras, location, 11);
      BackgroundExecutor.execute(camerasAction);
    }

  }
  /**
   * Does nothing when location sync is disabled. FOREGROUND auto-link mode logs the fix and fans
   * it out locally, skipping both under Wi-Fi Direct. Any other mode sends the fix to the camera
   * over PTP when that is connected and supported, and over BLE otherwise.
   */
  public final void onLocationUpdate(final Location loc, final LocationSyncListener listener) throws RemoteException {
    // Cleared on every update, so it only reflects a BLE connect started during this call.
    bleThread = null;
    if (((LocationSyncRepositoryImpl) this.cameraController).isLocationSettingEnabled()) {
      AutoLinkMode mode = this.autoLinkModeProvider.getAutoLinkMode();
      AutoLinkMode foreground = AutoLinkMode.FOREGROUND;
      if (mode.equals(foreground)) {
        LOG.t("Location Logging Start!");
        CameraConnectionMode connectionMode = ((ConnectionModeProviderImpl) this.connectionModeProvider).modeStore.getConnectionMode();
        if (connectionMode != CameraConnectionMode.WIFI_DIRECT) {
          LOG.t("saveLocationLogging");
          // A new shot record is started only when none exists or the first one returned already
          // has an end date; an open record is reused.
          DateRange range = new ShotRecordStore().getFirst();
          Date date = new Date();
          if (range == null || range.endDate != null) {
            EventRecordUtil.saveRecord(true, date);
          }

          LocationLoggingManager.LOG.t("LocationLogging :add new location logging record start.");
          LocationLogRecorder recorder = new LocationLogRecorder();
          // Coordinates are split into a hemisphere letter and an unsigned magnitude. For example,
          // latitude -33.9 becomes "S" and 33.9, and longitude 151.2 becomes "E" and 151.2; zero
          // counts as north and east.
          double latitude;
          String latitudeRef;
          if (loc.getLatitude() >= 0.0) {
            latitudeRef = "N";
            latitude = loc.getLatitude();
          } else {
            latitudeRef = "S";
            latitude = loc.getLatitude() * -1.0;
          }
          double longitude;
          String longitudeRef;
          if (loc.getLongitude() >= 0.0) {
            longitudeRef = "E";
            longitude = loc.getLongitude();
          } else {
            longitudeRef = "W";
            longitude = loc.getLongitude() * -1.0;
          }
          // Altitude at or above zero gets "0" and below zero gets "1"; for example, -12.5 is
          // stored as 12.5 with "1".
          String altitudeRef;
          double altitude;
          if (loc.getAltitude() >= 0.0) {
            altitude = loc.getAltitude();
            altitudeRef = "0";
          } else {
            altitude = loc.getAltitude() * -1.0;
            altitudeRef = "1";
          }
          // Stays 0 when the extras bundle is null, because the resulting exception is caught and
          // logged; a missing key also yields 0 from Bundle.getInt.
          int satellites = 0;
          try {
            satellites = loc.getExtras().getInt("satellites");
          } catch (Exception e) {
            LocationLoggingManager.LOG.e(e, "LocationLogging :convert");
          }
          RecordModel record = new LocationLogRecord(date, latitudeRef, latitude, longitudeRef, longitude, altitudeRef, altitude, satellites);
          synchronized (recorder) {
            record.save();
            recorder.onSaved();
          }
          // Runs after the log record is saved, so the cameras get the same fix that was logged.
          this.notifyLocationToCameras(loc);
        }
      } else if (((PtpConnectionRepositoryImpl) this.ptpState.connectionRepository).isConnected()) {
        LOG.t("LOCATION_UPDATE:camera connected");
        if (((LocationSyncRepositoryImpl) this.cameraController).isUpdateLocationActionAvailable()) {
          LOG.t("LOCATION_UPDATE:camera ptp support");
          AutoLinkMode currentMode = this.autoLinkModeProvider.getAutoLinkMode();
          // The mode is read again here, so a switch to FOREGROUND after the first read skips the
          // PTP send.
          if (!currentMode.equals(foreground)) {
            ((LocationSyncRepositoryImpl) this.cameraController).syncLocationViaPtp(loc, new LocationSyncCallback3(this, loc, listener));
          }
        } else if (((BleCameraConnector2) this.bleState.connectionRepository).isConnected()) {
          RegisteredCamera camera = RegisteredCameraRepository.getSelectedCamera();
          if (camera != null) {
            Boolean canBtcCooperation = camera.isCanBtcCooperation();
            // The BLE send is skipped when both the camera and the app support BTC cooperation; a
            // null camera flag counts as unsupported.
            if (canBtcCooperation != null && canBtcCooperation && ((CommunicationStateImpl) this.communicationState).isApplicationBtcCooperationSupported()) {
              return;
            }
          }

          LOG.t("LOCATION_UPDATE:camera ptp not support");
          this.connectBleAndSend(loc, new LocationSyncCallback2(this, loc, listener));
        } else {
          LOG.t("LOCATION_UPDATE:ble connection error");
        }
      } else {
        LOG.t("LOCATION_UPDATE:camera not connected");
        // The connect or send is requested before the cooperation check, so the disconnect below
        // always follows that request.
        this.connectBleAndSend(loc, new LocationSyncCallback2(this, loc, listener));
        if (((CommunicationStateImpl) this.communicationState).canBtcCooperate()) {
          LOG.t("LOCATION_UPDATE:camera not connected new way of communication disconnect");
          ((BleCameraConnector2) ((ConnectUseCaseImpl) this.connectUseCase).bleRepository).disconnect();
        }
      }
    }

  }
  /**
   * Sends at once when BLE is already up. Otherwise it records the current thread in bleThread and
   * connects. The last connect argument is true when the IsFirstUpdate preference is set (an
   * absent value counts as false) or the accuracy is HIGH, and false otherwise.
   */
  public final void connectBleAndSend(Location location, LocationSyncCallback2 callback) throws RemoteException {
    if (((BleCameraConnector2) this.bleState.connectionRepository).isConnected()) {
     LOG.t("Still ble connecting");
     ((LocationSyncRepositoryImpl) this.cameraController).syncLocationViaBle(location, callback, true);
    } else {
     LOG.t("Start Ble connecting...");
     bleThread = Thread.currentThread();
     if (((LocationSyncRepositoryImpl) this.cameraController).locationSyncSetting.store.preferences.getBoolean("IsFirstUpdate", false)) {
      ((ConnectUseCaseImpl) this.connectUseCase).connect(null, this.connectionTarget, null, new LocationSyncConnectCallback(this, location, callback), true);
     } else if (((LocationSyncRepositoryImpl) this.cameraController).locationSyncSetting.getAccuracy().equals(CameraLocationAccuracy.HIGH)) {
      ((ConnectUseCaseImpl) this.connectUseCase).connect(null, this.connectionTarget, null, new LocationSyncConnectCallback(this, location, callback), true);
     } else {
      ((ConnectUseCaseImpl) this.connectUseCase).connect(null, this.connectionTarget, null, new LocationSyncConnectCallback(this, location, callback), false);
     }
    }

  }
  /**
   * Blocks the calling thread up to 60 seconds for one fresh fix, then starts the send and returns
   * while it completes through callbacks. Results reach the listener through notifySyncResult,
   * either directly or via immediateCallback.
   */
  public final void syncLocationImmediately(final ILocationSyncImmediateListener listener) throws RemoteException {
    // All shared state is reset here, so a second concurrent call replaces the latch, flags and
    // fix of the first.
    this.locationTimer = null;
    this.syncThread = null;
    this.cancelled = false;
    this.timedOut = false;
    final LocationSyncImmediateCallback2 immediateCallback = new LocationSyncImmediateCallback2(this, listener);
    this.syncLatch = new CountDownLatch(1);
    this.syncLocation = null;
    LocationCountDownListener countDownListener = new LocationCountDownListener(this);
    LocationUpdateManager updateManager = (LocationUpdateManager) ((LocationSyncRepositoryImpl) this.cameraController).locationUpdateManager;
    // Without any location permission there is nothing to wait for.
    if (PermissionChecks.checkSelfPermission(updateManager.context, "android.permission.ACCESS_FINE_LOCATION") != 0
        && PermissionChecks.checkSelfPermission(updateManager.context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
      // Opening the latch at once makes the await below return true with no fix, so the listener
      // gets FAILED_COMMUNICATION_TO_CAMERA.
      this.syncLatch.countDown();
    } else {
      ActiveLocationCallback activeCallback = updateManager.activeCallback;
      if (activeCallback != null) {
        updateManager.locationClient.a(activeCallback);
      }
      LocationRequest request = new LocationRequest();
      updateManager.locationRequest = request;
      HashMap intervals = LocationUpdateManager.INTERVAL_BY_ACCURACY;
      // Accuracy is fixed to HIGH here whatever the stored setting is, and each table lookup falls
      // back to its DEFAULT_ constant when HIGH has no entry.
      CameraLocationAccuracy accuracy = CameraLocationAccuracy.HIGH;
      long interval = ((Integer) MapUtil.getOrDefault(intervals, accuracy, LocationUpdateManager.DEFAULT_INTERVAL)).intValue();
      LocationRequest.B(interval);
      request.b = interval;
      // The fastest interval follows the interval until it is set explicitly.
      if (!request.d) {
        // For example, an interval of 6000 gives 1000. This value is replaced straight away below,
        // where d is set true and c is assigned the fastest interval.
        request.c = (long) (interval / 6.0);
      }
      LocationRequest fastestRequest = updateManager.locationRequest;
      long fastestInterval = ((Integer) MapUtil.getOrDefault(LocationUpdateManager.FASTEST_INTERVAL_BY_ACCURACY, accuracy, LocationUpdateManager.DEFAULT_FASTEST_INTERVAL)).intValue();
      LocationRequest.B(fastestInterval);
      fastestRequest.d = true;
      fastestRequest.c = fastestInterval;
      updateManager.locationRequest.A(((Integer) MapUtil.getOrDefault(LocationUpdateManager.PRIORITY_BY_ACCURACY, accuracy, LocationUpdateManager.DEFAULT_PRIORITY)).intValue());
      updateManager.locationRequest.h((Integer) MapUtil.getOrDefault(LocationUpdateManager.DISPLACEMENT_BY_ACCURACY, accuracy, LocationUpdateManager.DEFAULT_DISPLACEMENT));
      // Callbacks are delivered on the main looper, so the await below must not run on the main
      // thread, or no callback can arrive before the 60-second limit.
      ImmediateLocationCallback locationCallback = updateManager.immediateCallback = new ImmediateLocationCallback(updateManager, countDownListener);
      updateManager.locationClient.b(updateManager.locationRequest, locationCallback, updateManager.context.getMainLooper());
    }

    try {
      label96: {
        // True means the latch was opened within the limit. It carries a fix only if syncLocation
        // was set; otherwise the result is FAILED_COMMUNICATION_TO_CAMERA, which becomes CANCEL
        // after cancelLocationSync. False means 60 seconds passed and is reported as TIME_OUT.
        if (this.syncLatch.await(60L, TimeUnit.SECONDS)) {
          if (this.syncLocation != null) {
            break label96;
          }

          this.notifySyncResult(listener, LocationSyncImmediateErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
        } else {
          this.notifySyncResult(listener, LocationSyncImmediateErrorCode.TIME_OUT);
        }

        return;
      }
    } catch (InterruptedException e) {
      this.notifySyncResult(listener, LocationSyncImmediateErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
      return;
    } finally {
      ((LocationSyncRepositoryImpl) this.cameraController).stopLocationUpdates();
      // The finally block runs on every exit: updates stop and syncLatch is cleared, so a later
      // cancelLocationSync skips the latch and takes its timer branch.
      this.syncLatch = null;
    }

    // Recorded only once a fix is in hand, so stopSyncThread can interrupt only the sending phase.
    this.syncThread = Thread.currentThread();
    if (this.syncLocation != null) {
      // PTP is chosen only when it is connected and the update action is available. Otherwise an
      // existing BLE link is used, and failing that, a new BLE connect is started.
      if (!((PtpConnectionRepositoryImpl) this.ptpState.connectionRepository).isConnected() || !((LocationSyncRepositoryImpl) this.cameraController).isUpdateLocationActionAvailable()) {
        if (((BleCameraConnector2) this.bleState.connectionRepository).isConnected()) {
          LOG.t("locationSyncImmediate update by ble");
          Location location = this.syncLocation;
          ((LocationSyncRepositoryImpl) this.cameraController).updateLocationByBleImmediately(location, new LocationSyncCallback2(this, location, immediateCallback));
        } else {
          // A 60000 ms LocationSyncTimeoutTask is armed before the connect starts; its timer is
          // what cancelLocationSync cancels during this phase.
          LOG.t("locationSyncImmediate no connection");
          (this.locationTimer = new Timer()).schedule(new LocationSyncTimeoutTask(this), 60000L);
          Location location = this.syncLocation;
          ((ConnectUseCaseImpl) this.connectUseCase).connect(null, this.connectionTarget, null, new BleConnectCallback2(this, location, new LocationSyncCallback2(this, location, immediateCallback)), true);
        }
      } else {
        LOG.t("locationSyncImmediate update by ptp");
        CameraConnectionMode connectionMode = ((ConnectionModeProviderImpl) this.connectionModeProvider).modeStore.getConnectionMode();
        Location location = this.syncLocation;
        // Wi-Fi station mode uses its own PTP call with LocationSyncCallback4, and other modes use
        // LocationSyncCallback3.
        if (connectionMode == CameraConnectionMode.WIFI_STATION) {
          ((LocationSyncRepositoryImpl) this.cameraController).syncWifiStationLocationViaPtp(location, new LocationSyncCallback4(this, location, immediateCallback));
        } else {
          ((LocationSyncRepositoryImpl) this.cameraController).syncLocationViaPtp(location, new LocationSyncCallback3(this, location, immediateCallback));
        }
      }
    } else {
      this.notifySyncResult(listener, LocationSyncImmediateErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
    }

  }
  /**
   * During the wait, counting down wakes syncLocationImmediately, which then reports CANCEL.
   * During the BLE connect phase, the timer is cancelled and an AutoTransferTask built with 26 is
   * started on a new thread. Outside both phases only the flag is set, and it stays set until the
   * next immediate sync resets it.
   */
  public final void cancelLocationSync() {
    this.cancelled = true;
    CountDownLatch latch = this.syncLatch;
    if (latch != null && latch.getCount() != 0L) {
      this.syncLatch.countDown();
    } else {
      Timer timer = this.locationTimer;
      if (timer != null) {
        timer.cancel();
        this.locationTimer = null;
        (new Thread(new AutoTransferTask(this, 26))).start();
      }
    }
  }
  /**
   * The value is stored before notifying, so listeners that read the store see the new value. Each
   * listener is called while the lock on the listener set is held.
   */
  public final void setLocationEnabled(final boolean enabled) {
    LocationSyncSetting setting = ((LocationSyncRepositoryImpl) this.cameraController).locationSyncSetting;
    setting.store.setLocationSyncEnabled(enabled);
    if (enabled) {
      synchronized (setting.listeners) {
        // A listener must not add or remove listeners on the same thread from inside its callback.
        // The monitor is reentrant, so the lock does not stop it, and changing the HashSet during
        // iteration throws ConcurrentModificationException.
        for (SyncToggleListener listener : (HashSet<SyncToggleListener>) setting.listeners) {
          listener.onEnabled();
        }
      }
    } else {
      synchronized (setting.listeners) {
        for (SyncToggleListener listener : (HashSet<SyncToggleListener>) setting.listeners) {
          listener.onDisabled();
        }
      }
    }
    // The temporary flag is cleared only after every listener has run, so during onEnabled
    // listeners still see its previous value.
    if (enabled) {
      ((LocationSyncRepositoryImpl) this.cameraController).locationSyncSetting.store.setTemporaryLocationSyncEnabled(false);
    }

  }
  /**
   * Same store-then-notify order as setLocationEnabled, with no temporary flag.
   */
  public final void setBleEnabled(final boolean enabled) {
    WmuEnableSetting setting = ((LocationSyncRepositoryImpl) this.cameraController).wmuEnableSetting;
    setting.store.setWmuEnabled(enabled);
    if (enabled) {
      synchronized (setting.listeners) {
        for (WmuEnabledListener listener : (HashSet<WmuEnabledListener>) setting.listeners) {
          listener.onEnabled();
        }
      }
    } else {
      synchronized (setting.listeners) {
        for (WmuEnabledListener listener : (HashSet<WmuEnabledListener>) setting.listeners) {
          listener.onDisabled();
        }
      }
    }
  }
  /**
   * Adds under the same lock that setLocationEnabled holds while notifying, so a call from another
   * thread waits until notification finishes.
   */
  public final void addLocationListener(SyncToggleListener listener) {
    LocationSyncSetting setting = ((LocationSyncRepositoryImpl) this.cameraController).locationSyncSetting;
    synchronized (setting.listeners) {
      setting.listeners.add(listener);
    }
  }
  public final void removeLocationListener(LocationSyncSettingListener listener) {
    LocationSyncSetting setting = ((LocationSyncRepositoryImpl) this.cameraController).locationSyncSetting;
    synchronized (setting.listeners) {
      setting.listeners.remove(listener);
    }
  }
  /**
   * These two guard the enabled-state notifier's set, which is separate from the location sync
   * setting's set.
   */
  public final void addEnabledListener(EnabledStateListener listener) {
    EnabledStateNotifier notifier = ((LocationSyncRepositoryImpl) this.cameraController).enabledStateNotifier;
    synchronized (notifier.listeners) {
      notifier.listeners.add(listener);
    }
  }
  public final void removeEnabledListener(LocationSyncSettingListener2 listener) {
    EnabledStateNotifier notifier = ((LocationSyncRepositoryImpl) this.cameraController).enabledStateNotifier;
    synchronized (notifier.listeners) {
      notifier.listeners.remove(listener);
    }
  }
  /**
   * Listeners go into the BLE repository's locationRequestListeners, guarded by that set's own
   * lock, not into state held by this manager.
   */
  public final void registerConnectionListener(LocationRequestListener listener) {
    BleCameraConnector2 repository = (BleCameraConnector2) this.connectionListenerRepo;
    synchronized (repository.locationRequestListeners) {
      repository.locationRequestListeners.add(listener);
    }
  }
  public final void unregisterConnectionListener(LocationRequestListener listener) {
    BleCameraConnector2 repository = (BleCameraConnector2) this.connectionListenerRepo;
    synchronized (repository.locationRequestListeners) {
      repository.locationRequestListeners.remove(listener);
    }
  }
  /**
   * Both methods queue a LocationSyncTask on BackgroundExecutor and return at once; they differ
   * only in the 0 or 1 passed to it.
   */
  public final void saveLocationAsync(Location location) {
    LocationSyncTask task = new LocationSyncTask(this, location, 0);
    BackgroundExecutor.execute(task);
  }
  public final void sendLocationAsync(Location location) {
    LocationSyncTask task = new LocationSyncTask(this, location, 1);
    BackgroundExecutor.execute(task);
  }
  /**
   * Writes nothing and returns FALSE when no camera is selected; otherwise the write uses the
   * caller's transaction data.
   */
  public final Boolean saveLocation(Location location, TransactionData data) {
    RegisteredCamera camera = this.cameraRegistry.getSelectedCamera();
    if (camera != null) {
      ((LocationSyncSaver) this.cameraLocationWriter).saveCameraLocation(camera, location, data);
      return Boolean.TRUE;
    } else {
      return Boolean.FALSE;
    }
  }
  /**
   * Unlike saveLocation, the caller supplies the camera, so the result is always TRUE.
   */
  public final Boolean saveLocationToCamera(RegisteredCamera camera, Location location, TransactionData data) {
    ((LocationSyncSaver) this.cameraLocationWriter).saveCameraLocation(camera, location, data);
    return Boolean.TRUE;
  }
  /**
   * Only altitude, latitude, longitude and the sync date are written to each row.
   */
  public final Boolean saveLocationToCameras(List<GeoPointEntity> cameras, Location location, TransactionData data) {
    Iterator<GeoPointEntity> iterator = cameras.iterator();

    while(iterator.hasNext()) {
      GeoPointEntity entity = iterator.next();
      // Each row gets its own new Date, so rows saved in one call can differ by milliseconds. An
      // empty list saves nothing and still returns TRUE.
      entity.lastSyncDate = new Date();
      entity.altitude = location.getAltitude();
      entity.latitude = location.getLatitude();
      entity.longitude = location.getLongitude();
      // Each row is saved through the database taken from the caller's TransactionData.
      entity.save(TransactionDataAdapter.from(data).database);
    }

    return Boolean.TRUE;
  }
  /**
   * Keeps one row per station camera GUID: an existing row is updated in place, and a new one is
   * built when the query finds none. Altitude is not stored, and FALSE is returned when there is
   * no station camera.
   */
  public final Boolean saveWifiStationLocation(Location location, TransactionData data) {
    WiFiStationRegisteredCamera camera = WiFiStationCameraRepository.findRegisteredCamera();
    if (camera != null) {
      String guid = camera.getGuid();
      Date time = Calendar.getInstance().getTime();
      ColumnSpec[] columns = new ColumnSpec[0];
      SelectQuery select = new SelectQuery(columns);
      WiFiStationLastSyncLocation lastSync = (WiFiStationLastSyncLocation) new FromQuery<>(select, WiFiStationLastSyncLocation.class).where(LastSyncLocationTable.GUID.eq(guid)).executeSingle();
      if (lastSync == null) {
        lastSync = new WiFiStationLastSyncLocation(guid, time, location.getLatitude(), location.getLongitude());
      } else {
        lastSync.lastSyncDate = time;
        lastSync.latitude = location.getLatitude();
        lastSync.longitude = location.getLongitude();
      }
      LastSyncLocationRepositoryImpl.LOG.t("WiFiStation LastSyncLocationSaved:%s[%d]", lastSync.guid, lastSync.lastSyncDate.getTime());
      lastSync.save(TransactionDataAdapter.from(data).database);
      return Boolean.TRUE;
    }
    return Boolean.FALSE;
  }
  /**
   * PTP only: when PTP is down or lacks the update action this only logs, with no BLE fallback of
   * the kind onLocationUpdate has.
   */
  public final void onWifiStationLocationUpdate(final Location loc, final LocationSyncListener3 locationSyncListener3) {
    if (((LocationSyncRepositoryImpl) this.cameraController).isWifiStationLocationEnabled()) {
      if (((PtpConnectionRepositoryImpl) this.ptpState.connectionRepository).isConnected()) {
        LOG.t("WiFiStation LOCATION_UPDATE:camera connected");
        if (((LocationSyncRepositoryImpl) this.cameraController).isUpdateLocationActionAvailable()) {
          LOG.t("WiFiStation LOCATION_UPDATE:camera ptp support");
          ((LocationSyncRepositoryImpl) this.cameraController).syncWifiStationLocationViaPtp(loc, new LocationSyncCallback4(this, loc, locationSyncListener3));
        } else {
          LOG.t("WiFiStation LOCATION_UPDATE:camera ptp not support");
        }
      } else {
        LOG.t("WiFiStation LOCATION_UPDATE:camera not connected");
      }
    }

  }
}
