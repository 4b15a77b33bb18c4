/*
 * Receives the retry-upload broadcast and forwards it to the pending retry target, unregistering
 * itself on the first delivery.
 */
package solreza.backend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class RetryUploadReceiver extends BroadcastReceiver {
    public static final BackendLogger logger = new BackendLogger(RetryUploadReceiver.class);

    public final Context context;

    public ReferenceWrapper pendingRetry;
    public boolean registered = false;

    public RetryUploadReceiver(Context context) {
        this.context = context;
    }

    /**
     * Synchronized and guarded by registered, so repeated calls unregister only once; Android
     * throws IllegalArgumentException when unregistering a receiver that is not registered.
     */
    public final synchronized void unregisterRetryReceiver() {
        if (this.registered) {
            this.context.unregisterReceiver(this);
            this.registered = false;
            logger.t("remove Retry BroadcastReceiver.");
        }
    }

    @Override
    public final void onReceive(Context receiverContext, Intent intent) {
        logger.t("called RetryUploadReceiver.onReceive.");
        // Unregisters before any check, so even a null intent or a mismatched action stops further
        // deliveries.
        unregisterRetryReceiver();
        if (receiverContext != null && intent != null) {
            if (!intent.getAction().equals("com.belvelia.solreza.cmru.backend.presentation.services.camera.receivers.RETRY_UPLOAD_RECEIVER")) {
                logger.e("non IntentAction...");
            } else if (this.pendingRetry != null) {
                this.pendingRetry.target.retryUpload();
            }
        }
    }
}
