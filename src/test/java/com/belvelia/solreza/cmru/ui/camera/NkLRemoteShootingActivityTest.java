package com.belvelia.solreza.cmru.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.standin.PhoneMediaStore;
import com.belvelia.solreza.cmru.ui.common.NkLImageInfo;
import com.belvelia.solreza.cmru.ui.common.NkLImageModel;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Remote shooting opened from the camera tab, from the program's start with the paired camera on over Bluetooth
 * only: the screen asks for the camera's Wi-Fi, joins it, shows the stand-in's live view and takes two shots; the two
 * new images land on the phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneMediaStore.Scanner.class)
public class NkLRemoteShootingActivityTest {
    // a camera of its own: the shots add to its card
    private final PairedCamera camera = new PairedCamera(3);

    @After
    public void cameraOff() {
        camera.off();
    }

    @Test
    public void asksForWiFiThenTwoShotsReachThePhone() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PhoneMediaStore.install();
        ConnectionTopActivity connectionTab = camera.on().start();
        camera.until(15000, () -> PairedCamera.text(connectionTab, R.id.textView_connectionState)
                .equals("Connected (Bluetooth low energy)"));
        // the tab is not started yet (no change to Wi-Fi of its own): the camera is on Bluetooth only
        CameraTopActivity tab = Robolectric.buildActivity(CameraTopActivity.class).create().get();
        tab.findViewById(R.id.button_cameraRemoteShooting).performClick();
        Intent next = shadowOf(tab).getNextStartedActivity();
        NkLRemoteShootingActivity shooting = Robolectric.buildActivity(NkLRemoteShootingActivity.class, next)
                .setup().get();

        AlertDialog needWiFi = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Remote shooting needs a Wi-Fi connection to the camera. Connect now?", shadowOf(needWiFi).getMessage().toString());
        needWiFi.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ImageView liveView = (ImageView) shooting.findViewById(R.id.imageView_remote_shooting_liveView);
        camera.until(30000, () -> liveView.getDrawable() != null);

        shooting.findViewById(R.id.button_remote_shooting_release).performClick();
        camera.until(30000, () -> PairedCamera.text(shooting, R.id.textView_remote_shooting_status)
                .equals("1 images received"));
        shooting.findViewById(R.id.button_remote_shooting_release).performClick();
        camera.until(30000, () -> PairedCamera.text(shooting, R.id.textView_remote_shooting_status)
                .equals("2 images received"));

        // the shots are kept as the program's remote (cache) images, their files in the phone's folder
        NkLImageModel model = new NkLImageModel();
        model.initializeImageModel(camera.app);
        assertEquals(2, model.getIsCacheImageCount());
        List<String> saved = new ArrayList<>();
        for (File file : new File(NkLImageInfo.NKL_FILE_PATH).listFiles()) {
            assertTrue(file.length() > 0);
            saved.add(file.getName());
        }
        assertEquals(saved.toString(), 2, saved.size());
    }
}
