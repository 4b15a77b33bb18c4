/*
 * Converts between Calendar values and the 15-character yyyyMMddTHHmmss text, and encodes strings
 * as null-terminated UTF-16LE bytes.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class PtpDateText {
    private static final String TAG = "ia";

    public static String formatDateTime(Calendar calendar) {
        // Calendar fields 1, 2, 5, 11, 12 and 13 are year, month, day of month, hour of day,
        // minute and second. Months start at 0, hence the +1.
        return String.format(Locale.getDefault(), "%04d%02d%02dT%02d%02d%02d",
                calendar.get(1), calendar.get(2) + 1, calendar.get(5),
                        calendar.get(11), calendar.get(12), calendar.get(13));
    }

    public static Date parseDateTime(String dateText) throws Exception {
        // A wrong length throws instead of returning null, so callers must handle both outcomes.
        if (dateText.length() != 15) {
            throw new Exception("Number of characters of the date and time is not enough");
        }
        try {
            Calendar instance = Calendar.getInstance();
            // Non-lenient, so a field such as month 13 throws at getTime, which is caught and
            // turned into null. Character 8, the separator, is never read.
            instance.setLenient(false);
            instance.set(Short.parseShort(dateText.substring(0, 4)), Short.parseShort(dateText.substring(4, 6)) - 1,
                    Short.parseShort(dateText.substring(6, 8)), Short.parseShort(dateText.substring(9, 11)),
                    Short.parseShort(dateText.substring(11, 13)), Short.parseShort(dateText.substring(13, 15)));
            // Field 14 is milliseconds; clearing it keeps the current time's millis out of the
            // result.
            instance.set(14, 0);
            return instance.getTime();
        } catch (Exception ex) {
            PtpLogger.error(TAG, "Date is not accurate date (date = " + dateText + ")", ex);
            return null;
        }
    }

    /**
     * UTF-16LE output has no BOM; 2 bytes are appended as the null
     * terminator.
     */
    public static byte[] toPtpBytes(String text) {
        byte[] bytes = text.getBytes(Charset.forName("UTF-16LE"));
        byte[] bytesToPut = new byte[bytes.length + 2];
        System.arraycopy(bytes, 0, bytesToPut, 0, bytes.length);
        bytesToPut[bytes.length] = (byte) 0;
        bytesToPut[bytes.length + 1] = (byte) 0;
        // (length + 1) * 2 equals bytesToPut.length because UTF-16 gives two bytes per char: "AB"
        // gives 4 bytes plus 2, for a 6-byte buffer.
        return ByteBuffer.allocate((text.length() + 1) * 2).order(ByteOrder.LITTLE_ENDIAN).put(bytesToPut).array();
    }
}
