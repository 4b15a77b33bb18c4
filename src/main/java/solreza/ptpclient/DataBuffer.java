/*
 * Decodes one camera record from a byte array into fields, then exposes them through two sets of
 * getters that return the same fields. parse picks a layout by its flag. The full layout reads
 * every field in order from offset 0, using a length field for the payload. The synchronous layout
 * seeks to fixed offsets, reads a subset and takes everything from 0x180 as payload. Fields the
 * chosen layout does not read keep their earlier values (zero on a new object), and the getters
 * return the stored arrays themselves.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;

/**
 * Picture control record read from a big-endian buffer; the field order follows the byte layout,
 * so reordering reads shifts every later field.
 */
public class DataBuffer {
    private short sharpening = 0;
    private short contrast = 0;
    private short brightness = 0;
    private short saturation = 0;
    private short hue = 0;
    private short filterEffect = 0;
    private short toningEffect = 0;
    private short toningLevel = 0;
    private short vignette = 0;
    private short gradation = 0;
    private short quickRetouch = 0;
    private short clarity = 0;
    private byte colorMode = 0;
    private byte colorSpace = 0;
    private byte viewMode = 0;
    private byte toneCurve = 0;
    private short imageEffect = 0;
    private byte lightness = 0;
    private byte tone = 0;
    private int exposureComp = 0;
    private int frameNumber = 0;
    private int rate = 0;
    private int levelValue = 0;
    private byte flags = 0;
    private byte extra = 0;
    private byte zoomMode = 0;
    private int timeStamp = 0;
    private int timeCode = 0;
    private Region[] regions = new Region[0];
    private byte cropMode = 0;
    private byte frameRate = 0;
    private byte gamma = 0;
    private byte maskMode = 0;
    private byte sceneMode = 0;
    private byte scene = 0;
    private byte[] payload = new byte[0];

    /**
     * メモリバッファからデータを構築する.
     *
     * @param data 変換元データ
     */
    public void parse(byte[] data, boolean isSynchronous) {
        // No byte order is set, so every multi-byte read here is big-endian, unlike the
        // little-endian commands.
        ByteBuffer buffer = ByteBuffer.wrap(data);

        // offset = 0x00
        if (!isSynchronous) {
            // Drops the first four bytes; the length at offset 4 follows, so the first field
            // proper starts at 0x08.
            buffer.getInt();
            // This size sets the length of the trailing payload copied at the end; it must not
            // exceed the bytes left, or the final get throws BufferUnderflowException.
            final int pictureControlSize = buffer.getInt();
            // Each getShort moves two bytes: sharpening 0x08, contrast 0x0A, brightness 0x0C,
            // saturation 0x0E, the same offsets the synchronous branch seeks to.
            sharpening = buffer.getShort();
            contrast = buffer.getShort();
            brightness = buffer.getShort();
            saturation = buffer.getShort();
            // offset = 0x10

            hue = buffer.getShort();
            // Hue at 0x10 through clarity at 0x1E are eight shorts in a row, ending at 0x20.
            filterEffect = buffer.getShort();
            toningEffect = buffer.getShort();
            toningLevel = buffer.getShort();
            vignette = buffer.getShort();
            gradation = buffer.getShort();
            quickRetouch = buffer.getShort();
            clarity = buffer.getShort();

            // offset = 0x20
            buffer.getInt();
            // After the skipped int at 0x20, these four bytes sit at 0x24 to 0x27, so viewMode is
            // at 0x26 as in the other branch.
            colorMode = buffer.get();
            colorSpace = buffer.get();
            viewMode = buffer.get();
            toneCurve = buffer.get();

            // offset = 0x28
            buffer.getInt();
            // The skipped int at 0x28 and this short at 0x2C put imageEffect at 0x2E.
            buffer.getShort();
            imageEffect = buffer.getShort();
            // offset = 0x30
            lightness = buffer.get();
            tone = buffer.get();
            // lightness and tone are at 0x30 and 0x31; this skipped short brings the position to
            // 0x34.
            buffer.getShort();

            // offset = 0x34
            exposureComp = buffer.getInt();
            // Signed ints at 0x34, 0x38, 0x3C and 0x40, read big-endian, so the bytes 00 00 01 00
            // read as 256.
            frameNumber = buffer.getInt();
            rate = buffer.getInt();
            levelValue = buffer.getInt();
            // flags at 0x44 and zoomMode at 0x45 come before the two bytes at 0x46 and 0x47 that
            // end the header at 0x48.
            flags = buffer.get();
            zoomMode = buffer.get();
            // Reads one signed byte into an int field, so a byte of 0xFF becomes -1.
            timeStamp = buffer.get();
            timeCode = buffer.get();

            // offset = 0x48
            regions = new Region[35];
            // The count of 35 is fixed, not read from the data: 35 regions of four shorts take 35
            // × 8 = 280 bytes, from 0x48 to 0x160.
            for (int i = 0; i < regions.length; i++) {
                regions[i] = new Region(
                        buffer.getShort(),
                        buffer.getShort(),
                        buffer.getShort(),
                        buffer.getShort()
                );
            }

            // Four bytes directly after the regions, at 0x160 to 0x163.
            cropMode = buffer.get();
            frameRate = buffer.get();
            gamma = buffer.get();
            maskMode = buffer.get();

            // Skipped bytes between fields are read and discarded only to advance the position.
            buffer.get();
            // sceneMode is at 0x165 and scene at 0x167, each after one skipped byte.
            sceneMode = buffer.get();
            buffer.get();
            scene = buffer.get();

            // extra at 0x168 is read only by this layout.
            extra = buffer.get();
            // The last skips of 1 + 2 + 4 + 8 + 8 bytes take the position from 0x169 to 0x180, the
            // same payload start the synchronous layout seeks to.
            buffer.get();
            buffer.getShort();
            buffer.getInt();
            buffer.getLong();
            buffer.getLong();

            // Allocated here and filled by the shared get after the branch.
            payload = new byte[pictureControlSize];
        } else {
            // offset = 0x0C
            buffer.position(0x0c);
            // Seeking here skips sharpening and contrast at 0x08 and 0x0A, so in this layout they
            // keep whatever value they had before.
            brightness = buffer.getShort();
            saturation = buffer.getShort();

            // offset = 0x18
            buffer.position(0x18);
            // vignette through clarity at 0x18 to 0x1E match the full layout; hue, filterEffect,
            // toningEffect and toningLevel at 0x10 to 0x16 are not read.
            vignette = buffer.getShort();
            gradation = buffer.getShort();
            quickRetouch = buffer.getShort();
            clarity = buffer.getShort();

            // offset = 0x26
            buffer.position(0x26);
            // Of the four bytes at 0x24 to 0x27, only viewMode is read; colorMode, colorSpace and
            // toneCurve are left as they were.
            viewMode = buffer.get();

            // offset = 0x2e
            buffer.position(0x2e);
            // imageEffect at 0x2E, then lightness and tone at 0x30 and 0x31, read one after
            // another.
            imageEffect = buffer.getShort();
            lightness = buffer.get();
            tone = buffer.get();

            // offset = 0x45
            buffer.position(0x45);
            // The four ints at 0x34 to 0x43 and flags at 0x44 are skipped; zoomMode, timeStamp and
            // timeCode follow at 0x45 to 0x47.
            zoomMode = buffer.get();
            timeStamp = buffer.get();
            timeCode = buffer.get();

            // offset = 0x48
            regions = new Region[35];
            // Sequential reads end at 0x48, so the region table is reached with no seek and takes
            // the same 280 bytes as in the other layout.
            for (int i = 0; i < regions.length; i++) {
                regions[i] = new Region(
                        buffer.getShort(),
                        buffer.getShort(),
                        buffer.getShort(),
                        buffer.getShort()
                );
            }

            // The payload begins at 0x180 and runs to the end of the data; data shorter than 0x180
            // makes position throw IllegalArgumentException.
            buffer.position(0x180);
            // Here the payload length comes from the data size, not from a length field: 0x200
            // bytes of data give 0x80 payload bytes.
            payload = new byte[buffer.remaining()];
        }

        // ペイロード部分
        buffer.get(payload);
    }

    public short getQuickRetouch() {
        return quickRetouch;
    }

    public byte getColorMode() {
        return colorMode;
    }

    public byte getScene() {
        return scene;
    }

    public byte getExtra() {
        return extra;
    }

    public byte getGamma() {
        return gamma;
    }

    public byte getCropMode() {
        return cropMode;
    }

    public byte getFrameRate() {
        return frameRate;
    }

    public short getBrightness() {
        return brightness;
    }

    public short getSaturation() {
        return saturation;
    }

    public short getClarity() {
        return clarity;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public short getGradation() {
        return gradation;
    }

    public short getVignette() {
        return vignette;
    }

    public short getHue() {
        return hue;
    }

    public short getFilterEffect() {
        return filterEffect;
    }

    public short getToningEffect() {
        return toningEffect;
    }

    public short getToningLevel() {
        return toningLevel;
    }

    public byte getViewMode() {
        return viewMode;
    }

    public byte getLightness() {
        return lightness;
    }

    public short getContrast() {
        return contrast;
    }

    public short getSharpening() {
        return sharpening;
    }

    public int getFrameNumber() {
        return frameNumber;
    }

    public int getExposureComp() {
        return exposureComp;
    }

    public int getRate() {
        return rate;
    }

    /**
     * Returns the stored array itself, so a caller's changes show up in this object.
     */
    public byte[] getPayload() {
        return payload;
    }

    public byte getFlags() {
        return flags;
    }

    public int getLevelValue() {
        return levelValue;
    }

    public byte getToneCurve() {
        return toneCurve;
    }

    public byte getColorSpace() {
        return colorSpace;
    }

    public int getTimeCode() {
        return timeCode;
    }

    public byte getSceneMode() {
        return sceneMode;
    }

    public byte getZoomMode() {
        return zoomMode;
    }

    /**
     * The same stored array each time; after parse it always has 35 entries.
     */
    public Region[] getRegions() {
        return regions;
    }

    public byte getMaskMode() {
        return maskMode;
    }

    public byte getTone() {
        return tone;
    }

    public short getImageEffect() {
        return imageEffect;
    }



    /*
     * The same fields under the names of the live view record (version 00000) they hold.
     */
    public short getJpegWidth() { return sharpening; }
    /**
     * Each alias returns exactly the field its twin getter does, so getJpegHeight and getContrast
     * both give the short at 0x0A.
     */
    public short getJpegHeight() { return contrast; }
    public short getWholeWidth() { return brightness; }
    public short getWholeHeight() { return saturation; }
    public short getDisplayLeft() { return hue; }
    public short getDisplayTop() { return filterEffect; }
    public short getDisplayRight() { return toningEffect; }
    public short getDisplayBottom() { return toningLevel; }
    /**
     * Top is read before left, and below, bottom before right; the display box at 0x10 instead
     * runs left, top, right, bottom.
     */
    public short getAfAreaTop() { return vignette; }
    public short getAfAreaLeft() { return gradation; }
    public short getAfAreaBottom() { return quickRetouch; }
    public short getAfAreaRight() { return clarity; }
    public byte getSelectedFocusArea() { return colorMode; }
    public byte getRotationDirection() { return colorSpace; }
    public byte getFocusDrive() { return viewMode; }
    public byte getZoomDrive() { return toneCurve; }
    public short getCountDownTime() { return imageEffect; }
    public byte getFocusState() { return lightness; }
    public byte getFocusAbilityState() { return tone; }
    /**
     * The int at 0x34, read big-endian and signed.
     */
    public int getAngle() { return exposureComp; }
    public int getPitching() { return frameNumber; }
    public int getYawing() { return rate; }
    public int getMoveRecRemainingTime() { return levelValue; }
    public byte getMoveRecState() { return flags; }
    public byte getSyncRecordStatus() { return zoomMode; }
    /**
     * Both are ints that hold a sign-extended byte, so they range from -128 to 127.
     */
    public int getAfMode() { return timeStamp; }
    public int getFacialRecognitionNumber() { return timeCode; }
    /**
     * Filled only by the full layout, from 0x168; on a new object parsed synchronously it stays 0.
     */
    public byte getAfFacialIndex() { return extra; }
    public Region[] getAfAreas() { return regions; }
    public byte getVolumeFirst() { return cropMode; }
    public byte getVolumeSecond() { return frameRate; }
    public byte getVolumeThird() { return gamma; }
    public byte getVolumeFourth() { return maskMode; }
    public byte getWhiteBalanceUse() { return sceneMode; }
    public byte getSpotWhiteBalance() { return scene; }
    /**
     * The same array that getPayload returns.
     */
    public byte[] getJpegData() { return payload; }

    /**
     * Immutable rectangle of four signed shorts read in the order left, top, width, height.
     */
    public static class Region {
        private final short left;
        private final short top;
        private final short width;
        private final short height;

        public Region(short left, short top, short width, short height) {
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }

        /**
         * Signed shorts, so a stored width of bytes 80 00 reads as -32768.
         */
        public short getWidth() {
            return width;
        }

        public short getHeight() {
            return height;
        }

        public short getTop() {
            return top;
        }

        public short getLeft() {
            return left;
        }
    }
}
