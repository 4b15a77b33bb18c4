/*
 * Starts or stops the owning server-socket ability when the Bluetooth adapter reports it has
 * turned on or off.
 */
package solreza.backend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

public final class BluetoothStateReceiver2 extends BroadcastReceiver {
    /**
     * Owning server socket ability.
     */
    public final BtcServerSocketAbilityImpl controller;

    public BluetoothStateReceiver2(BtcServerSocketAbilityImpl btcServerSocketAbilityImpl) {
        controller = btcServerSocketAbilityImpl;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent, a different action or missing extras are all ignored without side
        // effects.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null || !action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
            return;
        }
        BaseBundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        // Bundle.getInt returns 0 when the state key is missing, so no branch runs. States other
        // than off (10) and on (12) are also ignored.
        int intExtra = extras.getInt("android.bluetooth.adapter.extra.STATE");
        if (intExtra == 10) {
            BtcServerSocketAbilityImpl.logger.d("Bluetooth off.");
            controller.exit();
        } else if (intExtra == 12) {
            BtcServerSocketAbilityImpl.logger.d("Bluetooth on.");
            controller.start();
        }
    }
}
