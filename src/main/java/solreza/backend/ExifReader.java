/*
 * Reads TIFF-style IFD tables from NEF and NRW raw files. The constructor opens a stream only for
 * those extensions. parseIfds reads the header byte order, walks IFD0 to collect the Exif, GPS and
 * SubIFD pointers, and then loads the Exif entries and the entries of the first two SubIFDs into
 * arrays. Every read goes through readFromStream, which tracks the absolute filePosition and
 * reopens the file to move backwards. readUint16 and readInt32 depend on the byteOrder that
 * parseIfds sets, so parseIfds must run before getTagBytes extracts any tag's raw bytes, whether
 * inline or at a file offset.
 */
package solreza.backend;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public final class ExifReader {
    /**
     * Entries of the Exif IFD; filled only when IFD0 holds tag 34665 with an inline pointer.
     */
    public FrameInfo[] exifEntries;
    /**
     * Stays null unless the extension is NEF or NRW; readFromStream replaces it whenever it has to
     * seek backwards.
     */
    public FileInputStream inputStream;
    public FrameInfo[] previewEntries;
    public FrameInfo[] thumbnailEntries;
    /**
     * Scratch array for header, count and pointer reads; it is reallocated to the needed size
     * before each use.
     */
    public byte[] buffer = null;
    public final String filePath;
    /**
     * Counts the IFDs of the main chain read so far; ifdEntries has one slot, so the chain loop
     * stops after IFD0.
     */
    public int ifdIndex = 0;
    /**
     * -1 means no inline Exif IFD pointer was found in IFD0; gpsOffset below follows the same
     * rule.
     */
    public int exifOffset = -1;
    public int gpsOffset = -1;
    public int previewOffset = -1;
    // 19789 is 0x4D4D ("MM"), the big-endian byte order mark.
    public int byteOrder = 19789;
    public int previewLength = 0;
    /**
     * Absolute byte position of inputStream; readFromStream uses it to decide between skipping
     * forward and reopening.
     */
    public int filePosition = 0;
    /**
     * Only one slot, so only IFD0's entries are kept.
     */
    public final FrameInfo[][] ifdEntries = new FrameInfo[1][];
    /**
     * Parallel to ifdEntries: entry count per stored IFD, indexed by ifdIndex.
     */
    public final ArrayList<Integer> ifdEntryCounts = new ArrayList<>();
    public int exifEntryCount = 0;
    public int previewEntryCount = 0;
    public int thumbnailEntryCount = 0;
    /**
     * SubIFD offsets, where zero means absent; slots 0 and 1 become previewEntries and
     * thumbnailEntries at the end of parseIfds.
     */
    public int[] subIfdOffsets = new int[2];

    /**
     * The extension comes from the file URI's encoded path. A non-raw extension, or a
     * FileNotFoundException, leaves inputStream null, and every later read then returns -1.
     */
    public ExifReader(String path) {
        this.filePath = path;
        String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).getEncodedPath());
        this.inputStream = null;
        String upperCase = fileExtensionFromUrl.toUpperCase();
        if (upperCase.equalsIgnoreCase("NEF") || upperCase.equalsIgnoreCase("NRW")) {
            try {
                this.inputStream = new FileInputStream(new File(path));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads four bytes as an int, big-endian when byteOrder is 19789 and little-endian otherwise;
     * bytes 00 00 00 08 give 8 big-endian but 0x08000000 little-endian.
     */
    public final int readInt32(byte[] data, int offset) {
        if (this.byteOrder == 19789) {
            return (data[offset + 3] & 255) | ((data[offset] & 255) << 24) | ((data[offset + 1] & 255) << 16) | ((data[offset + 2] & 255) << 8);
        }
        // The masks drop the sign extension that shifting a negative byte would otherwise spread
        // into the higher bits.
        return (data[offset + 3] << 24 & (-16777216)) | (data[offset + 2] << 16 & 16711680) | ((data[offset + 1] << 8) & 65280) | (data[offset] & 255);
    }

    /**
     * A failed read leaves a freshly zeroed buffer, so with no stream the offsets decode as 0 and
     * nothing is parsed.
     */
    public final void parseIfds() {
        // TIFF header: byte order mark, then the offset of the first IFD at byte 4.
        this.buffer = new byte[2];
        int headerRead = readFromStream(this.buffer, 0, 2);
        // "MM" decodes to 19789 in either order because both bytes are equal; any other mark, such
        // as "II", makes later values decode little-endian.
        this.byteOrder = readUint16(this.buffer, 0);
        this.buffer = new byte[4];
        // headerRead is 2 after a full read, so the first IFD offset comes from byte 4.
        readFromStream(this.buffer, headerRead + 2, 4);
        int ifdOffset = readInt32(this.buffer, 0);
        // Stops at a zero next-IFD offset, at a zero entry count, or once the single ifdEntries
        // slot is used.
        while (ifdOffset != 0) {
            if (this.ifdIndex >= this.ifdEntries.length) {
                break;
            }
            this.buffer = new byte[2];
            // The read returns 2, so the entries start right after the count; an IFD at 8 has its
            // entries at 10.
            int entriesOffset = readFromStream(this.buffer, ifdOffset, 2) + ifdOffset;
            byte[] countBytes = this.buffer;
            int entryCount = readUint16(new byte[]{countBytes[0], countBytes[1]}, 0);
            if (entryCount == 0) {
                break;
            }
            this.ifdEntryCounts.add(entryCount);
            this.ifdEntries[this.ifdIndex] = new FrameInfo[this.ifdEntryCounts.get(this.ifdIndex)];
            // readIfdEntries returns the bytes it read, entryCount * 12, so the next-IFD pointer
            // follows the last entry; 15 entries from 10 put it at 190.
            int nextIfdOffsetPosition = readIfdEntries(this.ifdEntries[this.ifdIndex], this.ifdEntryCounts.get(this.ifdIndex), entriesOffset) + entriesOffset;
            this.buffer = new byte[4];
            readFromStream(this.buffer, nextIfdOffsetPosition, 4);
            ifdOffset = readInt32(this.buffer, 0);
            if (this.ifdIndex == 0) {
                // IFD0 points to the SubIFDs (330), the Exif IFD (34665) and the GPS IFD (34853).
                for (int entryIndex = 0; entryIndex < this.ifdEntryCounts.get(this.ifdIndex); entryIndex++) {
                    FrameInfo exifTag = this.ifdEntries[0][entryIndex];
                    int tag = exifTag.tag;
                    if (tag != 330) {
                        if (tag != 34665) {
                            if (tag == 34853) {
                                // An inline value (at most 4 bytes, such as one LONG) is the IFD
                                // offset itself; otherwise the pointer is treated as absent.
                                if (!exifTag.valueIsOffset) {
                                    this.gpsOffset = exifTag.value;
                                } else {
                                    this.gpsOffset = -1;
                                }
                            }
                        } else if (!exifTag.valueIsOffset) {
                            this.exifOffset = exifTag.value;
                        } else {
                            this.exifOffset = -1;
                        }
                    } else if (exifTag.valueIsOffset) {
                        // A multi-count SubIFD tag points to an array of LONG offsets. At least
                        // two are needed, and the array must lie inside the file; the long product
                        // avoids int overflow. Count 3 at offset 500 reads bytes 500 to 511.
                        if (exifTag.count < 2 || !fitsInFile(exifTag.value, ((long) exifTag.count) * 4)) {
                            continue;
                        }
                        this.subIfdOffsets = new int[exifTag.count];
                        byte[] offsetBytes = new byte[exifTag.count * 4];
                        readFromStream(offsetBytes, exifTag.value, offsetBytes.length);
                        int position = 0;
                        for (int subIfdIndex = 0; subIfdIndex < this.subIfdOffsets.length; subIfdIndex++) {
                            this.subIfdOffsets[subIfdIndex] = readInt32(offsetBytes, position);
                            position += 4;
                        }
                    } else {
                        // A single inline pointer sets only slot 0; slot 1 keeps its earlier
                        // value, zero by default.
                        this.subIfdOffsets[0] = exifTag.value;
                    }
                }
            }
            this.ifdIndex++;
        }
        // Sub-IFDs are read like the main chain, count then 12-byte entries, but their next-IFD
        // link is not followed.
        int exifIfdOffset = this.exifOffset;
        if (exifIfdOffset != -1) {
            this.buffer = new byte[2];
            int exifEntriesOffset = readFromStream(this.buffer, exifIfdOffset, 2) + exifIfdOffset;
            this.exifEntryCount = readUint16(this.buffer, 0);
            this.exifEntries = new FrameInfo[this.exifEntryCount];
            readIfdEntries(this.exifEntries, this.exifEntryCount, exifEntriesOffset);
        }
        int gpsIfdOffset = this.gpsOffset;
        if (gpsIfdOffset != -1) {
            this.buffer = new byte[2];
            int gpsEntriesOffset = readFromStream(this.buffer, gpsIfdOffset, 2) + gpsIfdOffset;
            int gpsEntryCount = readUint16(this.buffer, 0);
            readIfdEntries(new FrameInfo[gpsEntryCount], gpsEntryCount, gpsEntriesOffset);
        }
        // The arrays are allocated from the count read here, so a failed count read yields an
        // empty array.
        int previewIfdOffset = this.subIfdOffsets[0];
        if (previewIfdOffset != 0) {
            this.buffer = new byte[2];
            int previewEntriesOffset = readFromStream(this.buffer, previewIfdOffset, 2) + previewIfdOffset;
            this.previewEntryCount = readUint16(this.buffer, 0);
            this.previewEntries = new FrameInfo[this.previewEntryCount];
            readIfdEntries(this.previewEntries, this.previewEntryCount, previewEntriesOffset);
        }
        int thumbnailIfdOffset = this.subIfdOffsets[1];
        if (thumbnailIfdOffset != 0) {
            this.buffer = new byte[2];
            int thumbnailEntriesOffset = readFromStream(this.buffer, thumbnailIfdOffset, 2) + thumbnailIfdOffset;
            this.thumbnailEntryCount = readUint16(this.buffer, 0);
            this.thumbnailEntries = new FrameInfo[this.thumbnailEntryCount];
            readIfdEntries(this.thumbnailEntries, this.thumbnailEntryCount, thumbnailEntriesOffset);
        }
    }

    // Reads into the buffer at an absolute file offset, reopening the file to seek backwards.
    public final int readFromStream(byte[] data, int offset, int length) {
        FileInputStream fileInputStream = this.inputStream;
        if (fileInputStream == null) {
            return -1;
        }
        int position = this.filePosition;
        // FileInputStream cannot move backwards, so it is closed, reopened at the start and
        // skipped forward to the target.
        if (offset < position) {
            try {
                fileInputStream.close();
                this.inputStream = new FileInputStream(new File(this.filePath));
                this.inputStream.skip(offset);
                this.filePosition = offset;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return -1;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                fileInputStream.skip(offset - position);
                this.filePosition = offset;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        int bytesRead = -1;
        try {
            // A read may return fewer than length bytes; callers add this return value to compute
            // the next offsets.
            bytesRead = this.inputStream.read(data, 0, length);
            if (bytesRead > 0) {
                // Only positive reads advance the position, so -1 at end of stream leaves it
                // unchanged.
                this.filePosition += bytesRead;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytesRead;
    }

    // Each IFD entry is 12 bytes: tag, type, count and value or offset.
    public final int readIfdEntries(FrameInfo[] entries, int entryCount, int offset) {
        byte[] data = new byte[entryCount * 12];
        int bytesRead = readFromStream(data, offset, data.length);
        int position = 0;
        for (int index = 0; index < entryCount; index++) {
            entries[index] = new FrameInfo();
            entries[index].tag = readUint16(data, position);
            entries[index].type = readUint16(data, position + 2);
            entries[index].count = readInt32(data, position + 4);
            entries[index].value = readInt32(data, position + 8);
            position += 12;
            FrameInfo exifTag = entries[index];
            int type = exifTag.type;
            // Sizes follow the TIFF types: BYTE, ASCII and UNDEFINED are 1 byte, SHORT 2, LONG and
            // SLONG 4, RATIONAL and SRATIONAL 8, and other types count as 0 bytes.
            if (type == 1 || type == 2 || type == 7) {
                exifTag.byteCount = exifTag.count;
            } else if (type == 3) {
                exifTag.byteCount = exifTag.count * 2;
            } else if (type == 4 || type == 9) {
                exifTag.byteCount = exifTag.count * 4;
            } else if (type == 5 || type == 10) {
                exifTag.byteCount = exifTag.count * 8;
            } else {
                exifTag.byteCount = 0;
            }
            // Up to 4 bytes fit in the value field; three SHORTs take 6 bytes, so value is then a
            // file offset.
            if (entries[index].byteCount <= 4) {
                entries[index].valueIsOffset = false;
            } else {
                entries[index].valueIsOffset = true;
            }
        }
        return bytesRead;
    }

    /**
     * Returns the raw bytes of the first entry with the given tag, or null when there is no match
     * or the data would fall outside the file.
     */
    public final byte[] getTagBytes(FrameInfo[] entries, int entryCount, int tag) {
        for (int index = 0; index < entryCount; index++) {
            if (entries[index].tag == tag) {
                if (entries[index].valueIsOffset) {
                    if (!fitsInFile(entries[index].value, entries[index].byteCount)) {
                        return null;
                    }
                    byte[] data = new byte[entries[index].byteCount];
                    readFromStream(data, entries[index].value, entries[index].byteCount);
                    return data;
                }
                // Values of up to four bytes are stored inline in the entry.
                int value = entries[index].value;
                int byteCount = entries[index].byteCount;
                if (byteCount < 0) {
                    return null;
                }
                byte[] data = new byte[byteCount];
                for (int byteIndex = 0; byteIndex < byteCount; byteIndex++) {
                    // Walks the bytes of value in file order: from the top byte when big-endian,
                    // from the low byte otherwise. An inline big-endian SHORT 0x0012 held as
                    // 0x00120000 gives bytes 00 then 12.
                    int shift = this.byteOrder == 19789 ? 24 - byteIndex * 8 : byteIndex * 8;
                    // The trailing mask clears the sign bits that the arithmetic shift copies in
                    // when byte 3 has its high bit set.
                    data[byteIndex] = (byte) ((((255 << shift) & value) >> shift) & 255);
                }
                return data;
            }
        }
        return null;
    }

    /**
     * Uses long arithmetic so offset plus size cannot overflow, and it checks the file's current
     * length on each call.
     */
    private boolean fitsInFile(long offset, long size) {
        return offset >= 0 && size >= 0 && offset + size <= new File(this.filePath).length();
    }

    /**
     * Big-endian bytes 01 02 give 258; little-endian gives 513.
     */
    public final int readUint16(byte[] data, int offset) {
        return this.byteOrder == 19789 ? ((data[offset] & 255) << 8) | (data[offset + 1] & 255) : ((data[offset + 1] & 255) << 8) | (data[offset] & 255);
    }
}
