/*
 * Maps a ten-byte little-endian time record to and from BleCurrentTimeData, with the same field
 * order in both directions. The record holds a two-byte year, then one byte each for month, day,
 * hours, minutes, seconds, DST offset, time zone hours and time zone minutes.
 */
package solreza.bleclient;

import com.belvelia.solreza.cmru.bleclient.characteristics.lss.datas.BleCurrentTimeData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class CurrentTimeCodec {
    private static final String tag = "o";

    public static BleCurrentTimeData parseCurrentTime(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        BleCurrentTimeData currentTimeData = new BleCurrentTimeData();
        try {
            // The year is read little-endian, so a year value of 0x0102 arrives as bytes 02 01.
            // Fewer than ten bytes throws partway through and yields null, and bytes past the
            // tenth are ignored.
            currentTimeData.setYear(buffer.getShort());
            currentTimeData.setMonth(buffer.get());
            currentTimeData.setDay(buffer.get());
            currentTimeData.setHours(buffer.get());
            currentTimeData.setMinutes(buffer.get());
            currentTimeData.setSeconds(buffer.get());
            currentTimeData.setDstOffset(buffer.get());
            currentTimeData.setTzOffsetHours(buffer.get());
            currentTimeData.setTzOffsetMinutes(buffer.get());
            return currentTimeData;
        } catch (Throwable t) {
            BleDebugLog.logError(tag, "byte array parse error", t);
            return null;
        }
    }

    public static byte[] serializeCurrentTime(BleCurrentTimeData data) {
        // Ten bytes is exactly two for the year plus eight one-byte fields, so every put below
        // fits.
        ByteBuffer buffer = ByteBuffer.allocate(10);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        buffer.putShort(data.getYear());
        buffer.put(data.getMonth());
        buffer.put(data.getDay());
        buffer.put(data.getHours());
        buffer.put(data.getMinutes());
        buffer.put(data.getSeconds());
        buffer.put(data.getDstOffset());
        buffer.put(data.getTzOffsetHours());
        buffer.put(data.getTzOffsetMinutes());

        return buffer.array();
    }
}
