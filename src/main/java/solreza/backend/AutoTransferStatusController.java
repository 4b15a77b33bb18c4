package solreza.backend;

import java.util.HashSet;

/**
 * <p>
 * Updates the transfer status of images and notifies the registered listeners
 * when no images remain.
 */
public final class AutoTransferStatusController {

    /** Repository or controller of transfer status of images. */
    public final ServiceMarker2 repository;

    /**
     * Constructor.
     *
     * @param repository Repository.
     */
    public AutoTransferStatusController(ServiceMarker2 repository) {
        this.repository = repository;
    }

    /** Notify countdown of the remaining image count. */
    public final void onTransferCountDown() {
        CameraAutoTransferImageStatusRepositoryImpl impl = (CameraAutoTransferImageStatusRepositoryImpl) this.repository;
        impl.transferStatus.countDown();
        CameraAutoTransferImageStatusRepositoryImpl.logger.t("remainingCount : %d", impl.transferStatus.getRemainingCount());
        // Listeners fire only on the countdown that reaches exactly zero. countChanged is read and
        // reset before they run, so each change is reported to them once.
        if (impl.transferStatus.getRemainingCount() == 0) {
            boolean countChanged = impl.countChanged;
            impl.countChanged = false;
            for (AutoTransferImageCountListener listener : (HashSet<AutoTransferImageCountListener>) impl.listeners) {
                listener.notifyFileCount(countChanged);
            }
        }
        // Status listeners are notified on every countdown, not only when the count reaches zero.
        impl.notifyStatusChanged();
    }

    /** Clear state-info except registered listeners. */
    public final void clearStatus() {
        CameraAutoTransferImageStatusRepositoryImpl impl = (CameraAutoTransferImageStatusRepositoryImpl) this.repository;
        CameraAutoTransferImageStatusRepositoryImpl.logger.t("clearStatus in CameraAutoTransferImageStatusRepositoryImpl.");
        // The registered listeners are deliberately kept. The count, the transfer flag and
        // countChanged are all reset, so the next zero is reported as no change.
        impl.transferStatus.clearCount();
        impl.transferStatus.finishTransfer();
        impl.countChanged = false;
    }
}
