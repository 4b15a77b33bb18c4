/*
 * Thread pool whose newTaskFor(Runnable, T) returns the submitted object itself, so
 * submit(Runnable) queues and returns that same future. A PrioritizedFuture passed in keeps its
 * sequence number, which lets a priority work queue order it. A Runnable that is not a
 * RunnableFuture throws ClassCastException when submitted. submit(Callable) still goes through the
 * default newTaskFor.
 */
package app.ui.navigation;

import android.annotation.SuppressLint;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor extends ThreadPoolExecutor
{
    @SuppressLint("DefaultLocale") @Override
    public final void afterExecute(final Runnable runnable, final Throwable throwable)
    {
        final boolean prioritized = runnable instanceof PrioritizedFuture<?>;
    }

    @Override public final void beforeExecute(final Thread thread, final Runnable runnable)
    {
        final boolean prioritized = runnable instanceof PrioritizedFuture<?>;
    }

    @Override public final <T> RunnableFuture<T> newTaskFor(final Runnable runnable, final T value)
    {
        // The submitted runnable is expected to be a future already
        return (RunnableFuture<T>)runnable;
    }

    public TaskExecutor(final int corePoolSize, final int maximumPoolSize, final long keepAliveTime, final TimeUnit unit, final BlockingQueue<Runnable> workQueue)
    {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }
}
