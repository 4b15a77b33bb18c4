/*
 * Shared one-shot alarm that calls a listener two minutes after it is started, using AlarmManager
 * and a broadcast that the inner receiver catches. registerBtcDisconnectTimerListener must run
 * first, because startTimer, restartTimer and stopTimer use the stored context and the receiver
 * calls the stored listener. startTimer registers the receiver once and schedules the alarm.
 * restartTimer cancels any scheduled alarm and starts again, pushing the deadline forward.
 * stopTimer cancels the alarm and unregisters the receiver.
 */
package com.belvelia.solreza.cmru.backend.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import solreza.backend.BroadcastReceiverRegistrationKt;

public class BtcDisconnectTimer {
    public static final BackendLogger logger = new BackendLogger(BtcDisconnectTimer.class);
    public Context context = null;
    public BtcDisconnectTimerListener listener = null;
    /**
     * Set when an alarm is scheduled and cleared on cancel; it is not cleared when the alarm
     * fires.
     */
    public PendingIntent pendingIntent = null;
    public BtcDisconnectTimerReceiver receiver = null;

    /**
     * Single shared instance, created lazily by getInstance.
     */
    public static BtcDisconnectTimer instance = null;

    public interface BtcDisconnectTimerListener {
        void onBtcDisconnectTimerExpiration();
    }

    public static BtcDisconnectTimer getInstance() {
        if (instance == null) {
            instance = new BtcDisconnectTimer();
        }
        return instance;
    }

    public synchronized void registerBtcDisconnectTimerListener(BtcDisconnectTimerListener btcDisconnectTimerListener, Context context) {
        this.listener = btcDisconnectTimerListener;
        this.context = context;
    }

    public BtcDisconnectTimer() {
        // One receiver per timer; it is registered and unregistered as needed, never recreated.
        this.receiver = new BtcDisconnectTimerReceiver();
    }

    public void restartTimer() {
        synchronized (this) {
            // cancel finds the scheduled alarm because getBroadcast with the same action, package
            // and request code 0 yields an equal PendingIntent.
            if (this.pendingIntent != null) {
                ((AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE)).cancel(this.pendingIntent);
                this.pendingIntent = null;
            }
        }
        startTimer();
    }

    public class BtcDisconnectTimerReceiver extends BroadcastReceiver {
        public static final String BTC_DISCONNECT_TIMER = "com.receivers.BTC_DISCONNECT_TIMER_RECEIVER";

        public boolean registered = false;

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with any other action are ignored.
            if (BTC_DISCONNECT_TIMER.equals(intent.getAction())) {
                synchronized (this) {
                    BtcDisconnectTimer.this.listener.onBtcDisconnectTimerExpiration();
                }
            }
        }

        public synchronized void registerBtcDisconnectTimerReceiver() {
            // The flag makes repeat registration a no-op, so every restart can call startTimer.
            if (!this.registered) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(BTC_DISCONNECT_TIMER);
                BroadcastReceiverRegistrationKt.registerReceiverCompat(BtcDisconnectTimer.this.context, this, intentFilter);
                this.registered = true;
            }
        }

        public synchronized void unregisterBtcDisconnectTimerReceiver() {
            // Context.unregisterReceiver throws for a receiver that is not registered, so a second
            // unregister must stop here.
            if (this.registered) {
                BtcDisconnectTimer.this.context.unregisterReceiver(this);
                this.registered = false;
            }
        }
    }

    public void startTimer() {
        this.receiver.registerBtcDisconnectTimerReceiver();
        synchronized (this) {
            Intent intent = new Intent(BtcDisconnectTimerReceiver.BTC_DISCONNECT_TIMER);
            // Restricting the intent to this app's package keeps the broadcast from going to other
            // apps.
            intent.setPackage(this.context.getPackageName());
            this.pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            // Exact wake-up alarm at elapsed realtime + 120000 ms (2 minutes), allowed to fire
            // while the device is idle; this clock keeps counting during sleep and ignores
            // wall-clock changes.
            try {
                ((AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE)).setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 120000, this.pendingIntent);
            } catch (SecurityException e) {
                // When exact alarms are not permitted, no alarm is scheduled but pendingIntent
                // stays set; through BackendLogger this message is not written.
                logger.e("Encountered security exception.", e);
            }
        }
    }

    public void stopTimer() {
        synchronized (this) {
            synchronized (this) {
                if (this.pendingIntent != null) {
                    ((AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE)).cancel(this.pendingIntent);
                    this.pendingIntent = null;
                }
            }
            this.receiver.unregisterBtcDisconnectTimerReceiver();
        }
    }
}
