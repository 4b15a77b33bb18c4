/*
 * Lists a camera's card through the program, marks one image and deletes it from the camera over a
 * second PTP/IP session before the transfer is started. The camera then refuses the request, and
 * the test checks the transfer text reports one failure and the program's save path holds no
 * images. The helpers at the bottom build raw little-endian PTP/IP packets for that second
 * session.
 */
package com.belvelia.solreza.cmru.ui.camera;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.widget.ListView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.standin.PhoneMediaStore;
import com.belvelia.solreza.cmru.ui.common.NkLImageInfo;
import com.belvelia.solreza.cmru.ui.common.NkLImageModel;
import com.belvelia.solreza.cmru.ui.connection.ConnectionTopActivity;
import com.belvelia.solreza.cmru.ui.connection.PairedCamera;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A chosen image that is deleted on the camera before the phone asks for it: the camera refuses it (its own
 * PTP/IP stand-in at 127.0.0.19), the program counts the transfer as failed and saves nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneMediaStore.Scanner.class)
public class CameraTransferRefusedTest {
    private static final String ADDRESS = "127.0.0.19";
    /**
     * The 19 here matches the address used by deleteOnCamera.
     */
    private final PairedCamera camera = new PairedCamera(19);

    @After
    public void cameraOff() {
        camera.off();
    }

    @Test
    public void anImageTheCameraRefusesIsCountedFailed() throws Exception {
        // Mounted external storage makes the save path usable, so the failure can only come from
        // the camera's refusal.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PhoneMediaStore.install();
        ConnectionTopActivity connectionTab = camera.on().start();
        camera.until(15000, () -> PairedCamera.text(connectionTab, R.id.textView_connectionState)
                .equals("Connected (Bluetooth low energy)"));
        CameraTopActivity tab = Robolectric.buildActivity(CameraTopActivity.class).setup().get();
        ListView images = (ListView) tab.findViewById(R.id.listView_cameraCard);
        camera.until(30000, () -> images.getAdapter().getCount() == 4);
        // Index 1 is the second newest image, and that is the one selected and deleted.
        assertEquals("DSC_0018.JPG", images.getAdapter().getItem(1));

        // Selects list position 1 without a view. The id passed is also 1.
        images.performItemClick(null, 1, 1);
        // The handle is 0x01000000 plus the image number, 18 here. The image is deleted after it
        // is selected but before the transfer is requested.
        deleteOnCamera(0x01000000 + 18);
        tab.findViewById(R.id.button_cameraTransfer).performClick();

        // Polls up to 60 s for the summary text that counts zero successes and one failure.
        camera.until(60000, () -> PairedCamera.text(tab, R.id.textView_cameraTransfer)
                .equals("0 of 1 transferred, 1 failed"));
        NkLImageModel model = new NkLImageModel();
        model.initializeImageModel(camera.app);
        // A fresh model reading the save path must find no image at all.
        assertEquals(0, model.getImageInfoList(NkLImageInfo.NKL_FILE_PATH, 0).size());
    }

    /** Someone deletes the image on the camera (a PTP/IP client of its own: session, DeleteObject). */
    private static void deleteOnCamera(int handle) throws IOException {
        // 15740 is the PTP/IP port. try-with-resources closes the socket and ends this session
        // after the delete.
        try (Socket socket = new Socket(ADDRESS, 15740)) {
            OutputStream out = socket.getOutputStream();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            // Init Command Request (type 1): a 16-byte GUID, a name that is only a two-byte
            // terminator, and version 0x00010000.
            send(out, 1, le(16 + 2 + 4).put(new byte[18]).putInt(0x00010000));
            read(in);
            // Operation Request (type 6): data phase 1, OpenSession (0x1002), transaction 1 and
            // session 1, followed by an unused zero parameter.
            send(out, 6, le(18).putInt(1).putShort((short) 0x1002).putInt(1).putInt(1).putInt(0));
            read(in);
            // DeleteObject (0x100B) uses transaction 2, the next number after the OpenSession.
            send(out, 6, le(18).putInt(1).putShort((short) 0x100B).putInt(2).putInt(handle).putInt(0));
            // The response code sits right after the 8-byte header. It is masked to an unsigned
            // value to compare with 0x2001.
            assertEquals("the camera deleted it", 0x2001, read(in).getShort(8) & 0xFFFF);
        }
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static void send(OutputStream out, int type, ByteBuffer payload) throws IOException {
        // The length field counts the header itself: 8 + payload capacity. array() sends the whole
        // backing array, so payloads must be filled to capacity.
        out.write(le(8).putInt(8 + payload.capacity()).putInt(type).array());
        out.write(payload.array());
        out.flush();
    }

    private static ByteBuffer read(DataInputStream in) throws IOException {
        ByteBuffer header = le(8);
        in.readFully(header.array());
        // The header's first u32 is the total length including itself, so packet.length - 8 bytes
        // remain to be read.
        byte[] packet = new byte[header.getInt(0)];
        System.arraycopy(header.array(), 0, packet, 0, 8);
        in.readFully(packet, 8, packet.length - 8);
        // The buffer is little-endian, so absolute reads such as getShort(8) decode PTP fields
        // directly.
        return ByteBuffer.wrap(packet).order(ByteOrder.LITTLE_ENDIAN);
    }
}
