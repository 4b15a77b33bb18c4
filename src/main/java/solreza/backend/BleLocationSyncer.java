/*
 * Writes a device Location to the connected camera's location-information BLE characteristic and
 * reports the outcome twice: through the listener and as the boolean return value. It takes the
 * BLE connection from the injected connection repository, which must be a BleCameraConnector2 or
 * the cast throws ClassCastException. It then looks up the characteristic, converts the location
 * and writes it. Each failure step calls onError once and returns false, and only a successful
 * write calls onSuccess and returns true.
 */
package solreza.backend;

import android.location.Location;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncBleListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncBleMarker;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncBleRepository;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.bleclient.BleConnection;
import com.belvelia.solreza.cmru.bleclient.BleErrorCodes;
import com.belvelia.solreza.cmru.bleclient.characteristics.BleCharacteristicType;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleLocationInformation;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.utilities.BleLocationInformationUtility;

public final class BleLocationSyncer implements LocationSyncBleMarker {

    public static final BackendLogger logger = new BackendLogger(BleLocationSyncer.class);

    public final BleLibConnectionRepository connectionRepository;

    public BleLocationSyncer(BleLibConnectionRepository connectionRepository) {
        this.connectionRepository = connectionRepository;
    }

    public final boolean syncLocation(
            Location location,
            LocationSyncBleListener listener) {
        logger.t("Start sync location on ble...");
        BleConnection bleConnection = ((BleCameraConnector2) connectionRepository).bleConnection;
        if (bleConnection == null) {
            listener.onError(LocationSyncBleRepository.ErrorCode.BLE_CONNECTION_GET_ERROR);
            return false;
        }
        IBleLocationInformation bleLocationInformationCharacteristics =
                (IBleLocationInformation) bleConnection.getCharacteristic(BleCharacteristicType.LOCATION_INFORMATION);
        if (bleLocationInformationCharacteristics == null) {
            listener.onError(LocationSyncBleRepository.ErrorCode.BLE_CHARACTERISTICS_ERROR);
            return false;
        }

        // A failed write alone does not say why, so the connection's last error for this same
        // characteristic type is read to pick the listener code.
        if (!bleLocationInformationCharacteristics.write(BleLocationInformationUtility.convert(location))) {
            BleErrorCodes lastErrorCode =
                    bleConnection.getLastError(BleCharacteristicType.LOCATION_INFORMATION);
            // Only CANCEL gets its own listener code, so callers can tell a cancelled write apart;
            // any other last error, null included, falls through to BLE_WRITE_ERROR.
            if (lastErrorCode == BleErrorCodes.CANCEL) {
                listener.onError(LocationSyncBleRepository.ErrorCode.CANCEL);
                return false;
            }

            listener.onError(LocationSyncBleRepository.ErrorCode.BLE_WRITE_ERROR);
            return false;
        }

        listener.onSuccess();
        return true;
    }
}
