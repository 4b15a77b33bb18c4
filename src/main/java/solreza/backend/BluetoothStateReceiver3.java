/*
 * Reacts to Bluetooth adapter state broadcasts for a BleScanController2. When the adapter turns
 * on, it restarts scanning in the scan mode the controller holds. When the adapter turns off, it
 * resets the scan and clears the controller's listeners. Intents without the state-changed action
 * or without extras are ignored.
 */
package solreza.backend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibScannerRepository;

public final class BluetoothStateReceiver3 extends BroadcastReceiver {
    public final BleScanController2 bleScanner;

    public BluetoothStateReceiver3(BleScanController2 bleScanner) {
        this.bleScanner = bleScanner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        BaseBundle extras;
        if (intent != null) {
            String action = intent.getAction();
            if (action != null && action.equals("android.bluetooth.adapter.action.STATE_CHANGED") && (extras = intent.getExtras()) != null) {
                int i = extras.getInt("android.bluetooth.adapter.extra.STATE");
                // 10 and 12 are the adapter's off and on states; the intermediate turning-on and
                // turning-off states reach a return with no action.
                if (i != 10) {
                    if (i == 12) {
                        BleScanController2.logger.d("Bluetooth on.");
                        BleLibScannerRepository.ScanMode bleLibScannerRepository$ScanMode = this.bleScanner.scanMode;
                        // With no scanMode stored, turning on starts nothing; an interrupted start
                        // is only logged.
                        if (bleLibScannerRepository$ScanMode != null) {
                            try {
                                this.bleScanner.start(bleLibScannerRepository$ScanMode);
                                return;
                            } catch (InterruptedException e) {
                                BleScanController2.logger.e(e, "broadcastReceiver.onReceive");
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                BleScanController2.logger.d("Bluetooth off.");
                this.bleScanner.resetScan();
                this.bleScanner.listenerSink.clearListeners();
            }
        }
    }
}
