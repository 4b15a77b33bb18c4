/*
 * Drives the program end to end through one test method, with a BleCamera object and the real
 * background service bound in-process. pair() seeds both sides and creates the LSS entry, and
 * screens are then opened one after another by next(), which follows the intent the previous
 * screen started. await() polls a condition while running the main looper, because the service's
 * work arrives asynchronously. The camera field is shared with off(), which stops it after each
 * test. The class-wide property is set before any test and cleared after them all.
 */
package com.belvelia.solreza.cmru.ui.connection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.standin.BleCamera;
import com.belvelia.solreza.cmru.ui.background.ILSBackgroundService;
import com.belvelia.solreza.cmru.ui.etc.NkLInfoSettingsActivity;
import com.belvelia.solreza.cmru.util.NkLPreferences;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Location and time sync with a paired camera: the service connects to it on start and sets its clock; from info &
 * settings the location terms are first declined (sync stays off), then accepted, sync is switched on, and the
 * phone's next fix reaches the camera as the program encodes it; switching time sync back on sets the clock again.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTimeSyncTest {
    /**
     * Sentinel the camera's clock is reset to before each check, so an await can tell a new clock
     * write from the old value; the comparison uses equals, so a write counts only if it differs
     * from this value.
     */
    private static final LocalDateTime UNSET = LocalDateTime.of(2000, 1, 1, 0, 0);
    private BleCamera camera;

    @BeforeClass
    public static void bindService() {
        // pair() relies on this: its ServiceConnection must receive a binder from the real service
        // before reqUpdateLss is called.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void restore() {
        // Cleared once the class is done, so later test classes in the same JVM get the default
        // binding again.
        System.clearProperty("robolectric.bindRealServices");
    }

    @After
    public void off() {
        // Runs after every test, so no camera keeps running into the next test.
        camera.stop();
    }

    @Test
    public void theFixTakenAfterTheTermsReachesThePairedCamera() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Permissions and an enabled GPS provider come first, so the program's location checks
        // pass before any screen or service asks for a fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Bluetooth has to be on before the camera starts and before the service looks for the
        // paired camera.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        camera = new BleCamera("STANDIN_0001", "02:00:00:00:00:01");
        // Reset before start(), so the first await passes only once the service has really written
        // the clock.
        camera.clock = UNSET;
        camera.start();
        // The same client ID goes to the camera and to the preferences, so the service is
        // recognised as the paired client.
        pair(app, camera, 0x1122334455667700L);

        // the service starts, finds the paired camera and sets its clock
        await(() -> !camera.clock.equals(UNSET));
        assertClockIsNow();

        NkLInfoSettingsActivity settings = Robolectric.buildActivity(NkLInfoSettingsActivity.class).setup().get();
        settings.findViewById(R.id.layout_itemLocationSync).performClick();
        Activity terms = next(settings, LocationTermsOfServiceActivity.class);
        // Back counts as declining: the next click opens the terms again, and the preference is
        // still 0 and the row shows off.
        terms.onBackPressed();   // declined
        settings.findViewById(R.id.layout_itemLocationSync).performClick();
        terms = next(settings, LocationTermsOfServiceActivity.class);
        // The default of -1 tells a missing key apart from a stored 0.
        assertEquals(0, new NkLPreferences(app, "admiral").getInt("key_sync_position_to_camera", -1));
        assertEquals(settings.getString(R.string.IDS_COMMON_OFF), ((TextView) settings.findViewById(R.id.layout_itemLocationSync)
                .findViewById(R.id.textView_state)).getText().toString());

        shadowOf(terms).clickMenuItem(R.id.item_close);   // accepted
        Activity locationSync = next(terms, LocationSyncSettingsActivity.class);
        // With the terms accepted, the switch turns sync on and the preference goes from 0 to 1.
        locationSync.findViewById(R.id.switchBar_locationSync).performClick();
        assertEquals(1, new NkLPreferences(app, "admiral").getInt("key_sync_position_to_camera", -1));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.681236);
        fix.setLongitude(139.76712);
        fix.setAltitude(40.5);
        // The fix time is built in UTC, so the time bytes the camera receives do not depend on the
        // machine's zone.
        fix.setTime(LocalDateTime.of(2026, 12, 14, 8, 15, 30, 450_000_000).toInstant(ZoneOffset.UTC).toEpochMilli());
        Bundle extras = new Bundle();
        extras.putInt("satellites", 7);
        fix.setExtras(extras);
        // The fix is simulated again on every round because the program's listener may register
        // only after the switch. A single early call could reach no listener. A fresh array is all
        // zeros, so a nonzero byte at index 2 means a payload arrived.
        await(() -> {
            shadowOf(locationManager).simulateLocation(fix);
            return camera.location[2] != 0;
        });
        // ByteBuffer.allocate zero-fills, so the bytes past the listed ones are expected to stay
        // zero up to the 41-byte length.
        byte[] sent = ByteBuffer.allocate(41).put(new byte[] {0x7F, 0, 'N', 35, 40, 87, 41, 'E', (byte) 139, 46, 2, 72,
                7, 'P', 40, 0, (byte) 0xEA, 0x07, 12, 14, 8, 15, 30, 45, 1, 'W', 'G', 'S', '-', '8', '4'}).array();
        assertArrayEquals(sent, camera.location);
        // the camera asks for it again over the LSS control point
        camera.location = new byte[41];
        camera.request(0, 1, 0);
        await(() -> camera.location[2] != 0);
        assertArrayEquals(sent, camera.location);

        // time sync switched off and on again sets the clock
        camera.clock = UNSET;
        Activity timeSync = Robolectric.buildActivity(TimeSyncSettingsActivity.class).setup().get();
        timeSync.findViewById(R.id.switchBar_timeSync).performClick();
        assertEquals(0, new NkLPreferences(app, "admiral").getInt("key_sync_time_to_camera", -1));
        timeSync.findViewById(R.id.switchBar_timeSync).performClick();
        await(() -> !camera.clock.equals(UNSET));
        assertClockIsNow();
    }

    /**
     * The paired camera as pairing leaves it: the client ID on both sides, the camera's names and details stored, and
     * its LSS entry made through the service's reqUpdateLss as notifyCompleteCameraPairing makes it.
     */
    private static void pair(Application app, BleCamera camera, long clientId) throws Exception {
        // The client ID as 8 big-endian bytes (the ByteBuffer default), e.g. 0x1122334455667700
        // becomes 11 22 33 44 55 66 77 00.
        camera.pairedClientId = ByteBuffer.allocate(8).putLong(clientId).array();
        new NkLPreferences(app, "admiral").edit()
                .putInt("key_is_first_time_start", 0)
                .putLong("key_client_id", clientId)
                .putString("key_camera_pairing_last_name", camera.name)
                .putString("key_camera_name_serial", camera.name)
                .putString("key_camera_name_characteristic", camera.name)
                .putString("key_model_name", camera.model)
                .putString("key_serial_number", camera.serial)
                .putString("key_firmware_version", camera.firmware)
                .apply();
        // A one-element array lets the anonymous connection hand the binder back to this method.
        ILSBackgroundService[] service = new ILSBackgroundService[1];
        app.bindService(new Intent(ILSBackgroundService.class.getName()).setPackage(app.getPackageName()), new ServiceConnection() {
            @Override public void onServiceConnected(ComponentName name, IBinder binder) {
                service[0] = ILSBackgroundService.Stub.asInterface(binder);
            }
            @Override public void onServiceDisconnected(ComponentName name) { }
        }, Context.BIND_AUTO_CREATE);
        // Idling the main looper delivers onServiceConnected; without it service[0] would still be
        // null at the call below.
        ShadowLooper.idleMainLooper();
        service[0].reqUpdateLss(camera.name);
    }

    private void assertClockIsNow() {
        // The camera's clock is compared with UTC now, within 60 seconds to allow for the
        // service's delay. Its time zone must be the raw offset in minutes (DST excluded): e.g. +9
        // h = 32,400,000 ms / 60000 = 540.
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        assertTrue(camera.clock + " is now", Duration.between(camera.clock, now).abs().getSeconds() < 60);
        assertEquals(TimeZone.getDefault().getRawOffset() / 60000, camera.tzMinutes);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity consumes the intent, so successive calls check successive starts.
        // The screen is built from that intent, so its extras reach it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Deadline of 30 s. Each round runs pending main-thread work, then sleeps so the service
        // and camera threads can progress.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
