/*
 * Static wrappers for Android calls: building low-importance notification channels and builders
 * for three channel ids, setting a builder's channel, configuring TextView autosizing and font
 * variation, setting a Configuration's color mode, and starting a foreground service. Each builder
 * or setter names a channel id that must equal the id of a channel created here. Constructing a
 * NotificationChannel does not register it: it must be passed to
 * NotificationManager.createNotificationChannel before notifications posted to it appear.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.TextView;

import com.belvelia.solreza.cmru.backend.presentation.services.web.WebService;

public final class NotificationChannels {
    public static NotificationChannel createSolreZaChannel() {
        // Importance 2 is IMPORTANCE_LOW, which makes no sound. This id must match
        // setSolreZaChannelId, or notifications posted to it are not shown.
        return new NotificationChannel("channel_solreza", "SolreZa", 2);
    }

    public static void setServiceChannelId(Notification.Builder builder) {
        // Uses the same id as createForegroundServiceChannel and newServiceBuilder.
        builder.setChannelId("solreza_service");
    }

    public static Notification.Builder newServiceBuilder(Context context) {
        return new Notification.Builder(context, "solreza_service");
    }

    public static NotificationChannel createForegroundServiceChannel() {
        return new NotificationChannel("solreza_service", "SolreZaService", 2);
    }

    public static NotificationChannel createAssetPackChannel(String str) {
        // Only the display name varies; the id is fixed, so newAssetPackBuilder must use the same
        // string.
        return new NotificationChannel("playcore-assetpacks-service-notification-channel", str, 2);
    }

    public static void init() {
    }

    public static void setSolreZaChannelId(Notification.Builder builder) {
        builder.setChannelId("channel_solreza");
    }

    public static void setColorMode(Configuration configuration, int i) {
        configuration.colorMode = i;
    }

    public static void setUniformAutoSize(TextView textView, int i, int i2, int i3) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so i, i2 and i3 are the minimum size, maximum size
        // and step granularity in pixels.
        textView.setAutoSizeTextTypeUniformWithConfiguration(i, i2, i3, 0);
    }

    public static void setFontVariation(TextView textView, String str) {
        textView.setFontVariationSettings(str);
    }

    public static void setAutoSizePresets(TextView textView, int[] presetSizes) {
        textView.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, 0);
    }

    public static void startForegroundService(WebService webService, Intent intent) {
        webService.startForegroundService(intent);
    }

    public static Notification.Builder newAssetPackBuilder(Context context) {
        return new Notification.Builder(context, "playcore-assetpacks-service-notification-channel");
    }
}
