/*
 * Before delegating to the base submit, logs a trace line with the task's class name and a debug
 * line with the executor's active thread count and queue size.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask
import java.util.concurrent.Future

class LoggingTaskExecutor : CameraServiceTaskExecutor() {
  public override fun submit(task: CameraServiceTask<*>): Future<*> {
    CameraServiceTaskExecutor.logger.t("Submit SmartDeviceService task [name=%s]", task.javaClass.simpleName)
    CameraServiceTaskExecutor.logger.d("active = %d, count = %d", executor.activeCount, executor.queue.size)
    return super.submit(task)
  }
}
