/*
 * Starts the program with a paired camera powered on, waits for the Bluetooth LE link, then opens
 * the camera tab. It checks that the tab fills its card list and count text, and that the link
 * state changes to Wi-Fi while the tab is shown.
 */
package com.belvelia.solreza.cmru.ui.camera;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.connection.ConnectionTopActivity;
import com.belvelia.solreza.cmru.ui.connection.PairedCamera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The camera tab from the program's start with the paired camera on: it joins the camera's Wi-Fi, keeps the link
 * and lists the stand-in's card (four images in DCIM/100STAND), the newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTopActivityTest {
    private final PairedCamera camera = new PairedCamera();

    @After
    public void cameraOff() {
        // Runs after every test, including failed ones, so the camera does not outlive the test.
        camera.off();
    }

    @Test
    public void listsTheImagesOnTheCameraCard() throws Exception {
        ConnectionTopActivity connectionTab = camera.on().start();
        // Polls for up to 15 s until the connection tab shows the Bluetooth LE state, so the
        // camera tab only starts once the link is up.
        camera.until(15000, () -> PairedCamera.text(connectionTab, R.id.textView_connectionState)
                .equals("Connected (Bluetooth low energy)"));

        // A separate activity built after the link exists. It talks to the camera only through the
        // program's own connection.
        CameraTopActivity tab = Robolectric.buildActivity(CameraTopActivity.class).setup().get();
        ListAdapter images = ((ListView) tab.findViewById(R.id.listView_cameraCard)).getAdapter();
        // Polls the live adapter for up to 60 s, which covers the Wi-Fi join and the listing.
        camera.until(60000, () -> images.getCount() == 4);
        assertEquals("4 images on the camera", PairedCamera.text(tab, R.id.textView_cameraCard));
        assertEquals("DSC_0019.JPG", images.getItem(0));
        // With four images the list runs from 0019 at the top down to 0016 at index 3, which is
        // descending order.
        assertEquals("DSC_0016.JPG", images.getItem(3));
        assertEquals("the link stays while the tab is shown", "Connected (Wi-Fi)",
                PairedCamera.text(connectionTab, R.id.textView_connectionState));
    }
}
