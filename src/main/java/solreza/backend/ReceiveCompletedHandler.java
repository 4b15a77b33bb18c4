/*
 * Finishes an immediate image receive only once: the first call marks the task notified, finishes
 * it, sends the completed result to the progress notifier's listener and clears the owner's
 * current task, while later calls only log. With the owner's transfer log enabled, queued
 * BtcWifiDisconnectTask tasks are also cancelled by class name.
 */
package solreza.backend;

public final class ReceiveCompletedHandler {
    public final CameraImageReceiveTask receiver;

    public ReceiveCompletedHandler(CameraImageReceiveTask imageReceiver) {
        this.receiver = imageReceiver;
    }

    public final void onReceiveCompleted() {
        CameraImageReceiveTask.logger.t("receiveCompleted");
        if (this.receiver.notified) {
            CameraImageReceiveTask.logger.t("already notify in CameraReceiveImageImmediatelyTask.");
        } else {
            this.receiver.notified = true;
            this.receiver.finish(null);
            ReceiveImageProgressNotifier progressNotifier = this.receiver.progressNotifier;
            progressNotifier.owner.notifyImmediateResult(progressNotifier.listener, null, "onCompleted in registerCameraReceiveImageImmediately.", true);
           CameraImageReceiver receiver = progressNotifier.owner;
            receiver.currentTask = null;
            if (receiver.imageTransferLog.isEnabled()) {
                progressNotifier.owner.cameraEventHandler.taskHolder.taskQueue.cancelTasksByName(BtcWifiDisconnectTask.class.getName());
            }
        }
    }
}
