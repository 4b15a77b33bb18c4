/*
 * Holds a calendar value and time-zone bytes and packs them into a fixed 10-byte little-endian
 * block.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;

public class DateTimeBlock {

    private Calendar dateTime;
    private byte tzHour = (byte) 0;
    private byte tzMinute = (byte) 0;
    private byte tzDst = (byte) 0;

    /**
     * setDateTime must be called first, or this throws NullPointerException. The layout is a
     * 2-byte year, then one byte each for month (+1 because Calendar months start at 0), day of
     * month, hour of day, minute, second, tz hour, tz minute and DST flag: 2 + 8 = 10 bytes.
     */
    public byte[] toBytes() {
        return ByteBuffer.allocate(10)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putShort((short) this.dateTime.get(1))
                .put((byte) (this.dateTime.get(2) + 1))
                .put((byte) this.dateTime.get(5))
                .put((byte) this.dateTime.get(11))
                .put((byte) this.dateTime.get(12))
                .put((byte) this.dateTime.get(13))
                .put(this.tzHour)
                .put(this.tzMinute)
                .put(this.tzDst)
                .array();
    }

    public void setDateTime(Calendar dateTime) {
        this.dateTime = dateTime;
    }

    public void setTzHour(byte tzHour) {
        this.tzHour = tzHour;
    }

    public void setTzMinute(byte tzMinute) {
        this.tzMinute = tzMinute;
    }

    public void setTzDst(byte tzDst) {
        this.tzDst = tzDst;
    }
}
