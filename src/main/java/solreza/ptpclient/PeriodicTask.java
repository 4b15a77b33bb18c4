/*
 * Runs execute() on a java.util.Timer after an initial delay and then at a fixed period, both in
 * milliseconds. start and stop create and cancel the timer, and at most one timer is held at a
 * time.
 */
package solreza.ptpclient;

import java.util.Timer;
import java.util.TimerTask;

public abstract class PeriodicTask implements Startable {
    private Timer timer = null;
    private final long initialDelay;
    private final long period;

    public abstract void execute();

    public PeriodicTask(long initialDelay2, long period2) {
        this.initialDelay = initialDelay2;
        this.period = period2;
    }


    @Override
    public synchronized void start() {
        PtpLogger.warn(getClass().getSimpleName(), "call start()");
        // Calls made while a timer exists do nothing, so repeated starts add no timers.
        if (this.timer == null) {
            // A daemon timer thread does not keep the JVM alive.
            Timer t = new Timer(true);
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    PeriodicTask.this.execute();
                }
            }, this.initialDelay, this.period);
            this.timer = t;
        }
    }


    @Override
    public synchronized void stop() {
        PtpLogger.warn(getClass().getSimpleName(), "call stop()");
        if (this.timer != null) {
            this.timer.cancel();
            // A cancelled Timer cannot be rescheduled, so the field is cleared and the next start
            // builds a new one.
            this.timer = null;
        }
    }

    public boolean isRunning() {
        return this.timer != null;
    }
}
