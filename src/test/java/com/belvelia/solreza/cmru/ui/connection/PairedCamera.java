/*
 * Sets up the phone side of a camera paired earlier, for connection tests. The constructor clears
 * static state left by earlier tests, rebuilds the preferences provider, writes the paired
 * camera's preferences and sets DHCP info for the chosen host. on() adds the BLE camera and its
 * access point in a scan, and off() stops that camera. start() binds the services by hand and goes
 * through the splash screen to ConnectionTopActivity. until() pumps the looper and completes any
 * Wi-Fi join the program asks for. The constructor must run before on(), and on() before start()
 * if the camera is to be found.
 */
package com.belvelia.solreza.cmru.ui.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Pair;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.belvelia.solreza.cmru.communication.camera.ble.NkLBLECreator;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCamera;
import com.belvelia.solreza.cmru.communication.camera.wifi.NkLWiFiHelperService;
import com.belvelia.solreza.cmru.standin.BleCamera;
import com.belvelia.solreza.cmru.standin.StandIns;
import com.belvelia.solreza.cmru.ui.background.ILSBackgroundService;
import com.belvelia.solreza.cmru.ui.background.LSBackgroundService;
import com.belvelia.solreza.cmru.ui.init.NkLSplashActivity;
import com.belvelia.solreza.cmru.util.NkLPreferences;
import com.belvelia.solreza.cmru.util.NkLPreferencesContentProvider;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * A camera paired earlier, as the program stores it (preferences, the LSS table), the phone's Wi-Fi with the camera's
 * DHCP server at 127.0.0.1, and the services the program binds, bound as Android binds them. With on(), the camera's
 * BLE stand-in and its access point are there too.
 */
public class PairedCamera {
    /**
     * Written to key_client_id and given to the camera as 8 big-endian bytes; both sides must hold
     * the same value.
     */
    private static final long CLIENT_ID = 0x1122334455667708L;
    public final Application app;
    private final WifiManager wifi;
    /**
     * Null until on() runs, which is why off() checks it.
     */
    private BleCamera camera;

    public PairedCamera() {
        this(1);
    }

    /** A camera whose access point's DHCP server (its PTP/IP side) is 127.0.0.host, one of its own unless host is 1. */
    public PairedCamera(int host) {
        // a new process: the BLE interface singleton is made again for this test's service
        ReflectionHelpers.setStaticField(NkLBLECreator.class, "instance", null);
        // and no service of an earlier test is left among the PTP camera's users (each is told of every event)
        ((List<?>) ReflectionHelpers.getField(ReflectionHelpers.getStaticField(NkLPTPCamera.class, "mainThread"),
                "ptpCameraIFList")).clear();
        StandIns.camera("127.0.0." + host);
        app = ApplicationProvider.getApplicationContext();
        // the preferences provider is this process's, with the settings the application made at its start (a thread of
        // an earlier test's program may have set the provider up again for that test's application)
        Robolectric.setupContentProvider(NkLPreferencesContentProvider.class,
                "com.belvelia.solreza.cmru.preferencescontentprovider");
        // Called by reflection, so the application's start-up preference settings are applied to
        // the provider just set up.
        ReflectionHelpers.callInstanceMethod(app, "initializePreference");
        new NkLPreferences(app, "admiral").edit().putInt("key_is_first_time_start", 0)
                .putString("key_camera_name_serial", "STANDIN_0001").putString("key_model_name", "STANDIN-1")
                .putString("key_camera_pairing_last_name", "STANDIN_0001")
                .putString("key_camera_name_characteristic", "STANDIN_0001")
                .putLong("key_client_id", CLIENT_ID).apply();
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // DhcpInfo holds IPv4 addresses as ints with the first octet in the lowest byte. The
        // phone's own address uses the same order.
        wifi.setWifiEnabled(true);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0200007F;
        // Server 127.0.0.host, e.g. host 1 gives 1 << 24 | 0x7F = 0x0100007F = 127.0.0.1.
        dhcp.serverAddress = host << 24 | 0x7F;
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    /** The camera switched on: its BLE side and its access point. */
    public PairedCamera on() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        camera = new BleCamera("STANDIN_0001", "02:00:00:00:00:01");
        camera.pairedClientId = ByteBuffer.allocate(8).putLong(CLIENT_ID).array();
        camera.start();
        ScanResult accessPoint = new ScanResult();
        accessPoint.SSID = "STANDIN_0001";
        // ScanResult.timestamp is in microseconds since boot: elapsedRealtime in ms plus an hour,
        // times 1000. The result stays newer than the current time for the whole test.
        accessPoint.timestamp = (SystemClock.elapsedRealtime() + 3600_000L) * 1000L;
        shadowOf(wifi).setScanResults(Collections.singletonList(accessPoint));
        // Starts from no networks, so the only join the program sees is the one until() reports.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        return this;
    }

    public void off() {
        if (camera != null) {
            camera.stop();
        }
    }

    /** The program's start: services bound, splash, then the connection tab it opens for a paired camera. */
    public ConnectionTopActivity start() throws Exception {
        Intent helperIntent = new Intent(app, NkLWiFiHelperService.class);
        // The helper service is built directly and registered, so the program's bindService for
        // this intent gets its binder.
        NkLWiFiHelperService helper = Robolectric.buildService(NkLWiFiHelperService.class, helperIntent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(helperIntent,
                new ComponentName(app, NkLWiFiHelperService.class), helper.onBind(helperIntent));
        Intent bind = new Intent(ILSBackgroundService.class.getName()).setPackage(app.getPackageName());
        // The background service is created directly; its binder both creates the LSS entry and is
        // handed to the application below.
        IBinder binder = Robolectric.buildService(LSBackgroundService.class, bind).create().get().onBind(bind);
        // the camera's entry in the program's LSS table, as pairing leaves it
        ILSBackgroundService.Stub.asInterface(binder).reqUpdateLss("STANDIN_0001");
        // The binder is delivered to the application's own connections, the classes whose names
        // begin with LSApplication, as the system would on connect.
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            if (connection.getClass().getName().startsWith("com.belvelia.solreza.cmru.ui.common.LSApplication")) {
                connection.onServiceConnected(new ComponentName(app, LSBackgroundService.class), binder);
            }
        }
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        NkLSplashActivity splash = Robolectric.buildActivity(NkLSplashActivity.class, main).setup().get();
        // Two seconds on the main looper let the splash screen's delayed step start the next
        // activity.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ConnectionTopActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ConnectionTopActivity.class, next).setup().get();
    }

    public static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds; the phone joins the network the program enables. */
    public void until(long ms, BooleanSupplier condition) throws InterruptedException {
        // Polls every 50 ms and fails once ms have passed.
        for (long end = System.currentTimeMillis() + ms; !condition.getAsBoolean(); Thread.sleep(50)) {
            assertTrue("in time", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            // When the network the program last enabled differs from the current connection, the
            // phone joins it. The connection info is updated and a CONNECTED broadcast carries the
            // configured SSID. The ID check means each newly enabled network is broadcast only
            // once.
            Pair<Integer, Boolean> enabled = shadowOf(wifi).getLastEnabledNetwork();
            if (enabled != null && wifi.getConnectionInfo().getNetworkId() != enabled.first) {
                shadowOf(wifi).setConnectionInfo(new WifiInfo.Builder().setNetworkId(enabled.first).build());
                NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
                shadowOf(network).setExtraInfo(shadowOf(wifi).getWifiConfiguration(enabled.first).SSID);
                // Set by reflection, so getTypeName() of this NetworkInfo reports WIFI.
                ReflectionHelpers.setField(network, "mTypeName", "WIFI");
                app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                        .putExtra(WifiManager.EXTRA_NETWORK_INFO, network));
            }
        }
    }
}
