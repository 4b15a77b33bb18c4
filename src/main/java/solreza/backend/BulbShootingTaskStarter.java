/*
 * Builds and submits the task that ends a bulb exposure, working entirely on the owning
 * RemoteShootingController's fields: its use case, context, scheduler, errorReporter and
 * bulbListener. It needs an earlier start that set owner.bulbListener. It records the submitted
 * task as owner.takePictureTask and then clears bulbListener, so a second call without a new start
 * logs a warning and returns null.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;

import java.util.concurrent.Future;

/**
 * Bulb 撮影の終了処理タスクを開始する。
 */
public final class BulbShootingTaskStarter {

    /**
     * All state this class reads and writes lives on this controller; the class keeps none of its
     * own.
     */
    public final RemoteShootingController owner;
    /**
     * クラス生成。
     *
     * @param owner 親
     */
    public BulbShootingTaskStarter(RemoteShootingController owner) {
        this.owner = owner;
    }

    /**
     * Bulb 撮影が開始されていない場合は null を返す。
     */
    public final Future finishBulbShooting() {
        if (owner.bulbListener == null) {
            RemoteShootingController.LOG.w("not started bulb...");
            return null;
        }
        // The start task, the shooting task and the receiver are all built from the same listener,
        // read before it is cleared below.
        FinishBulbShootingTask task = new FinishBulbShootingTask(
                owner.remoteUseCase,
                owner.context,
                owner.createBulbStartTask(owner.bulbListener),
                owner.createBulbShootingTask(owner.bulbListener),
                new BulbShootingReceiver(owner, owner.bulbListener));

        Future result;

        // The submit and the takePictureTask assignment are done under stateLock. The
        // listener reset below happens outside the lock.
        synchronized (owner.stateLock) {
            result = owner.taskScheduler.submit(task);
            RemoteShootingController.LOG.t("finishBulbShootingTask submit.");
            // The image size is read at submit time and stored with the task and its Future in the
            // new ImageAutoTransferTask.
            CameraImageAutoTransferImageSize podImageSize = owner.errorReporter.getImageSize();
            owner.takePictureTask = new ImageAutoTransferTask(task, result, podImageSize);
        }
        owner.bulbListener = null;
        return result;
    }

}
