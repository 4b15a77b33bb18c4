/*
 * Runs a one-shot java.util.Timer that calls an AdobeCallback with true once a delay expires.
 * startTimer, cancelTimer and isRunning all synchronize on lock. The started flag stops a second
 * schedule while one is pending. started is cleared when the task fires or when cancelTimer runs,
 * so the timer can then be started again.
 */
package app.analytics.state;

import app.registry.Logger2;

import com.adobe.marketing.mobile.AdobeCallback;

import java.util.Timer;
import java.util.TimerTask;

import org.simpleframework.xml.core.B0_2;
import org.simpleframework.xml.core.E_2;
import org.simpleframework.xml.core.Q_2;

public final class TimeoutTimer {

    public final Object lock;
    public Object timer;
    public final Object timerName;
    /**
     * True from a successful startTimer entry until the task fires or cancelTimer runs; a later
     * startTimer call while this is true only logs.
     */
    public boolean started;

    public TimeoutTimer(final String timerName) {
        this.timerName = timerName;
        this.lock = new Object();
    }

    /**
     * Starts this timer, if not already started.
     *
     * @param milliSeconds  time interval to wait before timeout occurs.
     * @param callback      {@link AdobeCallback} invoked right after timeout occurs
     */
    public void startTimer(final long milliSeconds, final AdobeCallback callback) {
        synchronized (lock) {
            if (!started) {
                // Set before the Timer is created, so started stays true even if creation below
                // throws and the warning is logged.
                started = true;
                try {
                    final Timer expiredTimer = new Timer((String) timerName);
                    // Kept so cancelTimer can find and cancel this Timer.
                    timer = expiredTimer;
                    expiredTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // Cleared before the callback runs, so the callback itself can
                                    // call startTimer again and schedule a fresh Timer.
                                    started = false;
                                    callback.call(true);
                                }
                            },
                            milliSeconds);

                    Logger2.debug("Analytics", "TimerState", "%s timer scheduled having timeout %s ms", (String) timerName, milliSeconds);
                } catch (Exception ex) {
                    Logger2.warning("Analytics", "TimerState", "Error creating %s timer, failed with error: (%s)", (String) timerName, ex);
                }
            } else {
                Logger2.trace("Analytics", "TimerState", "Timer has already started.");
            }
        }
    }

    /**
     * Cancels this timer.
     */
    public void cancelTimer() {
        synchronized (lock) {
            try {
                final Timer expiredTimer = (Timer) timer;
                if (expiredTimer != null) {
                    // Timer.cancel drops any task still scheduled; a task that is already running
                    // is not interrupted.
                    expiredTimer.cancel();
                }
                Logger2.debug("Analytics", "TimerState", "%s timer was canceled", (String) timerName);
            } catch (Exception ex) {
                Logger2.warning("Analytics", "TimerState", "Error cancelling %s timer, failed with error: (%s)", (String) timerName, ex);
            }
            // Reset whether or not a Timer existed or cancelling threw, so isRunning reports false
            // after any cancelTimer call.
            started = false;
        }
    }

    public boolean isRunning() {
        synchronized (lock) {
            return started;
        }
    }

    /**
     * Builds a timer from parts that are already made: lock becomes the monitor the methods
     * synchronize on, and started is taken as given.
     */
    public TimeoutTimer(final E_2 timer, final B0_2 timerName, final Q_2 lock, final boolean started) {
        this.started = started;
        this.timer = timer;
        this.lock = lock;
        this.timerName = timerName;
    }
}
