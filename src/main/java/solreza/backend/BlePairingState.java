/*
 * Mutable holder for one BLE pairing attempt: only the connection and callback are set at
 * construction, and the boxed status fields and strings start as null.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.pairing.BleLibPairingRepository;
import com.belvelia.solreza.cmru.bleclient.BleConnection;

public final class BlePairingState {
  public final BleConnection bleConnection;
  public final BlePairingCallback2 callback;
  public Boolean connected;
  public BleLibPairingRepository.ErrorCode errorCode;
  public String cameraName;
  public Boolean isFinished;
  public Boolean isCancelled;
  public String cameraAddress;
  public String serialNumber;
  public Boolean isBonded;

  /**
   * The first argument is not stored.
   */
  public BlePairingState(BleLibPairing bleLibPairingRepositoryImpl2, BleConnection bleConnection2, BlePairingCallback2 blePairingCallback) {
    bleConnection = bleConnection2;
    callback = blePairingCallback;
  }
}
