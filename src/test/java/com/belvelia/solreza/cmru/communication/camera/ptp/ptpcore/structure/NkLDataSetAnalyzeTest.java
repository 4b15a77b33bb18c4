/*
 * Builds PTP datasets byte by byte in the little-endian form a camera sends and checks that the
 * DeviceInfo, StorageInfo and ObjectInfo parsers read every field back. The nested Ptp writer
 * appends integers, u16 arrays and PTP strings to one output stream. The ObjectInfo test also
 * shows that a dataset cut short is rejected.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Collections;

/** Datasets as a camera sends them (little-endian, PTP strings), decoded by the program. */
public class NkLDataSetAnalyzeTest {

    @Test
    public void deviceInfoFromGetDeviceInfo() {
        // Each u16s call writes a u32 element count followed by the elements. An empty u16s()
        // therefore writes only a count of 0, which must parse as an empty captureFormats list.
        byte[] data = new Ptp().u16(100).u32(0x0A).u16(100).str("microsoft.com: 1.0").u16(0)
                .u16s(0x1001, 0x1002, 0x90C7).u16s(0x4002).u16s(0x5001, 0xD100).u16s().u16s(0x3801)
                .str("Nikon Corporation").str("D7500").str("V1.10").str("3012345").bytes();

        NkLDeviceInfoDataSet info = new NkLDeviceInfoDataSet();
        assertTrue(info.ptpDeviceInfoAnalyze(data));
        assertEquals(100, info.standardVersion);
        assertEquals(0x0A, info.vendorExtensionID);
        assertEquals("microsoft.com: 1.0", info.vendorExtensionDesc);
        // Codes at 0x8000 or above come back as negative shorts, so 0x90C7 is held as -28473 and
        // the assertion casts to match.
        assertEquals(Arrays.asList((short) 0x1001, (short) 0x1002, (short) 0x90C7), info.operationsSupported);
        assertEquals(Collections.singletonList((short) 0x4002), info.eventsSupported);
        assertEquals(Arrays.asList((short) 0x5001, (short) 0xD100), info.devicePropertiesSupported);
        assertEquals(Collections.emptyList(), info.captureFormats);
        assertEquals(Collections.singletonList((short) 0x3801), info.imageFormats);
        assertEquals("Nikon Corporation", info.manufacture);
        assertEquals("D7500", info.model);
        assertEquals("V1.10", info.deviceVersion);
        assertEquals("3012345", info.serialNumber);
    }

    @Test
    public void storageInfoFromGetStorageInfo() {
        // The fields follow the PTP StorageInfo order: storage type, filesystem type, access
        // capability, two u64 sizes, a u32 image count, then the description and volume label
        // strings. Both sizes exceed 2^32, so all eight bytes of each must be read.
        byte[] data = new Ptp().u16(0x0004).u16(0x0003).u16(0).u64(64_000_000_000L).u64(12_345_678_901L)
                .u32(1234).str("").str("NIKON D7500").bytes();

        NkLStorageInfoDataSet info = new NkLStorageInfoDataSet();
        assertTrue(info.ptpStorageInfoAnalyze(data));
        assertEquals(0x0004, info.storageType);
        assertEquals(0x0003, info.filesystemType);
        assertEquals(64_000_000_000L, info.maxCapacity);
        assertEquals(12_345_678_901L, info.freeSpaceInBytes);
        assertEquals(1234, info.freeSpaceInImages);
        assertEquals("NIKON D7500", info.volumeLabel);
    }

    @Test
    public void objectInfoFromGetObjectInfoAndCutShort() {
        NkLObjectInfoDataSet info = new NkLObjectInfoDataSet();
        // The trailing empty string supplies the Keywords field as a single zero byte, which
        // completes the dataset.
        assertTrue(info.ptpObjectInfoAnalyze(objectInfo().str("").bytes()));
        assertEquals(0x00010001, info.storageID);
        assertEquals(0x3801, info.objectFormat);
        assertEquals(2_345_678, info.objectCompressedSize);
        assertEquals(0x3808, info.thumbFormat);
        assertEquals(5000, info.thumbCompressedSize);
        assertEquals(160, info.thumbPixWidth);
        assertEquals(120, info.thumbPixHeight);
        assertEquals(6000, info.imagePixWidth);
        assertEquals(4000, info.imagePixHeight);
        assertEquals(0x01000002, info.parentObject);
        assertEquals("DSC_0001.JPG", info.filename);
        assertEquals("20261214T075409", info.captureDate);
        assertEquals("20261214T080000", info.modificationDate);

        // cut before its last field (Keywords): rejected, not read past the end
        assertFalse(new NkLObjectInfoDataSet().ptpObjectInfoAnalyze(objectInfo().bytes()));
    }

    /** An ObjectInfo up to and including ModificationDate (the Keywords string left for the caller). */
    private static Ptp objectInfo() {
        // The fixed part follows the PTP ObjectInfo order and takes 52 bytes before Filename. The
        // 24 is the image bit depth, which is not asserted.
        return new Ptp().u32(0x00010001).u16(0x3801).u16(0).u32(2_345_678).u16(0x3808).u32(5000).u32(160)
                .u32(120).u32(6000).u32(4000).u32(24).u32(0x01000002).u16(0).u32(0).u32(0)
                .str("DSC_0001.JPG").str("20261214T075409").str("20261214T080000");
    }

    /** Writes PTP data types the way a camera does. */
    private static class Ptp {
        /**
         * Every writer method appends here and returns this, so calls chain in wire order.
         */
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        private Ptp put(int size, long value) {
            // The value is laid out as 8 little-endian bytes and only the low size bytes are kept.
            // For example u16(0x3801) writes 01 38, and a negative int passed to u32 keeps its
            // 4-byte two's-complement form.
            byte[] b = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array();
            out.write(b, 0, size);
            return this;
        }

        Ptp u16(int v) { return put(2, v); }

        Ptp u32(int v) { return put(4, v); }

        Ptp u64(long v) { return put(8, v); }

        Ptp u16s(int... values) {
            u32(values.length);
            for (int v : values) u16(v);
            return this;
        }

        /** PTP string: count of UTF-16LE units including the terminator, 0 for an empty string. */
        Ptp str(String s) {
            // An empty string is only the zero count byte, with no terminator unit.
            if (s.isEmpty()) return put(1, 0);
            // The count is one byte and includes the terminator, so "D7500" gives 6, then five
            // units and 0x0000. A string of 255 chars or more would wrap this count.
            put(1, s.length() + 1);
            for (char c : s.toCharArray()) u16(c);
            return u16(0);
        }

        /**
         * Returns a copy of everything written so far.
         */
        byte[] bytes() { return out.toByteArray(); }
    }
}
