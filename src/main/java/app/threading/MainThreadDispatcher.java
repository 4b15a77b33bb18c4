/*
 * Lazily creates one shared dispatcher and posts runnables to the Android main thread through a
 * Handler built on first use. The instance and the handler are each checked before and again
 * inside a lock, so concurrent first calls create only one of each.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import app.tasks.BtcSupportRepository;

public final class MainThreadDispatcher extends BtcSupportRepository {

    public static final         MainThreadExecutor executor = new MainThreadExecutor();
    public static volatile      MainThreadDispatcher instance;

    public final MainThreadState state = new MainThreadState();

    public static MainThreadDispatcher getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized(MainThreadDispatcher.class) {
            // The second check stops two threads that both saw null from each building an
            // instance.
            if (instance == null) {
                instance = new MainThreadDispatcher();
            }
        }

        return instance;
    }

    public final void postToMain(Runnable runnable) {
        MainThreadState state = this.state;
        if (state.handler == null) {
            Object lock = state.lock;
            synchronized (lock) {
                // Re-checked under state.lock so concurrent callers share one Handler bound to the
                // main Looper.
                if (state.handler == null) {
                    Handler handler = MainThreadState.createHandler(Looper.getMainLooper());
                    state.handler = handler;
                }
            }
        }
        // Posting only queues the runnable; it runs later on the main thread, not before
        // postToMain returns.
        state.handler.post(runnable);
    }
}
