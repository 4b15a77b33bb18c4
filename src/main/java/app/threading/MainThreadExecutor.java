package app.threading;

import java.util.concurrent.Executor;

/**
 * Delegates every task to the executor held by the dispatcher's state.
 */
public final class MainThreadExecutor implements Executor {

    /**
     * Looks up the dispatcher on every call, so the executor in use is whatever its state holds at
     * that moment.
     */
    @Override
    public final void execute(Runnable runnable) {
        MainThreadState state = MainThreadDispatcher.getInstance().state;
        Executor executor = state.executor;
        executor.execute(runnable);
    }
}
