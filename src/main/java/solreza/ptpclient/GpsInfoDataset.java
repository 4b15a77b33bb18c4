/*
 * Collects GPS fix values through setters and packs them with toBytes into one little-endian byte
 * array in a fixed field order. Every field starts at zero, so anything not set goes out as zero
 * bytes. Only the flag and map datum arrays can change the output length, because their current
 * lengths size the buffer. Getters exist only for the degree, minute and minute-hundredths parts
 * of the two coordinates.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The location dataset sent to the camera: a 2-byte flag word, the latitude and longitude
 * (reference letter, degrees, minutes, two sub-minute bytes), satellites, altitude, the UTC time of
 * the fix, the valid flag and 16 bytes of map datum, little-endian.
 */
public class GpsInfoDataset {

    /**
     * ASCII "WGS-84" followed by zero padding, 16 bytes in all.
     */
    public static final byte[] HEADER = new byte[] {
            (byte) 'W', (byte) 'G', (byte) 'S', (byte) '-', (byte) '8', (byte) '4',
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };

    /**
     * Two zero bytes by default; whatever array setFlags stores is written as is, at its own
     * length.
     */
    private byte[] flags = new byte[2];
    private byte latitudeRef;
    private byte latitudeDegrees;
    private byte latitudeMinutes;
    private byte latitudeMinuteHundredths;
    private byte latitudeMinuteTenThousandths;
    private byte longitudeRef;
    private byte longitudeDegrees;
    private byte longitudeMinutes;
    private byte longitudeMinuteHundredths;
    private byte longitudeMinuteTenThousandths;
    private byte satellites;
    private byte altitudeRef;
    private short altitude;
    private short year;
    private byte month;
    private byte day;
    private byte hour;
    private byte minute;
    private byte second;
    private byte hundredthsOfSecond;
    private byte valid;
    /**
     * Sixteen zero bytes by default; written last, right after the valid byte.
     */
    private byte[] mapDatum = new byte[16];

    public byte[] toBytes() {
        // 23 is the fixed middle part: 5 latitude bytes, 5 longitude bytes, 1 satellites, 1
        // altitude ref, 2 altitude, 2 year, 6 date and time bytes and 1 valid. With the default
        // arrays the total is 2 + 23 + 16 = 41 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(flags.length + 23 + mapDatum.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(flags);
        buffer.put(latitudeRef).put(latitudeDegrees).put(latitudeMinutes).put(latitudeMinuteHundredths).put(latitudeMinuteTenThousandths);
        buffer.put(longitudeRef).put(longitudeDegrees).put(longitudeMinutes).put(longitudeMinuteHundredths).put(longitudeMinuteTenThousandths);
        buffer.put(satellites);
        // altitude and year are the only two-byte values and go out low byte first, so an altitude
        // of 300 (0x012C) is written as 0x2C, 0x01.
        buffer.put(altitudeRef).putShort(altitude);
        buffer.putShort(year).put(month).put(day).put(hour).put(minute).put(second).put(hundredthsOfSecond);
        buffer.put(valid);
        buffer.put(mapDatum);
        // The buffer is sized exactly, so the whole backing array is filled and nothing trails.
        return buffer.array();
    }

    /**
     * Stores the caller's array itself, so later changes to it show up in the next toBytes; a null
     * array makes toBytes throw NullPointerException when it reads the length.
     */
    public void setFlags(byte[] flags) { this.flags = flags; }
    public void setLatitudeRef(byte latitudeRef) { this.latitudeRef = latitudeRef; }
    public byte getLatitudeDegrees() { return latitudeDegrees; }
    public void setLatitudeDegrees(byte latitudeDegrees) { this.latitudeDegrees = latitudeDegrees; }
    public byte getLatitudeMinutes() { return latitudeMinutes; }
    public void setLatitudeMinutes(byte latitudeMinutes) { this.latitudeMinutes = latitudeMinutes; }
    public byte getLatitudeMinuteHundredths() { return latitudeMinuteHundredths; }
    public void setLatitudeMinuteHundredths(byte latitudeMinuteHundredths) { this.latitudeMinuteHundredths = latitudeMinuteHundredths; }
    public void setLatitudeMinuteTenThousandths(byte latitudeMinuteTenThousandths) { this.latitudeMinuteTenThousandths = latitudeMinuteTenThousandths; }
    public void setLongitudeRef(byte longitudeRef) { this.longitudeRef = longitudeRef; }
    public byte getLongitudeDegrees() { return longitudeDegrees; }
    public void setLongitudeDegrees(byte longitudeDegrees) { this.longitudeDegrees = longitudeDegrees; }
    public byte getLongitudeMinutes() { return longitudeMinutes; }
    public void setLongitudeMinutes(byte longitudeMinutes) { this.longitudeMinutes = longitudeMinutes; }
    public byte getLongitudeMinuteHundredths() { return longitudeMinuteHundredths; }
    public void setLongitudeMinuteHundredths(byte longitudeMinuteHundredths) { this.longitudeMinuteHundredths = longitudeMinuteHundredths; }
    public void setLongitudeMinuteTenThousandths(byte longitudeMinuteTenThousandths) { this.longitudeMinuteTenThousandths = longitudeMinuteTenThousandths; }
    public void setSatellites(byte satellites) { this.satellites = satellites; }
    public void setAltitudeRef(byte altitudeRef) { this.altitudeRef = altitudeRef; }
    public void setAltitude(short altitude) { this.altitude = altitude; }
    public void setYear(short year) { this.year = year; }
    public void setMonth(byte month) { this.month = month; }
    public void setDay(byte day) { this.day = day; }
    public void setHour(byte hour) { this.hour = hour; }
    public void setMinute(byte minute) { this.minute = minute; }
    public void setSecond(byte second) { this.second = second; }
    public void setHundredthsOfSecond(byte hundredthsOfSecond) { this.hundredthsOfSecond = hundredthsOfSecond; }
    public void setValid(byte valid) { this.valid = valid; }
    /**
     * Keeps the caller's array like setFlags; a length other than 16 changes the total size by the
     * difference.
     */
    public void setMapDatum(byte[] mapDatum) { this.mapDatum = mapDatum; }
}
