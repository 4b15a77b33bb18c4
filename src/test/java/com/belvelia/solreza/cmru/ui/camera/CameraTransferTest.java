/*
 * Checks a transfer chosen on the camera tab, end to end. The paired camera is switched on, the
 * connection tab is awaited until the BLE link is up, and then the camera tab is built and its
 * card list awaited. Two rows are clicked and the transfer button pressed, and the test waits for
 * the tab's status line to report both done. The sorted names of the non-empty JPG files in the
 * program's folder are then compared with the expected pair. The @After hook switches the camera
 * off even when an assertion fails.
 */
package com.belvelia.solreza.cmru.ui.camera;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.widget.ListView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.standin.PhoneMediaStore;
import com.belvelia.solreza.cmru.ui.common.NkLImageInfo;
import com.belvelia.solreza.cmru.ui.connection.ConnectionTopActivity;
import com.belvelia.solreza.cmru.ui.connection.PairedCamera;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The chosen transfer from the camera tab, from the program's start with the paired camera on (a stand-in of its own
 * at 127.0.0.18, so its card is as started, the newest first): two images of the card are checked and transferred;
 * they land in the phone's folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneMediaStore.Scanner.class)
public class CameraTransferTest {
    /**
     * Host 18 gives this test a camera of its own, so its card starts the same whatever other
     * tests did.
     */
    private final PairedCamera camera = new PairedCamera(18);

    @After
    public void cameraOff() {
        camera.off();
    }

    @Test
    public void theTwoChosenImagesLandOnThePhone() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PhoneMediaStore.install();
        ConnectionTopActivity connectionTab = camera.on().start();
        // The BLE link must be up before the camera tab is built, or the tab has no camera to
        // list.
        camera.until(15000, () -> PairedCamera.text(connectionTab, R.id.textView_connectionState)
                .equals("Connected (Bluetooth low energy)"));
        CameraTopActivity tab = Robolectric.buildActivity(CameraTopActivity.class).setup().get();
        ListView images = (ListView) tab.findViewById(R.id.listView_cameraCard);
        // Four rows are the card's full listing; clicking earlier could hit a row that is not
        // there yet.
        camera.until(30000, () -> images.getAdapter().getCount() == 4);

        // The position is passed as both index and id, with a null view; rows 1 and 3 are the two
        // files asserted at the end.
        images.performItemClick(null, 1, 1);
        images.performItemClick(null, 3, 3);
        tab.findViewById(R.id.button_cameraTransfer).performClick();

        // The status line is the only sign the transfer ended, so the folder is read only after
        // it.
        camera.until(60000, () -> PairedCamera.text(tab, R.id.textView_cameraTransfer)
                .equals("2 of 2 transferred, 0 failed"));
        List<String> saved = new ArrayList<>();
        File[] files = new File(NkLImageInfo.NKL_FILE_PATH).listFiles();
        // listFiles gives null when the folder was never made; the list then stays empty and the
        // assertion reports [].
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].getName().endsWith(".JPG") && files[i].length() > 0) {
                saved.add(files[i].getName());
            }
        }
        // Natural order makes the comparison independent of listFiles order, which is not fixed.
        saved.sort(null);
        assertEquals("[DSC_0016.JPG, DSC_0018.JPG]", saved.toString());
    }
}
