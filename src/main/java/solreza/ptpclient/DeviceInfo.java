/*
 * Decodes a fixed-layout, big-endian binary record into typed fields and exposes them through
 * getters. The constructor sets every field to zero or an empty value, so getters return non-null
 * results before parse runs. parse reads the record strictly in order. The number of focus
 * rectangles and the size of the reserved gap depend on protocolVersion, and the read ends by
 * copying a trailing payload whose length came from the header. FocusArea and ColorCoefficients
 * are immutable holders built during that pass.
 */
package solreza.ptpclient;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class DeviceInfo {
    private short apertureValue;
    private byte autoExposureMode;
    private byte brightness;
    private ColorCoefficients colorCoefficients;
    private byte contrast;
    private byte exposureMode;
    private short exposureTime;
    private int fileSize;
    private byte flashCompensation;
    private byte flashMode;
    private byte focusAssistMode;
    private short focusPosition;
    private FocusArea[] focusAreas;
    private int frameCount;
    private short frameRate;
    private byte hue;
    private short imageHeight;
    private short imageWidth;
    private byte meteringMode;
    private int minimumIso;
    private int minimumIso2;
    /**
     * Trailing bytes of the record; their count is the int read at offset 12.
     */
    private byte[] payload;
    private short protocolVersion;
    private byte quality;
    private int remainingShots;
    private byte saturation;
    private int sensorCount;
    private byte shootingMode;
    private byte sharpness;
    private short shotCount;
    private short shotCountLimit;
    private short subVersion;
    private byte tint;
    private byte vignetting;
    private byte whiteBalance;
    private short zoomPosition;

    public DeviceInfo() {
        this.protocolVersion = 0;
        this.subVersion = 0;
        this.shotCountLimit = 0;
        this.shotCount = 0;
        this.imageWidth = 0;
        this.imageHeight = 0;
        this.zoomPosition = 0;
        this.focusPosition = 0;
        this.exposureTime = 0;
        this.apertureValue = 0;
        this.flashMode = 0;
        this.meteringMode = 0;
        this.frameRate = 0;
        this.exposureMode = 0;
        this.autoExposureMode = 0;
        this.whiteBalance = 0;
        this.minimumIso = 0;
        this.minimumIso2 = 0;
        this.remainingShots = 0;
        this.focusAssistMode = 0;
        this.fileSize = 0;
        this.quality = 0;
        this.shootingMode = 0;
        this.brightness = 0;
        this.frameCount = 0;
        this.sensorCount = 0;
        this.focusAreas = new FocusArea[0];
        this.contrast = 0;
        this.saturation = 0;
        this.sharpness = 0;
        this.hue = 0;
        this.vignetting = 0;
        this.tint = 0;
        this.colorCoefficients = new ColorCoefficients((byte) 0, (byte) 0, (byte) 0, (byte) 0);
        this.flashCompensation = 0;
        this.payload = new byte[0];
    }

    public static class FocusArea {
        private final short bottom;
        private final short left;
        private final short right;
        private final short top;

        /**
         * Argument order is top, left, bottom, right, the same order in which parse reads the four
         * shorts of each 8-byte rectangle.
         */
        public FocusArea(short top, short left, short bottom, short right) {
            this.top = top;
            this.left = left;
            this.bottom = bottom;
            this.right = right;
        }

        public short getBottom() {
            return this.bottom;
        }

        public short getRight() {
            return this.right;
        }

        public short getLeft() {
            return this.left;
        }

        public short getTop() {
            return this.top;
        }
    }

    public static class ColorCoefficients {
        private final byte fourth;
        private final byte first;
        private final byte second;
        private final byte third;

        /**
         * Built from four consecutive bytes in parse, first to fourth in buffer order.
         */
        public ColorCoefficients(byte first, byte second, byte third, byte fourth) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
        }

        public byte getFourth() {
            return this.fourth;
        }

        public byte getFirst() {
            return this.first;
        }

        public byte getSecond() {
            return this.second;
        }

        public byte getThird() {
            return this.third;
        }
    }

    /**
     * Any read past the end throws BufferUnderflowException from the buffer. Fields assigned
     * before that point keep their new values, so a failed parse leaves the object partly updated.
     */
    public void parse(byte[] data) {
        // ByteBuffer.wrap starts in big-endian order, so every multi-byte field is read high byte
        // first; for example, bytes 00 02 at the start give protocolVersion 2.
        ByteBuffer buffer = ByteBuffer.wrap(data);
        this.protocolVersion = buffer.getShort();
        this.subVersion = buffer.getShort();
        // Offsets 4 to 11 are read and discarded; without these reads every later field would come
        // from the wrong offset.
        buffer.getInt();
        buffer.getInt();
        // The payload length sits at offset 12 and is used only at the end, after the fixed part
        // has been consumed.
        int payloadLength = buffer.getInt();
        this.imageWidth = buffer.getShort();
        this.imageHeight = buffer.getShort();
        this.zoomPosition = buffer.getShort();
        this.focusPosition = buffer.getShort();
        this.exposureTime = buffer.getShort();
        this.apertureValue = buffer.getShort();
        this.shotCountLimit = buffer.getShort();
        this.shotCount = buffer.getShort();
        this.autoExposureMode = buffer.get();
        // Offsets 33 to 39, three bytes and an int, are skipped.
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.getInt();
        this.whiteBalance = buffer.get();
        this.meteringMode = buffer.get();
        this.exposureMode = buffer.get();
        this.brightness = buffer.get();
        // frameCount and sensorCount are ints filled from signed bytes, so a stored 0xFF becomes
        // -1.
        this.frameCount = buffer.get();
        this.sensorCount = buffer.get();
        this.focusAssistMode = buffer.get();
        // Offset 47 is skipped, so the focus rectangles start at offset 48.
        buffer.get();
        // version 2 carries 96 focus areas, other versions 42
        if (this.protocolVersion == 2) {
            this.focusAreas = new FocusArea[96];
        } else {
            this.focusAreas = new FocusArea[42];
        }
        short index = 0;
        // Each rectangle takes 8 bytes. Version 2 reads 96 of them and ends at offset 816; other
        // versions read 42 and end at offset 384.
        while (index < this.focusAreas.length) {
            this.focusAreas[index] = new FocusArea(buffer.getShort(), buffer.getShort(), buffer.getShort(), buffer.getShort());
            index = (short) (index + 1);
        }
        this.fileSize = buffer.getInt();
        // Version 2 has an extra int after fileSize, so contrast lands at offset 824 there and at
        // 388 otherwise.
        if (this.protocolVersion == 2) {
            buffer.getInt();
        }
        this.contrast = buffer.get();
        this.saturation = buffer.get();
        this.sharpness = buffer.get();
        this.hue = buffer.get();
        this.shootingMode = buffer.get();
        this.quality = buffer.get();
        // The byte between quality and tint is skipped.
        buffer.get();
        this.tint = buffer.get();
        this.colorCoefficients = new ColorCoefficients(buffer.get(), buffer.get(), buffer.get(), buffer.get());
        this.frameRate = buffer.getShort();
        this.flashCompensation = buffer.get();
        this.flashMode = buffer.get();
        this.minimumIso = buffer.getInt();
        this.minimumIso2 = buffer.getInt();
        this.remainingShots = buffer.getInt();
        // After vignetting the buffer is at offset 853 for version 2, which then jumps to 1024,
        // and at 417 otherwise. A version 2 record shorter than 1024 bytes makes position throw
        // IllegalArgumentException.
        this.vignetting = buffer.get();
        // skip the reserved area up to the trailing payload
        if (this.protocolVersion == 2) {
            ((Buffer) buffer).position(1024);
        } else {
            // For other versions, 11 longs, an int, a short and a byte skip 95 bytes, moving from
            // 417 to 512, so the payload starts at offset 512.
            buffer.getLong();
            buffer.getLong();
            buffer.getLong();
            buffer.getLong();
            buffer.getLong();
            buffer.getLong();
            buffer.getLong();
            buffer.getLong();
            buffer.getLong();
            buffer.getLong();
            buffer.getLong();
            buffer.getInt();
            buffer.getShort();
            buffer.get();
        }
        // The length is checked before allocating. For example, a 600-byte non-version-2 record
        // leaves 88 bytes, so a header length of 100 raises BufferUnderflowException instead of
        // allocating 100 bytes.
        if (payloadLength > buffer.remaining()) {
            throw new BufferUnderflowException();
        }
        this.payload = new byte[payloadLength];
        buffer.get(this.payload);
    }

    public int getFrameCount() {
        return this.frameCount;
    }

    public ColorCoefficients getColorCoefficients() {
        return this.colorCoefficients;
    }

    public byte getTint() {
        return this.tint;
    }

    public byte getFocusAssistMode() {
        return this.focusAssistMode;
    }

    public byte getSharpness() {
        return this.sharpness;
    }

    public byte getHue() {
        return this.hue;
    }

    public byte getContrast() {
        return this.contrast;
    }

    public byte getSaturation() {
        return this.saturation;
    }

    public byte getVignetting() {
        return this.vignetting;
    }

    public short getImageHeight() {
        return this.imageHeight;
    }

    public short getImageWidth() {
        return this.imageWidth;
    }

    /**
     * Returns the array held by this object, not a copy, so changes made by the caller show up
     * here.
     */
    public FocusArea[] getFocusAreas() {
        return this.focusAreas;
    }

    public byte getWhiteBalance() {
        return this.whiteBalance;
    }

    public int getSensorCount() {
        return this.sensorCount;
    }

    public byte getBrightness() {
        return this.brightness;
    }

    public short getShootingMode() {
        return this.frameRate;
    }

    public short getFocusPosition() {
        return this.focusPosition;
    }

    public short getZoomPosition() {
        return this.zoomPosition;
    }

    public short getExposureTime() {
        return this.exposureTime;
    }

    public short getApertureValue() {
        return this.apertureValue;
    }

    public byte getMeteringMode() {
        return this.meteringMode;
    }

    public byte getExposureMode() {
        return this.exposureMode;
    }

    public byte getAutoExposureMode() {
        return this.autoExposureMode;
    }

    public short getMinimumIso() {
        return this.shotCount;
    }

    public short getShotCountLimit() {
        return this.shotCountLimit;
    }

    public int getRemainingShots() {
        return this.minimumIso2;
    }

    public int getMinimumIso2() {
        return this.minimumIso;
    }

    public int getElapsedTime() {
        return this.remainingShots;
    }

    /**
     * As with getFocusAreas, the stored array itself is returned.
     */
    public byte[] getPayload() {
        return this.payload;
    }

    public int getProtocolVersion() {
        return this.protocolVersion;
    }

    public int getSubVersion() {
        return this.subVersion;
    }

    public byte getQuality() {
        return this.shootingMode;
    }

    public int getFileSize() {
        return this.fileSize;
    }

    public byte getFlashMode() {
        return this.flashMode;
    }

    public byte getFlashCompensation() {
        return this.flashCompensation;
    }

    public byte getFrameCount2() {
        return this.quality;
    }
}
