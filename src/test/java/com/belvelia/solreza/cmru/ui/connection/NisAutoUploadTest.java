/*
 * Runs auto upload through the real screens, the real background service and local web services.
 * The program's AsyncTask requests are held in a PausedExecutorService and run only inside
 * settle() and await(), so the test can catch an upload that is queued but not yet sent. wifi()
 * flips Wi-Fi and broadcasts the change. transfer() saves images through NkLImageModel. pending()
 * reads the next file waiting to upload, and held() checks the server's log for a kept upload. The
 * order is fixed: sign-up, turning the switches on, transfers, then cancelling and turning upload
 * back on.
 */
package com.belvelia.solreza.cmru.ui.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.standin.PhoneMediaStore;
import com.belvelia.solreza.cmru.standin.StandIns;
import com.belvelia.solreza.cmru.ui.background.NkLNISParameterSignUpClmUser;
import com.belvelia.solreza.cmru.ui.common.LSApplication;
import com.belvelia.solreza.cmru.ui.common.NkLAccountInfo;
import com.belvelia.solreza.cmru.ui.common.NkLImageInfo;
import com.belvelia.solreza.cmru.ui.common.NkLImageModel;
import com.belvelia.solreza.cmru.ui.etc.NkLInfoSettingsActivity;
import com.belvelia.solreza.cmru.util.NkLPreferences;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Auto upload to the image space as the program runs it against the web services stand-in: with a signed-in account
 * the auto import screen turns Wi-Fi only on and auto upload on through the login screen; a transferred image waits
 * on mobile data, is uploaded once Wi-Fi is there, and an upload under way stops when the confirmation screen turns
 * auto upload off; turned on again on mobile data, the images wait for Wi-Fi.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneMediaStore.Scanner.class)
public class NisAutoUploadTest {
    /** Of this run only, so the stand-in's log lines of its uploads are this run's. */
    private static final String USER = "uploader-" + UUID.randomUUID() + "@example.com";

    /**
     * The property's value before this class ran; null means it was unset, and restore() puts back
     * exactly that.
     */
    private static String webServicesBase;

    /** The program's server requests (AsyncTask) go out when the test lets them. */
    private final PausedExecutorService requests = new PausedExecutorService();

    @BeforeClass
    public static void startWebServices() {
        // LSApplication binds LSBackgroundService as a phone does
        System.setProperty("robolectric.bindRealServices", "true");
        // Read before webServicesOfItsOwn runs, so restore() can bring back whatever the JVM had
        // before.
        webServicesBase = System.getProperty("webservices.base");
        StandIns.webServicesOfItsOwn();
    }

    @AfterClass
    public static void restore() {
        System.clearProperty("robolectric.bindRealServices");
        if (webServicesBase == null) {
            System.clearProperty("webservices.base");
        } else {
            System.setProperty("webservices.base", webServicesBase);
        }
    }

    @Test
    public void uploadsOverWiFiOnlyAndACancelStopsIt() throws Exception {
        LSApplication app = ApplicationProvider.getApplicationContext();
        PhoneMediaStore.install();
        // Images left by earlier tests are deleted, so pending() sees only this run's files.
        File[] old = new File(NkLImageInfo.NKL_FILE_PATH).listFiles();   // left by other tests of this JVM
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        // From here on, AsyncTasks queue in requests instead of running, until runAll is called.
        ShadowPausedAsyncTask.overrideExecutor(requests);
        NkLPreferences prefs = new NkLPreferences(app, "admiral");
        // the paired camera (not connected now), the phone on mobile data
        prefs.edit().putString("key_camera_name_serial", "Z 6_6001234").putInt("key_is_first_time_start", 0).apply();
        wifi(app, false);
        signUp(app);

        Activity settings = Robolectric.buildActivity(NkLInfoSettingsActivity.class).setup().get();
        settings.findViewById(R.id.layout_itemAutoImport).performClick();
        AutoImportActivity autoImport = next(settings, AutoImportActivity.class);
        // Wi-Fi only is on before auto upload, so the first transfer must wait while the phone is
        // on mobile data.
        autoImport.findViewById(R.id.switchBar_onlyWifiImport).performClick();
        assertEquals(1, prefs.getInt("key_auto_upload_only_wifi", 0));
        // With auto upload off the row opens the login screen; once it is on, the same row opens
        // the confirmation screen.
        NisLoginActivity login = openAutoUpload(autoImport, NisLoginActivity.class);
        assertEquals(USER, ((TextView) login.findViewById(R.id.textView_nisLoginId)).getText().toString());
        login.findViewById(R.id.button_nisLogin).performClick();
        assertTrue(login.isFinishing());
        assertEquals(1, prefs.getInt("key_auto_upload_picture", 0));

        // on mobile data the transferred image waits
        transfer(app, "DSC_0001.JPG");
        wifi(app, false);
        settle();
        assertEquals(NkLImageInfo.NKL_FILE_PATH + "/DSC_0001.JPG", pending(app));
        assertFalse(held("DSC_0001.JPG"));

        // with Wi-Fi it is uploaded
        wifi(app, true);
        await(() -> pending(app) == null);
        assertTrue(held("DSC_0001.JPG"));

        // two more; auto upload is turned off while the first of them is on its way
        transfer(app, "DSC_0002.JPG");
        transfer(app, "DSC_0003.JPG");
        wifi(app, true);
        // This loop never calls runAll, so it stops with the upload request queued but not sent;
        // that is the moment the cancel has to hit.
        long end = System.currentTimeMillis() + 20000;
        while (!requests.hasQueuedTasks()) {
            assertTrue("the upload starts", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        autoImport = Robolectric.buildActivity(AutoImportActivity.class).setup().get();
        NisConfirmationActivity confirmation = openAutoUpload(autoImport, NisConfirmationActivity.class);
        assertEquals(USER, ((TextView) confirmation.findViewById(R.id.textView_nisConfirmationId)).getText().toString());
        confirmation.findViewById(R.id.button_nisUploadOff).performClick();
        // A default of 1 makes a read of 0 prove the value was stored.
        assertEquals(0, prefs.getInt("key_auto_upload_picture", 1));
        for (int i = 0; i < 50; i++) {   // the service's NIS thread takes the cancel before the request goes out
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // Queued requests run only now, after the cancel, so the upload that was held must not
        // reach the server.
        settle();
        // DSC_0002 is still next, so the cancelled upload left the queue intact for the later run.
        assertEquals(NkLImageInfo.NKL_FILE_PATH + "/DSC_0002.JPG", pending(app));
        assertFalse(held("DSC_0002.JPG"));
        assertFalse(held("DSC_0003.JPG"));

        // on again, on mobile data: they wait; with Wi-Fi both go
        wifi(app, false);
        login = openAutoUpload(Robolectric.buildActivity(AutoImportActivity.class).setup().get(), NisLoginActivity.class);
        login.findViewById(R.id.button_nisLogin).performClick();
        // Auto upload is back on, but on mobile data with Wi-Fi only set, so nothing may upload
        // yet.
        settle();
        assertFalse(held("DSC_0002.JPG"));
        wifi(app, true);
        await(() -> pending(app) == null);
        assertTrue(held("DSC_0002.JPG"));
        assertTrue(held("DSC_0003.JPG"));
    }

    /** A signed-in account: signed up through the service, its ID stored as the registration screens store it. */
    private void signUp(LSApplication app) throws Exception {
        NkLNISParameterSignUpClmUser user = new NkLNISParameterSignUpClmUser();
        user.setEmail(USER);
        user.setPassword("upload-password");
        user.setCountry("US");
        user.setLanguage("en");
        user.setTimezone("UTC");
        user.setModelNumber("Z 6");
        user.setSerialNumber("6001234");
        user.setMailNewsCLM("0");
        user.setMailNewsNIS("0");
        // The call is repeated every round, with queued requests run in between, until it returns
        // 20001. A nonempty key_clm_mdata then shows the sign-up result was stored.
        await(() -> app.reqNisSignUpClmUser(Collections.singletonMap("NkLNISParameterSignUpClmUser", user)) == 20001);
        await(() -> !new NkLPreferences(app, "admiral").getString("key_clm_mdata", "").isEmpty());
        NkLAccountInfo account = new NkLAccountInfo();
        account.setNikonID(USER);
        // The archive writes each key into the admiral preferences; loadString returns null, and
        // only saving is needed here.
        account.save(new NkLAccountInfo.NkLAccountArchive() {
            public String loadString(String key) {
                return null;
            }

            public void saveString(String key, String value) {
                new NkLPreferences(app, "admiral").edit().putString(key, value).apply();
            }
        });
    }

    /** The auto upload row of the auto import screen, which opens the login or the confirmation screen. */
    private static <T extends Activity> T openAutoUpload(AutoImportActivity autoImport, Class<T> screen) throws Exception {
        autoImport.findViewById(R.id.layout_autoUpload).performClick();
        return next(autoImport, screen);
    }

    /** An image transferred from the camera, saved and recorded by the program's image model. */
    private static void transfer(Context app, String name) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 60×40 JPEG is written out and given an EXIF date, then its bytes are saved
        // through the image model, which must report success.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", out);
        File file = File.createTempFile("shot", ".jpg");
        Files.write(file.toPath(), out.toByteArray());
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_DATETIME, "2026:12:14 09:30:00");
        exif.saveAttributes();
        NkLImageInfo info = new NkLImageInfo();
        info.setCameraName("Z 6_6001234");
        info.setSaveFileName(name);
        NkLImageModel model = new NkLImageModel();
        model.initializeImageModel(app);
        model.setContextNullWhenTerminated(false);
        assertTrue(model.saveImageData(info, Files.readAllBytes(file.toPath())));
        model.terminateImageModel();
        // Runs the main-thread work that saving posted before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    /** The phone's Wi-Fi (mobile data stays on), and the system's connectivity broadcast. */
    private static void wifi(Context app, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the Wi-Fi entry changes, so mobile data stays as it was. The broadcast is sent
        // because the program learns of the change from CONNECTIVITY_ACTION.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Whether the stand-in holds the account's image of that name (it logs each upload it keeps). */
    private static boolean held(String name) throws Exception {
        // The log is read again on every call. A line matches only if it begins with "upload", the
        // user, the name and a space, e.g. "upload uploader-…@example.com DSC_0002.JPG "; the
        // trailing space stops one name from matching a longer one.
        File log = new File("target", "WebServices.java.log");
        String line = "upload " + USER + " " + name + " ";
        return Files.readAllLines(log.toPath()).stream().anyMatch(l -> l.startsWith(line));
    }

    /** The next image the program has to upload. */
    private static String pending(Context app) {
        // A fresh model on every call reads the program's current state; the result is null when
        // nothing is waiting.
        NkLImageModel model = new NkLImageModel();
        model.initializeImageModel(app);
        return model.getNISUploadFilePath();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the program and its requests run for a second. */
    private void settle() throws InterruptedException {
        // Runs for a fixed second rather than until a condition, because it is used where the test
        // then asserts that something did not happen.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            requests.runAll();
            Thread.sleep(10);
        }
    }

    /**
     * Like settle(), but it stops once the condition holds and fails after 20 s.
     */
    private void await(Answer done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            requests.runAll();
            Thread.sleep(10);
        }
    }

    /**
     * The functional interface a condition uses; unlike BooleanSupplier it may throw, which held()
     * needs for its file reads.
     */
    private interface Answer {
        boolean getAsBoolean() throws Exception;
    }
}
