/*
 * Checks auto import when the Bluetooth SPP link drops partway through an image. The drop point is
 * set on the link before the camera shoots. The test polls the program's records until the first
 * one appears, then checks that it names the image, is marked failed and left no file. With the
 * drop cleared, the next shot comes through.
 */
package com.belvelia.solreza.cmru.ui.connection;

import static org.junit.Assert.assertEquals;

import com.belvelia.solreza.cmru.standin.PhoneMediaStore;
import com.belvelia.solreza.cmru.standin.SppCamera;
import com.belvelia.solreza.cmru.ui.common.NkLImageInfo;
import com.belvelia.solreza.cmru.ui.common.NkLImageModel;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Auto import whose Bluetooth link drops while the image comes: nothing is saved, the image is recorded failed; the
 * camera's next request is served again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhoneMediaStore.Scanner.class, SppCamera.Rfcomm.class, SppCamera.Air.class})
public class AutoImportLinkLostTest {
    // 115 differs from the 113 and 114 of the other auto import tests, so each has its own camera.
    private final SppLinkedCamera phone = new SppLinkedCamera(115);

    @After
    public void cameraOff() {
        phone.off();
    }

    @Test
    public void linkLostMidway() throws Exception {
        // linked() brings up the link first, so the drop point applies to the shot's transfer.
        phone.linked().spp.dropAfter = 4096;
        phone.shoot();
        NkLImageModel model = new NkLImageModel();
        model.initializeImageModel(phone.camera.app);
        // Polls the records because a failure leaves no file to wait for.
        phone.camera.until(60000, () -> !model.getImageInfoList(NkLImageInfo.NKL_FILE_PATH, 1).isEmpty());
        List<NkLImageInfo> records = model.getImageInfoList(NkLImageInfo.NKL_FILE_PATH, 1);
        assertEquals("DSC_0020.JPG", records.get(0).getSaveFileName());
        assertEquals(true, records.get(0).getIsTransferFailed());
        assertEquals(0, phone.folder.listFiles().length);

        // With 0 the next transfer runs to its end, as the assertion below shows.
        phone.spp.dropAfter = 0;
        phone.shootAndTransfer();
        assertEquals("DSC_0021.JPG", phone.folder.listFiles()[0].getName());
    }
}
