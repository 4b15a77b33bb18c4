/*
 * Reads the camera's battery level over a BLE connection and wraps it in a CameraBatteryStatus. It
 * returns null when there is no connection, no battery characteristic, or no readable data. The
 * BLE link is taken from the injected repository. lastError records why the latest read failed and
 * is cleared on success.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraBatteryStatus;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.bleclient.BleConnection;
import com.belvelia.solreza.cmru.bleclient.BleErrorCodes;
import com.belvelia.solreza.cmru.bleclient.characteristics.BleCharacteristicType;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.IBleBatteryLevel;
import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleBatteryLevelData;

public final class BleBatteryStatusReader implements BatteryStatusSource {
  public static final BackendLogger logger =
      new BackendLogger(BleBatteryStatusReader.class);

  public final BleLibConnectionRepository connection;

  /**
   * Error code from the last failed read; null before any read and after a successful one.
   */
  public BleErrorCodes lastError = null;

  public BleBatteryStatusReader(BleLibConnectionRepository connection) {
    this.connection = connection;
  }

  public final CameraBatteryStatus readBatteryStatus() {

    // The injected repository must be a BleCameraConnector2 for this cast. A null bleConnection
    // means there is no link, so no status is returned.
    BleConnection connection = ((BleCameraConnector2) this.connection).bleConnection;
    if (connection == null) {
      return null;
    }

    BleCharacteristicType type = BleCharacteristicType.BATTERY_LEVEL;
    IBleBatteryLevel batteryLevel = (IBleBatteryLevel) connection.getCharacteristic(type);
    if (batteryLevel == null) {
      return null;
    }

    BleBatteryLevelData data = batteryLevel.read();
    if (data == null) {
      // Fetches the failure reason for the same characteristic type before returning null, so
      // callers can inspect lastError afterwards.
      this.lastError = connection.getLastError(type);
      return null;
    }
    this.lastError = null;

    byte level = data.getLevel();
    logger.d("BatteryLevel = %d : BLE", Integer.valueOf(level));
    // Only the level comes from BLE; the second constructor argument is left null.
    return new CameraBatteryStatus(level, null);
  }
}
