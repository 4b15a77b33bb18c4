/*
 * Holds a fixed-layout status record that is read in one pass from a byte array: thirteen
 * single-byte fields, then five three-byte blocks, 28 bytes in all. fromBytes fills every field in
 * that order, and the getters return the stored values. Until fromBytes runs, each byte field is 0
 * and each block is all zeros. The block getters return the internal arrays themselves, so a
 * caller that writes into one changes this object's state.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DeviceStatusBlock {
    private byte status = 0;
    private byte quality = 0;
    private byte sizeCode = 0;
    private byte whiteBalance = 0;
    private byte focusMode = 0;
    private byte exposureMode = 0;
    private byte meteringMode = 0;
    private byte flashMode = 0;
    private byte afMode = 0;
    private byte bracketMode = 0;
    private byte vibrationMode = 0;
    private byte autoDistortion = 0;
    private byte activeDLighting = 0;
    /**
     * Each block is filled in place by buffer.get(byte[]), which copies exactly three bytes. The
     * arrays themselves are never replaced.
     */
    private final byte[] block1 = new byte[3];
    private final byte[] block2 = new byte[3];
    private final byte[] block3 = new byte[3];
    private final byte[] block4 = new byte[3];
    private final byte[] block5 = new byte[3];

    /**
     * Reads in sequence from offset 0, and bytes past the 28th are ignored. A shorter array throws
     * BufferUnderflowException partway through: fields already read keep their new values and the
     * rest keep their old ones. The little-endian order has no effect here, since only single
     * bytes are read.
     */
    public void fromBytes(byte[] deviceStatusBuffer) {
        ByteBuffer buffer = ByteBuffer.wrap(deviceStatusBuffer)
                .order(ByteOrder.LITTLE_ENDIAN);
        status = buffer.get();
        quality = buffer.get();
        sizeCode = buffer.get();
        whiteBalance = buffer.get();
        focusMode = buffer.get();
        exposureMode = buffer.get();
        meteringMode = buffer.get();
        flashMode = buffer.get();
        afMode = buffer.get();
        bracketMode = buffer.get();
        vibrationMode = buffer.get();
        autoDistortion = buffer.get();
        activeDLighting = buffer.get();
        buffer.get(block1);
        buffer.get(block2);
        buffer.get(block3);
        buffer.get(block4);
        buffer.get(block5);
    }

    public byte getStatus() {
        return status;
    }

    public byte getMeteringMode() {
        return meteringMode;
    }

    public byte getFocusMode() {
        return focusMode;
    }

    public byte getExposureMode() {
        return exposureMode;
    }

    public byte[] getBlock1() {
        return block1;
    }

    public byte[] getBlock2() {
        return block2;
    }

    public byte[] getBlock3() {
        return block3;
    }

    public byte[] getBlock4() {
        return block4;
    }

    public byte[] getBlock5() {
        return block5;
    }

    public byte getActiveDLighting() {
        return activeDLighting;
    }

    public byte getBracketMode() {
        return bracketMode;
    }

    public byte getAfMode() {
        return afMode;
    }

    public byte getWhiteBalance() {
        return whiteBalance;
    }

    public byte getQuality() {
        return quality;
    }

    public byte getFlashMode() {
        return flashMode;
    }

    public byte getSizeCode() {
        return sizeCode;
    }

    public byte getVibrationMode() {
        return vibrationMode;
    }

    public byte getAutoDistortion() {
        return autoDistortion;
    }
}
