/*
 * Fills in the selected camera's feature flags that are still unknown by reading the BLE
 * LSS_FEATURE characteristic, stores them in the registered camera's database row, and notifies
 * listeners when anything was saved. saveCameraLssFeatureIfNeeded runs four independent blocks,
 * for Wi-Fi, remote control, firmware update and Btc cooperation. Each block reads the
 * characteristic and calls the matching save method. Each save method finds the row by camera name
 * inside DatabaseTransactions.executeTransaction and writes one column. The listeners set is
 * guarded by synchronizing on the set itself, both when adding and when notifying.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository
import com.belvelia.solreza.cmru.backend.utils.BackendLogger
import com.belvelia.solreza.cmru.bleclient.characteristics.BleCharacteristicType
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleLssFeature
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleLssFeatureData
import dbquery.FromQuery
import dbquery.SelectQuery

// CameraLssFeatureRepositoryクラス定義
class CameraLssFeatureRepository(
    val pairingCameraInfoRepository: RegisteredCameraRepository,
    val bleLibConnectionRepository: BleLibConnectionRepository,
    val cameraSettingsTransactionRepository: BackendEmptyHolder
) : MarkerInterface32 {

    /**
     * Because this is a HashSet, adding the same listener twice keeps a single entry. Every access
     * synchronizes on this set.
     */
    val listeners = HashSet<CameraConnectionStatusNotifier>()

    fun addListener(listener: CameraConnectionStatusNotifier) {
        synchronized(listeners){
            listeners.add(listener)
        }
    }
    /**
     * CAN-FWUPDATE情報保存処理
     */
    fun saveCanFwUpdate(canFwUpdate: Boolean): Boolean {
        // If no camera is selected, this returns false without touching the database. If no row
        // matches the camera name, the lambda throws RegisteredCameraNotFoundException instead of
        // returning false.
        pairingCameraInfoRepository.selectedCamera?.let TheCamera@{ camera ->
            DatabaseTransactions.executeTransaction { data: TransactionData ->
                val cameraName = camera.cameraName
                val transaction = TransactionWrapper.from(data)
                // The camera name is the key that links the selected camera to its stored row.
                val entity = FromQuery(SelectQuery(), RegisteredCameraEntity::class.java)
                    .where(RegisteredCameraEntityTable.cameraName.eq(cameraName))
                    .querySingle()
                    ?: throw RegisteredCameraNotFoundException("Registered camera was not found [cameraName=$cameraName]")
                // Only this column changes. The entity is saved through the transaction's
                // database, so the write is part of the same transaction.
                entity.canFwUpdate = canFwUpdate
                entity.save(transaction.database)
                true
            }
            // A true result means the write ran, even if the stored value was already the same.
            // saveCanBtcCooperation is different because it compares first.
            return true
        }
        return false
    }

    /**
     * Works like saveCanFwUpdate, but writes the canRemoteControl column.
     */
    fun saveCanRemoteControl(canRemoteControl: Boolean): Boolean {
        pairingCameraInfoRepository.selectedCamera?.let TheCamera@{ camera ->
            DatabaseTransactions.executeTransaction { data: TransactionData ->
                val cameraName = camera.cameraName
                val transaction = TransactionWrapper.from(data)
                val entity = FromQuery(SelectQuery(), RegisteredCameraEntity::class.java)
                    .where(RegisteredCameraEntityTable.cameraName.eq(cameraName))
                    .querySingle()
                    ?: throw RegisteredCameraNotFoundException("Registered camera was not found [cameraName=$cameraName]")
                entity.canRemoteControl = canRemoteControl
                entity.save(transaction.database)
                true
            }
            return true
        }
        return false
    }

    /**
     * Works like saveCanFwUpdate, but writes the hasWiFi column.
     */
    fun saveHasWiFi(hasWiFi: Boolean): Boolean {
        pairingCameraInfoRepository.selectedCamera?.let TheCamera@{ camera ->
            DatabaseTransactions.executeTransaction { data: TransactionData ->
                val cameraName = camera.cameraName
                val transaction = TransactionWrapper.from(data)
                val entity = FromQuery(SelectQuery(), RegisteredCameraEntity::class.java)
                    .where(RegisteredCameraEntityTable.cameraName.eq(cameraName))
                    .querySingle()
                    ?: throw RegisteredCameraNotFoundException("Registered camera was not found [cameraName=$cameraName]")
                entity.hasWiFi = hasWiFi
                entity.save(transaction.database)
                true
            }
            return true
        }
        return false
    }

    // WifiCanRemoteControl情報取得保存処理
    fun saveCameraLssFeatureIfNeeded() {

        // Each block ORs in its save result, so any single successful save leads to one
        // notification at the end.
        var updated = false

        // WiFi有情報保存処理
        pairingCameraInfoRepository.selectedCamera?.let{ camera ->
            if (camera.isHasWiFi() == null) {
                // The injected repository is cast to BleLibConnectionRepositoryImpl to reach its
                // bleConnection. Each block fetches the LSS_FEATURE characteristic again.
                val bleCharacteristic = (bleLibConnectionRepository as BleLibConnectionRepositoryImpl).bleConnection
                    .getCharacteristic(BleCharacteristicType.LSS_FEATURE)
                val bleLssFeatureData: BleLssFeatureData?
                val hasWiFi : Boolean?
                if (bleCharacteristic is IBleLssFeature) {
                    bleLssFeatureData = bleCharacteristic.read()
                    if (bleLssFeatureData != null) {
                        // For example, if read() returns data whose isConfigWiFi() is true,
                        // saveHasWiFi(true) runs and, with a camera selected, returns true, so
                        // updated becomes true.
                        hasWiFi = bleLssFeatureData.isConfigWiFi()
                    } else {
                        BleLibConnectionRepositoryImpl.logger.d("hasWiFi:bleLssFeatureData is null")
                        hasWiFi = null
                    }
                } else {
                    BleLibConnectionRepositoryImpl.logger.d("hasWiFi:bleCharacteristic is null")
                    hasWiFi = null
                }
                // When the characteristic or its data is missing, hasWiFi is null and
                // nothing is saved after the debug log.
                if (hasWiFi != null) updated = updated.or(saveHasWiFi(hasWiFi))
            }
        } ?: run{
            // This runs only when selectedCamera is null, because the let block otherwise returns
            // Unit, not null. The remote-control block has no such log.
            logger.d("Failed get current camera")
        }

        // Wifi CanRemoteControl有情報保存処理
        pairingCameraInfoRepository.selectedCamera?.let{ camera ->
            if (camera.isCanRemoteControl() == null) {
                val bleCharacteristic = (bleLibConnectionRepository as BleLibConnectionRepositoryImpl).bleConnection
                    .getCharacteristic(BleCharacteristicType.LSS_FEATURE)
                val bleLssFeatureData: BleLssFeatureData?
                val canRemoteControl : Boolean?
                if (bleCharacteristic is IBleLssFeature) {
                    // Each block calls read() on its own, so one call can perform up to four BLE
                    // reads when all flags are unknown.
                    bleLssFeatureData = bleCharacteristic.read()
                    if (bleLssFeatureData != null) {
                        canRemoteControl = bleLssFeatureData.isCameraControl()
                    } else {
                        BleLibConnectionRepositoryImpl.logger.d("canRemoteControl:bleLssFeatureData is null")
                        canRemoteControl = null
                    }
                } else {
                    BleLibConnectionRepositoryImpl.logger.d("canRemoteControl:bleCharacteristic is null")
                    canRemoteControl = null
                }
                if (canRemoteControl != null) updated = updated.or(saveCanRemoteControl(canRemoteControl))
            }
        }

        // FwUpdate可情報保存処理
        pairingCameraInfoRepository.selectedCamera?.let {  camera ->
            if (camera.isCanFwUpdate() == null) {
                val bleCharacteristic = (bleLibConnectionRepository as BleLibConnectionRepositoryImpl).bleConnection
                    .getCharacteristic(BleCharacteristicType.LSS_FEATURE)
                val bleLssFeatureData: BleLssFeatureData?
                val canFwUpdate : Boolean?
                if (bleCharacteristic is IBleLssFeature) {
                    bleLssFeatureData = bleCharacteristic.read()
                    if (bleLssFeatureData != null) {
                        canFwUpdate = bleLssFeatureData.canFirmwareUpdateTransfer()
                    } else {
                        BleLibConnectionRepositoryImpl.logger.d("canFwUpdate:bleLssFeatureData is null")
                        canFwUpdate = null
                    }
                } else {
                    BleLibConnectionRepositoryImpl.logger.d("canFwUpdate:bleCharacteristic is null")
                    canFwUpdate = null
                }
                if (canFwUpdate != null) updated = updated.or(saveCanFwUpdate(canFwUpdate))
            }
        }?: run {
            logger.d("Failed get current camera")
        }

        // Btc連携可否情報保存処理
        pairingCameraInfoRepository.selectedCamera?.let {  camera ->
            if (camera.isCanBtcCooperation() == null || camera.isCanBtcCooperation() == false) {
                val bleCharacteristic = (bleLibConnectionRepository as BleLibConnectionRepositoryImpl).bleConnection
                    .getCharacteristic(BleCharacteristicType.LSS_FEATURE)

                val bleLssFeatureData: BleLssFeatureData?
                val canBtcCooperation: Boolean?
                if (bleCharacteristic is IBleLssFeature) {
                    bleLssFeatureData = bleCharacteristic.read()
                    if (bleLssFeatureData != null) {
                        canBtcCooperation = bleLssFeatureData.canBtcCooperation()
                    } else {
                        BleLibConnectionRepositoryImpl.logger.d("canBtcCooperation:bleLssFeatureData is null")
                        canBtcCooperation = null
                    }
                } else {
                    BleLibConnectionRepositoryImpl.logger.d("canBtcCooperation:bleCharacteristic is null")
                    canBtcCooperation = null
                }
                // saveCanBtcCooperation returns false when the read value equals the stored one.
                // For example, stored false and read false gives no update. Stored null and read
                // false saves and returns true.
                if (canBtcCooperation != null) updated = updated or saveCanBtcCooperation(canBtcCooperation)
            }
        }?: run {
            logger.d("Failed get current camera")
        }

        // Listeners are notified at most once per call, and only if some save returned true. The
        // listeners lock is held while iterating, so addListener calls made at the same time wait
        // until the loop ends.
        if (updated) {
            logger.t("saveCameraLssFeatureIfNeeded() update")
            synchronized(listeners){
                for (listener in listeners) {
                    listener.notifyListeners()
                }
            }
        }
    }

    /**
     * Btc連携可否情報保存処理
     */
    fun saveCanBtcCooperation(canBtcCooperation: Boolean): Boolean {
        logger.d("saveCanBtcCooperation in. canBtcCooperation:%s", canBtcCooperation.toString())

        pairingCameraInfoRepository.selectedCamera?.let { camera ->
            if(camera.isCanBtcCooperation()==canBtcCooperation){
                return false
            }
            DatabaseTransactions.executeTransaction { data: TransactionData ->
                val cameraName = camera.cameraName
                val transaction = TransactionWrapper.from(data)
                val entity = FromQuery(SelectQuery(), RegisteredCameraEntity::class.java)
                    .where(RegisteredCameraEntityTable.cameraName.eq(cameraName))
                    .querySingle()
                    ?: throw RegisteredCameraNotFoundException("Registered camera was not found [cameraName=$cameraName]")
                entity.canBtcCooperation = canBtcCooperation
                entity.save(transaction.database)
                true
            }
            // Returns true after executeTransaction returns, so saveCameraLssFeatureIfNeeded
            // counts this as an update.
            return true

        } ?: run {
            // No camera is selected, so nothing is written.
            return false
        }
    }


    companion object {
        /**
         * This one logger is shared through the companion object by every instance and by
         * saveCameraLssFeatureIfNeeded.
         */
        val logger: BackendLogger = BackendLogger(CameraLssFeatureRepository::class.java)
    }
}
