/*
 * Immutable holder for a short exposure program mode value. Equality, hash and text all depend
 * only on that value.
 */
package solreza.backend;

public final class ReadOnlyExposureProgramModeValue implements ExposureProgramModePropertyValue {

    public final short value;

    public ReadOnlyExposureProgramModeValue(short value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadOnlyExposureProgramModeValue)) {
            return false;
        }
        ReadOnlyExposureProgramModeValue readOnlyExposureProgramModePropertyValue = (ReadOnlyExposureProgramModeValue) obj;
        return this.value == readOnlyExposureProgramModePropertyValue.value;
    }

    @Override
    public final int hashCode() {
        // The short widens to int, so equal values give equal hashes. For example, value 3 hashes
        // to 3, and a negative short gives a negative hash.
        return this.value;
    }

    @Override
    public final String toString() {
        return "ReadOnlyExposureProgramModePropertyValue(value=" + this.value + ")";
    }
}
