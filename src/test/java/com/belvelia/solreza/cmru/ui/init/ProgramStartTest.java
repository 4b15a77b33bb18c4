/*
 * Tests of the program's start in Robolectric, where the Application from the manifest is created
 * first and screens are built from the launcher intent. The launch helper checks the splash screen
 * and returns the activity it opens after its 2 s delay. A preference set before launching decides
 * whether that activity is camera selection or the connection tab. A separate test creates and
 * binds the background service, then destroys it and checks what it leaves registered.
 */
package com.belvelia.solreza.cmru.ui.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.communication.camera.wifi.NkLWiFiHelperService;
import com.belvelia.solreza.cmru.ui.background.ILSBackgroundService;
import com.belvelia.solreza.cmru.ui.background.LSBackgroundService;
import com.belvelia.solreza.cmru.ui.common.LSApplication;
import com.belvelia.solreza.cmru.ui.connection.ConnectionTopActivity;
import com.belvelia.solreza.cmru.util.NkLPreferences;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The program's start as a phone does it: the Application from the manifest, then the launcher activity.
 * With -Dstart.print=true it prints what the screens hold (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

    private Intent launch() {
        Application app = ApplicationProvider.getApplicationContext();
        assertTrue(app instanceof LSApplication);
        // getNextStartedService takes the first service intent the Application started while it
        // was being created. Null means it started none.
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull("LSApplication starts its background service", service);
        assertEquals(LSBackgroundService.class.getName(), service.getComponent().getClassName());

        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<NkLSplashActivity> splash =
                Robolectric.buildActivity(NkLSplashActivity.class, main).setup();
        TextView version = splash.get().findViewById(R.id.textView_version);
        print("splash", version.getText());
        assertEquals("Ver.1.2.0", version.getText().toString());

        // Advances the main looper's clock by 2 s so the splash's delayed step runs.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertTrue(splash.get().isFinishing());
        // Returns and removes the activity intent the splash started, or null if it started none.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull("the splash opens the next screen after 2 s", next);
        print("next", next.getComponent().getShortClassName());
        return next;
    }

    @Test
    public void newInstallGoesToCameraSelection() {
        Intent next = launch();
        assertEquals(NkLConnectSelectActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(NkLConnectSelectActivity.class, next).setup();
    }

    @Test
    public void pairedInstallGoesToConnectionTab() {
        // A stored 0 for the first-start key marks an earlier run, which sends the splash to the
        // connection tab instead.
        new NkLPreferences(ApplicationProvider.getApplicationContext(), "admiral").edit()
                .putInt("key_is_first_time_start", 0).apply();
        Intent next = launch();
        assertEquals(ConnectionTopActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(ConnectionTopActivity.class, next).setup();
    }

    @Test
    public void theDestroyedServiceLeavesNoReceiverBindingOrTimer() {
        Application app = ApplicationProvider.getApplicationContext();
        // Position sync is turned on before the service exists, so the check for a leftover
        // location timer runs with that setting.
        new NkLPreferences(app, "admiral").edit().putInt("key_sync_position_to_camera", 1).apply();
        Intent helperIntent = new Intent(app, NkLWiFiHelperService.class);
        NkLWiFiHelperService helper = Robolectric.buildService(NkLWiFiHelperService.class, helperIntent).create().get();
        // Makes bindService with this intent connect to the helper created just above, passing its
        // onBind result.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(helperIntent,
                new ComponentName(app, NkLWiFiHelperService.class), helper.onBind(helperIntent));
        Intent bind = new Intent(ILSBackgroundService.class.getName()).setPackage(app.getPackageName());
        ServiceController<LSBackgroundService> controller = Robolectric.buildService(LSBackgroundService.class, bind).create().bind();
        // Runs the queued bind callbacks; only after that is mService expected to be set.
        ShadowLooper.idleMainLooper();
        LSBackgroundService service = controller.get();
        assertNotNull(service.mService);

        // The receiver is read before destroy so it can still be compared afterwards.
        Object backgroundReceiver = ReflectionHelpers.getField(service, "backgroundReceiver");
        controller.destroy();
        // No receiver that is still registered may be the service's background receiver or its
        // mReceiver.
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            assertTrue("receiver left: " + receiver, receiver.getBroadcastReceiver() != backgroundReceiver
                    && receiver.getBroadcastReceiver() != service.mReceiver);
        }
        // The service's connection must appear among the unbound ones, which shows that destroy
        // unbound the helper.
        assertTrue("helper still bound", shadowOf(app).getUnboundServiceConnections().contains(service.mConnection));
        assertNull("location timer left running", ReflectionHelpers.getField(service, "locationInfoTimer"));
    }

    private static void print(String what, Object value) {
        // Boolean.getBoolean is true only when the system property start.print equals "true",
        // ignoring case; otherwise nothing is printed.
        if (Boolean.getBoolean("start.print")) {
            System.out.println("[start] " + what + ": " + value);
        }
    }
}
