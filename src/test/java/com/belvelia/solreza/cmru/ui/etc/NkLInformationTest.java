/*
 * Tests firmware notices end to end. A separate HTTP server process on a local port is started
 * once for the class, LSBackgroundService is built and handed to the application's bindings by
 * hand, and the service's firmware request fills the information screen. One test stores firmware
 * older than the served version and follows the notice from the tab badge to the list, the read
 * mark and the web page. The other stores the same version and expects an empty list. await()
 * keeps the main looper running while the request is being answered.
 */
package com.belvelia.solreza.cmru.ui.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.IBinder;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.communication.camera.wifi.NkLWiFiHelperService;
import com.belvelia.solreza.cmru.ui.background.ILSBackgroundService;
import com.belvelia.solreza.cmru.ui.background.LSBackgroundService;
import com.belvelia.solreza.cmru.ui.common.LSApplication;
import com.belvelia.solreza.cmru.ui.common.NkLSlidingTabLayout;
import com.belvelia.solreza.cmru.util.NkLPreferences;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Firmware notices as the program gets them: the service asks the web services stand-in (which announces firmware
 * 1.10 for the model Z 50) for the paired camera's latest firmware, tab 4's information screen lists the notice,
 * marks it read and opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class NkLInformationTest {
    private static final int PORT = 18125;

    /** Web services of its own that announce the firmware; the shared one announces none. */
    @BeforeClass
    public static void startWebServices() throws Exception {
        // The property is set before the check, so the tests use this base URL even when a server
        // from an earlier class is already listening and no new one is started.
        System.setProperty("webservices.base", "http://127.0.0.1:" + PORT);
        if (listening()) {
            return;
        }
        new File("target").mkdirs();
        // Runs the server as a single Java source file with the JVM running the tests, passing the
        // firmware to announce as a system property and the port as its argument; output is
        // appended to a log under target, which mkdirs() creates first.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dfirmware=Z 50=1.10",
                "stubs/webservices/WebServices.java", String.valueOf(PORT)).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(new File("target", "WebServices-firmware.log"))).start();
        // The shutdown hook is the only thing that ends the child process, so later classes in the
        // same JVM find it still listening.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Polls every 100 ms for at most 200 tries, about 20 seconds; if the server never listens,
        // the method still returns and the tests fail at their own waits.
        for (int i = 0; i < 200 && !listening(); i++) {
            Thread.sleep(100);
        }
    }

    @AfterClass
    public static void forgetWebServices() {
        // Only the property is cleared; the server process keeps running until the JVM exits.
        System.clearProperty("webservices.base");
    }

    /** The tab bar keeps its badge in a static; a new process starts without one. */
    @Before
    public void newProcess() {
        // Without this reset, the second test would start with the badge count left by the first.
        NkLSlidingTabLayout.badgeCount = 0;
    }

    @Test
    public void newerFirmwareShowsOneUnreadNoticeThenAllRead() throws Exception {
        LSBackgroundService service = pairedCamera("1.00");
        // The tab screen is built before the request, so it is already showing when the notice
        // arrives.
        Activity etc = Robolectric.buildActivity(EtcTopActivity.class).setup().get();
        service.reqGetFirmwareInfo();
        // tab 4 shows one unread notice
        await(() -> etc.findViewById(R.id.actionbar_badge_Id).getVisibility() == View.VISIBLE);
        // The badge must read 1: one served firmware newer than the stored one gives one unread
        // notice.
        assertEquals("1", ((TextView) etc.findViewById(R.id.actionbar_badge_Id)).getText().toString());

        etc.findViewById(R.id.layout_etcInformation).performClick();
        NkLInformationActivity info = next(etc, NkLInformationActivity.class);
        ListView list = info.findViewById(R.id.listView_informationItems);
        assertEquals(1, list.getAdapter().getCount());
        TextView title = row(list).findViewById(R.id.textView_listInformationTitle);
        assertEquals("Firmware 1.10 for Z 50", title.getText().toString());
        // A bold title marks the notice as unread; after the read action it is DEFAULT.
        assertEquals(Typeface.DEFAULT_BOLD, title.getTypeface());

        // Marking all as read goes through a confirm dialog; its positive button is pressed and
        // the looper idled, so the change is stored before a new screen reads it.
        shadowOf(info).clickMenuItem(R.id.menu_information_read);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // the read mark is kept: the list opened again shows it
        NkLInformationActivity again = Robolectric.buildActivity(NkLInformationActivity.class).setup().get();
        // This is a newly built activity, not the one already open, so the plain typeface can only
        // come from stored state.
        ListView read = again.findViewById(R.id.listView_informationItems);
        assertEquals(Typeface.DEFAULT, ((TextView) row(read).findViewById(R.id.textView_listInformationTitle)).getTypeface());

        // Clicking row 0 opens the web screen; its URL joins the base URL with the model and
        // version, with the space encoded as a plus.
        read.performItemClick(row(read), 0, 0);
        NkLInformationWebActivity web = next(again, NkLInformationWebActivity.class);
        assertEquals("http://127.0.0.1:" + PORT + "/fwupdate/download?model=Z+50&version=1.10",
                shadowOf((WebView) web.findViewById(R.id.webView_information)).getLastLoadedUrl());
    }

    @Test
    public void noNewerFirmwareLeavesTheListEmpty() throws Exception {
        // The stored firmware equals the served version, so no notice should be made.
        LSBackgroundService service = pairedCamera("1.10");
        NkLPreferences prefs = new NkLPreferences(service, "admiral");
        service.reqGetFirmwareInfo();
        // The check date becoming non-zero shows the request has finished, since an empty list
        // alone cannot tell done from not yet.
        await(() -> prefs.getLong("key_firmware_check_date", 0L) != 0L);
        NkLInformationActivity info = Robolectric.buildActivity(NkLInformationActivity.class).setup().get();
        assertEquals(0, ((ListView) info.findViewById(R.id.listView_informationItems)).getAdapter().getCount());
    }

    /** The camera as pairing stored it, and LSBackgroundService (with its Wi-Fi helper) bound to LSApplication. */
    private static LSBackgroundService pairedCamera(String firmware) throws Exception {
        // The helper service is built and its binder registered for its intent before
        // LSBackgroundService is created, so a bind to the helper is answered with that binder.
        Application app = ApplicationProvider.getApplicationContext();
        new NkLPreferences(app, "admiral").edit().putInt("key_is_first_time_start", 0)
                .putString("key_model_name", "Z 50").putString("key_firmware_version", firmware).apply();
        Intent helper = new Intent(app, NkLWiFiHelperService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(helper, helper.getComponent(),
                Robolectric.buildService(NkLWiFiHelperService.class, helper).create().get().onBind(helper));
        // The bind intent is named by the interface's class name and limited to the app's own
        // package.
        Intent bind = new Intent(ILSBackgroundService.class.getName()).setPackage(app.getPackageName());
        LSBackgroundService service = Robolectric.buildService(LSBackgroundService.class, bind).create().get();
        IBinder binder = service.onBind(bind);
        // Idling lets pending bind calls register their ServiceConnections before the loop looks
        // them up.
        ShadowLooper.idleMainLooper();
        // Each recorded connection whose class name starts with LSApplication's, whether the class
        // itself or a nested or anonymous one, is given the service binder by hand; other
        // connections are left alone.
        for (ServiceConnection c : shadowOf(app).getBoundServiceConnections()) {
            if (c.getClass().getName().startsWith(LSApplication.class.getName())) {
                c.onServiceConnected(new ComponentName(app, LSBackgroundService.class), binder);
            }
        }
        return service;
    }

    /**
     * Builds row 0 straight from the adapter with no recycled view, so the list need not be laid
     * out on screen.
     */
    private static View row(ListView list) {
        return list.getAdapter().getView(0, null, list);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Polls for up to 20 seconds, idling the main looper between checks so posted callbacks run;
     * once the deadline passes with the condition still false, the assert fails with "timed out".
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * True when a TCP connect to the port succeeds within 200 ms; any exception, refusal or
     * timeout alike, counts as not listening, and try-with-resources closes the socket either way.
     */
    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", PORT), 200);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
