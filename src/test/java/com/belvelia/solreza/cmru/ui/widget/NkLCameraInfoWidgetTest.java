/*
 * Follows one widget while a camera connects and then drops. The preferences are seeded as a
 * paired install, the Wi-Fi helper and background services are built and wired into bindService,
 * and the launch reaches ConnectionTopActivity before the widget is created. The widget's service
 * is started by hand from the start intent the widget queued. icon() reads its views by drawable
 * resource name, and tap() replays the widget's PendingIntent into that same service. until()
 * polls in real time while idling the main looper.
 */
package com.belvelia.solreza.cmru.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.communication.camera.wifi.NkLWiFiHelperService;
import com.belvelia.solreza.cmru.standin.BleCamera;
import com.belvelia.solreza.cmru.standin.HomeScreenWidgets;
import com.belvelia.solreza.cmru.ui.background.ILSBackgroundService;
import com.belvelia.solreza.cmru.ui.background.LSBackgroundService;
import com.belvelia.solreza.cmru.ui.connection.ConnectionTopActivity;
import com.belvelia.solreza.cmru.ui.gallery.GalleryActivity;
import com.belvelia.solreza.cmru.ui.init.NkLSplashActivity;
import com.belvelia.solreza.cmru.util.NkLPreferences;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home-screen widget added while the program runs with a paired camera: it follows the camera as the BLE
 * stand-in connects and goes away, and a tap opens the gallery while the camera is connected with no transfer
 * pending, else the program's start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeScreenWidgets.class)
public class NkLCameraInfoWidgetTest {
    /**
     * Stored in the preferences and handed to the camera as 8 big-endian bytes (first byte 0x11),
     * so both sides hold the same id.
     */
    private static final long CLIENT_ID = 0x1122334455667708L;
    private Application app;
    private ShadowAppWidgetManager widgets;
    private int widget;
    private ServiceController<NkLCameraInfoWidgetService> widgetService;
    private BleCamera camera;

    @After
    public void cameraOff() {
        if (camera != null) {
            camera.stop();
        }
    }

    @Test
    public void widgetFollowsTheCamera() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // Seeds a paired install: first start done, the camera's names, the model name and the
        // client id.
        new NkLPreferences(app, "admiral").edit().putInt("key_is_first_time_start", 0)
                .putString("key_camera_name_serial", "STANDIN_0001").putString("key_model_name", "STANDIN-1")
                .putString("key_camera_pairing_last_name", "STANDIN_0001")
                .putString("key_camera_name_characteristic", "STANDIN_0001")
                .putLong("key_client_id", CLIENT_ID).apply();
        // the services the program binds, bound as Android binds them
        Intent helperIntent = new Intent(app, NkLWiFiHelperService.class);
        NkLWiFiHelperService helper = Robolectric.buildService(NkLWiFiHelperService.class, helperIntent).create().get();
        // Registers the helper's binder, so a bindService for this intent connects to it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(helperIntent,
                new ComponentName(app, NkLWiFiHelperService.class), helper.onBind(helperIntent));
        Intent bind = new Intent(ILSBackgroundService.class.getName()).setPackage(app.getPackageName());
        IBinder binder = Robolectric.buildService(LSBackgroundService.class, bind).create().get().onBind(bind);
        // Called through the AIDL proxy on the freshly built service before its binder is handed
        // to anyone.
        ILSBackgroundService.Stub.asInterface(binder).reqUpdateLss("STANDIN_0001");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, LSBackgroundService.class), binder);
        // LSApplication bound at start, before the binder was registered, so its connections are
        // given the binder by hand; the prefix match includes its inner classes.
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            if (connection.getClass().getName().startsWith("com.belvelia.solreza.cmru.ui.common.LSApplication")) {
                connection.onServiceConnected(new ComponentName(app, LSBackgroundService.class), binder);
            }
        }
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        NkLSplashActivity splash = Robolectric.buildActivity(NkLSplashActivity.class, main).setup().get();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        Robolectric.buildActivity(ConnectionTopActivity.class, shadowOf(splash).getNextStartedActivity()).setup();

        widgets = shadowOf(AppWidgetManager.getInstance(app));
        widget = widgets.createWidget(NkLCameraInfoWidget.class, R.layout.widget_nkl_camera_info);
        Intent start = shadowOf(app).getNextStartedService();
        // Skips services started earlier until the start queued for the widget's service is
        // reached.
        while (!new ComponentName(app, NkLCameraInfoWidgetService.class).equals(start.getComponent())) {
            start = shadowOf(app).getNextStartedService();
        }
        // Start id 1; tap() delivers its click with start id 2.
        widgetService = Robolectric.buildService(NkLCameraInfoWidgetService.class, start).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        // With no camera yet the state icon is w_2, the battery is hidden and the transfer count
        // is 0.
        assertEquals("w_2", icon(R.id.widget_connect_state));
        assertEquals("STANDIN-1", ((TextView) widgets.getViewFor(widget).findViewById(R.id.widget_camera_name)).getText());
        assertEquals(View.INVISIBLE, widgets.getViewFor(widget).findViewById(R.id.widget_battery_level).getVisibility());
        assertEquals("0", ((TextView) widgets.getViewFor(widget).findViewById(R.id.widget_transfer_count_text)).getText());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        camera = new BleCamera("STANDIN_0001", "02:00:00:00:00:01");
        camera.pairedClientId = ByteBuffer.allocate(8).putLong(CLIENT_ID).array();
        camera.start();
        // Allows 20 s of real time for the camera to connect and the widget to redraw.
        until(20000, () -> "w_3".equals(icon(R.id.widget_connect_state)));
        assertEquals(View.VISIBLE, widgets.getViewFor(widget).findViewById(R.id.widget_battery_level).getVisibility());
        assertEquals("w_6", icon(R.id.widget_battery_level));
        Intent opened = tap();
        // While the camera is connected the tap marks the intent for the gallery, and the splash
        // then opens GalleryActivity.
        assertTrue(opened.getBooleanExtra("nkl_lunch_gallery_flag", false));
        splash = Robolectric.buildActivity(NkLSplashActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(GalleryActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        camera.stop();
        camera = null;
        until(20000, () -> "w_2".equals(icon(R.id.widget_connect_state)));
        assertEquals(View.INVISIBLE, widgets.getViewFor(widget).findViewById(R.id.widget_battery_level).getVisibility());
        // A default of true makes false prove the extra is present and explicitly set to false
        // after the disconnect.
        assertFalse(tap().getBooleanExtra("nkl_lunch_gallery_flag", true));
    }

    /**
     * A tap on the widget: the home screen sends the PendingIntent the program set on the widget (Robolectric's
     * widget views do not send it themselves); returns the screen the program then opens.
     */
    private Intent tap() throws Exception {
        assertTrue(widgets.getViewFor(widget).hasOnClickListeners());
        // FLAG_NO_CREATE returns only an existing matching PendingIntent, so a non-null result
        // proves the program created it.
        PendingIntent click = PendingIntent.getService(app, 0,
                new Intent("com.belvelia.solreza.cmru.ui.widget.NkLCameraInfoWidgetService.WIDGET_CLICK_ACTION")
                        .setPackage(app.getPackageName()), PendingIntent.FLAG_NO_CREATE);
        assertNotNull(click);
        // Drains earlier starts so the next started service is the one the click sends.
        while (shadowOf(app).getNextStartedService() != null) {
            // earlier starts
        }
        click.send();
        // The click is delivered to the running widget service, which answers by starting the
        // splash.
        widgetService.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NkLSplashActivity.class.getName(), opened.getComponent().getClassName());
        return opened;
    }

    private String icon(int id) {
        ImageView view = widgets.getViewFor(widget).findViewById(id);
        // Maps the drawable back to its resource entry name, or returns null when the view has no
        // drawable.
        return view.getDrawable() == null ? null
                : app.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    private static void until(long ms, BooleanSupplier condition) throws InterruptedException {
        // Checks first, fails once past the deadline, then idles the main looper and sleeps 50 ms
        // before checking again.
        for (long end = System.currentTimeMillis() + ms; !condition.getAsBoolean(); Thread.sleep(50)) {
            assertTrue("in time", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }
}
