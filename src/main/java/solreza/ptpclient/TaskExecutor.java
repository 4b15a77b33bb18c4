/*
 * Runs one PtpTask at a time on a single worker thread, blocks the caller until it finishes and
 * turns the outcome into an ExecutionResult.
 */
package solreza.ptpclient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TaskExecutor {
    private static final String TAG = "n0";
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private PtpTask currentTask;

    public ExecutionResult execute(PtpTask task) {
        // Set before submission and kept after the task ends, so it names the last task given.
        currentTask = task;
        ExecutionResult result;
        Future future = executor.submit(task);
        try {
            // future.get blocks the calling thread. A null result fails to unbox, and that
            // exception is caught below as EXCEPTION.
            if ((Boolean) future.get()) {
                result = ExecutionResult.SUCCESS;
            } else {
                result = ExecutionResult.FAILED;
            }
        } catch (InterruptedException e) {
            PtpLogger.error(TAG, "thread interrupt", e);
            result = ExecutionResult.INTERRUPTED;
        } catch (Exception e2) {
            PtpLogger.error(TAG, "thread running exception", e2);
            result = ExecutionResult.EXCEPTION;
        }
        return result;
    }

    public PtpTask getCurrentTask() {
        return currentTask;
    }

    public enum ExecutionResult {
        SUCCESS,
        FAILED,
        INTERRUPTED,
        EXCEPTION
    }
}
