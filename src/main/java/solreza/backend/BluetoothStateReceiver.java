/*
 * Listens for Bluetooth adapter state broadcasts and tears down camera links when the adapter
 * reports STATE_OFF. It disconnects the BLE library connection if it is connected. When the
 * current connection type is BTC, it also disconnects the BTC controller's connection repository.
 * register() must be called to subscribe. The synchronized check of the registered flag keeps
 * repeated calls from registering the same receiver twice.
 */
package solreza.backend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class BluetoothStateReceiver extends BroadcastReceiver {
    public static final BackendLogger LOGGER;
    public final Context context;
    public final BleLibConnectionRepository cameraController;
    public final CameraConnectionRepository connectionState;
    public final CameraHolder btcController;
    /**
     * Set in register and never cleared here, so one instance is subscribed to the context at most
     * once.
     */
    public boolean registered = false;

    static {
        LOGGER = new BackendLogger(BluetoothStateReceiver.class);
    }

    public BluetoothStateReceiver(Context context, BleLibConnectionRepository cameraController, CameraConnectionRepository connectionState, CameraHolder btcController) {
        this.context = context;
        this.cameraController = cameraController;
        this.connectionState = connectionState;
        this.btcController = btcController;
    }

    public final synchronized void register() {
        if (!registered) {
            registered = true;
            IntentFilter intentFilter = new IntentFilter();
            // Only adapter state changes are filtered, so onReceive sees no other Bluetooth
            // broadcasts through this registration.
            intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
            context.registerReceiver(this, intentFilter);
            LOGGER.t("add BluetoothStateReceiver.");
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent is logged and ignored, so no link is touched.
        if (intent == null) {
            LOGGER.t("intent is null.");
            return;
        }
        // 10 is BluetoothAdapter.STATE_OFF
        switch (intent.getExtras().getInt("android.bluetooth.adapter.extra.STATE")) {
            case 10:
                LOGGER.t("state is STATE_OFF.");
                // The BLE link is dropped first, whatever the connection type.
                if (((BleLibConnectionRepositoryImpl) cameraController).isConnected()) {
                    ((BleLibConnectionRepositoryImpl) cameraController).disconnect();
                }
                // The connection type can be null when no connection has been made. A null or
                // non-BTC type returns without touching the BTC controller.
                CameraControllerRepository.ConnectionType connectionType = ((CameraConnectionRepositoryImpl) connectionState).connectionType;
                if (connectionType != null && connectionType == CameraControllerRepository.ConnectionType.BTC) {
                    ((CameraConnectionRepositoryImpl) btcController.connectionRepository).disconnect();
                    return;
                }
                return;
            // Every other adapter state, including turning on, is only logged.
            default:
                LOGGER.t("state is default.");
                return;
        }
    }
}
