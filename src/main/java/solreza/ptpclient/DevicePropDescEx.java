/*
 * Parses a little-endian property descriptor into a data type, a configurable flag, a current
 * value and a list of allowed values. deserialize drives the parse and calls readValue for each
 * value field, whose width depends on dataType, so dataType must be set before any value is read.
 * readBound and toValue turn range bounds into the expanded list.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Property descriptor read by GetDevicePropDescEx: the DevicePropDesc dataset with a 32-bit
 * property code.
 */
public class DevicePropDescEx {
    private short dataType = 0;
    private boolean configurable = false;
    private Object currentValue = null;
    private final List<Object> configurableValues = new ArrayList<>();

    public short getDataType() {
        return this.dataType;
    }

    public Object getCurrentValue() {
        return this.currentValue;
    }

    public boolean isConfigurable() {
        return this.configurable;
    }

    public List<Object> getConfigurableValues() {
        return this.configurableValues;
    }

    public void deserialize(final byte[] data) {
        final ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // Skips the leading 4-byte code; the data type and configurable flag follow it.
        buffer.getInt();
        this.dataType = buffer.getShort();
        this.configurable = buffer.get() != 0;
        this.configurableValues.clear();
        // Only types 1 to 6 are parsed; any other type returns with an empty list and currentValue
        // left from any earlier call.
        if (this.dataType < 1 || this.dataType > 6) {
            return;
        }
        // The first value is read only to move the buffer past it; the second becomes
        // currentValue.
        readValue(buffer);
        this.currentValue = readValue(buffer);
        switch (buffer.get()) {
            case 1:
                long min = readBound(buffer);
                long max = readBound(buffer);
                long step = readBound(buffer);
                // Example: min 1, max 5, step 2 gives 1, 3 and 5; a step of zero or less gives an
                // empty list.
                if (step > 0) {
                    for (long v = min; v <= max; v += step) {
                        this.configurableValues.add(toValue(v));
                    }
                }
                break;
            case 2:
                // The count is read unsigned, so 0xFFFF means 65535 entries, each kept as the
                // signed boxed value readValue returns.
                int count = buffer.getShort() & 0xFFFF;
                for (int i = 0; i < count; i++) {
                    this.configurableValues.add(readValue(buffer));
                }
                break;
            default:
                break;
        }
    }

    private Object readValue(final ByteBuffer buffer) {
        switch (this.dataType) {
            case 1:
            case 2:
                return buffer.get();
            case 3:
            case 4:
                return buffer.getShort();
            default:
                return buffer.getInt();
        }
    }

    private long readBound(final ByteBuffer buffer) {
        // Odd types stay signed and even types are masked to unsigned, so a type-4 bound read as
        // short -1 becomes 65535.
        final long value = ((Number) readValue(buffer)).longValue();
        switch (this.dataType) {
            case 2:
                return value & 0xFFL;
            case 4:
                return value & 0xFFFFL;
            case 6:
                return value & 0xFFFFFFFFL;
            default:
                return value;
        }
    }

    private Object toValue(final long value) {
        switch (this.dataType) {
            case 1:
            case 2:
                return (byte) value;
            case 3:
            case 4:
                return (short) value;
            default:
                return (int) value;
        }
    }
}
