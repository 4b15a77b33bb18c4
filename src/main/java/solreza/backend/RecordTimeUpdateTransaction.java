/*
 * Saves the time and time zone of a Calendar as the TimeRecord for a given id inside a database
 * transaction. It creates the record when none exists and otherwise updates the existing one.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class RecordTimeUpdateTransaction implements Transaction {
    /**
     * Captured when the object is built, so updatedAt gets this moment rather than the moment
     * execute runs.
     */
    public final Date timestamp = new Date();
    public final long recordId;
    public final Calendar calendar;
    public final CameraTimeSyncManager owner;

    public RecordTimeUpdateTransaction(CameraTimeSyncManager owner, long observationId, Calendar observedAt) {
        this.owner = owner;
        this.recordId = observationId;
        this.calendar = observedAt;
    }

    @Override
    public Object execute(TransactionData transaction) {
        // Read at execute time, so changes made to the Calendar after construction are the ones
        // saved.
        Date time = calendar.getTime();
        TimeZone timeZone = calendar.getTimeZone();
        // Insert the time record for recordId, or update it when it already exists
        QueryProperties.QueryProperty[] properties = new QueryProperties.QueryProperty[0];
        QueryBuilders.SelectQuery select = new QueryBuilders.SelectQuery(properties);
        TimeRecord record = (TimeRecord) new QueryBuilders.FromQuery<>(select, TimeRecord.class)
                .where(TimeRecordTable.id.equalTo(recordId)).querySingle();
        if (record == null) {
            record = new TimeRecord(recordId, time, timeZone, timestamp);
        } else {
            record.time = time;
            record.timeZone = timeZone;
            record.updatedAt = timestamp;
        }
        // Saved through the database bound to this transaction; the method always returns null.
        record.save(TransactionDatabases.of(transaction).database);
        return null;
    }
}
