/*
 * Applies a partial AutoLinkSettingInfo to the stored settings and the running sync components.
 * apply handles each field only when it is non-null, in a fixed order: auto collaboration, link
 * mode, auto transfer, time sync, location sync, location accuracy and power saving, then a final
 * logging stop. Most steps downcast the injected interface fields to concrete classes such as
 * AutoCollaborationSettings2, SyncObserverImpl, LocationSyncRepositoryImpl and
 * LocationUpdateManager, and change their fields directly, so those instances must be of these
 * classes. The constructor also registers two listeners on autoCollaborationSettings, and
 * toBtcCooperationMode is a separate static mapping.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AutoLinkMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraLocationAccuracy;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraBtcCooperationModeSettingRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.location.LocationClientOptions;
import com.belvelia.solreza.cmru.backend.data.repositories.location.LocationRepositoryMarker;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.AutoLinkSettingInfo;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventI;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.SyncObserver;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;

import java.util.Date;
import java.util.HashSet;
import java.util.concurrent.Future;

/**
 * autoLinkSetting設定時に適応するクラス.<br>
 * autoLinkSettingはAutoLinkSettingInfoに入っているので<br>
 * AutoLinkSettingInfoの中身で変更するものがあれば変更する.<br>
 */
public final class AutoLinkSettingApplier {

	/** Logger */
	public static final BackendLogger logger = new BackendLogger(AutoLinkSettingApplier.class);

	/**
	 * カメラ処理 Executor
	 */
	public final CameraServiceTaskExecutor cameraServiceTaskExecutor;

	/**
	 * Receives the requestTimeSync, startTimeSync and stopTimeSync calls when apply changes the
	 * time sync setting.
	 */
	public final ImageTransferTaskHolder imageTransferTaskHolder;

	/**
	 * Cast to ConnectionTokenImpl in apply to reach the time sync repository, whose WiFi time sync
	 * flag is written there.
	 */
	public final ConnectionToken2 connectionToken;

	/**
	 * Cast to SyncObserverImpl in apply; the location steps read and change its location sync
	 * flag, its locationUpdating state and its cameraController.
	 */
	public final SyncObserver syncObserver;

	/**
	 * Auto Link Mode Store
	 */
	public final AutoLinkModeStore2 autoLinkModeStore;

	/**
	 * Its settings field is cast to AutoCollaborationSettings2 when the collaboration flags are
	 * written, and the constructor registers two listeners on it.
	 */
	public final AutoCollaborationSettings3 autoCollaborationSettings;

	/**
	 * Auto transfer Setting Store
	 */
	public final AutoTransferSettingsStore2 autoTransferSettingsStore;

	/**
	 * 省電力設定の保存先
	 */
	public final PowerSavingSettingStore powerSavingSettingStore;

	/**
	 * Cast to LocationLoggingManager when location logging is stopped.
	 */
	public final EmptyMarkerInterfaceB emptyMarker;

	public final ConnectionEventI connectionEvent;

	public final TaskMarker downloadCallback;

	public final CameraConnectionFacade cameraConnectionFacade;

	/**
	 * Handed to each SyncSettingUpdateTask that apply submits.
	 */
	public final StateMarker2 stateMarker;

	/**
	 * Cast to LocationUpdateManager; its updates are stopped when location sync is turned on while
	 * the location setting is enabled.
	 */
	public final LocationRepositoryMarker locationRepositoryMarker;

	public Future pendingFuture = null;

	public LocationSyncImmediateTask pendingTask = null;

	public AutoLinkSettingApplier(
			final CameraServiceTaskExecutor taskExecutor
			, final ImageTransferTaskHolder imageTransferTaskHolder,
			final ConnectionToken2 connectionToken,
			final SyncObserver syncObserver,
			final AutoCollaborationSettings3 autoCollaborationSettings,
			final AutoLinkModeStore2 autoLinkModeStore,
			final AutoTransferSettingsStore2 autoTransferSettingsStore,
			final PowerSavingSettingStore powerSavingSettingStore,
			final EmptyMarkerInterfaceB emptyMarker,
			final ConnectionEventI connectionEvent,
			final TaskMarker downloadCallback,
			final CameraConnectionFacade cameraConnectionFacade,
			final StateMarker2 stateMarker,
			final LocationRepositoryMarker locationRepositoryMarker
	) {
		this.cameraServiceTaskExecutor = taskExecutor;
		this.imageTransferTaskHolder = imageTransferTaskHolder;
		this.connectionToken = connectionToken;
		this.syncObserver = syncObserver;
		this.emptyMarker = emptyMarker;
		this.autoCollaborationSettings = autoCollaborationSettings;
		this.autoLinkModeStore = autoLinkModeStore;
		this.autoTransferSettingsStore = autoTransferSettingsStore;
		this.powerSavingSettingStore = powerSavingSettingStore;
		this.connectionEvent = connectionEvent;
		this.downloadCallback = downloadCallback;
		this.cameraConnectionFacade = cameraConnectionFacade;
		this.stateMarker = stateMarker;
		this.locationRepositoryMarker = locationRepositoryMarker;
		// Listener registration comes after every field is assigned, so the listeners receive this
		// fully populated.
		this.autoCollaborationSettings.registerListener(new EnableStateCallback(this));
		this.autoCollaborationSettings.registerListener(new LocationSyncListener2(this));
	}

	/**
	 * 自動連携設定と自動連携モードからBTC連携モードを返す
	 *
	 * @param autoCameraCooperation 自動連携設定
	 * @param autoLinkMode          自動連携モード
	 * @return BTC連携モード。いずれかがnullの場合はnull
	 */
	public static CameraBtcCooperationModeSettingRepository.CameraBtcCooperationMode toBtcCooperationMode(
			final Boolean autoCameraCooperation, final AutoLinkMode autoLinkMode) {

		if (autoCameraCooperation == null || autoLinkMode == null) {
			return null;
		}

		// Unboxing is safe after the null check. Only true with BACKGROUND gives ENABLE: (true,
		// FOREGROUND) and (false, BACKGROUND) both give DISABLE.
		if (autoCameraCooperation && autoLinkMode == AutoLinkMode.BACKGROUND) {
			return CameraBtcCooperationModeSettingRepository.CameraBtcCooperationMode.ENABLE;
		} else {
			return CameraBtcCooperationModeSettingRepository.CameraBtcCooperationMode.DISABLE;
		}
	}

	/**
	 * autoLinkSettingInfo must not be null. The mode is written before the location steps, which
	 * read autoLinkModeStore.getAutoLinkMode(), so those checks see the mode from this same call
	 * when it is set.
	 */
	public final void apply(AutoLinkSettingInfo autoLinkSettingInfo) {

		// 自動連携設定
		if (autoLinkSettingInfo.isAutoCollaboration() != null) {
			// Enabling writes both stored flags because the effective state is their AND;
			// disabling needs only one flag cleared. Trace with stored false/true:
			// setTemporaryAutoCollaboration(true) writes the main flag, the state goes from false
			// to true and listeners get onEnabled. setAutoCollaboration(true) then finds no change
			// and stays silent.
			if (autoLinkSettingInfo.isAutoCollaboration()) {
				AutoCollaborationSettings3 settings = this.autoCollaborationSettings;
				((AutoCollaborationSettings2) settings.settings).setTemporaryAutoCollaboration(true);
				((AutoCollaborationSettings2) settings.settings).setAutoCollaboration(true);
			} else {
				((AutoCollaborationSettings2) this.autoCollaborationSettings.settings).setTemporaryAutoCollaboration(false);
			}
		}

		// 自動連携モード
		if (autoLinkSettingInfo.getAutoLinkMode() != null) {
			AutoLinkMode autoLinkMode = autoLinkSettingInfo.getAutoLinkMode();
			AutoLinkSettings modeSettings = autoLinkModeStore.storage;
			// The new mode is saved before any listener runs, with no comparison against the old
			// mode.
			modeSettings.settings.saveMode(autoLinkMode);
			if (autoLinkMode == AutoLinkMode.FOREGROUND) {
				synchronized (modeSettings.linkedDevices) {
					for (AutoLinkModeListener listener : (HashSet<AutoLinkModeListener>) modeSettings.linkedDevices) {
						// フォアグラウンドへの切り替えでは通知先の処理はない
					}
				}
			} else {
				// Every mode other than FOREGROUND lands here. Iteration holds the lock of
				// linkedDevices, and each listener is cast to AutoLinkModeChangeHandler. Only
				// targets reporting isActive start their background link.
				synchronized (modeSettings.linkedDevices) {
					for (AutoLinkModeListener listener : (HashSet<AutoLinkModeListener>) modeSettings.linkedDevices) {
						AutoLinkModeChangeHandler handler = (AutoLinkModeChangeHandler) listener;
						if (handler.target.isActive()) {
							handler.target.backgroundLink.start();
						}
					}
				}
			}
		}

		// 自動ダウンロード制御
		if (autoLinkSettingInfo.getCameraImageAutoTransfer() != null) {
			autoTransferSettingsStore.saveSetting(autoLinkSettingInfo.getCameraImageAutoTransfer());
		}

		// 時刻同期設定
		if (autoLinkSettingInfo.isTimeSync() != null) {
			// The flag is persisted before the running sync is started or stopped; enabling both
			// requests a sync and starts it.
			if (autoLinkSettingInfo.isTimeSync()) {
				((TimeSyncSettingRepository) ((ConnectionTokenImpl) this.connectionToken).timeSyncRepository).wifiTimeSyncSettings.settings.setTimeSyncEnabled(true);
				imageTransferTaskHolder.requestTimeSync();
				imageTransferTaskHolder.startTimeSync();
			} else {
				((TimeSyncSettingRepository) ((ConnectionTokenImpl) this.connectionToken).timeSyncRepository).wifiTimeSyncSettings.settings.setTimeSyncEnabled(false);
				imageTransferTaskHolder.stopTimeSync();
			}
		}

		// 位置情報同期設定
		if (autoLinkSettingInfo.isLocationSync() != null) {
			if (autoLinkSettingInfo.isLocationSync()) {
				// Before location sync starts, any updates already running on
				// locationRepositoryMarker are stopped, but only when the location setting is
				// enabled. The null check on locationCallback makes this a no-op when nothing is
				// running.
				if (((LocationSyncRepositoryImpl) ((SyncObserverImpl) this.syncObserver).cameraController).isLocationSettingEnabled()) {
					// 位置情報の更新を停止する
					LocationUpdateManager locationUpdateManager = (LocationUpdateManager) this.locationRepositoryMarker;
					SolreZaLogger locationLogger = LocationUpdateManager.logger;
					locationLogger.t("Location services disconnected");
					if (locationUpdateManager.locationCallback != null) {
						locationLogger.t("Stop update location.");
						locationUpdateManager.locationClient.removeLocationUpdates(locationUpdateManager.locationCallback);
						// Clearing the callback and requestingUpdates marks the manager as
						// stopped, so a later stop skips removeLocationUpdates.
						locationUpdateManager.locationCallback = null;
						locationUpdateManager.requestingUpdates = false;
					}
				}

				final LocationChangeListener recorder = new LocationChangeListener(this);
				SyncObserverImpl syncObserverImpl = (SyncObserverImpl) this.syncObserver;
				syncObserverImpl.setLocationSync(true);
				// Updates start only when the effective auto collaboration state is on; otherwise
				// only the observer's location sync flag is set.
				if (((AutoCollaborationSettings2) syncObserverImpl.autoCollaborationSettings.settings).isAutoCollaborationEnabled()) {
					((LocationSyncRepositoryImpl) syncObserverImpl.cameraController).locationSettings.store.setLocationSyncEnabled(true);
					((LocationSyncRepositoryImpl) syncObserverImpl.cameraController).startLocationUpdates(recorder);
				}
				// The null check guards the unboxing. A resync task is queued on the camera
				// executor only when this same info turns collaboration off and the stored mode is
				// BACKGROUND.
				if (autoLinkSettingInfo.isAutoCollaboration() != null && !autoLinkSettingInfo.isAutoCollaboration()
						&& autoLinkModeStore.getAutoLinkMode().equals(AutoLinkMode.BACKGROUND)) {
					cameraServiceTaskExecutor.submit(new SyncSettingUpdateTask(this.syncObserver, stateMarker));
				}

			} else {
				// 位置情報同期をOFFにする
				((SyncObserverImpl) this.syncObserver).setLocationSync(false);
				SyncObserverImpl syncObserverImpl = (SyncObserverImpl) this.syncObserver;
				// The observer's updates are stopped only if it reports locationUpdating, and that
				// flag is cleared afterwards.
				if (syncObserverImpl.locationUpdating) {
					LocationUpdateManager syncLocationManager = (LocationUpdateManager) ((LocationSyncRepositoryImpl) syncObserverImpl.cameraController).locationRepository;
					SolreZaLogger locationLogger = LocationUpdateManager.logger;
					locationLogger.t("Location services disconnected");
					if (syncLocationManager.locationCallback != null) {
						locationLogger.t("Stop update location.");
						syncLocationManager.locationClient.removeLocationUpdates(syncLocationManager.locationCallback);
						syncLocationManager.locationCallback = null;
						syncLocationManager.requestingUpdates = false;
					}
					syncObserverImpl.locationUpdating = false;
				}

				// 位置情報ログの記録を停止する
				LocationLoggingManager loggingManager = (LocationLoggingManager) this.emptyMarker;
				LocationLoggingManager.logger.t("stop LocationLogging !");
				// The logging manager's updates are stopped whatever locationUpdating holds, and
				// then logging is disabled with the current time.
				LocationUpdateManager loggingLocationManager = (LocationUpdateManager) loggingManager.locationRepository;
				SolreZaLogger locationLogger = LocationUpdateManager.logger;
				locationLogger.t("Location services disconnected");
				if (loggingLocationManager.locationCallback != null) {
					locationLogger.t("Stop update location.");
					loggingLocationManager.locationClient.removeLocationUpdates(loggingLocationManager.locationCallback);
					loggingLocationManager.locationCallback = null;
					loggingLocationManager.requestingUpdates = false;
				}
				Date date = new Date();
				LocationLogRecorder.setLoggingEnabled(false, date);
				// Unlike the enabling branch, any non-FOREGROUND mode queues the resync task,
				// whatever the collaboration field holds.
				if (!autoLinkModeStore.getAutoLinkMode().equals(AutoLinkMode.FOREGROUND)) {
					cameraServiceTaskExecutor.submit(new SyncSettingUpdateTask(this.syncObserver, stateMarker));
				}
			}
		}

		// 位置情報取得精度
		if (autoLinkSettingInfo.getLocationAccuracy() != null) {
			CameraLocationAccuracy locationAccuracy = autoLinkSettingInfo.getLocationAccuracy();
			LocationSyncRepositoryImpl locationSyncRepository = (LocationSyncRepositoryImpl) ((SyncObserverImpl) this.syncObserver).cameraController;
			// Nothing happens when the accuracy equals the stored one, so sending the same value
			// again causes no reconnect. The stored accuracy must be non-null for equals.
			if (!locationSyncRepository.locationSettings.getLocationAccuracy().equals(locationAccuracy)) {
				locationSyncRepository.locationSettings.store.saveLocationAccuracy(locationAccuracy);
				LocationUpdateManager locationUpdateManager = (LocationUpdateManager) locationSyncRepository.locationRepository;
				LocationUpdateManager.logger.t("reconnect google api");
				LocationClientOptions connectionOptions = locationUpdateManager.connectionOptions;
				// The manager reconnects only when earlier connection options exist; without them
				// the new accuracy is only saved.
				if (connectionOptions != null) {
					locationUpdateManager.connect(connectionOptions);
				}
			}
		}

		// 省電力設定
		if (autoLinkSettingInfo.getPowerSavingSetting() != null) {
			powerSavingSettingStore.savePowerSavingSetting(autoLinkSettingInfo.getPowerSavingSetting());
		}

		// 自動連携OFF、バックグラウンドモード、または位置情報同期OFFの場合にログ記録を停止する
		if (autoLinkSettingInfo.isAutoCollaboration() != null && autoLinkSettingInfo.isLocationSync() != null) {
			// Runs only when both fields are present. Example: collaboration true, location sync
			// true and mode FOREGROUND leave logging on, while the same values with mode
			// BACKGROUND stop it.
			if (autoLinkSettingInfo.isAutoCollaboration() == false || autoLinkModeStore.getAutoLinkMode().equals(AutoLinkMode.BACKGROUND) || autoLinkSettingInfo.isLocationSync() == false) {

				LocationLoggingManager loggingManager = (LocationLoggingManager) this.emptyMarker;
				LocationLoggingManager.logger.t("stop Logging !");
				Date date = new Date();
				LocationLogRecorder.setLoggingEnabled(false, date);
			}
		}
	}
}
