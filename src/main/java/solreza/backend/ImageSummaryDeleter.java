/*
 * Removes a smart device image in three steps: a database transaction keyed by the summary's id,
 * removal of the image URI from the smart device repository, and deletion of the URI's content
 * through the Android content resolver. The four repositories come in through the constructor. Two
 * of them are cast to concrete implementations at use, so a different implementation fails that
 * step with a ClassCastException, which is then logged like any other error.
 */
package solreza.backend;

import android.net.Uri;

import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSummary;
import com.belvelia.solreza.cmru.backend.data.repositories.smartdevice.SmartDeviceRepositoryMarker;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class ImageSummaryDeleter implements EmptyMarker4 {

    public static final BackendLogger logger = new BackendLogger(ImageSummaryDeleter.class);
    public final ServiceCallbackMarker replacementRepository;
    public final SmartDeviceRepositoryMarker smartDeviceRepository;
    public final ConnectionMarker sendableRepository;
    public final EmptyStub storageRepository;

    public ImageSummaryDeleter(ServiceCallbackMarker replacementRepository, SmartDeviceRepositoryMarker smartDeviceRepository, ConnectionMarker sendableRepository, EmptyStub storageRepository) {
        this.replacementRepository = replacementRepository;
        this.smartDeviceRepository = smartDeviceRepository;
        this.sendableRepository = sendableRepository;
        this.storageRepository = storageRepository;
    }

    // Each step runs on its own so that a failure does not stop the remaining cleanup.
    public final void deleteImage(SmartDeviceImageSummary smartDeviceImageSummary) {
        try {
            // The transaction gets this deleter and the summary id, so it can reach the
            // repositories held here.
            DeleteSmartDeviceImageTransaction transaction = new DeleteSmartDeviceImageTransaction(this, smartDeviceImageSummary.getId());
            // Throws if storageRepository is null, which ends this step before the transaction
            // runs.
            this.storageRepository.getClass();
            DatabaseTransactions.executeTransaction(transaction);
        } catch (Exception ex) {
            // All three steps log the same message, so only the logged exception shows which step
            // failed.
            logger.e(ex, "Encountered unknown error.");
        }
        try {
            ((SmartDeviceRepositoryImpl) this.smartDeviceRepository).removeImage(smartDeviceImageSummary.getUri());
        } catch (Exception ex) {
            logger.e(ex, "Encountered unknown error.");
        }
        try {
            // Deleting with a null selection and null selection args targets the row the URI
            // itself addresses. The resolver comes from the context held by the callback
            // implementation.
            Uri uri = smartDeviceImageSummary.getUri();
            ((ServiceCallbackMarkerImpl) this.replacementRepository).context.getContentResolver().delete(uri, (String) null, (String[]) null);
        } catch (Exception ex) {
            logger.e(ex, "Encountered unknown error.");
        }
    }
}
