/*
 * Provides one shared executor that posts each runnable to a Handler on the main Looper, so work
 * runs later on the main thread in posting order.
 */
package app.tasks2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {

    public static final MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();

    /** Executor that delivers callbacks on main thread. */
    public static final class MainThreadExecutor implements Executor {
        /**
         * Bound to the main Looper, whichever thread creates the executor.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public final void execute(Runnable command) {
            handler.post(command);
        }
    }
}
