/*
 * Plain mutable record of a label, start date, time zone and end date. The full constructor passes
 * -1L as the id to ObjectIdRequest.
 */
package solreza.backend;

import java.util.Date;
import java.util.TimeZone;

public final class ImportedFileEntry extends ObjectIdRequest {

    public String label;
    public Date date;
    public TimeZone timeZone;
    public Date endDate;

    public ImportedFileEntry() {
    }

    public ImportedFileEntry(String label, Date date, TimeZone timeZone, Date endDate) {
        super(-1L);
        this.label = label;
        this.date = date;
        this.timeZone = timeZone;
        this.endDate = endDate;
    }

}
