package solreza.backend;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public final class ExifReader {
    public FrameInfo[] exifEntries;
    public FileInputStream inputStream;
    public FrameInfo[] previewEntries;
    public FrameInfo[] thumbnailEntries;
    public byte[] buffer = null;
    public final String filePath;
    public int ifdIndex = 0;
    public int exifOffset = -1;
    public int gpsOffset = -1;
    public int previewOffset = -1;
    // 19789 is 0x4D4D ("MM"), the big-endian byte order mark.
    public int byteOrder = 19789;
    public int unusedCounter = 0;
    public int filePosition = 0;
    public final FrameInfo[][] ifdEntries = new FrameInfo[1][];
    public final ArrayList ifdEntryCounts = new ArrayList();
    public int exifEntryCount = 0;
    public int previewEntryCount = 0;
    public int thumbnailEntryCount = 0;
    public int[] subIfdOffsets = new int[2];

    public ExifReader(String str) {
        this.filePath = str;
        String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(str)).getEncodedPath());
        this.inputStream = null;
        String upperCase = fileExtensionFromUrl.toUpperCase();
        if (upperCase.equalsIgnoreCase("NEF") || upperCase.equalsIgnoreCase("NRW")) {
            try {
                this.inputStream = new FileInputStream(new File(str));
            } catch (FileNotFoundException e10) {
                e10.printStackTrace();
            }
        }
    }

    public final int readInt32(byte[] bArr, int i10) {
        if (this.byteOrder == 19789) {
            return (bArr[i10 + 3] & 255) | ((bArr[i10] & 255) << 24) | ((bArr[i10 + 1] & 255) << 16) | ((bArr[i10 + 2] & 255) << 8);
        }
        return (bArr[i10 + 3] << 24 & (-16777216)) | (bArr[i10 + 2] << 16 & 16711680) | ((bArr[i10 + 1] << 8) & 65280) | (bArr[i10] & 255);
    }

    public final void parseIfds() {
        // TIFF header: byte order mark, then the offset of the first IFD at byte 4.
        byte[] bArr = new byte[2];
        this.buffer = bArr;
        int a10 = readFromStream(bArr, 0, 2);
        this.byteOrder = readUint16(this.buffer, 0);
        byte[] bArr2 = new byte[4];
        this.buffer = bArr2;
        readFromStream(bArr2, a10 + 2, 4);
        int b10 = readInt32(this.buffer, 0);
        while (b10 != 0) {
            if (this.ifdIndex >= this.ifdEntries.length) {
                break;
            }
            byte[] bArr3 = new byte[2];
            this.buffer = bArr3;
            int a12 = readFromStream(bArr3, b10, 2) + b10;
            byte[] bArr4 = this.buffer;
            int readUint16 = readUint16(new byte[]{bArr4[0], bArr4[1]}, 0);
            if (readUint16 == 0) {
                break;
            }
            this.ifdEntryCounts.add(Integer.valueOf(readUint16));
            FrameInfo[][] exifTagArr2 = this.ifdEntries;
            int i10 = this.ifdIndex;
            exifTagArr2[i10] = new FrameInfo[((Integer) this.ifdEntryCounts.get(i10)).intValue()];
            FrameInfo[] exifTagArr3 = this.ifdEntries[this.ifdIndex];
            int intValue = ((Integer) this.ifdEntryCounts.get(this.ifdIndex)).intValue();
            int a13 = readIfdEntries(exifTagArr3, intValue, a12) + a12;
            byte[] bArr5 = new byte[4];
            this.buffer = bArr5;
            readFromStream(bArr5, a13, 4);
            b10 = readInt32(this.buffer, 0);
            if (this.ifdIndex == 0) {
                // IFD0 points to the SubIFDs (330), the Exif IFD (34665) and the GPS IFD (34853).
                for (int i11 = 0; i11 < ((Integer) this.ifdEntryCounts.get(this.ifdIndex)).intValue(); i11++) {
                    FrameInfo exifTag = this.ifdEntries[0][i11];
                    int i12 = exifTag.sequence;
                    if (i12 != 330) {
                        if (i12 != 34665) {
                            if (i12 == 34853) {
                                if (!exifTag.complete) {
                                    this.gpsOffset = exifTag.count;
                                } else {
                                    this.gpsOffset = -1;
                                }
                            }
                        } else if (!exifTag.complete) {
                            this.exifOffset = exifTag.count;
                        } else {
                            this.exifOffset = -1;
                        }
                    } else if (exifTag.complete) {
                        if (exifTag.length < 2 || !fitsInFile(exifTag.count, ((long) exifTag.length) * 4)) {
                            continue;
                        }
                        this.subIfdOffsets = new int[exifTag.length];
                        int i13 = exifTag.count;
                        byte[] bArr6 = new byte[exifTag.length * 4];
                        readFromStream(bArr6, i13, bArr6.length);
                        int i14 = 0;
                        for (int i15 = 0; i15 < this.subIfdOffsets.length; i15++) {
                            this.subIfdOffsets[i15] = readInt32(bArr6, i14);
                            i14 += 4;
                        }
                    } else {
                        this.subIfdOffsets[0] = exifTag.count;
                    }
                }
            }
            this.ifdIndex++;
        }
        int i16 = this.exifOffset;
        if (i16 != -1) {
            byte[] bArr7 = new byte[2];
            this.buffer = bArr7;
            int a15 = readFromStream(bArr7, i16, 2) + i16;
            int readUint162 = readUint16(this.buffer, 0);
            this.exifEntryCount = readUint162;
            this.exifEntries = new FrameInfo[readUint162];
            readIfdEntries(this.exifEntries, readUint162, a15);
        }
        int i17 = this.gpsOffset;
        if (i17 != -1) {
            byte[] bArr8 = new byte[2];
            this.buffer = bArr8;
            int a16 = readFromStream(bArr8, i17, 2) + i17;
            int gpsEntryCount = readUint16(this.buffer, 0);
            readIfdEntries(new FrameInfo[gpsEntryCount], gpsEntryCount, a16);
        }
        int i18 = this.subIfdOffsets[0];
        if (i18 != 0) {
            byte[] bArr9 = new byte[2];
            this.buffer = bArr9;
            int a17 = readFromStream(bArr9, i18, 2) + i18;
            int readUint163 = readUint16(this.buffer, 0);
            this.previewEntryCount = readUint163;
            FrameInfo[] exifTagArr4 = new FrameInfo[readUint163];
            this.previewEntries = exifTagArr4;
            readIfdEntries(exifTagArr4, readUint163, a17);
        }
        int i19 = this.subIfdOffsets[1];
        if (i19 != 0) {
            byte[] bArr10 = new byte[2];
            this.buffer = bArr10;
            int a18 = readFromStream(bArr10, i19, 2) + i19;
            int readUint164 = readUint16(this.buffer, 0);
            this.thumbnailEntryCount = readUint164;
            FrameInfo[] exifTagArr5 = new FrameInfo[readUint164];
            this.thumbnailEntries = exifTagArr5;
            readIfdEntries(exifTagArr5, readUint164, a18);
        }
    }

    // Reads into the buffer at an absolute file offset, reopening the file to seek backwards.
    public final int readFromStream(byte[] bArr, int i10, int i11) {
        FileInputStream fileInputStream = this.inputStream;
        if (fileInputStream == null) {
            return -1;
        }
        int i12 = this.filePosition;
        if (i10 < i12) {
            try {
                fileInputStream.close();
                FileInputStream fileInputStream2 = new FileInputStream(new File(this.filePath));
                this.inputStream = fileInputStream2;
                fileInputStream2.skip(i10);
                this.filePosition = i10;
            } catch (FileNotFoundException e10) {
                e10.printStackTrace();
                return -1;
            } catch (IOException e11) {
                e11.printStackTrace();
            }
        } else {
            try {
                fileInputStream.skip(i10 - i12);
                this.filePosition = i10;
            } catch (IOException e12) {
                e12.printStackTrace();
            }
        }
        int i13 = -1;
        try {
            i13 = this.inputStream.read(bArr, 0, i11);
            if (i13 > 0) {
                this.filePosition += i13;
            }
        } catch (IOException e13) {
            e13.printStackTrace();
        }
        return i13;
    }

    // Each IFD entry is 12 bytes: tag, type, count and value or offset.
    public final int readIfdEntries(FrameInfo[] exifTagArr, int i10, int i11) {
        byte[] bArr = new byte[i10 * 12];
        int readFromStream = readFromStream(bArr, i11, bArr.length);
        int i12 = 0;
        for (int i13 = 0; i13 < i10; i13++) {
            exifTagArr[i13] = new FrameInfo();
            exifTagArr[i13].sequence = readUint16(bArr, i12);
            exifTagArr[i13].offset = readUint16(bArr, i12 + 2);
            exifTagArr[i13].length = readInt32(bArr, i12 + 4);
            exifTagArr[i13].count = readInt32(bArr, i12 + 8);
            i12 += 12;
            FrameInfo exifTag = exifTagArr[i13];
            int i14 = exifTag.offset;
            if (i14 == 1 || i14 == 2 || i14 == 7) {
                exifTag.flags = exifTag.length;
            } else if (i14 == 3) {
                exifTag.flags = exifTag.length * 2;
            } else if (i14 == 4 || i14 == 9) {
                exifTag.flags = exifTag.length * 4;
            } else if (i14 == 5 || i14 == 10) {
                exifTag.flags = exifTag.length * 8;
            } else {
                exifTag.flags = 0;
            }
            if (exifTagArr[i13].flags <= 4) {
                exifTagArr[i13].complete = false;
            } else {
                exifTagArr[i13].complete = true;
            }
        }
        return readFromStream;
    }

    public final byte[] getTagBytes(FrameInfo[] exifTagArr, int i10, int i11) {
        byte[] bArr = null;
        for (int i12 = 0; i12 < i10; i12++) {
            if (exifTagArr[i12].sequence == i11) {
                if (exifTagArr[i12].complete) {
                    if (!fitsInFile(exifTagArr[i12].count, exifTagArr[i12].flags)) {
                        return null;
                    }
                    byte[] bArr2 = new byte[exifTagArr[i12].flags];
                    readFromStream(bArr2, exifTagArr[i12].count, exifTagArr[i12].flags);
                    return bArr2;
                }
                // Values of up to four bytes are stored inline in the entry.
                int i13 = exifTagArr[i12].count;
                int i14 = exifTagArr[i12].flags;
                if (i14 < 0) {
                    return null;
                }
                byte[] bArr3 = new byte[i14];
                for (int i15 = 0; i15 < i14; i15++) {
                    int shift = this.byteOrder == 19789 ? 24 - i15 * 8 : i15 * 8;
                    bArr3[i15] = (byte) ((((255 << shift) & i13) >> shift) & 255);
                }
                return bArr3;
            }
        }
        return bArr;
    }

    private boolean fitsInFile(long offset, long size) {
        return offset >= 0 && size >= 0 && offset + size <= new File(this.filePath).length();
    }

    public final int readUint16(byte[] bArr, int i10) {
        int i11 = this.byteOrder;
        return i11 == 19789 ? ((bArr[i10] & 255) << 8) | (bArr[i10 + 1] & 255) : ((bArr[i10 + 1] & 255) << 8) | (bArr[i10] & 255);
    }
}
