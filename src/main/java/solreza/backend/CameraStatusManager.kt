/*
 * Keeps a set of remote listeners up to date with the active camera connection status, and turns
 * battery readings into broadcast notifications. The first registerListener call attaches internal
 * listeners to the connection, timeout, event and status sources. Those sources lead into
 * notifyStatusChanged, which reads the current status, drops repeats through lastStatus and pushes
 * the rest to every registered listener. Listeners that fail with a RemoteException are removed,
 * and once the set is empty, unregisterIfUnused detaches the internal listeners.
 */
package solreza.backend

import android.content.Context
import android.os.RemoteException
import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo
import com.belvelia.solreza.cmru.backend.data.repositories.camera.management.CameraBatteryNotifyRepository
import com.belvelia.solreza.cmru.backend.data.repositories.camera.management.CameraManagementCallback
import com.belvelia.solreza.cmru.backend.domain.entities.camera.ActiveCameraConnectionStatus
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.CameraManagementTokenB
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.CameraManagementTokenC
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.CameraManagementTokenD
import com.belvelia.solreza.cmru.backend.presentation.notification.BackendNotification
import com.belvelia.solreza.cmru.backend.presentation.notification.camera.CameraBatteryStatusNotification
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraActiveCameraConnectionStatusListener
import com.belvelia.solreza.cmru.backend.utils.BackendLogger
import com.belvelia.solreza.cmru.backend.utils.BluetoothEnabler

/**
 * Keeps the active camera connection status listeners informed and sends battery notifications.
 */
class CameraStatusManager(
        val context: Context,
        val keepAlive5SecStartTrigger: EmptyMarker5,
        val keepAlive5SecStopTrigger: Marker13,
        val connectionStatusProviderRepository: CameraConnectionStatusSource,
        val connectionListenerRegistry: ConnectionListenerRegistry,
        val connectionRepository: CameraConnectionFacade,
        val connectionManagementThread: ConnectionManagementThread,
        val cameraTimeoutListenerRepository: ListenerRegistry,
        val cameraDetector: ActiveCameraInfoUseCase,
        val cameraManagementTokenB: CameraManagementTokenB,
        val pterosattrManager: ConfigHolder3,
        val cameraManagementTokenD: CameraManagementTokenD,
        val cameraManagementTokenC: CameraManagementTokenC,
        val callConnectionCallbackHandler: Marker8,
        val cameraServiceTaskExecutor: CameraServiceTaskExecutor,
        val cameraManagementPowerOnTokenA: ConnectionToken,
        val cameraManagementCallback: CameraManagementCallback,
        val powerSavingSettingStore: PowerSavingSettingStore,
        val cameraSettingsHolder: CameraSettingsHolder,
        val webServiceInterfaceManager: WebServiceInterfaceManager,
        val providerHolder: ProviderHolder,
        val listenerRegistrar: ListenerRegistrar,
        val imageTransferTaskHolder: ImageTransferTaskHolder,
        val statusListenerStore: MarkerInterface32,
        val managementMarker: MarkerInterfaceTwo,
        val autoCollaborationSettings: AutoCollaborationSettings3,
        val disconnectController: CameraDisconnectController,
        val cameraEventMarker: CameraEventMarker,
        val listenerRegistryHolder: ListenerRegistryHolder
) {

    companion object {
        val logger = BackendLogger(CameraStatusManager::class.java)
    }

    // Registered remote listeners, guarded by synchronized(listeners) in registerListener and
    // notifyStatusChanged. Because this is a HashSet, a listener equal to one already present is
    // stored only once. The size going from zero to one attaches the internal listeners; going
    // back to zero detaches them.
    val listeners = HashSet<ICameraActiveCameraConnectionStatusListener>()
    // Last status delivered, which notifyStatusChanged uses to skip a call when the status has not
    // changed; it stays null until the first read.
    var lastStatus: ActiveCameraConnectionStatus? = null

    // Installs batteryLevelChanged as the battery notifier of cameraManagementCallback; the cast
    // throws ClassCastException during construction if the callback is of another type. Kotlin
    // runs this block before the property initializers declared below it, so it must not use
    // bleListener or the listeners that follow.
    init {

        val batteryLevelListener = object : LiveViewCallbacks.LiveViewStateListener(this@CameraStatusManager::batteryLevelChanged){}

        logger.t("CameraServiceManagementManager register BleListener")
        (cameraManagementCallback as BatteryLevelListener).notifier = batteryLevelListener
    }

    val bleListener = CameraConnectionListener2(this)

    // Listener registered to connection with device
    val connectionListener = ConnectionStateObserver(this)

    // MEMO カメラ状態の変化を受け取るリスナー
    val statusCallback = object : AdvertiseCameraInfoListener {
        // The AdvertiseCameraInfo argument is ignored; notifyStatusChanged reads the status again
        // from the repository.
        override fun notifyConnectionStatus(info: AdvertiseCameraInfo) {
            notifyStatusChanged()
        }
    }

    /* Method executed when notifying camera status listeners. */
    fun notifyStatusChanged() {
        val newStatus = connectionStatusProviderRepository.getConnectionStatus()
        // If a source reports a change but the repository still returns the status delivered last
        // time, no listener is called.
        if (newStatus == lastStatus) {
            return
        }
        lastStatus = newStatus
        synchronized(listeners) {
            // Failed listeners are collected here and removed after the loop, because removing
            // from listeners while iterating over it would throw ConcurrentModificationException.
            // Only RemoteException is caught; any other exception leaves both the loop and the
            // method.
            val listenerNotifyFailedListener = HashSet<ICameraActiveCameraConnectionStatusListener>()
            for (statusListener in listeners) {
                try {
                    statusListener.notify(newStatus)
                } catch (e: RemoteException) {
                    logger.e(e, "Encountered remote exception. [%s]", statusListener)
                    listenerNotifyFailedListener.add(statusListener)
                }

            }
            listeners.removeAll(listenerNotifyFailedListener)
            unregisterIfUnused()
        }
    }

    val cameraEventListener = WebDisconnectListener(this)

    val listenerAdapter = CameraConnectionStatusNotifier(this)

    val alertListener = CameraUpdateListener(this)

    /**
     * function to notify battery Alert.
     * @param batteryLevel battery level of camera
     * @param alert battery alert level
     */
    fun notifyBatteryAlert(batteryLevel: Int, alert: CameraBatteryNotifyRepository.Alert) {
        // Only ALERT1 produces a notification; every other alert value yields null and is only
        // logged.
        val intent: BackendNotification? = when (alert) {
            CameraBatteryNotifyRepository.Alert.ALERT1 -> CameraBatteryStatusNotification(batteryLevel, CameraBatteryStatusNotification.AlertLevel.ALERT_1)
            else -> null
        }
        if (intent != null) {
            logger.d("battery notification run")
            context.sendBroadcast(intent.toIntent(context))
        } else {
            logger.d("battery sufficient")
        }
    }

    /**
     * Registers listener for camera status change.
     * @param listener Status change listener
     */

    fun registerListener(listener: ICameraActiveCameraConnectionStatusListener) {
        synchronized(listeners) {
            val sizeStart = listeners.size
            // Internal listeners are attached only when the set is empty, so they are added once
            // per cycle of registrations rather than once per caller; unregisterIfUnused reverses
            // this.
            if (sizeStart == 0) {
                connectionListenerRegistry.addListener(bleListener)
                connectionRepository.addConnectionListener(connectionListener)
                cameraTimeoutListenerRepository.addListener(statusCallback)

                listenerRegistrar.addListener(cameraEventListener)

                (statusListenerStore as CameraStatusListenerStore).addListener(listenerAdapter)
                listenerRegistryHolder.addListener(alertListener as ConnectionStateListener2)
            }
            listeners.add(listener)
            // MEMO リスナーを追加したタイミングで確認さる
            try {
                // With Bluetooth off, cameraTimeoutListenerRepository is told to clear its
                // listeners; this is the same repository that statusCallback was added to above.
                if (!BluetoothEnabler.isEnabled()) {
                    cameraTimeoutListenerRepository.clearListeners()
                }

                // lastStatus is set before notifying, so a following notifyStatusChanged that sees
                // the same status does not send it to all listeners again.
                lastStatus = connectionStatusProviderRepository.getConnectionStatus()
                listener.notify(connectionStatusProviderRepository.getConnectionStatus())
            } catch (e: RemoteException) {
                logger.e(e, "Encountered remote exception.")
                // On a RemoteException, the new listener stays in the set and the method returns
                // without starting connectionManagementThread.
                return
            }
        }

        // A new thread is started for each successful registration, outside the lock.
        Thread(connectionManagementThread::run).start()
    }

    /**
     * Removes the internal listeners once no status listener is registered.
     */
    fun unregisterIfUnused() {
        if (listeners.size == 0) {
            connectionListenerRegistry.removeListener(bleListener)
            connectionRepository.removeConnectionListener(connectionListener)
            cameraTimeoutListenerRepository.removeListener(statusCallback)
            listenerRegistrar.removeListener(cameraEventListener)
            (statusListenerStore as CameraStatusListenerStore).removeListener(listenerAdapter)
            listenerRegistryHolder.removeListener(alertListener)

        }
    }

    /* Method executed when the battery level changes. */
    private fun batteryLevelChanged(powerProperties: PowerProperties) {
        // A notification is sent only when checkAlert sets notifyFlg and the alert differs from
        // currentAlert. For example, two readings in a row that both give ALERT1 produce one
        // broadcast, because the second matches the stored currentAlert. The broadcast is handed
        // to cameraServiceTaskExecutor rather than sent on the calling thread.
        if (cameraManagementCallback.batteryNotifyRepository?.checkAlert(powerProperties.cameraBatteryLevel)?.notifyFlg == true) {
            val alert = cameraManagementCallback.batteryNotifyRepository?.checkAlert(powerProperties.cameraBatteryLevel)!!.alert
            if (alert != cameraManagementCallback.currentAlert) {
                cameraManagementCallback.currentAlert = alert

                cameraServiceTaskExecutor.execute {
                    notifyBatteryAlert(powerProperties.cameraBatteryLevel, alert)
                }
            }
        }
    }
}
