package com.belvelia.solreza.cmru.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewStatus;
import com.belvelia.solreza.cmru.standin.PhoneMediaStore;
import com.belvelia.solreza.cmru.standin.StandIns;
import com.belvelia.solreza.cmru.ui.common.NkLImageInfo;
import com.belvelia.solreza.cmru.ui.common.NkLImageModel;
import com.belvelia.solreza.cmru.ui.connection.ConnectionTopActivity;
import com.belvelia.solreza.cmru.ui.connection.PairedCamera;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Remote shooting opened from the camera tab, from the program's start with the paired camera on over Bluetooth
 * only: the screen asks for the camera's Wi-Fi, joins it and shows the stand-in's live view. Two shots land on the
 * phone; the zoom keys change the lens's view; with the shutter at bulb the exposure runs from one release to the
 * next and ends in a new image; in movie mode a release records a movie that lands on the phone; with the camera's
 * second slot keeping a backup, the live view goes on past the camera's status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneMediaStore.Scanner.class)
public class NkLRemoteShootingActivityTest {
    private PairedCamera camera;
    private ActivityController<NkLRemoteShootingActivity> screen;
    private NkLRemoteShootingActivity shooting;
    private ImageView liveView;
    private final List<File> before = new ArrayList<>();

    /** The screen left (its live view ends), the camera off. */
    @After
    public void cameraOff() {
        if (screen != null) {
            screen.pause().stop();
        }
        camera.off();
    }

    /** From the start to the screen's live view, with a camera of its own (its card changes) set as given. */
    private void openWithLiveView(int host, String... settings) throws Exception {
        StandIns.camera("127.0.0." + host, settings);
        camera = new PairedCamera(host);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PhoneMediaStore.install();
        File[] old = new File(NkLImageInfo.NKL_FILE_PATH).listFiles();   // left by other tests of this JVM
        if (old != null) {
            before.addAll(Arrays.asList(old));
        }
        ConnectionTopActivity connectionTab = camera.on().start();
        camera.until(15000, () -> PairedCamera.text(connectionTab, R.id.textView_connectionState)
                .equals("Connected (Bluetooth low energy)"));
        // the tab is not started yet (no change to Wi-Fi of its own): the camera is on Bluetooth only
        CameraTopActivity tab = Robolectric.buildActivity(CameraTopActivity.class).create().get();
        tab.findViewById(R.id.button_cameraRemoteShooting).performClick();
        Intent next = shadowOf(tab).getNextStartedActivity();
        screen = Robolectric.buildActivity(NkLRemoteShootingActivity.class, next).setup();
        shooting = screen.get();

        AlertDialog needWiFi = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Remote shooting needs a Wi-Fi connection to the camera. Connect now?", shadowOf(needWiFi).getMessage().toString());
        needWiFi.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        liveView = (ImageView) shooting.findViewById(R.id.imageView_remote_shooting_liveView);
        camera.until(30000, () -> liveView.getDrawable() != null);
    }

    /** Whether the program's service has told the screens of the camera's answer or news with this id. */
    private boolean told(int messageId) {
        for (Intent intent : shadowOf(camera.app).getBroadcastIntents()) {
            if (intent.getIntExtra("service_key_message_id", -1) == messageId) {
                return true;
            }
        }
        return false;
    }

    /** The shutter speed in the camera's newest live view status told to the screens (0 before any). */
    private int shutterSpeed() {
        int speed = 0;
        for (Intent intent : shadowOf(camera.app).getBroadcastIntents()) {
            if (intent.getIntExtra("service_key_message_id", -1) == 10005) {
                NkLLiveViewStatus status = intent.getParcelableExtra("service_key_controller_data");
                speed = status.getShutterSpeed();
            }
        }
        return speed;
    }

    private void release() {
        shooting.findViewById(R.id.button_remote_shooting_release).performClick();
    }

    private void untilReceived(int images) throws InterruptedException {
        camera.until(30000, () -> PairedCamera.text(shooting, R.id.textView_remote_shooting_status)
                .equals("Images received: " + images));
    }

    /** The files this test saved in the phone's folder for the program's images. */
    private List<File> saved() {
        List<File> files = new ArrayList<>();
        for (File file : new File(NkLImageInfo.NKL_FILE_PATH).listFiles()) {
            if (file.isFile() && !before.contains(file)) {
                assertTrue(file.length() > 0);
                files.add(file);
            }
        }
        return files;
    }

    /** The program's remote (cache) images. */
    private int cacheImages() {
        NkLImageModel model = new NkLImageModel();
        model.initializeImageModel(camera.app);
        return model.getIsCacheImageCount();
    }

    @Test
    public void asksForWiFiThenTwoShotsReachThePhone() throws Exception {
        openWithLiveView(3);
        int cached = cacheImages();
        release();
        untilReceived(1);
        release();
        untilReceived(2);

        // the shots are kept as the program's remote (cache) images, their files in the phone's folder
        assertEquals(cached + 2, cacheImages());
        assertEquals(saved().toString(), 2, saved().size());
    }

    /** Rows of the live view frame shown with white in them: the height of the white shape in the lens's view. */
    private int whiteRows() {
        Bitmap frame = ((BitmapDrawable) liveView.getDrawable()).getBitmap();
        int[] row = new int[frame.getWidth()];
        int rows = 0;
        for (int y = 0; y < frame.getHeight(); y++) {
            frame.getPixels(row, 0, row.length, 0, y, row.length, 1);
            for (int pixel : row) {
                if (Color.red(pixel) > 200 && Color.green(pixel) > 200 && Color.blue(pixel) > 200) {
                    rows++;
                    break;
                }
            }
        }
        return rows;
    }

    private static void touch(View key, int action) {
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, key.getWidth() / 2f, key.getHeight() / 2f, 0));
    }

    @Test
    public void zoomKeysZoomTheLensInAndBackOut() throws Exception {
        openWithLiveView(33);
        int wide = whiteRows();
        View tele = shooting.findViewById(R.id.button_remote_shooting_zoomTele);
        View wideKey = shooting.findViewById(R.id.button_remote_shooting_zoomWide);

        // held, T zooms in step by step: the camera's view of the scene grows
        touch(tele, MotionEvent.ACTION_DOWN);
        camera.until(30000, () -> whiteRows() > wide * 11 / 10);
        touch(tele, MotionEvent.ACTION_UP);
        Thread.sleep(600);    // the key's zoom steps (one each 500 ms) end
        // held, W zooms out to the lens's wide end, where the view is as it was
        touch(wideKey, MotionEvent.ACTION_DOWN);
        camera.until(30000, () -> whiteRows() <= wide + 2);
        touch(wideKey, MotionEvent.ACTION_UP);
    }

    @Test
    public void liveViewGoesOnWithTheSecondSlotKeepingABackup() throws Exception {
        openWithLiveView(36, "backup");
        // the camera's status, its remaining shots read from the card, is told, and the live view goes on after it
        camera.until(30000, () -> told(10005));
        Drawable frame = liveView.getDrawable();
        camera.until(30000, () -> liveView.getDrawable() != frame);
    }

    @Test
    public void bulbExposureRunsFromReleaseToReleaseAndEndsInANewImage() throws Exception {
        openWithLiveView(34, "bulb");
        camera.until(30000, () -> shutterSpeed() == 0xFFFFFFFF);
        release();
        AlertDialog bulb = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(shooting.getString(R.string.IDS_ALERT_BULB_SHOOTING), shadowOf(bulb).getMessage().toString());
        bulb.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the camera has opened the shutter (its answer to the release), and the next release closes it
        camera.until(30000, () -> told(112));
        release();
        untilReceived(1);
        assertEquals(1, saved().size());
    }

    @Test
    public void movieModeReleaseRecordsAMovieThatReachesThePhone() throws Exception {
        openWithLiveView(35, "movie");
        // the phone's free space (4 GiB), which the program checks before it takes a movie in
        ShadowStatFs.registerStats(NkLImageInfo.NKL_TMP_MOVIE_FILE_PATH, 1 << 20, 1 << 20, 1 << 20);
        release();
        untilReceived(1);

        AlertDialog recorded = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("The movie has been recorded.", shadowOf(recorded).getMessage().toString());
        List<File> movies = saved();
        assertEquals(movies.toString(), 1, movies.size());
        assertTrue(movies.get(0).getName(), movies.get(0).getName().endsWith(".MOV"));
        // a QuickTime file: its first atom is ftyp
        assertEquals("ftyp", new String(Files.readAllBytes(movies.get(0).toPath()), 4, 4, "US-ASCII"));
    }
}
