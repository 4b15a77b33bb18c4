/*
 * Runs camera tasks one at a time on a single worker thread, taking waiting tasks from a priority
 * queue. newTaskFor records each submitted PrioritizedFutureTask under its task name in
 * pendingTasks. beforeExecute removes the task again and makes it currentTask just before it runs,
 * so the registry holds tasks that are queued but not yet started. afterExecute clears currentTask
 * and, while paused is true, holds the worker until resume() signals, which stalls every task
 * still waiting.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.util.ArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class CameraTaskExecutor
    extends ThreadPoolExecutor
{
    /**
     * The task running on the worker; set in beforeExecute and cleared in afterExecute.
     */
    public PrioritizedFutureTask currentTask = null;
    /**
     * Maps a task name to its submitted but not yet started tasks; every access synchronizes on
     * the registry itself.
     */
    public final TaskRegistry pendingTasks = new TaskRegistry();
    public boolean paused = false;
    /**
     * paused is read and changed under this lock, and resumed is signalled when paused turns
     * false.
     */
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition resumed = lock.newCondition();

    public static final BackendLogger LOGGER = new BackendLogger(CameraTaskExecutor.class);

    /**
     * The keep-alive of 60000 is read in the caller's unit, e.g. MILLISECONDS gives one minute.
     * The unbounded PriorityBlockingQueue orders by natural ordering, so queued runnables must be
     * Comparable.
     */
    public CameraTaskExecutor(final TimeUnit unit)
    {
        // Single worker thread taking tasks from a priority queue.
        super(1, 1,
              60000L, unit,
              new PriorityBlockingQueue());
    }

    /**
     * Clears paused and wakes a worker waiting in afterExecute; does nothing when not paused.
     */
    public void resume()
    {
        this.lock.lock();

        try
        {
            if (this.paused)
            {
                this.paused = false;
                this.resumed.signalAll();
            }
        }
        finally
        {
            this.lock.unlock();
        }
    }

    @Override
    public void afterExecute(Runnable r, Throwable t)
    {
        this.lock.lock();

        try
        {
            // Blocks the worker after a task finishes and before it takes the next one, until
            // resume() signals.
            if (this.paused)
            {
                this.resumed.await();
            }
        }
        catch (final InterruptedException unused)
        {
            // An interrupt ends the wait early and leaves paused unchanged.
            LOGGER.t("afterExecute Interrupted");
        }
        finally
        {
            this.lock.unlock();
        }

        if (r instanceof PrioritizedFutureTask)
        {
            PrioritizedFutureTask task = (PrioritizedFutureTask)r;
            String taskName = task.taskName;
            // Keeps only the text after the last dot, e.g. "a.b.ConnectTask" logs as
            // "ConnectTask"; with no dot, lastIndexOf gives -1 and the whole name is kept.
            taskName = taskName.substring(taskName.lastIndexOf(".") + 1);
            // remainingTasks is the number of tasks still waiting in the queue.
            String message =
                String.format("%s finish [hashCode=0x%x, remainingTasks=%d].",
                              taskName, task.hashCode(), this.getQueue().size());
            LOGGER.t(message);
            this.currentTask = null;
        }
    }

    @Override
    public void beforeExecute(Thread t, Runnable r)
    {
        if (r instanceof PrioritizedFutureTask)
        {
            PrioritizedFutureTask task = (PrioritizedFutureTask)r;
            this.currentTask = task;
            TaskRegistry registry = this.pendingTasks;
            synchronized (registry)
            {
                // Removes this exact instance from its name's list as it starts; an emptied list
                // stays in the map.
                ArrayList list = (ArrayList) registry.taskMap.get(task.taskName);
                if (list != null)
                {
                    list.remove(task);
                }
            }
            String taskName = this.currentTask.taskName;
            taskName = taskName.substring(taskName.lastIndexOf(".") + 1);
            String message =
                String.format("%s start [hashCode=0x%x].",
                              taskName,
                              this.currentTask.hashCode());
            LOGGER.t(message);
        }
    }

    @Override
    public RunnableFuture newTaskFor(final Runnable r, final Object value)
    {
        if (r instanceof PrioritizedFutureTask)
        {
            PrioritizedFutureTask task = (PrioritizedFutureTask)r;
            TaskRegistry registry = this.pendingTasks;
            synchronized (registry)
            {
                ArrayList list = (ArrayList) registry.taskMap.get(task.taskName);
                // The first task with a name creates its list, and later ones with the same name
                // append to it, so several tasks per name are kept.
                if (list == null)
                {
                    list = new ArrayList<>();
                }
                list.add(task);
                registry.taskMap.put(task.taskName, list);
            }
        }
        // The runnable itself serves as the future, so submit hands back the object that was
        // passed in.
        return (RunnableFuture)r;
    }
}
