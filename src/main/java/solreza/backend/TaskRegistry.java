/*
 * Keeps lists of tasks under string keys and cancels a key's whole list at once; this class only
 * reads and removes entries in the public map.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.util.ArrayList;
import java.util.HashMap;

/**
キーごとにタスク(PrioritizedFutureTask)のリストを保持し、キャンセルをかける。
*/
public final class TaskRegistry {
    public static final BackendLogger logger = new BackendLogger((Class<?>)solreza.backend.TaskRegistry.class);
    public final HashMap taskMap;

    public final void cancelTasks(String key) {
        ArrayList<PrioritizedFutureTask> taskedList = (ArrayList)taskMap.get(key);
        logger.t("cancelTask %s", key);
        // An unknown key only logs and returns, with no change.
        if(taskedList == null) {
            return;
        }
        for (PrioritizedFutureTask task : taskedList) {
            // Finished tasks are skipped and unfinished ones are cancelled with interruption; the
            // log shows the name after its last dot, so a.b.Upload logs Upload.
            if (!task.isDone()) {
                task.cancel(true);
                solreza.backend.TaskRegistry.logger.t("submit by cancel %s", task.taskName.substring(task.taskName.lastIndexOf(".") + 1));
            }
        }
        // The key is removed even when every task had already finished, so a second call for it
        // does nothing.
        taskMap.remove(key);
    }

    public TaskRegistry() {
        super();
        this.taskMap = new HashMap();
    }
}
