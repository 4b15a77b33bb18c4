/*
 * Reacts to a Bluetooth ACL disconnect broadcast by switching the two auto-transfer use cases held
 * in AutoTransferUseCaseHolder to partial transfer. onReceive ignores a null intent, a null action
 * and any other action. unregister detaches the receiver from the stored Context only while the
 * registered flag is set.
 */
package solreza.backend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class BluetoothDisconnectReceiver extends BroadcastReceiver {

    public static final BackendLogger LOGGER = new BackendLogger(BluetoothDisconnectReceiver.class);

    public final Context context;

    public final AutoTransferUseCaseHolder stateHolder;

    /**
     * Starts false in the constructor. unregister reads and clears it under the object lock, so a
     * second call does nothing.
     */
    public boolean registered;

    public BluetoothDisconnectReceiver(Context context, AutoTransferUseCaseHolder stateHolder) {
        this.registered = false;
        this.context = context;
        this.stateHolder = stateHolder;
    }

    public final synchronized void unregister() {
        if(this.registered) {
            this.context.unregisterReceiver(this);
            this.registered = false;
            LOGGER.t("remove DisconnectedReceiver.");
        }
    }

    @Override
    public final void onReceive(Context receiverContext, Intent intent) {
        if(intent == null) {
            LOGGER.t("intent is null.");
            return;
        }

        String action = intent.getAction();
        if(action == null) {
            LOGGER.t("action is null.");
            return;
        }

        // Any action other than ACL_DISCONNECTED leaves both transfer flags untouched.
        if(!action.equals("android.bluetooth.device.action.ACL_DISCONNECTED")) {
            LOGGER.t("action is default.");
        }
        else {
            // Both flags are set through casts, so the holder's use cases must be exactly these
            // implementations or a ClassCastException is thrown.
            AutoTransferUseCaseHolder holder = this.stateHolder;
            ((CameraImageManagementRepositoryImpl) holder.autoTransferUseCase).partialTransferEnabled = true;
            ((CameraAutoTransferImageRepositoryImpl) holder.transferSettingUseCase).usePartialTransfer = true;
        }
    }
}
