package com.belvelia.solreza.cmru.ui.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.standin.BleCamera;
import com.belvelia.solreza.cmru.util.NkLPreferences;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The connection tab from the program's start with a camera paired earlier (the preferences pairing leaves):
 * the Wi-Fi switch (NkLWiFiHelperService joins the camera's access point, then PTP/IP to the stand-in) and the
 * auto-link switch.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTopActivityTest {
    private PairedCamera camera;
    private Application app;

    @Before
    public void pairedCamera() {
        camera = new PairedCamera();
        app = camera.app;
    }

    @After
    public void cameraOff() {
        camera.off();
    }

    /**
     * Polls every 50 ms up to the given time, idling the main looper each round so posted UI work
     * such as showing a dialog can run. A progress dialog or a dismissed alert does not count. On
     * timeout it fails with an AssertionError.
     */
    private static AlertDialog alertWithin(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            if (alert != null && alert.isShowing() && !(alert instanceof ProgressDialog)) {
                return alert;
            }
        }
        throw new AssertionError("no alert within " + ms + " ms");
    }

    @Test
    public void wifiOnConnectsToTheCameraOverPtpIpAndEndsTheLinkAfterTheImport() throws Exception {
        ConnectionTopActivity tab = camera.on().start();
        // Every text the state view takes is recorded. The Wi-Fi state lasts only until the import
        // ends, so a later poll of the current text could miss it.
        List<String> states = new ArrayList<>();
        ((TextView) tab.findViewById(R.id.textView_connectionState)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { states.add(s.toString()); }
        });
        // auto link finds the paired camera over BLE
        camera.until(15000, () -> PairedCamera.text(tab, R.id.textView_connectionState).equals("Connected (Bluetooth low energy)"));
        CompoundButton wifiSwitch = tab.findViewById(R.id.switch_connectionWifi);

        wifiSwitch.performClick();
        camera.until(30000, () -> states.contains("Connected (Wi-Fi)"));
        // The stored SSID keeps quote marks around the name, which the tab shows without them.
        assertEquals("\"STANDIN_0001\"", new NkLPreferences(app, "admiral").getString("key_wifi_connected_ssid", null));
        // nothing new on the card to import: the program closes the session and leaves the camera's network
        camera.until(15000, () -> PairedCamera.text(tab, R.id.textView_connectionState).equals("Connected (Bluetooth low energy)"));
        assertFalse(wifiSwitch.isChecked());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The check passes when there is either no alert at all or only a progress dialog.
        assertTrue("no failure shown", alert == null || alert instanceof ProgressDialog);
    }

    @Test
    public void aFixAndATimeZoneChangeWhileTheWifiLinkIsMadeBothReachTheCamera() throws Exception {
        // Position sync is turned on, fine location granted and GPS enabled, all before the tab
        // starts, so a simulated fix can be delivered.
        new NkLPreferences(app, "admiral").edit().putInt("key_sync_position_to_camera", 1).apply();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ConnectionTopActivity tab = camera.on().start();
        camera.until(15000, () -> PairedCamera.text(tab, R.id.textView_connectionState).equals("Connected (Bluetooth low energy)"));
        BleCamera ble = ReflectionHelpers.getField(camera, "camera");
        LocalDateTime unset = LocalDateTime.of(2000, 1, 1, 0, 0);
        // A fixed old clock value lets the final check tell that a time was written to the camera.
        ble.clock = unset;

        // Wi-Fi on; before the phone joins the camera's network a fix comes and the time zone changes: both wait
        ((CompoundButton) tab.findViewById(R.id.switch_connectionWifi)).performClick();
        WifiManager wifi = app.getSystemService(WifiManager.class);
        // The shadow WifiManager records an enabled network once the program begins joining the
        // camera's network. The fix and time zone change are sent only after that, and this wait
        // is limited to 10 s.
        for (long end = System.currentTimeMillis() + 10000; shadowOf(wifi).getLastEnabledNetwork() == null; Thread.sleep(20)) {
            assertTrue("the camera's network is enabled", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.681236);
        fix.setLongitude(139.76712);
        shadowOf(locations).simulateLocation(fix);
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        ShadowLooper.idleMainLooper();
        camera.until(30000, () -> ble.location[2] == 'N' && !ble.clock.equals(unset));
    }

    @Test
    public void wifiOnWhenTheCameraIsNotReachableSaysSo() throws Exception {
        // start() without on() leaves the camera off, so the Wi-Fi attempt has nothing to reach.
        ConnectionTopActivity tab = camera.start();
        assertEquals("STANDIN_0001", PairedCamera.text(tab, R.id.textView_connectionCamera));
        assertEquals("Not connected", PairedCamera.text(tab, R.id.textView_connectionState));
        wifiOnSaysTheCameraCannotBeConnected(tab);
    }

    @Test
    public void wifiOnWhileThePairedCameraIsOffSaysSoAndTheAutoLinkGoesOn() throws Exception {
        // Bluetooth on: the auto link's rescan holds the BLE service, waiting for the camera to advertise
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ConnectionTopActivity tab = camera.start();
        wifiOnSaysTheCameraCannotBeConnected(tab);

        // The camera is turned on only after the failed Wi-Fi attempt, so reaching the BLE state
        // shows the auto link kept running.
        camera.on();
        camera.until(15000, () -> PairedCamera.text(tab, R.id.textView_connectionState).equals("Connected (Bluetooth low energy)"));
    }

    private static void wifiOnSaysTheCameraCannotBeConnected(ConnectionTopActivity tab) throws InterruptedException {
        CompoundButton wifi = tab.findViewById(R.id.switch_connectionWifi);
        wifi.performClick();
        AlertDialog alert = alertWithin(10000);
        assertEquals(tab.getString(R.string.IDS_ALERT_CANT_CONNECT_CAMERA), shadowOf(alert).getMessage().toString());
        // After the failure the switch is back off but still enabled.
        assertFalse(wifi.isChecked());
        assertTrue("the switch can be tried again", wifi.isEnabled());
    }

    @Test
    public void autoLinkOffIsConfirmedThenStopsTheLinkedSettings() throws Exception {
        ConnectionTopActivity tab = camera.start();
        CompoundButton autoLink = tab.findViewById(R.id.switch_connectionAutoLink);
        assertTrue(autoLink.isChecked());

        autoLink.performClick();
        AlertDialog alert = alertWithin(1000);
        assertEquals(tab.getString(R.string.IDS_COMMON_CT1_AUTO_LINK_TURN_OFF_SUB_MESSAGE),
                shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm button posted before the preferences are read.
        ShadowLooper.idleMainLooper();

        NkLPreferences preferences = new NkLPreferences(app, "admiral");
        // Turning auto link off also turns auto import off and keeps its earlier value, 1, under
        // the previous-value key.
        assertEquals(0, preferences.getInt("key_auto_link", -1));
        assertEquals(0, preferences.getInt("key_auto_import_picture", -1));
        assertEquals(1, preferences.getInt("key_prev_auto_import_picture", -1));
        assertFalse(autoLink.isChecked());
    }
}
