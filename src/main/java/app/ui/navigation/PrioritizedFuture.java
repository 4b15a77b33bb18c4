/*
 * FutureTask that can be ordered by creation order. Each instance takes the next value of a static
 * counter when it is constructed. compareTo ranks a lower sequence first, so a priority queue runs
 * tasks in the order they were created.
 */
package app.ui.navigation;

import app.photoviewer.ImageBrowserPage;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PrioritizedFuture<T> extends FutureTask<T> implements Comparable
{
    public static long nextSequence;

    public final long sequence = nextSequence++;

    public PrioritizedFuture(final ImageBrowserPage.PageTask task)
    {
        super((Callable<T>) task);
    }

    @Override public final int compareTo(final Object other)
    {
        // other must also be a PrioritizedFuture; any other type throws ClassCastException.
        return Long.compare(this.sequence, ((PrioritizedFuture<?>) other).sequence);
    }
}
