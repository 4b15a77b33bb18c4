/*
 * Broadcast receiver that routes Bluetooth intents to its owning BtcScanner. Found and
 * name-changed intents both go to the device-found handler, and bond changes go to the bond
 * handler. When discovery finishes, a new scan starts only if the owner still has listeners and
 * has auto-restart set.
 */
package solreza.backend;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvelia.solreza.cmru.backend.utils.BluetoothEnabler;

import java.util.HashSet;

public final class BluetoothEventReceiver extends BroadcastReceiver {
	public final BtcScanner owner;

	public BluetoothEventReceiver(BtcScanner br) {
		super();
		owner = br;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// A null intent is ignored before its action is read.
		if (intent == null) {
			return;
		}
		String action = intent.getAction();
		HashSet set;
		switch (action) {
		case BluetoothDevice.ACTION_FOUND:
		case BluetoothDevice.ACTION_NAME_CHANGED:
			owner.dispatchDeviceFound(intent);
			break;
		case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
			owner.dispatchBondStateChanged(intent);
			break;
		case BluetoothAdapter.ACTION_DISCOVERY_FINISHED: {
			BtcScanner.logger.t("Bluetooth discovery was finished.");
			set = owner.listeners;
			// The listener set's monitor is held while the size is checked and the scan is
			// restarted.
			synchronized (set) {
				if (owner.listeners.size() > 0 && owner.autoRestart) {
					BtcScanner.logger.d("Restart BTC scan.");
					BluetoothEnabler.startScan();
				}
			}
		}
		default:
			break;
		}
	}
}
