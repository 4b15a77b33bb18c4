/*
 * Static helpers for a notification channel and a broadcast receiver. One looks up the channel
 * under a fixed ID, one builds a channel with that same ID and high importance, and one registers
 * a receiver that is not exported.
 */
package camera.storage;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class NotificationChannelHelper {
    public static NotificationChannel getChannel(NotificationManager notificationManager) {
        NotificationChannel channel;

        // NotificationManager returns null when no channel with this ID exists yet, so callers can
        // then build one with createChannel.
        channel = notificationManager.getNotificationChannel("com.google.android.gms.availability");

        return channel;
    }

    public static NotificationChannel createChannel(String channelName) {
        NotificationChannel channel;
        String channelId;
        int importanceDefault;

        channelId = "com.google.android.gms.availability";
        // Despite the variable name, the importance is high, which lets posts in this channel show
        // as heads-up notifications.
        importanceDefault = NotificationManager.IMPORTANCE_HIGH;
        channel = new NotificationChannel(channelId, channelName, importanceDefault);

        return channel;
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching this receiver.
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
}
