package com.belvelia.solreza.cmru.ui.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.os.Looper;
import android.widget.CompoundButton;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.standin.PhoneMediaStore;
import com.belvelia.solreza.cmru.standin.SppCamera;
import com.belvelia.solreza.cmru.ui.common.NkLImageInfo;
import com.belvelia.solreza.cmru.ui.common.NkLImageModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * Auto import from the program's start, as it comes with its first-run settings (on, 2 MP): the camera, linked over
 * BLE, takes a picture and asks for a connection over the LSS control point; the program connects over Bluetooth
 * SPP, fetches the new image from the camera's transfer list, saves and records it, ends the transfer and lets go;
 * an hour on, in the background, a notice tells of the image received.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhoneMediaStore.Scanner.class, SppCamera.Rfcomm.class, SppCamera.Air.class})
public class AutoImportTransferTest {
    private final SppLinkedCamera phone = new SppLinkedCamera(113);

    @After
    public void cameraOff() {
        phone.off();
    }

    @Test
    public void newImageIsFetched() throws Exception {
        phone.linked();
        assertTrue("auto import is on", ((CompoundButton) phone.autoImport.findViewById(R.id.switchBar_autoImport)
                .findViewById(R.id.switch1)).isChecked());

        phone.shootAndTransfer();
        File saved = phone.folder.listFiles()[0];
        assertEquals("DSC_0020.JPG", saved.getName());
        assertEquals("2 MP, the camera's smaller image", 640, ImageIO.read(saved).getWidth());
        NkLImageModel model = new NkLImageModel();
        model.initializeImageModel(phone.camera.app);
        assertEquals(1, model.getImageInfoList(NkLImageInfo.NKL_FILE_PATH, 0).size());

        Context app = phone.camera.app;
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if ("service_notify_auto_transfer_time_pass".equals(
                    shadowOf(alarm.operation).getSavedIntent().getStringExtra("BroadcastType"))) {
                shadowOf(alarms).fireAlarm(alarm);
            }
        }
        ShadowLooper.idleMainLooper();
        List<String> texts = new ArrayList<>();
        for (Notification n : shadowOf(phone.notices).getAllNotifications()) {
            texts.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        assertEquals(List.of(app.getString(R.string.IDS_NOTIFICATION_PROGRESS_OF_TRANSPORT_IMG, "PtpIpCamera", 1)), texts);
    }

    @Test
    public void turnedOffAsTheTransferStartsLetsGo() throws Exception {
        phone.linked();
        phone.shoot();
        // One main thread task at a time, so that the switch goes off as soon as the receiving notice shows.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 60000; shadowOf(phone.notices).getNotification(5) == null; ) {
            assertTrue("in time", System.currentTimeMillis() < end);
            if (main.isIdle()) {
                Thread.sleep(20);
            } else {
                main.runOneTask();
            }
        }
        phone.autoImport.findViewById(R.id.switchBar_autoImport).performClick();
        phone.camera.until(30000, () -> shadowOf(phone.notices).getNotification(5) == null);
    }
}
