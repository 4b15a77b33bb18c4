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

    public static void removeC2paInfo(String str) {
        try {
            String lowerCase = str.toLowerCase();
            if (!lowerCase.endsWith(".nef") && !lowerCase.endsWith(".jpg") && !lowerCase.endsWith(".jpeg")) {
                StampLogger.logWarning(TAG, "Unsupported file type: " + str);
            } else if (lowerCase.endsWith(".nef")) {
                stripNefC2pa(str);
            } else {
                stripJpegC2pa(str);
            }
        } catch (IOException e) {
            StampLogger.logException(TAG, "removeC2pa failure for file: " + str, e);
        }
    }

    private static void stripJpegC2pa(String str) throws IOException {
        byte[] bArr;
        try (FileInputStream fileInputStream = new FileInputStream(str)) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] bArr2 = new byte[4096];
            while (true) {
                int read = fileInputStream.read(bArr2);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(bArr2, 0, read);
            }
            bArr = byteArrayOutputStream.toByteArray();
        }

        ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
        if (bArr[0] != -1 || bArr[1] != -40) {
            throw new IllegalArgumentException("Not a JPEG file");
        }
        byteArrayOutputStream2.write(bArr, 0, 2);
        int i = 2;
        while (i < bArr.length) {
            if (bArr[i] != -1) {
                byteArrayOutputStream2.write(bArr, i, bArr.length - i);
                break;
            }
            while (i < bArr.length && bArr[i] == -1) {
                i++;
            }
            if (i >= bArr.length) {
                break;
            }
            int i2 = bArr[i] & 255;
            int i3 = i + 1;
            // EOI or SOS: copy the rest unchanged
            if (i2 == 217 || i2 == 218) {
                byteArrayOutputStream2.write(255);
                byteArrayOutputStream2.write(i2);
                byteArrayOutputStream2.write(bArr, i3, bArr.length - i3);
                break;
            }
            int i4 = i + 3;
            if (i4 > bArr.length) {
                break;
            }
            int i5 = ((bArr[i3]&255)<<8) | (bArr[i+2]&255);
            i = i4 + i5 - 2;
            if (i > bArr.length) {
                throw new IOException("JPEG segment length out of bounds, file may be corrupted.");
            } else if (i2 == 225) {
                byte[] copyOfRange = Arrays.copyOfRange(bArr, i4, i);
                if (copyOfRange.length > 6 && "Exif\u0000\u0000".equals(new String(copyOfRange, 0, 6, StandardCharsets.US_ASCII))) {
                    try (RandomAccessFile randomAccessFile = new RandomAccessFile(new File(str + ".tmp"), "rw")) {
                        randomAccessFile.setLength(0);
                        randomAccessFile.write(copyOfRange);
                        randomAccessFile.seek(6);
                        long j = 6 + TiffHeader.read(randomAccessFile).ifd0Offset;
                        randomAccessFile.seek(j);
                        // Each entry holds an IFD offset and the base its offsets are relative to
                        Deque<long[]> arrayDeque = new ArrayDeque();
                        arrayDeque.push(new long[]{j, 6});
                        Set<Long> visitedIfds = new HashSet<>();
                        boolean z = false;

                        while (!arrayDeque.isEmpty()) {
                            long[] pop = arrayDeque.pop();
                            long j2 = pop[0];
                            long j3 = pop[1];
                            if (!visitedIfds.add(j2)) {
                                continue;
                            }
                            randomAccessFile.seek(j2);
                            short readShort = readShort(randomAccessFile);
                            long filePointer = randomAccessFile.getFilePointer();
                            for (int i6 = 0; i6 < readShort; i6++) {
                                IfdEntry read = IfdEntry.read(randomAccessFile);
                                int i7 = read.tag;
                                if (i7 == 0x68) {
                                    long filePointer2 = randomAccessFile.getFilePointer();
                                    long j4 = (((long) read.valueOffset) & 0xFFFFFFFFL) + j3;
                                    randomAccessFile.seek(j4);
                                    HistoryInfoRecord read2 = HistoryInfoRecord.read(randomAccessFile);
                                    if (Arrays.equals(read2.version, "0100".getBytes()) && read2.flag != 0) {
                                        read2.flag = 0;
                                        randomAccessFile.seek(j4);
                                        read2.write(randomAccessFile);
                                        StampLogger.logInfo(TAG, "C2PA APP1 NK_HISTORY_INFO_RECORD_TAG set to 0: " + str);
                                        z = true;
                                    }
                                    randomAccessFile.seek(filePointer2);
                                } else if (i7 == 0x8769) {
                                    arrayDeque.push(new long[]{j3 + (((long) read.valueOffset) & 0xFFFFFFFFL), j3});
                                } else if (i7 == 0x927c) {
                                    long filePointer3 = randomAccessFile.getFilePointer();
                                    randomAccessFile.seek(j3 + (((long) read.valueOffset) & 0xFFFFFFFFL));
                                    try {
                                        MakerNoteHeader.read(randomAccessFile);
                                        long filePointer4 = randomAccessFile.getFilePointer();
                                        TiffHeader read3 = TiffHeader.read(randomAccessFile);
                                        try {
                                            arrayDeque.push(new long[]{filePointer4 + read3.ifd0Offset, filePointer4});
                                            StampLogger.logInfo(TAG, "C2PA APP1 enter MakerNote: base=" + filePointer4);
                                        } catch (Throwable unused) {
                                            StampLogger.logInfo(TAG, "C2PA APP1 unknown MakerNote format, skip: " + str);
                                        }
                                    } catch (Throwable unused) {
                                        StampLogger.logInfo(TAG, "C2PA APP1 unknown MakerNote format, skip: " + str);
                                    }
                                    randomAccessFile.seek(filePointer3);
                                }
                            }
                            randomAccessFile.seek(filePointer + (((long) readShort) * 12));
                            int readIfdOffset = readIfdOffset(randomAccessFile);
                            if (readIfdOffset != 0) {
                                arrayDeque.push(new long[]{j3 + (((long) readIfdOffset) & 0xFFFFFFFFL), j3});
                            }
                        }
                        randomAccessFile.seek(0);
                        byte[] bArr3 = new byte[((int) randomAccessFile.length())];
                        randomAccessFile.readFully(bArr3);
                        byteArrayOutputStream2.write(255);
                        byteArrayOutputStream2.write(i2);
                        int length = bArr3.length + 2;
                        byteArrayOutputStream2.write((length >> 8) & 0xFF);
                        byteArrayOutputStream2.write(length & 0xFF);
                        byteArrayOutputStream2.write(bArr3);
                        if (!z) {
                            StampLogger.logInfo(TAG, "C2PA APP1 NK_HISTORY_INFO_RECORD_TAG not found: " + str);
                        }
                    }
                } else {
                    byteArrayOutputStream2.write(255);
                    byteArrayOutputStream2.write(i2);
                    byteArrayOutputStream2.write(bArr, i3, i - i3);
                }
            } else if (i2 == 235) {
                // APP11 segments holding a JUMBF box are dropped
                byte[] copyOfRange2 = Arrays.copyOfRange(bArr, i4, i4 + (i5 - 2));
                if (i5 >= 18) {
                    if (!Arrays.equals(Arrays.copyOfRange(copyOfRange2, 12, 16), "jumb".getBytes())) {
                        byteArrayOutputStream2.write(255);
                        byteArrayOutputStream2.write(i2);
                        byteArrayOutputStream2.write(bArr, i3, i - i3);
                    } else {
                        StampLogger.logInfo(TAG, "C2PA APP11 segment removed from JPEG: " + str);
                    }
                }
            } else {
                byteArrayOutputStream2.write(255);
                byteArrayOutputStream2.write(i2);
                byteArrayOutputStream2.write(bArr, i3, i - i3);
            }
        }


        try (FileOutputStream fileOutputStream = new FileOutputStream(str)) {
            byteArrayOutputStream2.writeTo(fileOutputStream);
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
            byte[] bArr2 = new byte[12];
            randomAccessFile.readFully(bArr2);
            ByteBuffer order = ByteBuffer.wrap(bArr2).order(ByteOrder.LITTLE_ENDIAN);
            IfdEntry ifdEntry = new IfdEntry();
            ifdEntry.tag = order.getShort() & 65535;
            ifdEntry.type = order.getShort() & 65535;
            ifdEntry.count = ((long) order.getInt()) & 4294967295L;
            ifdEntry.valueOffset = ((long) order.getInt()) & 4294967295L;
            return ifdEntry;
        }

        public void write(RandomAccessFile randomAccessFile) throws IOException {
            ByteBuffer allocate = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN);
            allocate.putShort((short) this.tag);
            allocate.putShort((short) this.type);
            allocate.putInt((int) this.count);
            allocate.putInt((int) this.valueOffset);
            randomAccessFile.write(allocate.array());
        }
    }

    public static class TiffHeader {
        short magic;
        short version;
        int ifd0Offset;

        private TiffHeader() {
        }

        public static TiffHeader read(RandomAccessFile randomAccessFile) throws IOException {
            byte[] bArr = new byte[8];
            randomAccessFile.readFully(bArr);
            ByteBuffer order = ByteBuffer.wrap(bArr).order(ByteOrder.LITTLE_ENDIAN);
            TiffHeader tiffHeader = new TiffHeader();
            tiffHeader.magic = order.getShort();
            tiffHeader.version = order.getShort();
            tiffHeader.ifd0Offset = order.getInt();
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
            byte[] bArr = new byte[10];
            randomAccessFile.readFully(bArr);
            ByteBuffer order = ByteBuffer.wrap(bArr).order(ByteOrder.LITTLE_ENDIAN);
            MakerNoteHeader makerNoteHeader = new MakerNoteHeader();
            order.get(makerNoteHeader.identifier);
            makerNoteHeader.byteOrder = order.getShort();
            order.get(makerNoteHeader.trailer);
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

    private static void stripNefC2pa(String str) throws IOException {
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(str, "rw")) {
            TiffHeader read = TiffHeader.read(randomAccessFile);
            randomAccessFile.seek((long) read.ifd0Offset);
            if (scrubIfd(randomAccessFile, 0)) {
                StampLogger.logInfo(TAG, "Success to write modified NEF file");
            } else {
                StampLogger.logWarning(TAG, "Failed to write modified NEF file");
            }
        }
    }

    private static boolean scrubIfd(RandomAccessFile randomAccessFile, long j) throws IOException {
        return scrubIfd(randomAccessFile, j, new HashSet<>());
    }

    private static boolean scrubIfd(RandomAccessFile randomAccessFile, long j, Set<Long> visited) throws IOException {
        if (!visited.add(randomAccessFile.getFilePointer())) {
            return false;
        }
        short readShort = readShort(randomAccessFile);
        for (int i = 0; i < readShort; i++) {
            long filePointer = randomAccessFile.getFilePointer();
            IfdEntry read = IfdEntry.read(randomAccessFile);
            int i2 = read.tag;
            if (i2 == 0x68) {
                long filePointer2 = randomAccessFile.getFilePointer();
                long j2 = j + read.valueOffset;
                randomAccessFile.seek(j2);
                HistoryInfoRecord read2 = HistoryInfoRecord.read(randomAccessFile);
                if (Arrays.equals(read2.version, "0100".getBytes()) && read2.flag == 1) {
                    read2.flag = 0;
                    randomAccessFile.seek(j2);
                    read2.write(randomAccessFile);
                }
                randomAccessFile.seek(filePointer2);
            } else if (i2 == 52545) {
                // Clear the entry, then overwrite its data with zeros
                long filePointer3 = randomAccessFile.getFilePointer();
                long j3 = j + read.valueOffset;
                long j4 = read.count;
                if (j3 < 0 || j4 > randomAccessFile.length() - j3) {
                    throw new IOException("NEF entry data out of bounds, file may be corrupted.");
                }
                read.count = 0;
                read.valueOffset = 0;
                randomAccessFile.seek(filePointer);
                read.write(randomAccessFile);
                randomAccessFile.seek(j3);
                byte[] bArr = new byte[4096];
                long j5 = j4;
                while (j5 > 0) {
                    int min = (int) Math.min(4096, j5);
                    randomAccessFile.write(bArr, 0, min);
                    j5 -= (long) min;
                }
                randomAccessFile.seek(filePointer3);
            } else if (i2 == 34665) {
                long filePointer4 = randomAccessFile.getFilePointer();
                randomAccessFile.seek(j + read.valueOffset);
                if (scrubIfd(randomAccessFile, j, visited)) {
                    return true;
                }
                randomAccessFile.seek(filePointer4);
            } else if (i2 == 37500) {
                long filePointer5 = randomAccessFile.getFilePointer();
                randomAccessFile.seek(j + read.valueOffset);
                MakerNoteHeader.read(randomAccessFile);
                long filePointer6 = randomAccessFile.getFilePointer();
                TiffHeader read3 = TiffHeader.read(randomAccessFile);
                randomAccessFile.seek(filePointer6 + read3.ifd0Offset);
                if (scrubIfd(randomAccessFile, filePointer6, visited)) {
                    return true;
                }
                randomAccessFile.seek(filePointer5);
            }
        }
        int readIfdOffset = readIfdOffset(randomAccessFile);
        if (readIfdOffset == 0) {
            return false;
        }
        randomAccessFile.seek((long) readIfdOffset);
        return scrubIfd(randomAccessFile, j, visited);
    }

    private static short readShort(RandomAccessFile randomAccessFile) throws IOException {
        byte[] bArr = new byte[2];
        randomAccessFile.readFully(bArr);
        return ByteBuffer.wrap(bArr).order(ByteOrder.LITTLE_ENDIAN).getShort();
    }

    private static int readIfdOffset(RandomAccessFile randomAccessFile) throws IOException {
        byte[] bArr = new byte[4];
        randomAccessFile.readFully(bArr);
        return ByteBuffer.wrap(bArr).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }
}
