/*
 * High-priority camera service task that stops image receiving and keeps it stopped until the task
 * is interrupted. call ends automatic transfer if it is enabled and waits for that to finish, then
 * pauses the transfer controller. If the status is PREPARING it waits for that state to end, and
 * then reports completion to the listener. It then sleeps without end: an interrupt finishes the
 * task with transfer still paused, while any other exception unpauses it.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraAutoTransferStatus;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventE;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraStopImageTransferListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.tasks.CameraServiceTask;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.util.concurrent.CountDownLatch;

public final class StopImageReceiveTask extends CameraTaskBase {
    public static final BackendLogger logger = new BackendLogger(StopImageReceiveTask.class);
    public final ICameraStopImageTransferListener transferListener;
    public final ImageReceiveHost transferController;
    public final AutoTransferStatusController transferState;
    public final ImageManagementEventE imageManager;
    public final CameraConnectionHolder3 stateHolder;
    public final boolean waitForPreparing;
    public final CameraServiceTaskExecutor receiver;

    public StopImageReceiveTask(
    final ICameraStopImageTransferListener listener,
    final ImageReceiveHost controller,
    final AutoTransferStatusController state,
    final ImageManagementEventE imageManager,
    final CameraConnectionHolder3 connectionHolder,
    final boolean waitForPreparing,
    final CameraServiceTaskExecutor receiver) {

        this.transferListener = listener;
        this.transferController = controller;
        this.transferState = state;
        this.imageManager = imageManager;
        this.stateHolder = connectionHolder;
        this.waitForPreparing = waitForPreparing;
        this.receiver = receiver;
    }

    @Override
    public final Object call() {
        logger.t("Start CameraStopReceiveImagesTask");
        started = true;
        if (((AutoTransferUseCaseImpl) this.imageManager).isAutoTransferEnabled()) {
            // The single-count latch is handed to DisconnectBtcCompletion together with this task,
            // and call blocks until it is counted down.
            final CountDownLatch latch = new CountDownLatch(1);
            ((AutoTransferUseCaseImpl) this.imageManager).endAutoTransfer(new DisconnectBtcCompletion(this, latch));
            try {
                latch.await();
            } catch (final InterruptedException e) {
                // An interrupt here is kept so the task finishes instead of sleeping.
                Thread.currentThread().interrupt();
            }
        }
        ((ImageReceiveHostImpl) this.transferController).setTransferPaused(true);
        // If the first wait was interrupted, the restored flag makes the next await or sleep throw
        // at once, ending the task through the interrupt path.
        try {
            // The task waits only for a PREPARING status. For that wait, an
            // AutoTransferLatchListener is added to the repository's listener list and holds the
            // latch that releases the task.
            if (((AutoTransferStatusRepository) this.transferState.statusRepository).getTransferStatus().getStatus() ==
                CameraAutoTransferStatus.PREPARING) {
                logger.t("wait for end preparing auto transfer");
                final CountDownLatch latch = new CountDownLatch(1);
                final AutoTransferLatchListener listener = new AutoTransferLatchListener(latch);
                ((AutoTransferStatusRepository) this.transferState.statusRepository).listeners.add(listener);
                AutoTransferStatusRepository.logger.t("add listener.");
                // The finally block removes the listener even when the wait is interrupted, so no
                // listener stays behind in the repository's list.
                try {
                    latch.await();
                } finally {
                    logger.t("wait for end preparing auto transfer - complete.");
                    ((AutoTransferStatusRepository) this.transferState.statusRepository).listeners.remove(listener);
                    AutoTransferStatusRepository.logger.t("remove listener.");
                }
            }
            // Completion is reported before the sleep, so the listener hears back while the pause
            // is still in effect.
            this.transferListener.onCompleted();

            // Sleep until this task is interrupted
            while (true) {
                // Sleeping in a loop keeps the task alive with transfer paused; only an interrupt
                // ends it.
                logger.t("start sleep Long.MAX_VALUE.");
                Thread.sleep(Long.MAX_VALUE);
            }
        } catch (final InterruptedException e) {
        } catch (final Exception e) {
            // Only failures other than an interrupt undo the pause, so transfer can resume after
            // an error.
            logger.e(e, "Error.");
            ((ImageReceiveHostImpl) this.transferController).setTransferPaused(false);
        }
        logger.t("Finish CameraStopReceiveImagesTask");
        return true;
    }

    @Override
    public final int getPriority() {
        return CameraServiceTask.Priority.HIGH.value;
    }
}
