/*
 * Fills a DateTimeBlock from a Calendar, adding the standard zone offset split into hours and
 * minutes and a daylight-saving flag.
 */
package solreza.ptpclient;

import java.util.Calendar;

public abstract class CalendarToDateTimeConverter {
    public static DateTimeBlock toDateTimeDataset(Calendar calendar) {
        DateTimeBlock dateTime = new DateTimeBlock();
        dateTime.setDateTime(calendar);
        // ZONE_OFFSET is in milliseconds and excludes DST. For -03:30 it gives -210 minutes, so
        // the hour is -3 and the minute is abs(-30) = 30.
        int offsetMinutes = calendar.get(Calendar.ZONE_OFFSET) / 60000;
        dateTime.setTzHour((byte) (offsetMinutes / 60));
        dateTime.setTzMinute((byte) Math.abs(offsetMinutes % 60));
        dateTime.setTzDst((byte) (calendar.get(Calendar.DST_OFFSET) != 0 ? 1 : 0));
        return dateTime;
    }
}
