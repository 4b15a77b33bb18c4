/*
 * Kotlin extension helpers for a WebView set up without caching, for registering a broadcast
 * receiver by platform version, and for turning common HTML entities back into characters.
 */
package presentation

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.view.View
import android.webkit.WebView
import app.ui.navigation.ErrorPageWebClient
import camera.storage.NotificationChannelHelper

@SuppressLint("SetJavaScriptEnabled")
fun WebView.configureWebView() {
    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    setBackgroundColor(Color.TRANSPARENT)
    // Passing true also removes the on-disk cache, not just the in-memory one.
    clearCache(true)
    clearHistory()
    settings.setCacheMode(2)
    settings.setJavaScriptEnabled(true)
    // The client is set last, after cache and history are cleared and JavaScript is enabled.
    setWebViewClient(ErrorPageWebClient())
}

fun Context.registerReceiverCompat(
    receiver: BroadcastReceiver,
    filter: IntentFilter
) {
    // On Android 13 and later, registration goes through the helper instead of the plain
    // two-argument call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        NotificationChannelHelper.registerReceiver(this, receiver, filter)
    } else {
        registerReceiver(receiver, filter)
    }
}

/**
 * Example: "a &lt; b &amp;&amp; c" becomes "a < b && c".
 */
fun String.unescapeHtml(): String =
    replace("&amp;", "&")
        .replace("&lt;", "<")
        .replace("&gt;", ">")
        .replace("&quot;", "\"")
        .replace("&apos;", "'")
