/*
 * A service that cannot be bound: starting it clears the static restartAllowed flag, and removing
 * the app's task sets the flag again and stops the service.
 */
package app.camera.control;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class BackgroundService extends Service {
    public static boolean restartAllowed = true;


    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        restartAllowed = false;
        return Service.START_NOT_STICKY;
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        restartAllowed = true;
        stopSelf();
    }
}
