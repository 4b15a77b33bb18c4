/*
 * Exercises the camera settings screen, opened through settingsScreen from a row of info &
 * settings. The first test unpairs a camera that is linked over BLE and checks the preferences,
 * the dropped link and a fresh connection tab. The second stores auto link as off, taps the paired
 * camera and waits until the screen finishes and the tab shows the BLE link. The third clears the
 * pairing on both the camera and the program, then pairs the one camera that the list finds. Each
 * test waits on the program's asynchronous work with camera.until before it asserts.
 */
package com.belvelia.solreza.cmru.ui.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.standin.BleCamera;
import com.belvelia.solreza.cmru.ui.etc.NkLInfoSettingsActivity;
import com.belvelia.solreza.cmru.util.NkLPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The camera settings screen reached from info & settings, from the program's start: unpairing the paired camera while
 * it is linked over BLE, connecting to it by tapping it when auto link is off, and, with none paired, pairing the
 * camera found nearby from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionSettingsActivityTest {
    private final PairedCamera camera = new PairedCamera();

    @After
    public void cameraOff() {
        camera.off();
    }

    /**
     * Asserts the row's intent targets ConnectionSettingsActivity, then builds that activity from
     * the intent so its extras arrive.
     */
    private static ConnectionSettingsActivity settingsScreen() {
        Activity settings = Robolectric.buildActivity(NkLInfoSettingsActivity.class).setup().get();
        settings.findViewById(R.id.layout_itemConnectedCamera).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(ConnectionSettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ConnectionSettingsActivity.class, intent).setup().get();
    }

    @Test
    public void unpairRemovesThePairingAndTheTabShowsNoCamera() throws Exception {
        ConnectionTopActivity tab = camera.on().start();
        camera.until(15000, () -> PairedCamera.text(tab, R.id.textView_connectionState)
                .equals("Connected (Bluetooth low energy)"));
        BleCamera ble = ReflectionHelpers.getField(camera, "camera");
        ConnectionSettingsActivity screen = settingsScreen();
        // The camera's name is read from the text1 view inside the paired-camera row.
        TextView paired = screen.findViewById(R.id.pairedCameraName).findViewById(R.id.text1);
        assertEquals("STANDIN_0001", paired.getText().toString());

        screen.findViewById(R.id.button_unpair).performClick();
        // The unpair click only asks; nothing changes until the dialog's positive button is
        // pressed.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.IDS_ALERT_CANCEL_PAIRING), shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        NkLPreferences prefs = new NkLPreferences(camera.app, "admiral");
        // Waits for the stored serial to become empty, the sign that the unpairing has been saved.
        camera.until(15000, () -> prefs.getString("key_camera_name_serial", null).isEmpty());
        assertEquals(0, prefs.getLong("key_client_id", -1));
        // The BLE link drops after the preferences change, so it is awaited on its own.
        camera.until(5000, () -> !ble.isConnected());

        // back on the connection tab
        ConnectionTopActivity again = Robolectric.buildActivity(ConnectionTopActivity.class).setup().get();
        // The new tab reads the cleared preferences and shows no camera, its placeholder name and
        // a disabled Wi-Fi switch.
        assertEquals("No camera paired", PairedCamera.text(again, R.id.textView_connectionState));
        assertEquals(again.getString(R.string.IDS_UI_C_CAMERA), PairedCamera.text(again, R.id.textView_connectionCamera));
        assertFalse(((CompoundButton) again.findViewById(R.id.switch_connectionWifi)).isEnabled());
    }

    @Test
    public void tappingThePairedCameraWithAutoLinkOffConnectsToIt() throws Exception {
        // Auto link is stored as off before start, so the tab stays "Not connected" until the tap.
        new NkLPreferences(camera.app, "admiral").edit().putInt("key_auto_link", 0).apply();
        ConnectionTopActivity tab = camera.on().start();
        assertEquals("Not connected", PairedCamera.text(tab, R.id.textView_connectionState));
        ConnectionSettingsActivity screen = settingsScreen();

        screen.findViewById(R.id.pairedCameraName).performClick();
        // The screen finishes once the connection is made.
        camera.until(20000, screen::isFinishing);

        // Runs the tab's queued text updates before the state is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Connected (Bluetooth low energy)", PairedCamera.text(tab, R.id.textView_connectionState));
        assertTrue(((BleCamera) ReflectionHelpers.getField(camera, "camera")).isConnected());
    }

    @Test
    public void aFoundCameraIsPairedFromTheList() throws Exception {
        // on() alone, so the BleCamera exists and can be unpaired before the program starts.
        camera.on();
        BleCamera ble = ReflectionHelpers.getField(camera, "camera");
        ble.pairedClientId = null;
        NkLPreferences prefs = new NkLPreferences(camera.app, "admiral");
        // An empty serial and a client id of 0 make the program start with no camera paired,
        // matching the camera's null client id.
        prefs.edit().putString("key_camera_name_serial", "").putLong("key_client_id", 0).apply();
        ConnectionTopActivity tab = camera.start();
        assertEquals("No camera paired", PairedCamera.text(tab, R.id.textView_connectionState));
        ConnectionSettingsActivity screen = settingsScreen();
        ListView list = screen.findViewById(R.id.listView_selectCamera);
        // One row is the single camera found nearby.
        camera.until(15000, () -> list.getCount() == 1);

        shadowOf(list).performItemClick(0);
        camera.until(30000, screen::isFinishing);
        assertEquals("STANDIN_0001", prefs.getString("key_camera_name_serial", null));
        // Pairing gave the camera a client id.
        assertTrue(ble.pairedClientId != null);
        ConnectionTopActivity again = Robolectric.buildActivity(ConnectionTopActivity.class).setup().get();
        assertEquals("STANDIN_0001", PairedCamera.text(again, R.id.textView_connectionCamera));
        assertEquals("Connected (Bluetooth low energy)", PairedCamera.text(again, R.id.textView_connectionState));
    }
}
