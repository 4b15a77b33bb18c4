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

    private byte[] reserved = new byte[2];
    private byte latitudeRef2;
    private byte latitudeRef;
    private byte altitudeRef;
    private byte minute;
    private byte second;
    private byte day;
    private byte month;
    private byte year;
    private byte latitudeDeg;
    private byte longitudeRef;
    private byte longitudeDeg;
    private byte mode;
    private short utcOffset;
    private short heading;
    private byte headingRef;
    private byte altitude;
    private byte satellites;
    private byte dop;
    private byte precision;
    private byte fixType;
    private byte version;
    private byte[] payload = new byte[16];

    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(reserved.length + 21 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(reserved);
        buffer.put(latitudeRef2).put(latitudeRef).put(altitudeRef).put(minute).put(second);
        buffer.put(day).put(month).put(year).put(latitudeDeg).put(longitudeRef);
        buffer.put(longitudeDeg);
        buffer.put(mode).putShort(utcOffset);
        buffer.putShort(heading).put(headingRef).put(altitude).put(satellites).put(dop).put(precision).put(fixType);
        buffer.put(version);
        buffer.put(payload);
        return buffer.array();
    }

    public void setReserved(byte[] reserved) { this.reserved = reserved; }
    public void setLatitudeRef2(byte latitudeRef2) { this.latitudeRef2 = latitudeRef2; }
    public byte getLatitudeRef() { return latitudeRef; }
    public void setLatitudeRef(byte latitudeRef) { this.latitudeRef = latitudeRef; }
    public byte getAltitudeRef() { return altitudeRef; }
    public void setAltitudeRef(byte altitudeRef) { this.altitudeRef = altitudeRef; }
    public byte getMinute() { return minute; }
    public void setMinute(byte minute) { this.minute = minute; }
    public void setSecond(byte second) { this.second = second; }
    public void setDay(byte day) { this.day = day; }
    public byte getMonth() { return month; }
    public void setMonth(byte month) { this.month = month; }
    public byte getYear() { return year; }
    public void setYear(byte year) { this.year = year; }
    public byte getLatitudeDeg() { return latitudeDeg; }
    public void setLatitudeDeg(byte latitudeDeg) { this.latitudeDeg = latitudeDeg; }
    public void setLongitudeRef(byte longitudeRef) { this.longitudeRef = longitudeRef; }
    public void setLongitudeDeg(byte longitudeDeg) { this.longitudeDeg = longitudeDeg; }
    public void setMode(byte mode) { this.mode = mode; }
    public void setUtcOffset(short utcOffset) { this.utcOffset = utcOffset; }
    public void setHeading(short heading) { this.heading = heading; }
    public void setHeadingRef(byte headingRef) { this.headingRef = headingRef; }
    public void setAltitude(byte altitude) { this.altitude = altitude; }
    public void setSatellites(byte satellites) { this.satellites = satellites; }
    public void setDop(byte dop) { this.dop = dop; }
    public void setPrecision(byte precision) { this.precision = precision; }
    public void setFixType(byte fixType) { this.fixType = fixType; }
    public void setVersion(byte version) { this.version = version; }
    public void setPayload(byte[] payload) { this.payload = payload; }
}
