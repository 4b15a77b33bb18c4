/*
 * Listens for a broadcast that asks for a product registration to be retried. The receiver
 * registers itself with the stored context on demand and removes itself as soon as a broadcast
 * arrives. When the broadcast carries the expected action and a listener is set, the notification
 * is rebuilt from the intent and its request is handed to the listener to register again. The
 * registered flag is changed only inside the synchronized register and unregister methods, so
 * repeated calls never add or remove the receiver twice.
 */
package solreza.backend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.belvelia.solreza.cmru.backend.presentation.notification.BackendNotification;
import com.belvelia.solreza.cmru.backend.presentation.services.web.notifications.WebClmRegisterProductNotification;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

/**
 * Broadcast Receiver class to retry a product registration request.
 */
public final class RetryRegisterProductReceiver extends BroadcastReceiver {
    /**
     * application context.
     */
    public final Context context;

    /**
     * Flag to monitor broadcast registration status
     */
    public boolean registered = false;

    /**
     * Object to get logs
     */
    public static final BackendLogger logger =
            new BackendLogger(RetryRegisterProductReceiver.class);

    /**
     * callback listener.
     */
    public WebClmRegisterProductCallback listener;

    /**
     * コンストラクタ。
     *
     * @param context
     *      アプリケーションコンテキスト
     */
    public RetryRegisterProductReceiver(final Context context) {
        this.context = context;
    }

    /**
     * Register BroadcastReceiver.
     */
    public final synchronized void register() {
        // A second register call returns here, so the receiver is never added to the context twice
        // for the same filter.
        if (registered) {
            return;
        }
        // The flag is set before the receiver is registered; once registered, the receiver is
        // removed only by unregister.
        registered = true;
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.belvelia.solreza.cmru.backend.presentation.services.web.receivers.RETRY_REGISTER_PRODUCT_RECEIVER");
        BroadcastReceiverRegistrationKt.registerReceiverCompat(context, this, filter);
        logger.t("add Retry Register Product BroadcastReceiver.");
    }

    /**
     * Unregister BroadcastReceiver.
     */
    public final synchronized void unregister() {
        // The early return keeps unregisterReceiver from being called on a receiver that is not
        // registered, which Android rejects with an IllegalArgumentException.
        if (!registered) {
            return;
        }
        context.unregisterReceiver(this);
        registered = false;
        logger.t("remove Retry Register Product BroadcastReceiver.");
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Every delivery unregisters the receiver before anything else, so each register call is
        // good for a single broadcast; another retry needs register to be called again.
        logger.t("called RetryRegisterProductReceiver.onReceive.");
        // Unregister Broadcast Receiver
        unregister();

        // With a null context or intent, the broadcast is dropped after unregistering and nothing
        // is passed on.
        if (context != null && intent != null) {
            //switch process depending on intent action
            switch (intent.getAction()) {
                case "com.belvelia.solreza.cmru.backend.presentation.services.web.receivers.RETRY_REGISTER_PRODUCT_RECEIVER":
                    // With no listener set, the broadcast is consumed without a retry, because the
                    // receiver has already been removed.
                    if (listener != null) {
                        // The notification is rebuilt from the intent under the same action name
                        // it was matched on, then cast to the product registration type to reach
                        // its request.
                        final WebClmRegisterProductNotification notification =
                                (WebClmRegisterProductNotification) BackendNotification
                                        .fromIntent(intent, "com.belvelia.solreza.cmru.backend.presentation.services.web.receivers.RETRY_REGISTER_PRODUCT_RECEIVER");
                        listener.register(notification.request);
                    }
                    break;
                default:
                    // Any other action is only logged as an error; no listener is called.
                    logger.e("non IntentAction...");
                    break;
            }
        }
    }
}
