/*
 * Reacts to the boot-completed broadcast by asking the application object to start its background
 * services, and only logs an error for any other action.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.camera.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvelia.solreza.cmru.backend.presentation.BackendApplication;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

/**
 * This BroadcastReceiver automatically (re)starts the Background Services when the boot is completed.
 */
public class StartupReceiver extends BroadcastReceiver {

    private static final BackendLogger logger = new BackendLogger(StartupReceiverLogTag.class);

    @Override
    public void onReceive(final Context context, final Intent intent) {
        logger.t("StartupReceiver onReceive");
        // Missing context or intent leaves nothing to act on, so the receiver returns quietly.
        if (context == null || intent == null) {
            return;
        }
        final String action = intent.getAction();
        switch (action) {
            case Intent.ACTION_BOOT_COMPLETED:
                // The application context is cast to BackendApplication, so the app must run under
                // that class; null is passed as the services argument.
                logger.t("StartupReceiver startService");
                ((BackendApplication) context.getApplicationContext()).startBackgroundServices(null);
                break;
            default:
                logger.e("non IntentAction...");
                break;
        }
    }
}
