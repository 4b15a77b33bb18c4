/*
 * Stand-in for the camera (a device that can't be had here): its BLE side, plugged into Robolectric's Bluetooth
 * shadows and written from what the program sends and parses (NkLBLEConnectionBase/L/K, NkLBTDevInfo, the NkLBLE*
 * records, the authentication and connection-establishment procedures of LSBackgroundService).
 *
 * While on it advertises about once a second, to the active BluetoothLeScanner scans whose filters match and to
 * BluetoothAdapter.startLeScan callbacks: flags, the LSS service UUID and its name; once paired also manufacturer
 * data (company 0xFFFF, the first 4 bytes of the paired client ID, auto-transfer/deep-sleep bits). As the phone's
 * Bluetooth stack does, the scan results of all cameras reach the program one after another on one thread. It accepts
 * connectGatt to its address and offers the Generic Access, Device Information and LSS services. Each answer is
 * given on the camera's own thread once the program waits for it, as over the air: reads are built from the fields
 * below, writes land in them. Authentication: stage 1 (client nonce, client ID) is answered by an indication of
 * stage 2 (camera nonce, device ID); stage 3 (client nonce, response) is checked with the LsSec stand-in's idea
 * (the first 8 bytes of SHA-256 of camera nonce, client nonce, device ID) and answered by stage 4 (the camera's own
 * response, device ID), or stage 0 if it does not match or the camera refuses. The Wi-Fi SSID and password go out
 * as the LsSec stand-in enciphers them: unchanged. request(...) raises the LSS control point notification.
 * While bt is on it answers the phone's discovery (ACTION_FOUND, a classic device of that name).
 * Classic Bluetooth pairing (createBond) is accepted while bt is on: the camera then reports it to the phone as its
 * Bluetooth stack would (ACTION_BOND_STATE_CHANGED bonding -> bonded, the bonded devices list).
 *
 * A Robolectric test starts it with (the phone's Bluetooth on first):
 *     shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
 *     BleCamera camera = new BleCamera("STANDIN_0001", "02:00:00:00:00:01").start();
 * and switches it off with camera.stop().
 */
package com.belvelia.solreza.cmru.standin;

import static com.belvelia.solreza.cmru.communication.camera.ble.NkLBLEConst.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Supplier;

public class BleCamera {
    // the phone's Bluetooth stack, which hands the scan callbacks their results
    private static final ExecutorService SCAN_RESULTS = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Bluetooth scan results");
        thread.setDaemon(true);
        return thread;
    });
    public final String name;
    public final String address;
    public final byte[] deviceId;
    public volatile boolean answers = true;     // false: connects, then leaves authentication unanswered
    public volatile boolean refuses = false;    // true: answers stage 3 with stage 0
    public volatile boolean autoTransfer, deepSleep;
    public volatile int rssi = -50;
    public volatile int battery = 80;           // percent
    public volatile int power = 1;              // NkLBLEPowerControl: 1 waiting for wake
    public volatile boolean wifi = true, bt = true, cableAttached;
    public volatile String ssid, password = "standin-pass";
    public volatile int security = 1;           // WPA2
    public volatile int sppMaxDataLength = 1024;
    public volatile String manufacturer = "Stand-in", model = "STANDIN-1", serial, hardware = "1.00",
            firmware = "1.00", software = "1.00";
    public volatile LocalDateTime clock = LocalDateTime.now(ZoneOffset.UTC);   // UTC, set by CURRENT_TIME writes
    public volatile int tzMinutes, dstCode;
    public volatile byte[] location = new byte[41];                           // last LOCATION_INFORMATION record
    public volatile int timeRequest, locationRequest, connectionRequest;      // LSS control point
    // what the program told the camera
    public volatile byte[] pairedClientId;
    public volatile String clientName;
    public volatile int establishment;          // bit 0 Wi-Fi, bit 1 Bluetooth

    private final BluetoothDevice device;
    private final Map<UUID, Supplier<byte[]>> reads = new HashMap<>();
    private final Map<UUID, Function<byte[], Integer>> writes = new HashMap<>();
    private final Map<UUID, BluetoothGattCharacteristic> chars = new HashMap<>();
    private final List<BluetoothGattService> services = new ArrayList<>();
    private final Set<UUID> subscribed = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();
    private final byte[] cameraNonce = new byte[8];
    private byte[] clientNonce = new byte[8], clientId = new byte[8], authRecord = record(0, new byte[8], new byte[8]);
    private volatile BluetoothGatt link;
    private volatile BluetoothGattCallback program;
    private volatile Thread radioThread;
    private int bondState;
    private ScheduledExecutorService radio;

    public BleCamera(String name, String address) {
        this.name = name;
        this.address = address;
        this.serial = address.replace(":", "");
        this.ssid = name;
        this.deviceId = ByteBuffer.allocate(8).put(new byte[2]).put(bytes(address.replace(":", ""))).array();
        this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        BluetoothGattService lss = service(NKL_LSS_UUID);
        characteristic(lss, NKL_AUTHENTICATION_UUID, () -> authRecord, this::authenticate);
        characteristic(lss, NKL_POWER_CONTROL_UUID, () -> new byte[] {(byte) power}, v -> { power = v[0]; return 0; });
        characteristic(lss, NKL_CLIENT_DEVICE_NAME_UUID, () -> text(clientName == null ? "" : clientName, 32),
                v -> { clientName = string(v); return 0; });
        characteristic(lss, NKL_SERVER_DEVICE_NAME_UUID, () -> text(name, 32), null);
        characteristic(lss, NKL_CONNECTION_CONFIGURATION_UUID, this::connectionConfiguration, null);
        characteristic(lss, NKL_CONNECTION_ESTABLISHMENT_UUID, () -> new byte[] {(byte) establishment},
                v -> { establishment = v[0]; return 0; });
        characteristic(lss, NKL_CURRENT_TIME_UUID, this::currentTime, this::setCurrentTime);
        characteristic(lss, NKL_LOCATION_INFORMATION_UUID, () -> location,
                v -> { if (v.length != 41) return BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH; location = v; return 0; });
        characteristic(lss, NKL_LSS_CONTROL_POINT_UUID, this::controlPoint, this::setControlPoint);
        characteristic(lss, NKL_LSS_FEATURE_UUID, () -> le(features()), null);
        characteristic(lss, NKL_CABLE_ATTATCHMENT_UUID, () -> le(cableAttached ? 1 : 0), null);
        characteristic(lss, NKL_BATTERY_LEVEL_UUID, () -> new byte[] {(byte) battery}, null);
        characteristic(lss, NKL_LSS_SERIAL_NUMBER_UUID, () -> text(serial, 0), null);
        BluetoothGattService info = service(NKL_DEVICE_INFO_UUID);
        characteristic(info, NKL_MANUFACTURE_NAME_UUID, () -> text(manufacturer, 0), null);
        characteristic(info, NKL_MODEL_NUMBER_UUID, () -> text(model, 0), null);
        characteristic(info, NKL_SERIAL_NUMBER_UUID, () -> text(serial, 0), null);
        characteristic(info, NKL_HARDWARE_REVISION_UUID, () -> text(hardware, 0), null);
        characteristic(info, NKL_FIRMWARE_REVISION_UUID, () -> text(firmware, 0), null);
        characteristic(info, NKL_SOFTWARE_REVISION_UUID, () -> text(software, 0), null);
        characteristic(service(NKL_GENERIC_ACCESS_UUID), NKL_DEVICE_NAME_UUID, () -> text(name, 0), null);
    }

    /** Powers the camera on: it advertises and accepts connections. */
    public synchronized BleCamera start() {
        shadowOf(device).setName(name);
        radio = Executors.newSingleThreadScheduledExecutor(r -> radioThread = new Thread(r, "BleCamera " + name));
        radio.scheduleWithFixedDelay(this::advertise, 0, 1, TimeUnit.SECONDS);
        shadowOf(device).setCreatedBond(bt);
        bondState = device.getBondState();
        radio.scheduleWithFixedDelay(this::bonding, 0, 50, TimeUnit.MILLISECONDS);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        return this;
    }

    /** Powers the camera off: the link drops and it goes quiet. */
    public synchronized void stop() {
        shadowOf(device).setGattConnectionInterceptor(null);
        ScheduledExecutorService off = radio;
        off.execute(() -> {
            BluetoothGatt gatt = link;
            if (gatt != null) {
                shadowOf(gatt).notifyDisconnection(address);
            }
            off.execute(off::shutdown);
        });
    }

    /** The camera asks for the time, the location and/or a connection (LSS control point notification). */
    public void request(int time, int location, int connection) {
        timeRequest = time;
        locationRequest = location;
        connectionRequest = connection;
        later(() -> notify(NKL_LSS_CONTROL_POINT_UUID, controlPoint()));
    }

    public boolean isConnected() {
        return link != null;
    }

    // ---- advertising

    private void advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (!adapter.isEnabled()) {
            return;
        }
        if (bt && adapter.isDiscovering()) {
            // classic Bluetooth on: the camera answers the phone's inquiry
            shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
            // Only EXTRA_DEVICE is sent. Android's ACTION_FOUND always carries EXTRA_CLASS too,
            // and may carry EXTRA_NAME and EXTRA_RSSI.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        }
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisement()), rssi,
                SystemClock.elapsedRealtimeNanos());
        SCAN_RESULTS.execute(() -> scanned(adapter, result));
    }

    private void scanned(BluetoothAdapter adapter, ScanResult result) {
        try {
            for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
                // Every startLeScan callback gets each advertisement whatever service UUIDs it was
                // started with, whereas Android delivers only advertisements that match those
                // UUIDs.
                callback.onLeScan(device, rssi, result.getScanRecord().getBytes());
            }
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            for (ShadowBluetoothLeScanner.ScanParams scan : scanner == null ? List.<ShadowBluetoothLeScanner.ScanParams>of()
                    : new ArrayList<>(shadowOf(scanner).getActiveScans())) {
                List<ScanFilter> filters = scan.scanFilters();
                if (scan.scanCallback() != null
                        && (filters == null || filters.isEmpty() || filters.stream().anyMatch(f -> f.matches(result)))) {
                    // Each match is reported at once as CALLBACK_TYPE_ALL_MATCHES whatever the
                    // scan's ScanSettings ask (callback type, report delay, scan mode), all of
                    // which Android's scanner honors.
                    scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
            }
        } catch (java.util.ConcurrentModificationException e) {
            // the phone started or stopped a scan meanwhile: this advertisement is lost, the next one follows
        } catch (RuntimeException e) {
            e.printStackTrace();   // thrown by the program's scan callback; the camera goes on advertising
        }
    }

    private byte[] advertisement() {
        ByteArrayOutputStream ad = new ByteArrayOutputStream();
        element(ad, 0x01, new byte[] {0x06});
        element(ad, 0x07, ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
                .putLong(NKL_LSS_UUID.getLeastSignificantBits()).putLong(NKL_LSS_UUID.getMostSignificantBits()).array());
        byte[] paired = pairedClientId;
        if (paired != null) {
            element(ad, 0xFF, ByteBuffer.allocate(7).putShort((short) 0xFFFF).put(paired, 0, 4)
                    .put((byte) ((autoTransfer ? 2 : 0) | (deepSleep ? 1 : 0))).array());
        }
        element(ad, 0x09, name.getBytes(StandardCharsets.UTF_8));
        return ad.toByteArray();
    }

    private static void element(ByteArrayOutputStream ad, int type, byte[] data) {
        ad.write(data.length + 1);
        ad.write(type);
        ad.write(data, 0, data.length);
    }

    /** Classic Bluetooth pairing: reports what createBond/removeBond did, as the phone's Bluetooth stack would. */
    private void bonding() {
        int state = device.getBondState();
        if (state == bondState) {
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices() == null ? Set.of() : adapter.getBondedDevices());
        if (state == BluetoothDevice.BOND_BONDED) {
            bonded.add(device);
            // Only the bonding-to-bonded step is broadcast; Android also broadcasts the earlier
            // change into BOND_BONDING.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                    .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING)
                    .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state));
        } else {
            // A lost bond goes unannounced here, while Android broadcasts
            // ACTION_BOND_STATE_CHANGED with BOND_NONE.
            bonded.remove(device);
            shadowOf(device).setCreatedBond(bt);   // removeBond disarms the shadow; the camera pairs again
        }
        shadowOf(adapter).setBondedDevices(bonded);
        bondState = state;
    }

    // ---- the link

    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        program = shadow.getGattCallback();
        link = gatt;
        subscribed.clear();
        services.forEach(shadow::addDiscoverableService);
        shadow.allowCharacteristicNotification(chars.get(NKL_AUTHENTICATION_UUID));
        shadow.allowCharacteristicNotification(chars.get(NKL_LSS_CONTROL_POINT_UUID));
        shadow.setGattCallback(new Air());
        reply(() -> shadow.notifyConnection(address));
    }

    /** Sits between the shadow and the program's callback: the camera's side of each GATT exchange. */
    private final class Air extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            reply(() -> {
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    link = null;
                }
                program.onConnectionStateChange(gatt, status, newState);
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            reply(() -> program.onServicesDiscovered(gatt, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, byte[] value, int status) {
            reply(() -> {
                c.setValue(reads.get(c.getUuid()).get());
                program.onCharacteristicRead(gatt, c, status);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue().clone();
            reply(() -> program.onCharacteristicWrite(gatt, c,
                    value.length == 0 ? BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH : writes.get(c.getUuid()).apply(value)));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor d, int status) {
            boolean on = !Arrays.equals(d.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            UUID uuid = d.getCharacteristic().getUuid();
            reply(() -> {
                if (on) {
                    subscribed.add(uuid);
                } else {
                    subscribed.remove(uuid);
                }
                program.onDescriptorWrite(gatt, d, status);
            });
        }
    }

    /** An answer leaves once the program has sent its request and waits for it (or after 10 s). */
    private void reply(Runnable answer) {
        Thread caller = Thread.currentThread();
        if (radio.isShutdown()) {
            return;   // switched off: no answer
        }
        radio.execute(() -> {
            // waiting = parked in 4 looks 5 ms apart (a class loading or lock in passing parks only briefly)
            for (int parked = 0, i = 0; caller != radioThread && parked < 4 && i < 2000; i++) {
                pause(5);
                Thread.State state = caller.getState();
                parked = state == Thread.State.WAITING || state == Thread.State.TIMED_WAITING
                        || state == Thread.State.TERMINATED ? parked + 1 : 0;
            }
            answer.run();
        });
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);   // real time: SystemClock.sleep would move Robolectric's clock instead
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Something the camera sends of its own accord, a moment later. */
    private void later(Runnable send) {
        if (!radio.isShutdown()) {
            radio.schedule(() -> {
                try {
                    send.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();   // thrown by the program's callback; a scheduled task would hide it
                }
            }, 20, TimeUnit.MILLISECONDS);
        }
    }

    private void notify(UUID uuid, byte[] value) {
        BluetoothGatt gatt = link;
        if (gatt != null && subscribed.contains(uuid)) {
            BluetoothGattCharacteristic c = chars.get(uuid);
            c.setValue(value);
            program.onCharacteristicChanged(gatt, c);
        }
    }

    // ---- answers

    private int authenticate(byte[] v) {
        if (v.length != 17) {
            return BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH;
        }
        byte[] nonce = Arrays.copyOfRange(v, 1, 9);
        byte[] id = Arrays.copyOfRange(v, 9, 17);
        if (v[0] == 1) {
            clientNonce = nonce;
            clientId = id;
            random.nextBytes(cameraNonce);
            authRecord = record(2, cameraNonce, deviceId);
        } else if (v[0] == 3) {
            boolean ok = !refuses && Arrays.equals(nonce, clientNonce)
                    && Arrays.equals(id, digest(cameraNonce, clientNonce, deviceId));
            authRecord = ok ? record(4, digest(clientNonce, cameraNonce, deviceId), deviceId)
                    : record(0, new byte[8], new byte[8]);
            if (ok) {
                pairedClientId = clientId;
            }
        } else {
            return BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED;
        }
        if (answers) {
            byte[] answer = authRecord;
            later(() -> notify(NKL_AUTHENTICATION_UUID, answer));
        }
        return BluetoothGatt.GATT_SUCCESS;
    }

    private static byte[] record(int stage, byte[] nonce, byte[] id) {
        return ByteBuffer.allocate(17).put((byte) stage).put(nonce, 0, 8).put(id, 0, 8).array();
    }

    private static byte[] digest(byte[]... parts) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            for (byte[] part : parts) {
                md.update(part);
            }
            return Arrays.copyOf(md.digest(), 8);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private int features() {
        // client/server name, power control with wake (2), BT and Wi-Fi configuration, image transfer, time,
        // location, battery, cable attachment
        return 1 | 2 << 1 | (bt ? 1 << 3 : 0) | (wifi ? 1 << 4 : 0) | 1 << 5 | 1 << 6 | 1 << 7 | 1 << 8 | 1 << 9;
    }

    private byte[] connectionConfiguration() {
        return ByteBuffer.allocate(1 + 32 + 64 + 1 + 4).order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) ((wifi ? 1 : 0) | (bt ? 2 : 0))).put(text(ssid, 32)).put(text(password, 64))
                .put((byte) security).putInt(sppMaxDataLength).array();
    }

    private byte[] currentTime() {
        LocalDateTime t = clock;
        return ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN).putShort((short) t.getYear())
                .put((byte) t.getMonthValue()).put((byte) t.getDayOfMonth()).put((byte) t.getHour())
                .put((byte) t.getMinute()).put((byte) t.getSecond()).put((byte) dstCode)
                .put((byte) (tzMinutes / 60)).put((byte) Math.abs(tzMinutes % 60)).array();
    }

    private int setCurrentTime(byte[] v) {
        if (v.length != 10) {
            return BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH;
        }
        ByteBuffer b = ByteBuffer.wrap(v).order(ByteOrder.LITTLE_ENDIAN);
        clock = LocalDateTime.of(b.getShort(), b.get(), b.get(), b.get(), b.get(), b.get());
        dstCode = b.get() & 0xFF;
        int hours = b.get();
        tzMinutes = hours * 60 + (hours < 0 ? -1 : 1) * b.get();
        return 0;
    }

    private byte[] controlPoint() {
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                .putShort((short) (connectionRequest << 8 | locationRequest << 4 | timeRequest)).array();
    }

    private int setControlPoint(byte[] v) {
        if (v.length != 2) {
            return BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH;
        }
        int value = ByteBuffer.wrap(v).order(ByteOrder.LITTLE_ENDIAN).getShort();
        timeRequest = value & 0xF;
        locationRequest = value >> 4 & 0xF;
        connectionRequest = value >> 8 & 0xF;
        return 0;
    }

    // ---- building the GATT table

    private BluetoothGattService service(UUID uuid) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        services.add(service);
        return service;
    }

    private void characteristic(BluetoothGattService service, UUID uuid, Supplier<byte[]> read,
            Function<byte[], Integer> write) {
        boolean notifies = uuid.equals(NKL_AUTHENTICATION_UUID) || uuid.equals(NKL_LSS_CONTROL_POINT_UUID);
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_READ
                        | (write != null ? BluetoothGattCharacteristic.PROPERTY_WRITE : 0)
                        | (uuid.equals(NKL_AUTHENTICATION_UUID) ? BluetoothGattCharacteristic.PROPERTY_INDICATE : 0)
                        | (uuid.equals(NKL_LSS_CONTROL_POINT_UUID) ? BluetoothGattCharacteristic.PROPERTY_NOTIFY : 0),
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if (notifies) {
            c.addDescriptor(new BluetoothGattDescriptor(NKL_CLIENT_CHARACTERISTIC_CONFIG_UUID,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        c.setValue(new byte[0]);   // the shadow answers a read only when a value is set; the camera fills it in
        service.addCharacteristic(c);
        chars.put(uuid, c);
        reads.put(uuid, read);
        if (write != null) {
            writes.put(uuid, write);
        }
    }

    private static byte[] text(String s, int size) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        return size == 0 ? b : Arrays.copyOf(b, size);
    }

    private static String string(byte[] b) {
        int end = 0;
        while (end < b.length && b[end] != 0) {
            end++;
        }
        return new String(b, 0, end, StandardCharsets.UTF_8);
    }

    private static byte[] le(int value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }

    private static byte[] bytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
