/*
 * Runs the BLE and BTC cooperation step of a camera connection once the owning
 * CameraPairingManager releases its pairingLatch. When the manager's cooperationFlag is set and
 * the registered camera allows BTC cooperation, a false flag first makes this thread submit a
 * BleAuthenticationTask to the manager's taskConsumer and block on a private latch handed to
 * BlePairingCallback4. Cooperation is then set up through the manager. After that the listener
 * hears that the connection succeeded, pairing starts while the flag is still false, and the
 * camera is registered with the web service.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraInfo;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingTokenD;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraConnectResultListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraConnectProgress;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebService;

import java.util.concurrent.CountDownLatch;

/**
 * Thread for BLE pairing and BTC
 */
public final class BluetoothPairingTask3 implements Runnable {

    /** Class that performs pairing processing */
    public final CameraPairingManager owner;

    /** Camera information */
    public final CameraInfo cameraInfo;

    /** Listener to be returned */
    public final ICameraConnectResultListener listener;

    /**
     * Constructor to set devices and callback
     * @param owner Class to be the owner of this class
     * @param info Camera information
     * @param ber Listener for the connection result
     */
    public BluetoothPairingTask3(final CameraPairingManager owner, final CameraInfo info, final ICameraConnectResultListener ber) {
        this.owner = owner;
        cameraInfo = info;
        listener = ber;
    }

    /**
     * Perform pairing with BLE
     */
    @Override
    public void run() {

        // wait for the pairing latch
        try {
            // Blocks until the manager's pairingLatch reaches zero; if the thread is interrupted,
            // the error is logged and the run carries on as though the wait had ended.
            owner.pairingLatch.await();
        } catch (InterruptedException e) {
            CameraPairingManager.logger.e(e, "pairingLatch wait exception.");
        }

        CameraPairingManager.logger.t("BluetoothPairingTask countDownLatch.await finish.");

        // A null flag skips everything below, so neither onConnected nor product auto-registration
        // happens in that case.
        if (owner.cooperationFlag != null) {
            String address = cameraInfo.getCameraName();

            // The camera name is the lookup key; a null result skips BTC setup and product
            // registration but still reports the connection.
            RegisteredCamera registeredCamera = RegisteredCameraRepository.getRegisteredCamera(address);

            // isCanBtcCooperation returns a Boolean, so it is null-checked before it is unboxed.
            if ((registeredCamera != null) &&
                (registeredCamera.isCanBtcCooperation() != null) &&
                registeredCamera.isCanBtcCooperation()) {

                // When the camera allows cooperation but this check fails, setup still runs in the
                // else branch, but only if the application reports no BTC cooperation support at
                // all.
                if (((CameraBtcCooperationManager) owner.btcSettings).canBtcCooperate()) {

                    // link via BLE
                    if (!owner.cooperationFlag) {
                        CountDownLatch latch = new CountDownLatch(1);

                        // generate task
                        BleAuthenticationTask task = new BleAuthenticationTask(owner.sessionStore,
                                (BlePairingTokenD) owner.blePairingCamera.get(),
                                address, new BlePairingCallback4(owner, latch));
                        // Task and future are stored under futureLock, so code holding the same
                        // lock sees them as a pair.
                        synchronized (owner.futureLock) {
                            owner.pairingTask = task;
                            owner.pairingFuture = owner.taskConsumer.submit(task);
                        }
                        try {
                            // wait till the pairing callback releases the latch
                            latch.await();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // check if BLE is successful
                    if (owner.cooperationFlag) {
                        // The flag is read again after the BLE wait, so a value set during that
                        // wait decides whether setup runs.
                        try {
                            // update BTC cooperation
                            listener.onProgress(CameraConnectProgress.UPDATE_BTC_COOPERATION_START);
                            owner.setupBtcCooperation(registeredCamera);
                            listener.onProgress(CameraConnectProgress.UPDATE_BTC_COOPERATION_END);
                        } catch (RemoteException e) {
                            CameraPairingManager.logger.e(e, "Encountered RemoteException.");
                        }
                    }
                } else if (!((CameraBtcCooperationManager) owner.btcSettings).isApplicationBtcCooperationSupported()) {
                    try {
                        // update BTC cooperation
                        listener.onProgress(CameraConnectProgress.UPDATE_BTC_COOPERATION_START);
                        owner.setupBtcCooperation(registeredCamera);
                        listener.onProgress(CameraConnectProgress.UPDATE_BTC_COOPERATION_END);
                    } catch (RemoteException e) {
                        CameraPairingManager.logger.e(e, "Encountered RemoteException.");
                    }
                }
            }
            //camera connection succeeded
            try {
                // Sent whether or not cooperation setup ran; a RemoteException from any listener
                // call is only logged.
                listener.onConnected();
            } catch (RemoteException e) {
                CameraPairingManager.logger.e(e, "Encountered RemoteException.");
            }

            // cooperationFlag is unboxed again; a false value here starts regular pairing for the
            // same address.
            if (!owner.cooperationFlag) {
                owner.startPairing(address);
            }

            if (registeredCamera != null) {

                try {
                    //auto-register product
                    IWebService webServiceCoop = owner.connectionMonitor.webService;
                    // Without a web service, registration is skipped with an error log rather than
                    // an exception.
                    if (webServiceCoop != null) {
                        webServiceCoop.registerProductAutomatically(registeredCamera.getId());
                    } else {
                        CameraPairingManager.logger.e("Webservice null:Register product automatically");
                    }
                } catch (RemoteException e) {
                    CameraPairingManager.logger.e(e, "Encountered RemoteException:Register ProductAutomatically");
                }
            } else {
                CameraPairingManager.logger.e("Camera null:Register product automatically");
            }
        }
    }
}
