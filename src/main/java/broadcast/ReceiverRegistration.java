/*
 * Base class for broadcast subscriptions that keeps an IntentForwarder registered only while it is
 * needed. Subclasses supply handleIntent, which the forwarder calls for each matching broadcast.
 * updateReceiver reconciles the registration with the enabled flag and the listeners set, and
 * setEnabled changes the flag under the object's lock before reconciling.
 */
package broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashSet;

public abstract class ReceiverRegistration {

    public final HashSet listeners = new HashSet();
    public IntentForwarder receiver = null;
    public volatile boolean enabled = false;
    public final core.StateToken eventSource;
    public final IntentFilter intentFilter;
    public final Context context;

    public ReceiverRegistration(core.StateToken eventSource, IntentFilter receiverIntentFilter, Context context) {
        this.eventSource = eventSource;
        this.intentFilter = receiverIntentFilter;
        // The application context is preferred so the registration does not keep a shorter-lived
        // context alive; the given context is used only when it has no application context.
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext == null ? context : applicationContext;
    }

    public abstract void handleIntent(Intent intent);

    // Registers the receiver while enabled or while listeners exist, and unregisters it otherwise.
    public final void updateReceiver() {
        boolean isEmpty = this.listeners.isEmpty();
        Context context = this.context;
        // Checking receiver for null keeps repeated calls from registering a second forwarder.
        if ((this.enabled || !isEmpty) && this.receiver == null) {
            IntentForwarder intentForwarder = new IntentForwarder(this);
            this.receiver = intentForwarder;
            context.registerReceiver(intentForwarder, this.intentFilter);
        }
        if (!this.enabled && isEmpty) {
            IntentForwarder currentReceiver = this.receiver;
            if (currentReceiver != null) {
                context.unregisterReceiver(currentReceiver);
                // Clearing the field lets a later call register a fresh forwarder.
                this.receiver = null;
            }
        }
    }

    public final synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
        updateReceiver();
    }
}
