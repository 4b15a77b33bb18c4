/*
 * A database transaction that stores a calendar's time and time zone for a key, updating the
 * ImportedFileEntry whose registeredCameraGuid equals the key or creating one if there is none.
 * The end date it stores is the moment this object was built, not the moment it runs.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class ImageTimestampTransaction implements Transaction {
    public final Calendar calendar;
    public final Date createdAt;
    public final String key;
    public final CameraTimeSyncManager syncManager;

    public ImageTimestampTransaction(CameraTimeSyncManager cameraTimeSyncManager, String key, Calendar calendar) {
        this.syncManager = cameraTimeSyncManager;
        // Captured at construction, so a transaction that runs later still records when it was
        // created.
        this.createdAt = new Date();
        this.key = key;
        this.calendar = calendar;
    }

    @Override
    public final Object execute(TransactionData transactionData) {
        BackendConstants backendConstants = this.syncManager.wifiConnectionHelper;
        String key = this.key;
        Calendar calendar = this.calendar;
        Date date = this.createdAt;
        backendConstants.getClass();
        Date time = calendar.getTime();
        TimeZone timeZone = calendar.getTimeZone();
        SqlProperties.Property[] properties = new SqlProperties.Property[0];
        SqlQueries.Select select = new SqlQueries.Select(properties);
        // Look up the existing entry for this key, or create a new one
        ImportedFileEntry importedFileEntry = (ImportedFileEntry) new SqlQueries.From<>(select, ImportedFileEntry.class).where(SyncHistoryColumns.registeredCameraGuidProperty.eq(key)).querySingle();
        // Exactly one entry per key is kept: a missing row is created, and an existing row has its
        // date, time zone and end date overwritten.
        if (importedFileEntry == null) {
            importedFileEntry = new ImportedFileEntry(key, time, timeZone, date);
        } else {
            importedFileEntry.date = time;
            importedFileEntry.timeZone = timeZone;
            importedFileEntry.endDate = date;
        }
        // The save goes through the database handle unwrapped from the transaction data, so it
        // takes part in the same transaction.
        importedFileEntry.save(TypedTransactionData.cast(transactionData).data);
        return null;
    }
}
