/*
 * Stand-in for the native Juno library (System.loadLibrary("Juno")), which is not available. JunoClass stays the
 * project's class; Robolectric instruments it (robolectric.properties: shadows=) so its System.loadLibrary does
 * nothing and its native methods land here. It implements the ones the program calls (NkLJunoController): it reads
 * the tags from the image's own EXIF (IFD0 and the Exif IFD of the JPEG's APP1 segment) and gives them as text,
 * and SaveWithImage writes the new JPEG with the loaded image's EXIF segment. The lens (kInfo_Lens) is read from
 * the Exif LensModel tag; the software name is not written.
 */
package jp.co.belvelia.juno;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * LoadTagFromMemory walks the JPEG markers after SOI until SOS or the first Exif APP1 segment and
 * parses its TIFF block, taking the byte order from II or MM and reading IFD0, then the IFD that
 * the 0x8769 pointer names. It keeps the formatted tags and a copy of the segment until the next
 * load or Destroy. It returns 1 for data that is not a JPEG, and 2 with no tags when parsing
 * throws. Values come as text, e.g. exposure 1/250 as "1/250s", 25/10 as "2.5s", aperture 28/10 as
 * "f/2.8", and a date with colons turned into slashes in its first ten characters.
 * GetTagValueString needs a length above the text's, since GetTagValueStringLength counts one
 * more. SaveWithImage puts the kept segment right after the new JPEG's SOI.
 */
@Implements(value = JunoClass.class, isInAndroidSdk = false)
public class ShadowJunoClass {
    private final Map<Integer, String> tags = new HashMap<>();
    private byte[] exifSegment;

    @Implementation
    protected long CreateJunoInfo() {
        return 0;
    }

    @Implementation
    protected void Destroy() {
        tags.clear();
        exifSegment = null;
    }

    @Implementation
    protected int LoadTagFromMemory(byte[] rawData, int rawDataLength) {
        tags.clear();
        exifSegment = null;
        if (rawData == null || rawDataLength < 4 || (rawData[0] & 0xFF) != 0xFF || (rawData[1] & 0xFF) != 0xD8) {
            return 1;
        }
        int pos = 2;
        while (pos + 4 <= rawDataLength && (rawData[pos] & 0xFF) == 0xFF) {
            int marker = rawData[pos + 1] & 0xFF;
            int length = ((rawData[pos + 2] & 0xFF) << 8) | (rawData[pos + 3] & 0xFF);
            if (marker == 0xDA || pos + 2 + length > rawDataLength) {
                break;
            }
            if (marker == 0xE1 && length > 8
                    && new String(rawData, pos + 4, 6, StandardCharsets.ISO_8859_1).equals("Exif\0\0")) {
                byte[] segment = new byte[length + 2];
                System.arraycopy(rawData, pos, segment, 0, segment.length);
                try {
                    readTiff(ByteBuffer.wrap(rawData, pos + 10, length - 8).slice());
                } catch (RuntimeException e) {
                    tags.clear();
                    return 2;
                }
                exifSegment = segment;
                break;
            }
            pos += 2 + length;
        }
        return 0;
    }

    @Implementation
    protected int GetTagValueStringLength(int tagType) {
        String value = tags.get(tagType);
        return value == null ? 0 : value.length() + 1;
    }

    @Implementation
    protected int GetTagValueString(int tagType, StringBuffer strText, int length) {
        String value = tags.get(tagType);
        if (value == null || value.length() >= length) {
            return 1;
        }
        strText.setLength(0);
        strText.append(value);
        return 0;
    }

    @Implementation
    protected int SaveWithImage(String strPath, byte[] jpgBinary, int length, String strPath2) {
        if (jpgBinary == null || length < 2 || (jpgBinary[0] & 0xFF) != 0xFF || (jpgBinary[1] & 0xFF) != 0xD8) {
            return 1;
        }
        try (FileOutputStream out = new FileOutputStream(strPath)) {
            out.write(jpgBinary, 0, 2);
            if (exifSegment != null) {
                out.write(exifSegment);
            }
            out.write(jpgBinary, 2, length - 2);
            return 0;
        } catch (IOException e) {
            return 1;
        }
    }

    private void readTiff(ByteBuffer tiff) {
        tiff.order(tiff.getShort(0) == 0x4949 ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
        int exifIfd = readIfd(tiff, tiff.getInt(4));
        if (exifIfd > 0) {
            readIfd(tiff, exifIfd);
        }
    }

    /** Reads the wanted tags of one IFD; returns the Exif IFD offset when it holds the pointer. */
    private int readIfd(ByteBuffer tiff, int offset) {
        int exifIfd = 0;
        int count = tiff.getShort(offset) & 0xFFFF;
        for (int i = 0; i < count; i++) {
            int entry = offset + 2 + i * 12;
            int tag = tiff.getShort(entry) & 0xFFFF;
            int type = tiff.getShort(entry + 2) & 0xFFFF;
            int n = tiff.getInt(entry + 4);
            int size = n * (type == 3 ? 2 : type == 4 || type == 9 ? 4 : type == 5 || type == 10 ? 8 : 1);
            int at = size <= 4 ? entry + 8 : tiff.getInt(entry + 8);
            switch (tag) {
                case 0x8769:
                    exifIfd = tiff.getInt(entry + 8);
                    break;
                case 0x0110:
                case 0x8298:
                case 0x013B:
                    put(tag, ascii(tiff, at, size));
                    break;
                case 0xA434:
                    put(JunoClass.kInfo_Lens, ascii(tiff, at, size));
                    break;
                case 0x9003:
                    String date = ascii(tiff, at, size);
                    put(tag, date.length() >= 10 ? date.substring(0, 10).replace(':', '/') + date.substring(10) : date);
                    break;
                case 0x9286:
                    put(tag, type == 2 ? ascii(tiff, at, size) : comment(tiff, at, size));
                    break;
                case 0x920A:
                    put(tag, new DecimalFormat("0.#").format(rational(tiff, at)) + "mm");
                    break;
                case 0x829D:
                    put(tag, "f/" + new DecimalFormat("0.#").format(rational(tiff, at)));
                    break;
                case 0x829A:
                    long num = tiff.getInt(at) & 0xFFFFFFFFL;
                    long den = tiff.getInt(at + 4) & 0xFFFFFFFFL;
                    if (num != 0 && den != 0) {
                        put(tag, num < den ? "1/" + Math.round((double) den / num) + "s"
                                : new DecimalFormat("0.#").format((double) num / den) + "s");
                    }
                    break;
                default:
                    break;
            }
        }
        return exifIfd;
    }

    private void put(int tag, String value) {
        if (value != null && !value.isEmpty()) {
            tags.put(tag, value);
        }
    }

    private static double rational(ByteBuffer tiff, int at) {
        long den = tiff.getInt(at + 4) & 0xFFFFFFFFL;
        return den == 0 ? 0 : (tiff.getInt(at) & 0xFFFFFFFFL) / (double) den;
    }

    private static String ascii(ByteBuffer tiff, int at, int size) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = tiff.get(at + i);
        }
        return new String(bytes, StandardCharsets.UTF_8).replace("\0", " ").trim();
    }

    /** UserComment as cameras write it: an 8-byte character code (ASCII, UNICODE or undefined), then the text. */
    private static String comment(ByteBuffer tiff, int at, int size) {
        if (size <= 8) {
            return null;
        }
        byte[] bytes = new byte[size - 8];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = tiff.get(at + 8 + i);
        }
        boolean unicode = ascii(tiff, at, 8).equals("UNICODE");
        return new String(bytes, unicode ? (tiff.order() == ByteOrder.BIG_ENDIAN
                ? StandardCharsets.UTF_16BE : StandardCharsets.UTF_16LE) : StandardCharsets.UTF_8)
                .replace("\0", " ").trim();
    }
}
