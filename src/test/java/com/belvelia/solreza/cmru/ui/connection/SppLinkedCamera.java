/*
 * Test helper that pairs a PairedCamera on a loopback host with a running SppCamera, brings the
 * program up linked over BLE and opens its auto import screen, so a test can make the camera shoot
 * and wait for the picture to arrive. The constructor starts the SPP side at once. linked() must
 * run before shoot(), because shoot() uses the BLE camera that linked() reads out of PairedCamera.
 * off() stops both sides and should end every test.
 */
package com.belvelia.solreza.cmru.ui.connection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.standin.BleCamera;
import com.belvelia.solreza.cmru.standin.PhoneMediaStore;
import com.belvelia.solreza.cmru.standin.SppCamera;
import com.belvelia.solreza.cmru.ui.common.NkLImageInfo;
import com.belvelia.solreza.cmru.ui.etc.NkLInfoSettingsActivity;

import java.io.File;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The paired camera of PairedCamera with a PTP/IP side of its own at 127.0.0.host, reached by the program over
 * Bluetooth SPP (SppCamera, paired over classic Bluetooth too). A test using it runs with
 * {@code @Config(shadows = {PhoneMediaStore.Scanner.class, SppCamera.Rfcomm.class, SppCamera.Air.class})}.
 */
class SppLinkedCamera {
    final PairedCamera camera;
    final SppCamera spp;
    /**
     * The wait in shootAndTransfer() ends only when this folder holds exactly one file, so a
     * second shot in the same test would not meet it.
     */
    final File folder = new File(NkLImageInfo.NKL_FILE_PATH);
    final NotificationManager notices;
    Activity autoImport;
    private BleCamera ble;

    SppLinkedCamera(int host) {
        camera = new PairedCamera(host);
        spp = new SppCamera("127.0.0." + host).start();
        notices = (NotificationManager) camera.app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The program's start, the camera linked over BLE; the auto import screen opened from the settings. */
    SppLinkedCamera linked() throws Exception {
        // Storage state and the media store are set up before start(), so the program finds them
        // in place from its first moment.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PhoneMediaStore.install();
        ConnectionTopActivity tab = camera.on().start();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The bonded devices are set after the tab has started; the wait below then gives the
        // program up to 15 seconds to show the BLE connected state.
        shadowOf(adapter).setBondedDevices(Set.of(adapter.getRemoteDevice("02:00:00:00:00:01")));
        camera.until(15000, () -> PairedCamera.text(tab, R.id.textView_connectionState)
                .equals("Connected (Bluetooth low energy)"));
        // Reads PairedCamera's private field named camera by reflection; shoot() depends on it, so
        // calling shoot() before linked() would hit a null ble.
        ble = ReflectionHelpers.getField(camera, "camera");
        // The auto import screen is reached by tapping its row on a real settings screen and
        // building the activity from the intent that tap started.
        Activity settings = Robolectric.buildActivity(NkLInfoSettingsActivity.class).setup().get();
        settings.findViewById(R.id.layout_itemAutoImport).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        autoImport = Robolectric.buildActivity(AutoImportActivity.class, intent).setup().get();
        return this;
    }

    /** The camera takes a picture and asks for a connection over the LSS control point. */
    void shoot() throws Exception {
        // The SPP side takes the picture before the BLE request is sent.
        spp.shoot();
        ble.request(0, 0, 1);
    }

    /** The camera takes a picture; the program fetches it, ends the transfer and lets go. */
    void shootAndTransfer() throws Exception {
        shoot();
        // Waits up to a minute for exactly one file, then up to 30 seconds for the notification
        // with id 5 to be gone, which the helper takes as the end of the transfer.
        camera.until(60000, () -> folder.listFiles() != null && folder.listFiles().length == 1);
        camera.until(30000, () -> shadowOf(notices).getNotification(5) == null);
    }

    void off() {
        // Stops the program side first, then the SPP server.
        camera.off();
        spp.stop();
    }
}
