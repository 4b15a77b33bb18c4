/*
 * Writes a client name to the connected camera's BLE client-device-name characteristic and returns
 * the result as a repository error code. The name is "Android_" followed by the stored ClientName
 * preference from the token's client settings, and the connection comes from the connection
 * source. A null return means the write went through. Otherwise the code separates a missing
 * connection, a cancelled write and any other failure.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleConnectionSource;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.bleclient.BleConnection;
import com.belvelia.solreza.cmru.bleclient.BleErrorCodes;
import com.belvelia.solreza.cmru.bleclient.characteristics.BleCharacteristicType;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleClientDeviceName;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleClientDeviceNameData;

public final class BleClientDeviceNameWriter implements BackendMarker {

    public final ConnectionToken connectionToken;

    public final BleConnectionSource connectionSource;

    public static final BackendLogger logger = new BackendLogger(BleClientDeviceNameWriter.class);

    public BleClientDeviceNameWriter(ConnectionToken connectionToken, BleConnectionSource connectionSource) {
        this.connectionToken = connectionToken;
        this.connectionSource = connectionSource;
    }

    public final BleLibConnectionRepository.ErrorCode writeClientName() {
        BleLibConnectionRepository.ErrorCode errorCode;
        // With no stored ClientName, the empty default gives just "Android_", and a stored "Cam1"
        // gives "Android_Cam1". The casts need the token to be a ClientIdentity and the source to
        // be a BleCameraConnector2, or a ClassCastException is thrown.
        String str = "Android_" + ((ClientIdentity) this.connectionToken).clientSettings.preferences.getString("ClientName", "");
        BleConnection bleConnection = ((BleCameraConnector2) this.connectionSource).bleConnection;
        if (bleConnection != null) {
            BleCharacteristicType bleCharacteristicType = BleCharacteristicType.CLIENT_DEVICE_NAME;
            IBleClientDeviceName iBleClientDeviceName = (IBleClientDeviceName) bleConnection.getCharacteristic(bleCharacteristicType);
            BleClientDeviceNameData bleClientDeviceNameData = new BleClientDeviceNameData();
            bleClientDeviceNameData.setClientName(str);
            if (iBleClientDeviceName != null) {
                if (!iBleClientDeviceName.write(bleClientDeviceNameData)) {
                    // The last error is read for the same characteristic type that failed. Only
                    // CANCEL maps to CANCEL, and every other error code becomes SYSTEM_ERROR.
                    BleErrorCodes lastError = bleConnection.getLastError(bleCharacteristicType);
                    logger.e("Cannot write BleClientDeviceNameData. [lastError=%s]", lastError.toString());
                    errorCode = lastError == BleErrorCodes.CANCEL ? BleLibConnectionRepository.ErrorCode.CANCEL : BleLibConnectionRepository.ErrorCode.SYSTEM_ERROR;
                } else {
                    errorCode = null;
                }
            } else {
                // A connection that lacks this characteristic counts as a system error and, unlike
                // the write failure, is not logged.
                errorCode = BleLibConnectionRepository.ErrorCode.SYSTEM_ERROR;
            }
        } else {
            logger.d("update : connection is null");
            // With no connection nothing is attempted, so CONNECT_CALL_ERROR is returned instead
            // of SYSTEM_ERROR.
            errorCode = BleLibConnectionRepository.ErrorCode.CONNECT_CALL_ERROR;
        }
        return errorCode;
    }
}
