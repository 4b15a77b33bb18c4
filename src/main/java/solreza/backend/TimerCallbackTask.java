/*
 * Timer task that, when it fires, reports a timeout through the callback in the owner's
 * listenerSink.
 */
package solreza.backend;

import java.util.TimerTask;

public final class TimerCallbackTask extends TimerTask {
    public final BleScanController2 owner;

    public TimerCallbackTask(BleScanController2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.listenerSink.callback.onTimeout();
    }
}
