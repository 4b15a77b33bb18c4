/*
 * Keeps a set of BLE scan listeners and runs a camera scanner for them. Adding the first listener
 * to an empty set registers a Bluetooth adapter state receiver and attaches this controller to the
 * scanner host; removing the last one undoes both and clears the scan state. start scans in the
 * requested mode only while listeners exist and Bluetooth is enabled, and also starts a repeating
 * timer. An interruption can swap every current listener for a single one and later restore them,
 * with the listener set serving as the lock throughout.
 */
package solreza.backend;

import android.content.Context;
import android.content.IntentFilter;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibScannerListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibScannerRepository;
import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BleScanAbility;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.BluetoothEnabler;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Timer;

/**
 * Bluetooth scan controller
 */
public final class BleScanController2 implements BleScanAbility, BleLibScannerListener {

    public final Context context;
    /**
     * When its size crosses zero, the receiver and scanner host are attached or detached; it is
     * also the monitor that registration, interruption and start synchronize on.
     */
    public final HashSet listeners;
    public final IntentFilter stateFilter;
    public final BluetoothStateReceiver3 stateReceiver;
    public final BluetoothListener scannerHost;
    public final ListenerRegistry listenerSink;
    /**
     * Together with scanMode, this lets start skip a repeated call for the mode already running.
     */
    public boolean scanActive;
    public Timer scanTimer;
    public BleLibScannerRepository.ScanMode scanMode;
    /**
     * Non-null while an interruption is active; holds the interrupting listener and the listeners
     * it displaced.
     */
    public BleScanRegistration genericNotificationState;
    public static final BackendLogger logger = new BackendLogger(BleScanController2.class);

    public BleScanController2(Context context, BluetoothListener scannerHost, ListenerRegistry listenerSink) {
        listeners = new HashSet();
        stateFilter = new IntentFilter();
        stateReceiver = new BluetoothStateReceiver3(this);
        scanActive = false;
        this.context = context;
        this.scannerHost = scannerHost;
        this.listenerSink = listenerSink;
        stateFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
    }

    /**
     * Keeps scanMode, the listeners, the receiver and the host registration; only the scan and its
     * timer stop.
     */
    public final void resetScan() {
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer = null;
        }
        CameraBleScanner cameraBleScannerHost = (CameraBleScanner) ((BleScanController) scannerHost).scanner;
        cameraBleScannerHost.stopScan();
        scanActive = false;
    }

    @Override
    public final BleLibScannerRepository.ScanMode getCurrentScanMode() {
        CameraBleScanner cameraBleScannerHost = (CameraBleScanner) ((BleScanController) scannerHost).scanner;
        return cameraBleScannerHost.currentScanMode;
    }

    @Override
    public final void interruptGenericNotification(BleScanAbility.Listener listener) {
        // A second interruption while one is active is only logged and ignored.
        if (genericNotificationState != null) {
            logger.t("already registered scanListener in interruptGenericNotification.");
        } else {
            synchronized (listeners) {
                genericNotificationState = new BleScanRegistration(listener, listeners);
                // Adding the interrupting listener before removing the others keeps the set from
                // emptying mid-swap (unless it was already among them), which would run the
                // teardown in unregisterListener.
                registerListener(listener);
                for (BleScanAbility.Listener listener2 : (HashSet<BleScanAbility.Listener>) genericNotificationState.devices) {
                    unregisterListener(listener2);
                }
            }
        }
    }

    @Override
    public final void registerListener(BleScanAbility.Listener listener) {
        synchronized (listeners) {
            // The size is read before the add, so only the empty-to-one transition registers the
            // receiver; re-adding a present listener changes nothing.
            int size = listeners.size();
            listeners.add(listener);
            if (size == 0) {
                context.registerReceiver(stateReceiver, stateFilter);
                ((BleScanController) scannerHost).addListener(this);
            }
        }
    }

    @Override
    public final void resumeGenericNotification() {
        if (genericNotificationState == null) {
            return;
        }
        synchronized (listeners) {
            // The displaced listeners are restored first, so the set cannot empty and tear down
            // the receiver when the interrupting listener is removed below.
            Iterator it = genericNotificationState.devices.iterator();
            while (it.hasNext()) {
                registerListener((BleScanAbility.Listener) it.next());
            }
            BleScanAbility.Listener listener = genericNotificationState.listener;
            if (listener != null) {
                unregisterListener(listener);
            }
            genericNotificationState = null;
        }
    }

    @Override
    public final void start(BleLibScannerRepository.ScanMode bleLibScannerRepository$ScanMode) throws InterruptedException {
        synchronized (listeners) {
            // Proceeds when the mode differs or no scan is active; the same mode with a scan
            // already running does nothing.
            if (scanMode != bleLibScannerRepository$ScanMode || !scanActive) {
                if (listeners.size() != 0) {
                    // The mode is stored even when Bluetooth is off, leaving scanMode set while
                    // scanActive stays false.
                    scanMode = bleLibScannerRepository$ScanMode;
                    if (BluetoothEnabler.isEnabled()) {
                        ((BleScanController) scannerHost).startScan(bleLibScannerRepository$ScanMode);
                        scanActive = true;
                        if (scanTimer == null) {
                            scanTimer = new Timer();
                            // Runs a TimerCallbackTask every 2000 ms after a 2000 ms delay; an
                            // existing timer is kept when only the mode changes.
                            scanTimer.schedule(new TimerCallbackTask(this), 2000L, 2000L);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void stop() {
        resetScan();
        scanMode = null;
    }

    @Override
    public final void unregisterListener(BleScanAbility.Listener listener) {
        synchronized (listeners) {
            // Unknown listeners are ignored, so a repeated unregister cannot unregister the
            // receiver twice.
            if (listeners.contains(listener)) {
                listeners.remove(listener);
                if (listeners.size() == 0) {
                    if (scanTimer != null) {
                        scanTimer.cancel();
                        scanTimer = null;
                    }
                    context.unregisterReceiver(stateReceiver);
                    ((BleScanController) scannerHost).removeListener(this);
                    scanMode = null;
                    scanActive = false;
                }
            }
        }
    }
}
