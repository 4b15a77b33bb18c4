/*
 * Unregisters a camera. It signals that a disconnect is coming, then removes the bond of the
 * bonded Bluetooth device whose name equals the camera name. Next it runs a CameraNameTransaction2
 * for the camera info. Finally the pairing use case disconnects and runs a ClearFlagTransaction,
 * after which both stores announce updated and then disconnected. Failing to find or unbond the
 * device is only logged, and the remaining steps still run.
 */
package solreza.backend;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.DisplayRegisteredCameraInfo;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingTokenH;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.BluetoothDeviceUtil;

import java.util.Iterator;

public final class RegisteredCameraRemover implements EmptyMarker5 {
    public static final BackendLogger logger = new BackendLogger(RegisteredCameraRemover.class);
    public final RegisteredCameraRepository registeredCameraRepository;
    public final BlePairingTokenH pairingUseCase;
    public final BackendEmptyHolder transactionHolder;

    public RegisteredCameraRemover(RegisteredCameraRepository registeredCameraRepository, BlePairingTokenH blePairingTokenH, BackendEmptyHolder backendEmptyHolder) {
        this.registeredCameraRepository = registeredCameraRepository;
        this.pairingUseCase = blePairingTokenH;
        this.transactionHolder = backendEmptyHolder;
    }

    public final void unregisterCamera(DisplayRegisteredCameraInfo displayRegisteredCameraInfo) {
        this.registeredCameraRepository.notifyWillDisconnect();
        BluetoothDevice bluetoothDevice = null;
        try {
            String cameraName = displayRegisteredCameraInfo.getCameraName();
            // getDefaultAdapter returns null on hardware without Bluetooth, in which case no bond
            // is searched for.
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            if (defaultAdapter != null) {
                Iterator<BluetoothDevice> it = defaultAdapter.getBondedDevices().iterator();
                while (it.hasNext()) {
                    BluetoothDevice bondedDevice = it.next();
                    String bondedName = bondedDevice.getName();
                    // Matching is by exact display name, so the first bonded device with that name
                    // is taken. Devices reporting a null name are skipped.
                    if (bondedName != null && bondedName.equals(cameraName)) {
                        bluetoothDevice = bondedDevice;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while reading bonded devices, such as a missing Bluetooth permission,
            // leaves bluetoothDevice null.
            logger.e("Probably not authorized.");
        }
        if (bluetoothDevice != null) {
            if (!BluetoothDeviceUtil.removeBond(bluetoothDevice)) {
                logger.e("Failed removeBond.");
            }
        } else {
            logger.e("Could not get BluetoothDevice.");
        }
        TransactionExecutor.execute(new CameraNameTransaction2(this, displayRegisteredCameraInfo));
        // The cast requires PairingUseCaseImpl2. Another BlePairingTokenH implementation throws
        // ClassCastException here, after the bond removal and first transaction have already
        // happened.
        PairingUseCaseImpl2 pairingUseCaseImpl = (PairingUseCaseImpl2) this.pairingUseCase;
        pairingUseCaseImpl.registeredCameraStore.notifyWillDisconnect();
        ((PairingConnectionController) pairingUseCaseImpl.connectionController).disconnect();
        TransactionExecutor.execute(new ClearFlagTransaction(pairingUseCaseImpl));
        pairingUseCaseImpl.registeredCameraStore.notifyUpdated();
        pairingUseCaseImpl.registeredCameraStore.notifyDisconnected();
        this.registeredCameraRepository.notifyUpdated();
        this.registeredCameraRepository.notifyDisconnected();
    }
}
