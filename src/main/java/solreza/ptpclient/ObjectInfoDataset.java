/*
 * Keeps the values decoded from one byte block: parse reads fixed-width little-endian integers,
 * three strings through PtpReader and a final byte, and the getters return what the latest parse
 * stored. Before any parse the getters return the field defaults, including empty strings for the
 * three text values.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Holds the fields of a little-endian object-info block, parsed in one fixed order.
 */
public class ObjectInfoDataset {

    private int standardVersion = 0;
    private short ptpVersion = (short) 0x3000;
    private short vendorVersion = 0;
    private long vendorId = 0;
    private short vendorRevision = 0;
    private int deviceType = 0;
    private int productVersion = 0;
    private int maxBatchSize = 0;
    private int operationCount = 0;
    private int eventCount = 0;
    private int captureLimit = 0;
    private int propertyCount = 0;
    private short mode = 0;
    private int timeout = 0;
    private int retryCount = 0;
    private String modelName = "";
    private String firmwareVersion = "";
    private String serialNumber = "";
    private byte powerStatus = 0;
    private boolean hasExtension = false;

    /**
     * Fields must be read in exactly this order; each read advances the buffer, so reordering
     * shifts every later field. A short array throws BufferUnderflowException partway, leaving
     * earlier fields updated.
     */
    public void parse(byte[] bytes) {

        // The fixed-width part before the first string is 52 bytes: 14 for the first five fields,
        // seven ints (28), one short (2) and two ints (8); an array shorter than that fails before
        // any string is read.
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        this.standardVersion = buffer.getInt();
        // Overwrites the 0x3000 default, so a block with zero bytes here yields a ptpVersion of 0.
        this.ptpVersion = buffer.getShort();
        this.vendorVersion = buffer.getShort();
        // Example: bytes FE FF FF FF read as -2, which gives vendorId 4294967294 and hasExtension
        // false.
        int srcVendorId = buffer.getInt();
        // Masks to an unsigned value, so a raw -1 becomes 4294967295 rather than a negative id.
        this.vendorId = (long) srcVendorId & 0xFFFFFFFFL;
        // The all-ones vendor id marks an extension; it is tested on the signed raw value, where
        // 0xFFFFFFFF equals -1.
        hasExtension = (srcVendorId == 0xFFFFFFFF);
        vendorRevision = buffer.getShort();

        this.deviceType = buffer.getInt();
        this.productVersion = buffer.getInt();
        this.maxBatchSize = buffer.getInt();

        this.operationCount = buffer.getInt();
        this.eventCount = buffer.getInt();
        this.captureLimit = buffer.getInt();

        this.propertyCount = buffer.getInt();

        // Only two bytes, unlike its int neighbours; reading it as an int would shift every later
        // field by two.
        this.mode = buffer.getShort();
        this.timeout = buffer.getInt();
        this.retryCount = buffer.getInt();

        // Each string carries a one-byte length prefix, so these three reads consume a variable
        // number of bytes.
        this.modelName = PtpReader.readString(buffer);
        this.firmwareVersion = PtpReader.readString(buffer);
        this.serialNumber = PtpReader.readString(buffer);

        // The last read; any bytes after it are left unread.
        powerStatus = buffer.get();

    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getModelName() {
        return modelName;
    }

    public int getEventCount() {
        return eventCount;
    }

    public int getOperationCount() {
        return operationCount;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Always between 0 and 4294967295 because parse masks the raw int.
     */
    public long getVendorId() {
        return vendorId;
    }

    public short getPtpVersion() {
        return ptpVersion;
    }

    public int getPropertyCount() {
        return propertyCount;
    }

    public short getVendorVersion() {
        return vendorVersion;
    }

    public ObjectInfoDataset() {
    }

    public int getStandardVersion() {
        return standardVersion;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getMaxBatchSize() {
        return maxBatchSize;
    }

    public int getProductVersion() {
        return productVersion;
    }
}
