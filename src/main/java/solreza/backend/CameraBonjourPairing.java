/*
 * Completes pairing with a camera found through network service discovery and records it in the
 * paired-camera store. connectToService must run first. It remembers the NsdServiceInfo and starts
 * a Bonjour connection whose events go to a WiFiStationListener2 built from this handler and the
 * callback. startPairing then checks the pairing code and the store. Using the remembered service
 * info and the camera's device info, it either marks a known camera as connected or registers a
 * new one through the dispatcher. Each store write receives the transaction data the dispatcher
 * supplies.
 */
package solreza.backend;

import android.net.nsd.NsdServiceInfo;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraDeviceInfo;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.pairing.BonjourPairingRepository$ResultCode;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.pairing.PairingResult;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.pairing.PairingStopCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BonjourPairingHandler;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraBonjourPairingUseCase$ErrorCode;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.CameraBonjourPairingUseCase$Progress;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.CompletePairingAction;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class CameraBonjourPairing implements BonjourPairingHandler {
  public static final BackendLogger logger = new BackendLogger(CameraBonjourPairing.class);

  /**
   * Translates the two Wi-Fi station progress values into pairing progress values. Any other
   * progress value has no entry, so looking it up gives null.
   */
  public static final HashMap progressMap =
      MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
          MapUtil.newEntry(
              CameraControllerRepository.WiFiStationProgress.WIFI_CONNECT_START,
              CameraBonjourPairingUseCase$Progress.WIFI_CONNECT_START),
          MapUtil.newEntry(
              CameraControllerRepository.WiFiStationProgress.WIFI_CONNECT_END,
              CameraBonjourPairingUseCase$Progress.WIFI_CONNECT_END)
      }));

  public final CameraConnectionRepository connectionRepository;

  public final PairingStopCallback pairingRepository;

  public final WiFiStationRegistry pairingStore;

  public final BackendEmptyHolder dispatcher;

  public final CameraConnectionListener deviceRepository;

  /**
   * Set by connectToService and read by startPairing. While it is still null, startPairing skips
   * the store check and then returns false at the device-info step.
   */
  public NsdServiceInfo serviceInfo = null;

  public CameraBonjourPairing(
      CameraConnectionRepository connectionRepository,
      PairingStopCallback pairingRepository,
      WiFiStationRegistry pairingStore,
      BackendEmptyHolder dispatcher,
      CameraConnectionListener deviceRepository
  ) {
    this.connectionRepository = connectionRepository;
    this.pairingRepository = pairingRepository;
    this.pairingStore = pairingStore;
    this.dispatcher = dispatcher;
    this.deviceRepository = deviceRepository;
  }

  /**
   * Returns true only when the pairing code query succeeds, the code is accepted or the camera is
   * already known, and both the service info and the device info are present. The store is written
   * only if the service also has a name and a guid attribute.
   */
  public final boolean startPairing() {
    logger.t("start pairing");
    PairingResult getPairingResult = this.pairingRepository.getPtpipPairingCode();
    if (getPairingResult.resultCode != BonjourPairingRepository$ResultCode.SUCCESS) {
      logger.t("pairing error code null");
      return false;
    }
    // A paired name means a pairing code came back, so the pairing is confirmed with result OK. If
    // the confirmation fails, pairing stops with false.
    if (getPairingResult.pairedName != null) {
      logger.t("pairing code exist");
      if (!this.pairingRepository
          .setCompletePairingResult(CompletePairingAction.Result.OK)
      ) {
        logger.e("pairing error");
        return false;
      }
    } else {
      // With no pairing code, the camera must already be in the store under its service name, or
      // pairing ends. If there is no service or no name, this check is skipped and the steps below
      // decide.
      logger.t("pairing code null, check db");
      final NsdServiceInfo service = this.serviceInfo;
      if (null != service) {
        String serviceName = service.getServiceName();
        if (null != serviceName
            && null == this.pairingStore.findRegisteredCamera(serviceName)
        ) {
          logger.t("pairing error code null and not exist in db");
          return false;
        }
      }
    }
    final CameraDeviceInfo info = this.deviceRepository.getDeviceInfo().deviceInfo;
    if (null != this.serviceInfo && null != info) {
      String serviceName = this.serviceInfo.getServiceName();
      // The raw bytes of the service's guid attribute are later stored as a string. Without this
      // attribute nothing is written, but the method still returns true.
      byte[] guid = this.serviceInfo.getAttributes().get("guid");
      if (null != serviceName && null != guid) {
        if (null != this.pairingStore.findRegisteredCamera(serviceName)) {
          this.dispatcher.execute(
              transactionData -> markCameraConnected(serviceName, transactionData)
          );
        } else {
          String modelName = info.getModel();
          String serialNumber = info.getSerialNumber();
          String hardwareInfo = info.getDeviceVersion();
          // Keeps the last seven characters of the serial number, so ABCD1234567 is stored as
          // 1234567. The serial must have at least seven characters, because substring throws
          // otherwise.
          String serial = serialNumber.substring(serialNumber.length() - 7);
          // A leading V is removed from the device version, so V1.20 becomes 1.20, while 1.20
          // stays as it is.
          String firmVer = hardwareInfo.startsWith("V") ? hardwareInfo.substring(1) : hardwareInfo;
          this.dispatcher.execute(
              transactionData -> registerCamera(serviceName, guid, modelName, serial, firmVer, transactionData)
          );
        }
        // Store listeners are notified after the write is handed to the dispatcher, on both the
        // register path and the mark-connected path.
        this.pairingStore.notifyUpdated();
      }
      logger.t("end pairing");
      return true;
    }
    logger.t("pairing error code null");
    return false;
  }

  /**
   * The service info is stored before anything else, so it is kept even when the host address is
   * missing and no connection is attempted; in that case only an error is logged.
   */
  public final void connectToService(NsdServiceInfo serviceInfo, BonjourConnectCallback cb) {
    logger.t("start connect");
    this.serviceInfo = serviceInfo;
    String serviceIp = serviceInfo.getHost().getHostAddress();
    if (null == serviceIp) {
      logger.e("start connect error");
    } else {
      cb.task.progressListener.onProgress(CameraBonjourPairingUseCase$Progress.START);
      // Thread.interrupted clears the interrupt flag while testing it. An interrupted thread
      // therefore reports CANCEL after START has already been sent, and does not connect.
      if (Thread.interrupted()) {
        logger.i("Interrupted.");
        cb.onError(CameraBonjourPairingUseCase$ErrorCode.CANCEL);
      } else {
        this.connectionRepository
            .connectBonjour(serviceIp, serviceInfo.getPort(), null, new WiFiStationListener2(this, cb));
      }
    }
  }

  public final Boolean registerCamera(
      String serviceName,
      byte[] guid,
      String modelName,
      String serialNumber,
      String firmVersion,
      TransactionData transactionData
  ) {
    // The guid bytes become a String using the platform default charset, and the current time is
    // passed along with the other camera details.
    this.pairingStore
        .addCamera(
            serviceName,
            new String(guid),
            modelName,
            serialNumber,
            firmVersion,
            new Date(),
            transactionData);
    // Always returns true; the dispatcher lambda hands this Boolean back as its result.
    return true;
  }

  public final Boolean markCameraConnected(
      String serviceName,
      TransactionData transactionData
  ) {
    this.pairingStore.markConnected(serviceName, new Date(), transactionData);
    // Always returns true, the same as registerCamera, so both dispatcher lambdas produce a value
    // of the same type.
    return true;
  }
}
