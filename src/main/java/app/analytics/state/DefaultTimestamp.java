/*
 * Builds a constant timestamp string once, at class load, that ends with the device's UTC offset
 * in minutes, negated.
 */
package app.analytics.state;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class DefaultTimestamp {
    public static final String timestamp;
    static {
        Calendar calendar = Calendar.getInstance();
        timestamp = "00/00/0000 00:00:00 0 " + TimeUnit.MILLISECONDS.toMinutes(-calendar.get(15) - calendar.get(16));
    }
}
