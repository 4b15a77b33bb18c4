/*
 * Checks that with auto import switched off the program fetches nothing when the camera asks for a
 * connection. The paired camera is brought up over BLE. The auto import screen is reached from
 * info & settings and its switch clicked, after which the stored preference must read 0. The
 * camera then sends its request and, after a fixed wait, the BLE camera's counters, the image
 * folder and the program's records must all show nothing done. The BleCamera is read from
 * PairedCamera's private field so that the test can both send the request and read the counters.
 */
package com.belvelia.solreza.cmru.ui.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.standin.BleCamera;
import com.belvelia.solreza.cmru.standin.PhoneMediaStore;
import com.belvelia.solreza.cmru.ui.common.NkLImageInfo;
import com.belvelia.solreza.cmru.ui.common.NkLImageModel;
import com.belvelia.solreza.cmru.ui.etc.NkLInfoSettingsActivity;
import com.belvelia.solreza.cmru.util.NkLPreferences;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Auto import from the program's start with the paired camera linked over BLE: the camera, holding new images, asks
 * for a connection over the LSS control point. With auto import switched off on the auto import screen the program
 * takes the request but asks for no connection and fetches nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneMediaStore.Scanner.class)
public class AutoImportTest {
    private final PairedCamera camera = new PairedCamera();

    @After
    public void cameraOff() {
        camera.off();
    }

    @Test
    public void offFetchesNothing() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PhoneMediaStore.install();
        ConnectionTopActivity tab = camera.on().start();
        camera.until(15000, () -> PairedCamera.text(tab, R.id.textView_connectionState)
                .equals("Connected (Bluetooth low energy)"));
        // Reads the private field named "camera" by reflection; renaming that field breaks this
        // line only at run time.
        BleCamera ble = ReflectionHelpers.getField(camera, "camera");
        Activity settings = Robolectric.buildActivity(NkLInfoSettingsActivity.class).setup().get();
        settings.findViewById(R.id.layout_itemAutoImport).performClick();
        // The row click only queues the intent; building AutoImportActivity from it keeps its
        // extras.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        Activity autoImport = Robolectric.buildActivity(AutoImportActivity.class, intent).setup().get();
        NkLPreferences prefs = new NkLPreferences(camera.app, "admiral");

        // Auto import is on at first run, so one click turns it off, as the next line checks.
        autoImport.findViewById(R.id.switchBar_autoImport).performClick();
        assertEquals(0, prefs.getInt("key_auto_import_picture", -1));
        ble.request(0, 0, 1);
        long end = System.currentTimeMillis() + 8000;
        // The condition is time only, so this is a fixed 8 s wait within the 10 s limit, giving
        // the program time to act on the request.
        camera.until(10000, () -> System.currentTimeMillis() > end);
        assertEquals("the program took the camera's request", 0, ble.connectionRequest);
        assertEquals("and asked the camera for no connection", 0, ble.establishment);
        File[] saved = new File(NkLImageInfo.NKL_FILE_PATH).listFiles();
        // null means the folder was never created, which also counts as nothing saved.
        assertTrue("nothing saved", saved == null || saved.length == 0);
        NkLImageModel model = new NkLImageModel();
        model.initializeImageModel(camera.app);
        assertEquals(0, model.getImageInfoList(NkLImageInfo.NKL_FILE_PATH, 0).size());
    }
}
