/*
 * Converts between a TimeZone and its string ID: getDBValue returns getID, and getModelValue
 * rebuilds the zone with TimeZone.getTimeZone, which gives GMT for unrecognized IDs.
 */
package solreza.backend;

import java.util.TimeZone;

public final class TimeZoneConverter extends x3.c_2 {

    @Override
    public Object getDBValue(Object timeZone) {
        return ((TimeZone) timeZone).getID();
    }

    @Override
    public Object getModelValue(Object str) {
        return TimeZone.getTimeZone(((String) str));
    }
}
