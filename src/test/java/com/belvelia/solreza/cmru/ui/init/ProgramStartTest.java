/*
 * Checks the program's two start paths as a phone runs them. launch() verifies the application
 * class and the background service it starts, shows the splash, advances the clock past its delay
 * and returns the intent the splash started. Each test then builds the activity that intent names,
 * so that screen's creation runs too. Only the first-start preference separates the two paths.
 */
package com.belvelia.solreza.cmru.ui.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.belvelia.solreza.cmru.R;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * The program's start as a phone does it: the Application from the manifest, then the launcher activity.
 * With -Dstart.print=true it prints what the screens hold (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

    private Intent launch() {
        Application app = ApplicationProvider.getApplicationContext();
        assertTrue(app instanceof LSApplication);
        // The start was recorded when the application was created before the test; this call
        // consumes it.
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull("LSApplication starts its background service", service);
        assertEquals(LSBackgroundService.class.getName(), service.getComponent().getClassName());

        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<NkLSplashActivity> splash =
                Robolectric.buildActivity(NkLSplashActivity.class, main).setup();
        TextView version = splash.get().findViewById(R.id.textView_version);
        print("splash", version.getText());
        assertEquals("Ver.1.2.0", version.getText().toString());

        // The splash finishes and starts the next screen only after 2000 ms of paused main looper
        // time; without this idle, next would be null.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertTrue(splash.get().isFinishing());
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
        // A stored 0 sends the splash to ConnectionTopActivity; with no value stored it goes to
        // camera selection.
        new NkLPreferences(ApplicationProvider.getApplicationContext(), "admiral").edit()
                .putInt("key_is_first_time_start", 0).apply();
        Intent next = launch();
        assertEquals(ConnectionTopActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(ConnectionTopActivity.class, next).setup();
    }

    private static void print(String what, Object value) {
        // Boolean.getBoolean reads a system property and is false when it is unset, so nothing is
        // printed by default.
        if (Boolean.getBoolean("start.print")) {
            System.out.println("[start] " + what + ": " + value);
        }
    }
}
