/*
 * Immutable byte wrapper for an ISO auto shutter time value. Equality, hash and text use only the
 * byte, and getValue returns it boxed.
 */
package solreza.backend;

public final class ReadOnlyIsoAutoShutterTimeValue implements ByteValue {

    public final byte value;

    public ReadOnlyIsoAutoShutterTimeValue(byte value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadOnlyIsoAutoShutterTimeValue)) {
            return false;
        }
        ReadOnlyIsoAutoShutterTimeValue readOnlyISOAutoShutterTimePropertyValue8 = (ReadOnlyIsoAutoShutterTimeValue) obj;
        return this.value == readOnlyISOAutoShutterTimePropertyValue8.value;
    }

    @Override
    public final Byte getValue() {
        // Byte.valueOf caches every byte value, so the same byte always gives the same Byte
        // instance.
        return Byte.valueOf(this.value);
    }

    @Override
    public final int hashCode() {
        // The byte is sign-extended, so hashes range from -128 to 127.
        return this.value;
    }

    @Override
    public final String toString() {
        return "ReadOnlyISOAutoShutterTimePropertyValue8(value=" + this.value + ")";
    }
}
