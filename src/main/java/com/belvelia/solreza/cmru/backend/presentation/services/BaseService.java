/*
 * Base for the backend's Android services, handling their shared foreground notification.
 * updateNotification builds a Notification from intent extras and stores it in the notification
 * field. setForegroundService(true) then promotes the service with that stored notification, so
 * updateNotification has to run first. Subclasses supply the foreground service type used on
 * Android 10 and later.
 */
package com.belvelia.solreza.cmru.backend.presentation.services;

import app.notify.IntentExtras;
import app.notify.NotificationChannels;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import solreza.backend.BackendComponentProvider;

public abstract class BaseService extends Service {

    public static final BackendLogger logger = new BackendLogger(BaseService.class);

    /**
     * The notification id passed to startForeground; it stays the same for every service built on
     * this base.
     */
    public static final Integer foregroundNotificationId = 1;
    public static final Integer secondaryNotificationId = 2;


    /**
     * Holds the last notification built by updateNotification; while it is null, a request to go
     * foreground does nothing.
     */
    public Notification notification = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // The Application must implement BackendComponentProvider, or this cast throws
        // ClassCastException during onCreate.
        BackendComponentProvider componentProvider = (BackendComponentProvider) getApplication();
        // only touches the backend application component
        componentProvider.getBackendApplicationComponent();
    }

    /**
     * Passed to startForeground as the foreground service type, only on Android 10 and later.
     */
    abstract public int getServiceType();

    public void setForegroundService(boolean foreground) {
        logger.t("setForegroundService " + foreground);

        // A foreground request with no notification built yet is silently ignored, while a request
        // to leave the foreground always goes through.
        if(foreground && notification != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(foregroundNotificationId, notification, getServiceType());
            } else {
                startForeground(foregroundNotificationId, notification);
            }
        } else if(!foreground) {
            // The true argument also removes the notification that startForeground showed.
            stopForeground(true);
        }
    }

    public void updateNotification(Intent intent) {
        // Below Android 8 the method returns at once, so notification keeps its previous value,
        // which is null if nothing else has set it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        Context appContext = getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) appContext
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if(notificationManager == null)
            return;

        // The channel is registered before the notification that uses it is built.
        notificationManager.createNotificationChannel(NotificationChannels.createForegroundServiceChannel());

        Bundle bundle = null;
        if(intent == null) {
            logger.t("callStartForeground:intent == null");
        } else {
            bundle = intent.getExtras();
        }

        // Without extras the earlier notification is kept unchanged instead of being cleared.
        if( bundle != null ) {
            Bitmap largeIcon;
            Bitmap smallIcon;
            PendingIntent pendingIntent;
            // From Android 13 the extras are read through IntentExtras instead of the untyped
            // getParcelable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                largeIcon = (Bitmap) IntentExtras.getBigPitchHeight(bundle);
                smallIcon = (Bitmap) IntentExtras.getColorTheme(bundle);
                pendingIntent = (PendingIntent) IntentExtras.getPendingIntent(bundle);
            }else{
                // The sender must put these extras under exactly these keys for the pre-Android 13
                // path to find them.
                largeIcon = bundle.getParcelable("notificationLargeIcon");
                smallIcon = bundle.getParcelable("notificationSmallIcon");
                pendingIntent = bundle.getParcelable("notificationIntent");
            }
            String notificationMessage = bundle.getString("notificationMessage");
            String notificationTitle = bundle.getString("notificationTitle");

            Icon smallIcn = Icon.createWithBitmap(smallIcon);

            // Each call replaces the stored notification, and the timestamp is the time of the
            // rebuild.
            notification =
                    NotificationChannels.newServiceBuilder(appContext)
                            .setContentTitle(notificationTitle)
                            .setSmallIcon(smallIcn)
                            .setLargeIcon(largeIcon)
                            .setContentText(notificationMessage)
                            .setStyle(new Notification.BigTextStyle()
                                    .setBigContentTitle(notificationTitle)
                                    .bigText(notificationMessage))
                            .setWhen(System.currentTimeMillis())
                            .setContentIntent(pendingIntent)
                            .build();
        }

    }
}
