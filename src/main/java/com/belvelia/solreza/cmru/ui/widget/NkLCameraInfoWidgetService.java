/*
 * Keeps a home-screen widget in step with a background camera service. It binds to that service,
 * listens for its broadcasts, and redraws the connection, battery, camera-name and transfer-count
 * images into one shared RemoteViews. That RemoteViews is built only in onStartCommand, so every
 * update method draws nothing until the first start command. The binding fills backgroundService
 * later, and until then the update methods use the stored state. A widget tap comes back through
 * onStartCommand with the click action and opens the launcher activity, telling it whether to show
 * the gallery.
 */
package com.belvelia.solreza.cmru.ui.widget;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.RemoteViews;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.ui.background.ILSBackgroundService;
import com.belvelia.solreza.cmru.ui.background.ILSBackgroundServiceCallback;
import com.belvelia.solreza.cmru.ui.init.NkLSplashActivity;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;
import com.belvelia.solreza.cmru.util.NkLPreferences;

import junit.framework.Assert;

public class NkLCameraInfoWidgetService extends Service {
    /**
     * Preference key that receives transferCount after every increment or reset done by the
     * receiver.
     */
    public static final String NKL_KEY_WIDGET_TRANSFER_COUNT = "key_widget_transfer_count";
    /**
     * Inner receiver that changes the outer service's counters and views directly; it is
     * registered in onCreate and unregistered in onDestroy.
     */
    public class BaseReceiver extends BroadcastReceiver {
        /**
         * Same outer instance as NkLCameraInfoWidgetService.this, kept as a shorter handle.
         */
        private NkLCameraInfoWidgetService service;

        public BaseReceiver() {
            super();
            this.service = NkLCameraInfoWidgetService.this;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Several registered actions, such as the camera-list and unread-count notices, have
            // no case here and fall to default, so they arrive but change nothing.
            switch (intent.getAction()) {
                case "service_notify_auto_transfer_one_comp":
                    // Each completed auto-transfer adds one, capped at 1000: from 999 the count
                    // reaches 1000 and then stays there, and 1000 is the first value drawn with
                    // the w_19 image.
                    NkLCameraInfoWidgetService.this.transferCount++;
                    NkLCameraInfoWidgetService.this.transferCount = Math.min(NkLCameraInfoWidgetService.this.transferCount, 1000);
                    NkLCameraInfoWidgetService.this.putIntPreference(NkLCameraInfoWidgetService.NKL_KEY_WIDGET_TRANSFER_COUNT, NkLCameraInfoWidgetService.this.transferCount);
                    this.service.updateTransferCount();
                    break;
                case "broadcast_app_start_foreground":
                    // The app coming to the foreground resets the count to zero and stores that
                    // zero.
                    NkLCameraInfoWidgetService.this.transferCount = 0;
                    NkLCameraInfoWidgetService.this.putIntPreference(NkLCameraInfoWidgetService.NKL_KEY_WIDGET_TRANSFER_COUNT, NkLCameraInfoWidgetService.this.transferCount);
                    this.service.updateTransferCount();
                    break;
                // Any connect or disconnect notice re-reads the whole connection state, which also
                // refreshes the battery and the camera name.
                case "service_notify_camera_connect":
                case "service_notify_camera_disconnect":
                case "service_notify_ble_camera_connect":
                case "service_notify_ble_camera_disconnect":
                case "service_res_disconnect_camera":
                case "service_res_connect_camera_connect":
                    this.service.updateCameraConnectState();
                    break;
                case "service_notify_camera_battery":
                case "service_notify_camera_battery_low":
                    // Battery notices redraw only the battery image, and only into the current
                    // remoteViews, which is still null before the first start command.
                    this.service.updateBatteryLevel(this.service.remoteViews);
                    break;
                default:
                    break;
            }
        }
    }

    private static final String LS_LGO_TAG = "NkLCamInfoWidgetService";
    /**
     * Handed to the background service on connect and withdrawn on disconnect; package-visible so
     * the connection object can reach it.
     */
    ILSBackgroundServiceCallback serviceCallback;
    /**
     * Also reused for the rebind after an unexpected disconnect.
     */
    ServiceConnection serviceConnection;
    /**
     * Completed auto-transfers since the last reset, kept between 0 and 1000 by the receiver.
     */
    private int transferCount;
    /**
     * Last state code read from the background service; 1, 3 and 4 count as connected, and it
     * falls back to 0 after a remote error.
     */
    private int cameraConnectState;
    /**
     * Null until the binding completes and again after a disconnect or destroy; every remote call
     * checks it first.
     */
    protected ILSBackgroundService backgroundService;

    /**
     * Shared widget layout; null until the first onStartCommand, and replaced on each start
     * command.
     */
    RemoteViews remoteViews;
    private BaseReceiver receiver;


    public NkLCameraInfoWidgetService() {
        this.cameraConnectState = 0;
        this.transferCount = 0;
        this.backgroundService = null;
        this.receiver = new BaseReceiver();
        new Handler();
        this.remoteViews = null;
        // Both helpers keep a reference back to this service and must exist before onCreate binds
        // and registers them.
        this.serviceConnection = new NkLCameraInfoWidgetServiceConnection(this);
        this.serviceCallback = new NkLCameraInfoWidgetServiceCallback(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Used only as a started service; returning null means clients cannot bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binds by action name, limited to this app's package; BIND_AUTO_CREATE starts the
        // background service if needed, and the binder arrives later in the connection's
        // onServiceConnected.
        this.bindService(new Intent(ILSBackgroundService.class.getName()).setPackage(this.getPackageName()), this.serviceConnection, android.content.Context.BIND_AUTO_CREATE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("service_res_start_camera_connect_list");
        intentFilter.addAction("service_notify_camera_list");
        intentFilter.addAction("service_res_end_camera_connect_list");
        intentFilter.addAction("service_res_connect_camera_connect");
        intentFilter.addAction("service_notify_ble_camera_disconnect");
        intentFilter.addAction("service_res_disconnect_camera");
        intentFilter.addAction("service_notify_ble_camera_connect");
        intentFilter.addAction("service_notify_not_yet_read_count");
        intentFilter.addAction("service_notify_auto_transfer_one_comp");
        intentFilter.addAction("service_notify_camera_disconnect");
        intentFilter.addAction("service_notify_camera_connect");
        intentFilter.addAction("service_notify_camera_battery");
        intentFilter.addAction("service_notify_camera_battery_low");
        intentFilter.addAction("broadcast_app_start_foreground");
        // Broadcasts that arrive before the binding completes still update the count but read no
        // remote state.
        this.registerReceiver(this.receiver, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A START_STICKY restart can deliver a null intent, hence the null check.
        String action = null;
        if (intent != null) {
            action = intent.getAction();
        }
        // A fresh layout discards earlier image settings; the else branch below repaints them only
        // when the background service is already bound.
        this.remoteViews = new RemoteViews(this.getPackageName(), R.layout.widget_nkl_camera_info);
        // Tapping the widget starts this same service with the click action, which the branch
        // below handles on that next onStartCommand.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, new Intent("com.belvelia.solreza.cmru.ui.widget.NkLCameraInfoWidgetService.WIDGET_CLICK_ACTION").setPackage(this.getPackageName()), 0);
        this.remoteViews.setOnClickPendingIntent(R.id.widget_nkl_camera_info, pendingIntent);
        if (action != null && "com.belvelia.solreza.cmru.ui.widget.NkLCameraInfoWidgetService.WIDGET_CLICK_ACTION".equals(action)) {
            // Gallery rule: connected with fewer than three pending transfers, or disconnected
            // with a positive transferCount. Connected with 10 total, 6 done and 1 failed leaves 3
            // pending, so the flag stays false; disconnected with transferCount 5 sets it true.
            int pendingTransferCount = this.getPendingTransferCount();
            boolean launchGallery = false;
            if (this.isCameraConnected() && pendingTransferCount < 3) {
                launchGallery = true;
            }
            if (this.isCameraConnected() || this.transferCount <= 0) {
            } else {
                launchGallery = true;
            }
            Intent intentMain = new Intent(this, NkLSplashActivity.class);
            intentMain.addCategory(Intent.CATEGORY_LAUNCHER);
            intentMain.setAction(Intent.ACTION_MAIN);
            // NEW_TASK is required to start an activity from a service context.
            intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intentMain.putExtra("nkl_lunch_gallery_flag", launchGallery);
            this.startActivity(intentMain);
        } else if (this.backgroundService != null) {
            this.updateCameraConnectState();
            this.updateTransferCount();
        }
        // The layout is pushed even after a click, so the new click handler reaches the widget.
        ComponentName componentName = new ComponentName(this, NkLCameraInfoWidget.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        appWidgetManager.updateAppWidget(componentName, this.remoteViews);
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds before clearing the reference; the receiver registered in onCreate is removed
        // here.
        if (this.serviceConnection != null) {
            this.unbindService(this.serviceConnection);
        }
        this.backgroundService = null;
        this.unregisterReceiver(this.receiver);
    }

    /**
     * Maps the camera battery level to an image: 0–10, negative values and values above 100 give
     * w_10; 11–20 give w_9, 21–40 w_8, 41–60 w_7, 61–80 w_6 and 81–100 w_5. For 35 the first test
     * holds, then 20 < 35 <= 40 picks w_8. It draws nothing while unbound.
     */
    private void updateBatteryLevel(RemoteViews remoteViews) {
        try {
            if (this.backgroundService != null) {
                int batteryLevel = this.backgroundService.getCameraBattery();
                int img;
                if (batteryLevel < 0 || batteryLevel > 10) {
                    img = R.drawable.w_10;
                    if (10 < batteryLevel && batteryLevel <= 20) {
                        img = R.drawable.w_9;
                    } else if (20 < batteryLevel && batteryLevel <= 40) {
                        img = R.drawable.w_8;
                    } else if (40 < batteryLevel && batteryLevel <= 60) {
                        img = R.drawable.w_7;
                    } else if (60 < batteryLevel && batteryLevel <= 80) {
                        img = R.drawable.w_6;
                    } else if (80 < batteryLevel && batteryLevel <= 100) {
                        img = R.drawable.w_5;
                    }
                } else {
                    img = R.drawable.w_10;
                }
                if (remoteViews != null) {
                    // When disconnected, the icon is set INVISIBLE here but pushed only by a later
                    // update, since pushWidgetUpdate runs only in the connected branch.
                    remoteViews.setViewVisibility(R.id.widget_battery_level, this.isCameraConnected() ? View.VISIBLE : View.INVISIBLE);
                    if (this.isCameraConnected()) {
                        remoteViews.setImageViewResource(R.id.widget_battery_level, img);
                        this.pushWidgetUpdate(remoteViews);
                    }
                }
            }
        } catch (RemoteException re) {
            NkLExceptionUtil.log(LS_LGO_TAG, re);
        }
    }

    /**
     * Pending = all − (completed + failed); it returns 0 when unbound or when a remote call fails.
     */
    private int getPendingTransferCount() {
        int transferCount = 0;
        if (this.backgroundService != null) {
            try {
                int autoTransferAllNum = this.backgroundService.getAutoTransferAllNum();
                int autoTransferCompNum = this.backgroundService.getAutoTransferCompNum();
                int autoTransferFailedNum = this.backgroundService.getAutoTransferFailedNum();
                transferCount = autoTransferAllNum - (autoTransferCompNum + autoTransferFailedNum);
            } catch (RemoteException re) {
                NkLExceptionUtil.log(LS_LGO_TAG, re);
            }
        }
        return transferCount;
    }

    private void putIntPreference(final String key, final int value) {
        // Each call writes through a new editor on the store named "admiral".
        NkLPreferences.Editor editor = new NkLPreferences(this, "admiral").edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Refreshes the connection image, then the battery, then the camera name, pushing after each
     * step. While unbound it redraws the previous cameraConnectState, and a remote error resets it
     * to 0.
     */
    final void updateCameraConnectState() {
        int connectStateRsc;
        RemoteViews remoteViews = this.remoteViews;
        try {
            if (this.backgroundService != null) {
                this.cameraConnectState = this.backgroundService.getCameraConnectState();
            }
        } catch (RemoteException re) {
            NkLExceptionUtil.log(LS_LGO_TAG, re);
            this.cameraConnectState = 0;
        }
        // State to image: 0 gives w_1, 2 gives w_2, both 1 and 3 give w_3, and 4 gives w_4. Any
        // other value makes the JUnit assertion throw AssertionFailedError.
        switch (cameraConnectState) {
            case 0: {
                connectStateRsc = R.drawable.w_1;
                break;
            }
            case 1: {
                connectStateRsc = R.drawable.w_3;
                break;
            }
            case 2: {
                connectStateRsc = R.drawable.w_2;
                break;
            }
            case 3: {
                connectStateRsc = R.drawable.w_3;
                break;
            }
            case 4: {
                connectStateRsc = R.drawable.w_4;
                break;
            }
            default: {
                Assert.assertTrue(false);
                connectStateRsc = R.drawable.w_1;
            }
        }
        if (remoteViews != null) {
            remoteViews.setImageViewResource(R.id.widget_connect_state, connectStateRsc);
            this.pushWidgetUpdate(remoteViews);
        }
        // Battery visibility depends on cameraConnectState, so this runs after that state is
        // refreshed above.
        this.updateBatteryLevel(this.remoteViews);
        remoteViews = this.remoteViews;
        // The name stays empty when unbound or when the remote call fails.
        String name = "";
        try {
            if (this.backgroundService != null) {
                name = this.backgroundService.getBleDeviceInfoString(2);
            }
        } catch (RemoteException re) {
            NkLExceptionUtil.log(LS_LGO_TAG, re);
        }
        if (remoteViews != null) {
            remoteViews.setTextViewText(R.id.widget_camera_name, name);
            this.pushWidgetUpdate(remoteViews);
        }
    }

    /**
     * Replaces the layout of every instance of NkLCameraInfoWidget with the given views.
     */
    private void pushWidgetUpdate(RemoteViews remoteViews) {
        if (remoteViews != null) {
            ComponentName componentName = new ComponentName(this, NkLCameraInfoWidget.class);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
            appWidgetManager.updateAppWidget(componentName, remoteViews);
        }
    }

    /**
     * Picks the count background by size: 0–9 give w_16, 10–99 w_17, 100–999 w_18, and 1000 or
     * more w_19, so 42 gives w_17. A negative count makes the assertion throw.
     */
    final void updateTransferCount() {
        int img = R.drawable.w_16;
        if (this.transferCount < 0) {
            Assert.assertTrue(false);
        }
        if (this.transferCount > 9) {
            if (10 <= this.transferCount && this.transferCount <= 99) {
                img = R.drawable.w_17;
            } else if (100 <= this.transferCount && this.transferCount <= 999) {
                img = R.drawable.w_18;
            } else if (1000 <= this.transferCount) {
                img = R.drawable.w_19;
            }
        }
        if (this.remoteViews != null) {
            this.remoteViews.setImageViewResource(R.id.widget_transfer_count_base, img);
            this.remoteViews.setTextViewText(R.id.widget_transfer_count_text, String.format("%d", this.transferCount));
            this.pushWidgetUpdate(this.remoteViews);
        }
    }

    /**
     * True only for states 1, 3 and 4; 0, 2 and any other value count as disconnected.
     */
    private boolean isCameraConnected() {
        boolean connected = true;
        if (this.cameraConnectState != 1 && this.cameraConnectState != 3 && this.cameraConnectState != 4) {
            connected = false;
        }
        return connected;
    }
}
