/*
 * Runs classic Bluetooth device discovery for a changing set of listeners. The first listener to
 * register causes a broadcast receiver to be registered for name-changed, device-found,
 * bond-state-changed and discovery-finished intents, and normally also starts a scan. The last
 * listener to leave unregisters the receiver and stops the scan. The dispatch methods pass found
 * devices and bond-state changes to every listener. The listener set is also the lock, so
 * registration and dispatch never overlap.
 */
package solreza.backend;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BtcScanAbility;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.BluetoothEnabler;

import java.util.HashSet;

public final class BtcScanner implements BtcScanAbility {
    public final Context context;
    public final BluetoothEventReceiver receiver;
    public final IntentFilter intentFilter;
    /**
     * The set's emptiness is the only record of whether the receiver is registered. A listener
     * that is already present adds nothing, because HashSet ignores duplicates.
     */
    public final HashSet<Listener> listeners;
    public boolean autoRestart;
    /**
     * Wall-clock milliseconds of the last scan started by registerListener. While it is still 0,
     * the elapsed time in dispatchDeviceFound is huge, so the 10-second classic-only window is
     * already over.
     */
    public long scanStartTime;
    public static final BackendLogger logger = new BackendLogger(
            BtcScanner.class);

    public BtcScanner(Context context) {
        this.listeners = new HashSet<>();
        this.receiver = new BluetoothEventReceiver(this);
        this.intentFilter = new IntentFilter();
        this.autoRestart = true;
        this.scanStartTime = 0L;
        this.context = context;
        this.intentFilter.addAction(BluetoothDevice.ACTION_NAME_CHANGED);
        this.intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        this.intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        this.intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
    }

    @Override
    public void registerListener(Listener listener) {
        HashSet<Listener> listenerSet = this.listeners;
        synchronized (listenerSet) {
            // The size is read before the add, so only the change from empty to non-empty
            // registers the receiver. Adding to a set that already has members never starts a
            // second scan.
            int size = listenerSet.size();
            this.listeners.add(listener);
            if (size == 0) {
                // The receiver is registered before discovery starts, so no ACTION_FOUND broadcast
                // can arrive unheard.
                this.context.registerReceiver(this.receiver, this.intentFilter);
                this.scanStartTime = System.currentTimeMillis();
                // On failure the registration is undone: the receiver is unregistered and this
                // listener is removed. The set was empty before the add, so it is empty again, and
                // the next registerListener call retries the whole setup.
                if (!BluetoothEnabler.startScan()) {
                    this.context.unregisterReceiver(this.receiver);
                    BtcScanner.logger.e("startScan error.");
                    this.listeners.remove(listener);
                }
            }
        }
    }

    @Override
    public void registerListenerWithoutScanStart(Listener listener) {
        HashSet<Listener> listenerSet = this.listeners;
        synchronized (listenerSet) {
            int size = listenerSet.size();
            this.listeners.add(listener);
            if (size == 0) {
                this.context.registerReceiver(this.receiver, this.intentFilter);
            }
        }
    }

    @Override
    public void unregisterListener(Listener listener) {
        HashSet<Listener> listenerSet = this.listeners;
        synchronized (listenerSet) {
            boolean removed = this.listeners.remove(listener);
            // The last listener to leave tears down the receiver and stops discovery. Removing a
            // listener that was never added leaves the receiver alone.
            if (removed && this.listeners.size() == 0) {
                this.context.unregisterReceiver(this.receiver);
                BluetoothEnabler.stopScan();
            }
        }
    }

    @Override
    public void stop() {
        BluetoothEnabler.stopScan();
    }

    @Override
    public void enableAutoRestart() {
        this.autoRestart = true;
    }

    @Override
    public void disableAutoRestart() {
        this.autoRestart = false;
    }

    public void dispatchDeviceFound(Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        long scanDuration = System.currentTimeMillis() - this.scanStartTime;
        // During the first 10 seconds of a scan only classic devices are accepted
        if (scanDuration < 10000) {
            // Types 1 and 3 are the platform's DEVICE_TYPE_CLASSIC and DEVICE_TYPE_DUAL. A
            // dual-mode device found 4000 ms into a scan is dropped, while the same device at
            // 12000 ms is passed on. LE-only (2) and unknown (0) devices are never passed on.
            if (device.getType() != 1) {
                return;
            }
        } else if (device.getType() != 1 && device.getType() != 3) {
            return;
        }

        String name = device.getName();
        String address = device.getAddress();
        // A device is dispatched only when both its name and its address are present.
        if (name != null && address != null) {
            HashSet<Listener> listeners = this.listeners;
            // Listeners are called while the set's lock is held, so a register or unregister call
            // on another thread waits until every listener has been notified.
            synchronized (listeners) {
                for (Listener listener : this.listeners) {
                    listener.notify(device);
                }
            }
        }
    }

    public void dispatchBondStateChanged(Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // getInt returns 0 if the intent carries no bond-state extra.
        int bondState = intent.getExtras().getInt(BluetoothDevice.EXTRA_BOND_STATE);
        HashSet<Listener> listenerSet = this.listeners;
        synchronized (listenerSet) {
            for (Listener listener : this.listeners) {
                listener.onBondStateChanged(device, bondState);
            }
        }
    }
}
