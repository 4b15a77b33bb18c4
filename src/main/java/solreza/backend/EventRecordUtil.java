/*
 * Keeps date ranges in a ShotRecordStore: updateRange either opens a new DateRange or records a
 * date on the store, and deleteAll removes the stored ranges one by one.
 */
package solreza.backend;

import java.util.Date;
import java.util.List;

public final class EventRecordUtil {

    // Opens a new range when started and no open range exists; otherwise stores the date on the store.
    public static void updateRange(boolean started, Date date) {
        if (started) {
            ShotRecordStore shotRecordStore = new ShotRecordStore();
            synchronized (shotRecordStore) {
                DateRange latest = shotRecordStore.getFirst();
                // A range is opened only when the store has none, or its first range already has
                // an end date, so a second open range is not added.
                if (latest == null || latest.endDate != null) {
                    new DateRange(date).insert();
                }
            }
            return;
        }
        // When not started, the date goes to the store and no range is created.
        new ShotRecordStore().setDate(date);
    }

    public static void deleteAll() {
        ShotRecordStore shotRecordStore = new ShotRecordStore();
        synchronized (shotRecordStore) {
            // The raw list is cast element by element to DateRange, and each range deletes itself.
            List ranges = shotRecordStore.getAll();
            for (int i = 0; i < ranges.size(); i++) {
                ((DateRange) ranges.get(i)).delete();
            }
        }
    }
}
