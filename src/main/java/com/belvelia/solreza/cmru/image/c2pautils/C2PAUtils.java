package com.belvelia.solreza.cmru.image.c2pautils;

import solreza.image.StampLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

public final class C2PAUtils {
    private static final String TAG = C2PAUtils.class.getSimpleName();

    public static void removeC2paInfo(String path) {
        try {
            String lowerCase = path.toLowerCase();
            if (!lowerCase.endsWith(".nef") && !lowerCase.endsWith(".jpg") && !lowerCase.endsWith(".jpeg")) {
                StampLogger.logWarning(TAG, "Unsupported file type: " + path);
            } else if (lowerCase.endsWith(".nef")) {
                stripNefC2pa(path);
            } else {
                stripJpegC2pa(path);
            }
        } catch (IOException e) {
            StampLogger.logException(TAG, "removeC2pa failure for file: " + path, e);
        }
    }

    private static void stripJpegC2pa(String path) throws IOException {
        byte[] fileBytes;
        try (FileInputStream fileInputStream = new FileInputStream(path)) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            while (true) {
                int count = fileInputStream.read(chunk);
                if (count == -1) {
                    break;
                }
                byteArrayOutputStream.write(chunk, 0, count);
            }
            fileBytes = byteArrayOutputStream.toByteArray();
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        if (fileBytes[0] != -1 || fileBytes[1] != -40) {
            throw new IllegalArgumentException("Not a JPEG file");
        }
        output.write(fileBytes, 0, 2);
        int position = 2;
        while (position < fileBytes.length) {
            if (fileBytes[position] != -1) {
                output.write(fileBytes, position, fileBytes.length - position);
                break;
            }
            while (position < fileBytes.length && fileBytes[position] == -1) {
                position++;
            }
            if (position >= fileBytes.length) {
                break;
            }
            int marker = fileBytes[position] & 255;
            int lengthStart = position + 1;
            // EOI or SOS: copy the rest unchanged
            if (marker == 217 || marker == 218) {
                output.write(255);
                output.write(marker);
                output.write(fileBytes, lengthStart, fileBytes.length - lengthStart);
                break;
            }
            int dataStart = position + 3;
            if (dataStart > fileBytes.length) {
                break;
            }
            int segmentLength = ((fileBytes[lengthStart]&255)<<8) | (fileBytes[position+2]&255);
            position = dataStart + segmentLength - 2;
            if (position > fileBytes.length) {
                throw new IOException("JPEG segment length out of bounds, file may be corrupted.");
            } else if (marker == 225) {
                byte[] app1Segment = Arrays.copyOfRange(fileBytes, dataStart, position);
                if (app1Segment.length > 6 && "Exif\u0000\u0000".equals(new String(app1Segment, 0, 6, StandardCharsets.US_ASCII))) {
                    File tmpFile = new File(path + ".tmp");
                    try (RandomAccessFile randomAccessFile = new RandomAccessFile(tmpFile, "rw")) {
                        randomAccessFile.setLength(0);
                        randomAccessFile.write(app1Segment);
                        randomAccessFile.seek(6);
                        long ifd0Position = 6 + TiffHeader.read(randomAccessFile).ifd0Offset;
                        randomAccessFile.seek(ifd0Position);
                        // Each entry holds an IFD offset and the base its offsets are relative to
                        Deque<long[]> pendingIfds = new ArrayDeque<>();
                        pendingIfds.push(new long[]{ifd0Position, 6});
                        Set<Long> visitedIfds = new HashSet<>();
                        boolean historyRecordCleared = false;

                        while (!pendingIfds.isEmpty()) {
                            long[] pending = pendingIfds.pop();
                            long ifdOffset = pending[0];
                            long base = pending[1];
                            if (!visitedIfds.add(ifdOffset)) {
                                continue;
                            }
                            randomAccessFile.seek(ifdOffset);
                            short entryCount = readShort(randomAccessFile);
                            long entriesStart = randomAccessFile.getFilePointer();
                            for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
                                IfdEntry entry = IfdEntry.read(randomAccessFile);
                                int tag = entry.tag;
                                if (tag == 0x68) {
                                    long nextEntryPosition = randomAccessFile.getFilePointer();
                                    long recordOffset = (entry.valueOffset & 0xFFFFFFFFL) + base;
                                    randomAccessFile.seek(recordOffset);
                                    HistoryInfoRecord record = HistoryInfoRecord.read(randomAccessFile);
                                    if (Arrays.equals(record.version, "0100".getBytes()) && record.flag != 0) {
                                        record.flag = 0;
                                        randomAccessFile.seek(recordOffset);
                                        record.write(randomAccessFile);
                                        StampLogger.logInfo(TAG, "C2PA APP1 NK_HISTORY_INFO_RECORD_TAG set to 0: " + path);
                                        historyRecordCleared = true;
                                    }
                                    randomAccessFile.seek(nextEntryPosition);
                                } else if (tag == 0x8769) {
                                    pendingIfds.push(new long[]{base + (entry.valueOffset & 0xFFFFFFFFL), base});
                                } else if (tag == 0x927c) {
                                    long nextEntryPosition = randomAccessFile.getFilePointer();
                                    randomAccessFile.seek(base + (entry.valueOffset & 0xFFFFFFFFL));
                                    try {
                                        MakerNoteHeader.read(randomAccessFile);
                                        long makerNoteBase = randomAccessFile.getFilePointer();
                                        TiffHeader makerNoteTiffHeader = TiffHeader.read(randomAccessFile);
                                        try {
                                            pendingIfds.push(new long[]{makerNoteBase + makerNoteTiffHeader.ifd0Offset, makerNoteBase});
                                            StampLogger.logInfo(TAG, "C2PA APP1 enter MakerNote: base=" + makerNoteBase);
                                        } catch (Throwable unused) {
                                            StampLogger.logInfo(TAG, "C2PA APP1 unknown MakerNote format, skip: " + path);
                                        }
                                    } catch (Throwable unused) {
                                        StampLogger.logInfo(TAG, "C2PA APP1 unknown MakerNote format, skip: " + path);
                                    }
                                    randomAccessFile.seek(nextEntryPosition);
                                }
                            }
                            randomAccessFile.seek(entriesStart + (((long) entryCount) * 12));
                            int nextIfdOffset = readIfdOffset(randomAccessFile);
                            if (nextIfdOffset != 0) {
                                pendingIfds.push(new long[]{base + (((long) nextIfdOffset) & 0xFFFFFFFFL), base});
                            }
                        }
                        randomAccessFile.seek(0);
                        byte[] app1Data = new byte[((int) randomAccessFile.length())];
                        randomAccessFile.readFully(app1Data);
                        output.write(255);
                        output.write(marker);
                        int length = app1Data.length + 2;
                        output.write((length >> 8) & 0xFF);
                        output.write(length & 0xFF);
                        output.write(app1Data);
                        if (!historyRecordCleared) {
                            StampLogger.logInfo(TAG, "C2PA APP1 NK_HISTORY_INFO_RECORD_TAG not found: " + path);
                        }
                    } finally {
                        tmpFile.delete();
                    }
                } else {
                    output.write(255);
                    output.write(marker);
                    output.write(fileBytes, lengthStart, position - lengthStart);
                }
            } else if (marker == 235) {
                // APP11 segments holding a JUMBF box are dropped
                byte[] app11Data = Arrays.copyOfRange(fileBytes, dataStart, dataStart + (segmentLength - 2));
                if (segmentLength >= 18) {
                    if (!Arrays.equals(Arrays.copyOfRange(app11Data, 12, 16), "jumb".getBytes())) {
                        output.write(255);
                        output.write(marker);
                        output.write(fileBytes, lengthStart, position - lengthStart);
                    } else {
                        StampLogger.logInfo(TAG, "C2PA APP11 segment removed from JPEG: " + path);
                    }
                }
            } else {
                output.write(255);
                output.write(marker);
                output.write(fileBytes, lengthStart, position - lengthStart);
            }
        }


        try (FileOutputStream fileOutputStream = new FileOutputStream(path)) {
            output.writeTo(fileOutputStream);
        }
    }

    public static class IfdEntry {
        int tag;
        int type;
        long count;
        long valueOffset;

        private IfdEntry() {
        }

        public static IfdEntry read(RandomAccessFile randomAccessFile) throws IOException {
            byte[] data = new byte[12];
            randomAccessFile.readFully(data);
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            IfdEntry ifdEntry = new IfdEntry();
            ifdEntry.tag = buffer.getShort() & 65535;
            ifdEntry.type = buffer.getShort() & 65535;
            ifdEntry.count = ((long) buffer.getInt()) & 4294967295L;
            ifdEntry.valueOffset = ((long) buffer.getInt()) & 4294967295L;
            return ifdEntry;
        }

        public void write(RandomAccessFile randomAccessFile) throws IOException {
            ByteBuffer buffer = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN);
            buffer.putShort((short) this.tag);
            buffer.putShort((short) this.type);
            buffer.putInt((int) this.count);
            buffer.putInt((int) this.valueOffset);
            randomAccessFile.write(buffer.array());
        }
    }

    public static class TiffHeader {
        short magic;
        short version;
        int ifd0Offset;

        private TiffHeader() {
        }

        public static TiffHeader read(RandomAccessFile randomAccessFile) throws IOException {
            byte[] data = new byte[8];
            randomAccessFile.readFully(data);
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            TiffHeader tiffHeader = new TiffHeader();
            tiffHeader.magic = buffer.getShort();
            tiffHeader.version = buffer.getShort();
            tiffHeader.ifd0Offset = buffer.getInt();
            return tiffHeader;
        }
    }

    public static class MakerNoteHeader {
        byte[] identifier = new byte[6];
        short byteOrder;
        byte[] trailer = new byte[2];

        private MakerNoteHeader() {
        }

        public static MakerNoteHeader read(RandomAccessFile randomAccessFile) throws IOException {
            byte[] data = new byte[10];
            randomAccessFile.readFully(data);
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            MakerNoteHeader makerNoteHeader = new MakerNoteHeader();
            buffer.get(makerNoteHeader.identifier);
            makerNoteHeader.byteOrder = buffer.getShort();
            buffer.get(makerNoteHeader.trailer);
            return makerNoteHeader;
        }
    }

    public static class HistoryInfoRecord {
        byte flag;
        byte[] version = new byte[4];
        byte[] padding = new byte[3];

        private HistoryInfoRecord() {
        }

        public static HistoryInfoRecord read(RandomAccessFile randomAccessFile) throws IOException {
            HistoryInfoRecord historyInfoRecord = new HistoryInfoRecord();
            randomAccessFile.readFully(historyInfoRecord.version);
            historyInfoRecord.flag = randomAccessFile.readByte();
            randomAccessFile.readFully(historyInfoRecord.padding);
            return historyInfoRecord;
        }

        public void write(RandomAccessFile randomAccessFile) throws IOException {
            randomAccessFile.write(this.version);
            randomAccessFile.writeByte(this.flag);
            randomAccessFile.write(this.padding);
        }
    }

    private static void stripNefC2pa(String path) throws IOException {
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(path, "rw")) {
            TiffHeader header = TiffHeader.read(randomAccessFile);
            randomAccessFile.seek(header.ifd0Offset);
            if (scrubIfd(randomAccessFile, 0)) {
                StampLogger.logInfo(TAG, "Success to write modified NEF file");
            } else {
                StampLogger.logWarning(TAG, "Failed to write modified NEF file");
            }
        }
    }

    private static boolean scrubIfd(RandomAccessFile randomAccessFile, long base) throws IOException {
        return scrubIfd(randomAccessFile, base, new HashSet<>());
    }

    private static boolean scrubIfd(RandomAccessFile randomAccessFile, long base, Set<Long> visited) throws IOException {
        if (!visited.add(randomAccessFile.getFilePointer())) {
            return false;
        }
        short entryCount = readShort(randomAccessFile);
        for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
            long entryPosition = randomAccessFile.getFilePointer();
            IfdEntry entry = IfdEntry.read(randomAccessFile);
            int tag = entry.tag;
            if (tag == 0x68) {
                long nextEntryPosition = randomAccessFile.getFilePointer();
                long recordOffset = base + entry.valueOffset;
                randomAccessFile.seek(recordOffset);
                HistoryInfoRecord record = HistoryInfoRecord.read(randomAccessFile);
                if (Arrays.equals(record.version, "0100".getBytes()) && record.flag == 1) {
                    record.flag = 0;
                    randomAccessFile.seek(recordOffset);
                    record.write(randomAccessFile);
                }
                randomAccessFile.seek(nextEntryPosition);
            } else if (tag == 52545) {
                // Clear the entry, then overwrite its data with zeros
                long nextEntryPosition = randomAccessFile.getFilePointer();
                long dataOffset = base + entry.valueOffset;
                long dataLength = entry.count;
                if (dataOffset < 0 || dataLength > randomAccessFile.length() - dataOffset) {
                    throw new IOException("NEF entry data out of bounds, file may be corrupted.");
                }
                entry.count = 0;
                entry.valueOffset = 0;
                randomAccessFile.seek(entryPosition);
                entry.write(randomAccessFile);
                randomAccessFile.seek(dataOffset);
                byte[] zeros = new byte[4096];
                long remaining = dataLength;
                while (remaining > 0) {
                    int min = (int) Math.min(4096, remaining);
                    randomAccessFile.write(zeros, 0, min);
                    remaining -= min;
                }
                randomAccessFile.seek(nextEntryPosition);
            } else if (tag == 34665) {
                long nextEntryPosition = randomAccessFile.getFilePointer();
                randomAccessFile.seek(base + entry.valueOffset);
                if (scrubIfd(randomAccessFile, base, visited)) {
                    return true;
                }
                randomAccessFile.seek(nextEntryPosition);
            } else if (tag == 37500) {
                long nextEntryPosition = randomAccessFile.getFilePointer();
                randomAccessFile.seek(base + entry.valueOffset);
                MakerNoteHeader.read(randomAccessFile);
                long makerNoteBase = randomAccessFile.getFilePointer();
                TiffHeader makerNoteTiffHeader = TiffHeader.read(randomAccessFile);
                randomAccessFile.seek(makerNoteBase + makerNoteTiffHeader.ifd0Offset);
                if (scrubIfd(randomAccessFile, makerNoteBase, visited)) {
                    return true;
                }
                randomAccessFile.seek(nextEntryPosition);
            }
        }
        int nextIfdOffset = readIfdOffset(randomAccessFile);
        if (nextIfdOffset == 0) {
            return false;
        }
        randomAccessFile.seek(nextIfdOffset);
        return scrubIfd(randomAccessFile, base, visited);
    }

    private static short readShort(RandomAccessFile randomAccessFile) throws IOException {
        byte[] data = new byte[2];
        randomAccessFile.readFully(data);
        return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getShort();
    }

    private static int readIfdOffset(RandomAccessFile randomAccessFile) throws IOException {
        byte[] data = new byte[4];
        randomAccessFile.readFully(data);
        return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }
}
