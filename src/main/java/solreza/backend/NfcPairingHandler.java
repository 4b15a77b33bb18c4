package solreza.backend;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraInfo;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.BleCameraScanner;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.NfcCameraInfoFinder;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.NfcCameraInfoUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.PairedCameraRegistry;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.util.ArrayList;

public final class NfcPairingHandler implements NfcCameraInfoFinder {

    public static final BackendLogger logger = new BackendLogger(NfcPairingHandler.class);

    public final PairedCameraRegistry pairingUseCase;

    public final BleCameraScanner connectionUseCase;

    public NfcPairingHandler(PairedCameraRegistry pairingUseCase, BleCameraScanner connectionUseCase) {
        this.pairingUseCase = pairingUseCase;
        this.connectionUseCase = connectionUseCase;
    }

    public final void handleNfcScan(final BleScanAbility scanAbility,
                                    NdefMessage[] nfcEvent,
                                    final NfcCameraErrorReporter error) {
        CameraInfo pairedCamera = null;
        String mac = null;
        for (final NdefMessage message : nfcEvent) {
            for (final NdefRecord record : message.getRecords()) {
                final String txt = new String(record.getPayload());
                if (txt.startsWith("\u0002enaddress==")) {
                    mac = txt.substring(12);
                    break;
                }
            }
            if (mac != null) {
                break;
            }
        }

        // 2byteごとに":"をつける。
        if (mac != null) {
            logger.d("before convert%s", mac);
            StringBuilder sb = new StringBuilder();
            int index;
            for (index = 0; index < mac.length() - 2; index += 2) {
                sb.append(mac.substring(index, index + 2)).append(":");
            }
            if (index < mac.length()) {
                sb.append(mac.substring(index));
                mac = sb.toString();
            } else {
                mac = sb.substring(0, sb.length() - 1);
            }
            logger.d("after convert#%s", mac);
        }

        if (mac == null) {
            error.notifyError(NfcCameraInfoUseCase.ErrorCode.INVALID_NFC_DATA);
            return;
        }

        final AdvertiseCameraInfo foundCamera = ((BleCameraScannerImpl) connectionUseCase)
                .scanWithRetry(null, mac, true, scanAbility, BleCameraScannerImpl.timeoutMillis.longValue(), 0).camera;

        if (foundCamera == null) {
            error.notifyError(NfcCameraInfoUseCase.ErrorCode.NOT_FOUND);
            return;
        }

        PairedCameraRegistryImpl registry = (PairedCameraRegistryImpl) pairingUseCase;
        registry.cameraStore.add(foundCamera);
        for (CameraInfo cameraInfo : (ArrayList<CameraInfo>) registry.getPairedCameras()) {
            if (foundCamera.getAddress().equals(cameraInfo.getMacAddress())) {
                pairedCamera = cameraInfo;
                break;
            }
        }
        try {
            error.service.callback.onCompleted(pairedCamera);
        } catch (RemoteException e) {
            NfcCameraInfoService.logger.e(e, "RemoteException");
        }
    }
}
