/*
 * Checks that choosing original size on the auto import screen makes auto import save the camera's
 * full image. The choice is made before the shot, and the saved file's width is then read.
 */
package com.belvelia.solreza.cmru.ui.connection;

import static org.junit.Assert.assertEquals;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.standin.PhoneMediaStore;
import com.belvelia.solreza.cmru.standin.SppCamera;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Auto import with the size set to original on the auto import screen: the saved image is the camera's original. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhoneMediaStore.Scanner.class, SppCamera.Rfcomm.class, SppCamera.Air.class})
public class AutoImportOriginalSizeTest {
    private final SppLinkedCamera phone = new SppLinkedCamera(114);

    @After
    public void cameraOff() {
        phone.off();
    }

    @Test
    public void originalSizeFetchesTheOriginal() throws Exception {
        // Clicked on the screen that linked() opened, before the shot, so the transfer uses the
        // setting.
        phone.linked().autoImport.findViewById(R.id.relativeLayout_original).performClick();
        phone.shootAndTransfer();
        // 1200 pixels wide, against the 640 that the first-run 2 MP setting gives in
        // AutoImportTransferTest.
        assertEquals(1200, ImageIO.read(phone.folder.listFiles()[0]).getWidth());
    }
}
