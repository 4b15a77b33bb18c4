/*
 * Submits transfer tasks to a TransferThreadPoolExecutor, wrapping each in a TransferTaskRunner.
 * Tasks of the two restricted kinds are dropped when the executor already has one of that kind
 * running or queued, and the caller then receives null instead of a Future.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class TransferTaskExecutor {

    public static final BackendLogger logger = new BackendLogger(TransferTaskExecutor.class);

    public final TransferThreadPoolExecutor executor = new TransferThreadPoolExecutor(TimeUnit.MILLISECONDS);

    /**
     * Submits the task unless a task of the same kind is already running or waiting.
     */
    public Future<?> submit(final TransferTask task) {

        logger.t("Submit transfer task [name=%s]", new Object[]{task.getClass().getSimpleName()});

        // Logs active threads and queue length before the duplicate checks, for tracing only.
        logger.d("active = %d, count = %d", new Object[]{
                executor.getActiveCount(),
                executor.getQueue().size()
        });

        if (task instanceof UniqueTransferTask) {
            TransferTaskRunner runningTask = executor.runningTask;
            // Matches only when the runner's taskName equals UniqueTransferTask's own class name,
            // not the submitted task's concrete class name.
            if (null != runningTask && runningTask.taskName.equals(UniqueTransferTask.class.getName())) {
                return null;
            }
            String taskClassName = UniqueTransferTask.class.getName();
            ArrayList waitingTasks = (ArrayList) executor.waitingTasks.tasksByName.get(taskClassName);
            // A present but empty list does not block submission; only a non-empty one does.
            if (null != waitingTasks && 0 < waitingTasks.size()) {
                return null;
            }
        } else if (task instanceof SingleInstanceTransferTask) {
            TransferTaskRunner runningTask = executor.runningTask;
            if (null != runningTask && runningTask.taskName.equals(SingleInstanceTransferTask.class.getName())) {
                return null;
            }
            String taskClassName = SingleInstanceTransferTask.class.getName();
            ArrayList waitingTasks = (ArrayList) executor.waitingTasks.tasksByName.get(taskClassName);
            if (null != waitingTasks && 0 < waitingTasks.size()) {
                return null;
            }
        }

        // Unrestricted tasks skip both checks and always reach here.
        return executor.submit(new TransferTaskRunner(task));
    }
}
